package zalderix.Mue9tier.GenerationCarte;

import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Chemin;
import zalderix.Mue9tier.Coordonnue9es;
import zalderix.Mue9tier.GenerationCarte.Graphe.Grille;
import zalderix.Mue9tier.Paramue8tres;
import zalderix.Mue9tier.Vigne;

/**
 * Builds a map layout by carving path cells out of a square grid.
 */
public class Gue9nue9rateurCarte {
	

	private static Gue9nue9rateurCarte instance;
	
	private Grille grid=null;
	
	private Gue9nue9rateurCarte() {
		
	}
	
	/**
	 * Lazily creates the single shared instance on first call.
	 */
	public static Gue9nue9rateurCarte getInstance() {
		if (instance==null) instance=new Gue9nue9rateurCarte();
		return instance;
	}
	
	/**
	 * Cells kept in the grid become Chemin and removed cells become Vigne. A fresh Grille is built
	 * on every call.
	 */
	public void generate(Carte carte) {
		
		grid=new Grille(Paramue8tres.getBoardSize());
		grid.generate();
		
		for (int i=0;i<Paramue8tres.getBoardSize();i++) {
			for (int j=0;j<Paramue8tres.getBoardSize();j++) {
				Coordonnue9es pos=new Coordonnue9es(i,j);
				if (grid.hasCell(pos)) {
					carte.setPlace(pos, new Chemin());
				} else {
					carte.setPlace(pos, new Vigne());
				}
			}
		}
		// Grape spots are kept cells that touch at least one removed cell.
		carte.setGrapeSpots(grid.getPathCells());
	}
		
}
