/*
 * Puts the reason straight after the colon, e.g. "Ramassage impossible :mauvaise couleur".
 */
package zalderix.erreurs;

public class RamassageImpossible extends ErreurGenerale {
	public RamassageImpossible(String message) {
		super("Ramassage impossible :"+message);
	}
}
