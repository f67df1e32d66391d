/*
 * General error with a fixed message saying no action points remain.
 */
package zalderix.erreurs;

public class PlusDePoints extends ErreurGenerale {
	public PlusDePoints() {
		super("Action impossible : plus de points d'action");
	}
}
