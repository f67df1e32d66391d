package zalderix.Mue9tier.GenerationCarte.Graphe;

import zalderix.Mue9tier.Coordonnue9es;

/**
 * Grid cell with a score; -1 marks cells that are never removed.
 */
public class Sommet {

	
	private double height=0;
	private Coordonnue9es position;
	
	public Sommet(Coordonnue9es position) {
		this.position=position;
	}
		
	public void setHeight(double height) {
		this.height=height;
	}
	
	public double getHeight() {
		return height;
	}
	
	public Coordonnue9es getPosition() {
		return position;
	}
}
