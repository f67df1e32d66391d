/*
 * Pickup failure with a fixed reason saying the colour is wrong.
 */
package zalderix.erreurs;

public class MauvaiseCouleur extends RamassageImpossible {
	public MauvaiseCouleur() {
		super("mauvaise couleur");
	}
}
