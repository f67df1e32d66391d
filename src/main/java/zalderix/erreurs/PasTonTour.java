/*
 * General error with a fixed message saying it is not your turn.
 */
package zalderix.erreurs;

public class PasTonTour extends ErreurGenerale{
	public PasTonTour() {
		super("Ce n'est pas ton tour de jouer");
	}
}
