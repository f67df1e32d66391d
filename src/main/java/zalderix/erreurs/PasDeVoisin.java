/*
 * General error with a fixed message saying the square does not exist.
 */
package zalderix.erreurs;

public class PasDeVoisin extends ErreurGenerale {
	public PasDeVoisin() {
		super("Case inexistante");
	}
}
