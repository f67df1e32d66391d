/*
 * Emptying failure with a fixed reason saying there is no cuve.
 */
package zalderix.erreurs;

public class VidangePasCuve extends VidangeImpossible {
	public VidangePasCuve() {
		super("Il n'y a pas de cuve");
	}
}
