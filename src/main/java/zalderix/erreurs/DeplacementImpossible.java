/*
 * Checked error with a fixed message saying a move is impossible.
 */
package zalderix.erreurs;

public class DeplacementImpossible extends ErreurGenerale {
	public DeplacementImpossible() {
		super("Déplacement impossible");
	}
}
