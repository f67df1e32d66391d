/*
 * Registration failure with a fixed message about too many players.
 */
package zalderix.erreurs;

public class InscriptionImpossible extends ErreurGenerale {
	public InscriptionImpossible() {
		super("Inscription impossible : trop de joueurs");
	}
}
