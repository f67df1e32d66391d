/*
 * Checks grape spawning on a Carte with no players, and the turn rules of a lone Joueur. A basket
 * holds one colour up to its capacity, and the basket is scored when settled. A budget of ten
 * actions applies per turn, and refused actions don't spend it.
 */
package zalderix.Mue9tier;

import zalderix.erreurs.DeplacementImpossible;
import zalderix.erreurs.ErreurGenerale;
import zalderix.erreurs.HotePleine;
import zalderix.erreurs.MauvaiseCouleur;
import zalderix.erreurs.PlusDePoints;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Grape spawning on the Carte, and the basket and action rules of Joueur.
 */
public class ReglesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own freshly generated Carte.
     */
    private Carte carte = new Carte(null);

    private int countGrapes() {
        int grapes = 0;
        for (Place place : carte.getPlaces().values()) {
            if (!place.isEmpty() && place.getContent().isGrape()) {
                grapes++;
            }
        }
        return grapes;
    }

    @Test
    public void spawningFillsEmptySpotsUpToTheHighThreshold() throws ErreurGenerale {
        carte.spawnGrapes();
        int grapes = countGrapes();
        // At the default size 20, the spawn count is 20, so one spawn adds between 1 and 20
        // grapes.
        assertTrue(grapes > 0 && grapes <= Parametres.getSpawnCount());
        for (int i = 0; i < 30; i++) {
            // A spot already holding a grape would make Place.place throw here.
            carte.spawnGrapes();
            int now = countGrapes();
            assertTrue(now - grapes <= Parametres.getSpawnCount());
            grapes = now;
        }
        for (Place place : carte.getPlaces().values()) {
            if (!place.isEmpty()) {
                int amount = place.getContent().getAmount();
                assertTrue(amount >= 1 && amount <= Parametres.getMaxGrapeAmount(), "" + amount);
            }
        }

        // Adds one white grape to each empty walkable cell until the count reaches the high
        // threshold, which is 40 at size 20. The count is taken again for every cell.
        for (Coordonnees position : carte.getPlaces().keySet()) {
            Place place = carte.getPlaces().get(position);
            if (countGrapes() < Parametres.getHighThreshold() && place.isWalkable() && place.isEmpty()) {
                place.place(new Raisin(position, Couleur.BLANC, 1));
            }
        }
        grapes = countGrapes();
        // This equality also requires the earlier spawns to have stopped at or below the high
        // threshold.
        assertEquals(Parametres.getHighThreshold(), grapes);
        for (int i = 0; i < 10; i++) {
            carte.spawnGrapes();
        }
        assertEquals(grapes, countGrapes());
    }

    @Test
    public void basketHoldsOneColourUpToItsCapacity() throws ErreurGenerale {
        Coordonnees here = new Coordonnees(0, 0);
        Joueur joueur = new Joueur(here);
        joueur.loadBasket(new Raisin(here, Couleur.ROUGE, 95));
        assertThrows(MauvaiseCouleur.class, () -> joueur.loadBasket(new Raisin(here, Couleur.BLANC, 1)));
        // 95 + 10 would make 105, yet the carried amount is capped at the capacity of 100. One
        // more grape is then refused as full.
        joueur.loadBasket(new Raisin(here, Couleur.ROUGE, 10));
        assertEquals(Parametres.getBasketCapacity(), joueur.getCarriedAmount());
        assertThrows(HotePleine.class, () -> joueur.loadBasket(new Raisin(here, Couleur.ROUGE, 1)));

        joueur.settleBasket(true);
        // Settling with true scores 100 × 20 = 2000 for red and leaves the basket colourless.
        // Settling with false empties it without scoring.
        assertEquals(2000, joueur.getScore());
        assertEquals(Couleur.RIEN, joueur.getCarriedColor());
        joueur.loadBasket(new Raisin(here, Couleur.BLANC, 4));
        joueur.settleBasket(false);
        assertEquals(2000, joueur.getScore());
        assertEquals(0, joueur.getCarriedAmount());
    }

    @Test
    public void everyActionCostsOnePointAndRefusedOnesNone() throws ErreurGenerale {
        Coordonnees corner = new Coordonnees(0, 0);
        Joueur joueur = new Joueur(corner);
        assertThrows(DeplacementImpossible.class, () -> joueur.move(Direction.HAUT));
        assertThrows(DeplacementImpossible.class, () -> joueur.move(Direction.GAUCHE));
        // Eight moves reach (4,4). The two refused moves cost nothing, so the harvest and settle
        // below are the ninth and tenth actions.
        for (int i = 0; i < 4; i++) {
            joueur.move(Direction.BAS);
            joueur.move(Direction.DROIT);
        }
        assertEquals(new Coordonnees(4, 4), joueur.getPosition());
        joueur.loadBasket(new Raisin(corner, Couleur.ROUGE, 1));
        joueur.settleBasket(true);
        // With all ten actions spent, moving, loading and settling each throw PlusDePoints, and
        // the score stays at 20.
        assertThrows(PlusDePoints.class, () -> joueur.move(Direction.BAS));
        assertThrows(PlusDePoints.class, () -> joueur.loadBasket(new Raisin(corner, Couleur.ROUGE, 1)));
        assertThrows(PlusDePoints.class, () -> joueur.settleBasket(true));
        assertEquals(20, joueur.getScore());
        joueur.resetActions();
        joueur.move(Direction.HAUT);
        assertEquals(new Coordonnees(3, 4), joueur.getPosition());
    }
}
