/*
 * Pickup failure with a fixed reason saying there are no grapes.
 */
package zalderix.erreurs;

public class PasDeRaisin extends RamassageImpossible {
	public PasDeRaisin() {
		super("il n'y a pas de raisin");
	}
}
