/*
 * Emptying-failure base; puts the given reason straight after its colon.
 */
package zalderix.erreurs;

public class VidangeImpossible extends ErreurGenerale {
	public VidangeImpossible(String message) {
		super("Vidange impossible :"+message);
	}
}
