/*
 * Emptying failure with a fixed reason about the wrong grape colour.
 */
package zalderix.erreurs;

public class VidangeMauvaiseCouleur extends VidangeImpossible {
	public VidangeMauvaiseCouleur() {
		super("mauvaise couleur de raisin");
	}
}
