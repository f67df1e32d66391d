/*
 * Orders Sommet objects by height, highest first, for sorting Grille's candidate vertices.
 */
package zalderix.Mue9tier.GenerationCarte.Graphe;

import java.util.Comparator;

public class ComparateurSommet implements Comparator {

	public int compareHeights(Sommet v1, Sommet v2) {	
		// Returns 1 when v1 is lower, so heights 5 and 3 compare to -1 and 5 sorts first.
		if ((v1.getHeight()<v2.getHeight())) {
			return 1;
		} else if (v1.getHeight()>v2.getHeight()) {
			return -1;
		}
		return 0;
		
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareHeights((Sommet)o1,(Sommet)o2);
	}
}
