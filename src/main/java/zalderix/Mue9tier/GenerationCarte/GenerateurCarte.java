/*
 * Builds a game board from a freshly carved Grille: positions the grid keeps become Chemin, the
 * rest become Vigne, and the grid's path cells become the grape spots.
 */
package zalderix.Mue9tier.GenerationCarte;

import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Chemin;
import zalderix.Mue9tier.Coordonnees;
import zalderix.Mue9tier.GenerationCarte.Graphe.Grille;
import zalderix.Mue9tier.Parametres;
import zalderix.Mue9tier.Vigne;

public class GenerateurCarte {
	

	/**
	 * Created lazily by getInstance; the private constructor leaves this as the only instance
	 * handed out.
	 */
	private static GenerateurCarte instance;
	
	private Grille grid=null;
	
	private GenerateurCarte() {
		
	}
	
	public static GenerateurCarte getInstance() {
		if (instance==null) instance=new GenerateurCarte();
		return instance;
	}
	
	public void generate(Carte carte) {
		
		// A new Grille is built on each call, so the board reflects only the latest generation.
		grid=new Grille(Parametres.getBoardSize());
		grid.generate();
		
		for (int i=0;i<Parametres.getBoardSize();i++) {
			for (int j=0;j<Parametres.getBoardSize();j++) {
				Coordonnees pos=new Coordonnees(i,j);
				if (grid.hasCell(pos)) {
					carte.setPlace(pos, new Chemin());
				} else {
					carte.setPlace(pos, new Vigne());
				}
			}
		}
		carte.setGrapeSpots(grid.getPathCells());
	}
		
}
