/*
 * Holds one grid position and a mutable height, which starts at 0 and is rewritten by Grille
 * during generation.
 */
package zalderix.Mue9tier.GenerationCarte.Graphe;

import zalderix.Mue9tier.Coordonnees;

public class Sommet {

	
	private double height=0;
	private Coordonnees position;
	
	public Sommet(Coordonnees position) {
		this.position=position;
	}
		
	public void setHeight(double height) {
		this.height=height;
	}
	
	public double getHeight() {
		return height;
	}
	
	public Coordonnees getPosition() {
		return position;
	}
}
