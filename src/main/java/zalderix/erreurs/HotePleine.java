/*
 * Pickup failure with a fixed reason saying the hôte is full.
 */
package zalderix.erreurs;

public class HotePleine extends RamassageImpossible {
	public HotePleine() {
		super("La hôte est pleine");
	}
}
