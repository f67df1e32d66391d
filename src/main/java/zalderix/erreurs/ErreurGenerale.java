/*
 * Base checked exception for the game's errors, carrying only a message.
 */
package zalderix.erreurs;

public class ErreurGenerale extends Exception {
	public ErreurGenerale(String message) {
		super(message);
	}
}
