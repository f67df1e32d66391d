/*
 * Checks the board that a new Carte generates. It must have n × n cells, each a Chemin or a Vigne,
 * mirrored left to right and top to bottom, and walkable on its outer ring and in its corner 2×2
 * blocks. It must also have at least one vine, with every walkable cell reachable from (0,0). A
 * second test checks that spawned grapes sit only on inner walkable cells beside a vine.
 */
package zalderix.Mue9tier;

import zalderix.erreurs.ErreurGenerale;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * The board that the Carte constructor generates through GenerateurCarte.
 */
public class GenerationCarteTest {

    private Carte carte;
    private int n;

    private Place place(int row, int column) {
        return carte.getPlaces().get(new Coordonnees(row, column));
    }

    /**
     * True on the outer ring and in the 2×2 block at each corner. With n = 20, (1,1) and (1,18)
     * are true, but (1,2) is not, since column 2 is neither ≤ 1 nor ≥ 18.
     */
    private boolean isBorderOrCornerBlock(int row, int column) {
        boolean rowEdge = row <= 1 || row >= n - 2;
        boolean columnEdge = column <= 1 || column >= n - 2;
        return row == 0 || row == n - 1 || column == 0 || column == n - 1 || (rowEdge && columnEdge);
    }

    private List<Coordonnees> neighbours(Coordonnees position) {
        List<Coordonnees> result = new ArrayList<>();
        // A step off the board throws and is skipped, so a corner gets two neighbours, an edge
        // cell three and an inner cell four.
        for (Direction direction : Direction.values()) {
            try {
                result.add(position.step(direction));
            } catch (ErreurGenerale edge) {
                // off the board
            }
        }
        return result;
    }

    @Test
    public void boardIsMirroredWalkableAtItsBordersAndConnected() {
        carte = new Carte(null);
        n = Parametres.getBoardSize();
        assertTrue(n >= Parametres.getMinBoardSize() && n <= Parametres.getMaxBoardSize());
        assertEquals(n * n, carte.getPlaces().size());

        int paths = 0;
        for (int row = 0; row < n; row++) {
            for (int column = 0; column < n; column++) {
                Place cell = place(row, column);
                assertTrue(cell instanceof Chemin || cell instanceof Vigne);
                assertEquals(cell.isVineyard(), place(row, n - 1 - column).isVineyard());
                assertEquals(cell.isVineyard(), place(n - 1 - row, column).isVineyard());
                if (isBorderOrCornerBlock(row, column)) {
                    assertTrue(cell.isWalkable(), row + ";" + column);
                }
                if (cell.isWalkable()) {
                    paths++;
                }
            }
        }
        assertTrue(paths < n * n, "some vines");

        // Breadth-first search from (0,0), which the border rule makes walkable. reached.add is
        // false for a cell already seen, so each cell is queued once.
        Set<Coordonnees> reached = new HashSet<>();
        ArrayDeque<Coordonnees> queue = new ArrayDeque<>();
        queue.add(new Coordonnees(0, 0));
        reached.add(new Coordonnees(0, 0));
        while (!queue.isEmpty()) {
            Coordonnees from = queue.poll();
            for (Coordonnees to : neighbours(from)) {
                if (place(to.getRow(), to.getColumn()).isWalkable() && reached.add(to)) {
                    queue.add(to);
                }
            }
        }
        // Reaching as many cells as were counted walkable means all paths form one connected
        // region.
        assertEquals(paths, reached.size());
    }

    @Test
    public void grapesGrowOnlyOnPathsBesideAVine() throws ErreurGenerale {
        carte = new Carte(null);
        n = Parametres.getBoardSize();
        // No player is registered, so the filled cells are taken to hold only grapes, as the cast
        // below assumes.
        for (int i = 0; i < 20; i++) {
            carte.spawnGrapes();
        }
        int grapes = 0;
        for (Place cell : carte.getPlaces().values()) {
            if (cell.isEmpty()) {
                continue;
            }
            grapes++;
            Coordonnees position = ((Raisin) cell.getContent()).getPosition();
            assertSame(cell, place(position.getRow(), position.getColumn()));
            assertTrue(cell.isWalkable());
            assertFalse(isBorderOrCornerBlock(position.getRow(), position.getColumn()));
            boolean besideVine = false;
            for (Coordonnees to : neighbours(position)) {
                besideVine |= place(to.getRow(), to.getColumn()).isVineyard();
            }
            assertTrue(besideVine, position.toString());
        }
        assertTrue(grapes > 0);
    }
}
