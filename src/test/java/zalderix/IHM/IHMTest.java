/*
 * Starts the JavaFX window on a Carte that has no network layer, then reads the hotte grid back on
 * the JavaFX thread to check that harvesting and emptying a basket update player 0's row. It also
 * checks that every named image loads and that depth sorting orders sprites by row, then column,
 * with the player last on its tile. The Carte is static and shared by all tests, and only the
 * hotte test adds players to it.
 */
package zalderix.IHM;

import zalderix.IHM.Graphismes.GestionnaireImages;
import zalderix.IHM.Panels.Sprites.ComparateurSpriteOrdonne;
import zalderix.IHM.Panels.Sprites.SpriteOrdonne;
import zalderix.IHM.Panels.Sprites.SpritePerso;
import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Coordonnees;
import zalderix.Mue9tier.Couleur;
import zalderix.Mue9tier.Direction;
import zalderix.Mue9tier.Joueur;
import zalderix.Mue9tier.Parametres;
import zalderix.Mue9tier.Raisin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

import static org.junit.jupiter.api.Assertions.*;

import javafx.application.Platform;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The JavaFX window started on a Carte as ZaldeRix.main does; needs a display (xvfb-run).
 */
public class IHMTest {

    private static Carte carte;

    @BeforeAll
    public static void startWindow() throws Exception {
        // No network layer is given, so the tests call the Carte's methods themselves.
        carte = new Carte(null);
        new IHM(carte).start();
    }

    /**
     * Text of the label, or whether the image view shows an image, at a cell of the hotte grid.
     */
    private static String hotteCell(int column, int row) throws Exception {
        FutureTask<String> task = new FutureTask<>(() -> {
            // Takes the first open window and the first node in its scene with the titled-pane
            // style class.
            TitledPane pane = (TitledPane) Window.getWindows().get(0).getScene().getRoot().lookup(".titled-pane");
            assertEquals("Contenu des Hottes et Scores", pane.getText());
            for (Node node : ((GridPane) pane.getContent()).getChildren()) {
                if (GridPane.getColumnIndex(node) == column && GridPane.getRowIndex(node) == row) {
                    // A Label gives its text. Any other node is cast to ImageView and reported as
                    // "true" or "false" for whether it holds an image.
                    return node instanceof Label ? ((Label) node).getText()
                            : String.valueOf(((ImageView) node).getImage() != null);
                }
            }
            return null;
        });
        // The lookup runs on the JavaFX application thread, and task.get blocks the test until it
        // returns.
        Platform.runLater(task);
        return task.get();
    }

    @Test
    @Timeout(60)
    public void hotteZoneFollowsHarvestAndVide() throws Exception {
        // Each of the two players gets a row, row 0 for player 0. Column 0 shows an image, column
        // 2 the blank grape count and column 3 the score of 0.
        carte.addPlayer();
        carte.addPlayer();
        for (int row = 0; row < 2; row++) {
            assertEquals("true", hotteCell(0, row));
            assertEquals("", hotteCell(2, row));
            assertEquals("0", hotteCell(3, row));
        }

        // This is player 0's start corner, so harvesting there is its first action.
        Coordonnees here = new Coordonnees(Parametres.getBoardSize() - 1, 0);
        carte.getPlaces().get(here).place(new Raisin(here, Couleur.ROUGE, 3));
        carte.harvest();
        assertEquals("true", hotteCell(1, 0));
        assertEquals("x3", hotteCell(2, 0));

        // One step up reaches player 0's red vat. Emptying there scores 3 × 20 = 60, hides the
        // basket image and leaves player 1 at 0.
        carte.move(Direction.HAUT);
        carte.drainVat();
        assertEquals("false", hotteCell(1, 0));
        assertEquals("", hotteCell(2, 0));
        assertEquals("" + carte.getScores()[0], hotteCell(3, 0));
        assertEquals("60", hotteCell(3, 0));
        assertEquals("0", hotteCell(3, 1));

        // A VIDE off a vat empties the basket and its row too.
        carte.move(Direction.BAS);
        // Back on the corner, two white grapes are harvested and emptied off any vat. Column 2
        // must then be blank again.
        carte.getPlaces().get(here).place(new Raisin(here, Couleur.BLANC, 2));
        carte.harvest();
        carte.drainVat();
        assertEquals("", hotteCell(2, 0));
    }

    @Test
    public void everyImageIsFound() {
        // The ids are ten board images plus one per player, side and frame: 4 × 4 × 4 = 64, for 74
        // in all.
        List<String> ids = new ArrayList<>(Arrays.asList("Herbe1", "Herbe2", "Herbe3", "Vigne1", "Vigne2",
                "Vigne3", "CuveRouge", "CuveBlanc", "RaisinRouge", "RaisinBlanc"));
        for (int player = 1; player <= 4; player++) {
            for (String side : new String[] {"F", "B", "R", "L"}) {
                for (int frame = 1; frame <= 4; frame++) {
                    ids.add(player + "_" + side + frame);
                }
            }
        }
        for (String id : ids) {
            assertNotNull(GestionnaireImages.getImage(id), id);
            assertFalse(GestionnaireImages.getImage(id).isError(), id);
            // A tall image is drawn up over the tile above its own, so its upper half stays clear.
            Image image = GestionnaireImages.getImage(id);
            if (image.getHeight() > image.getWidth()) {
                // The alpha byte of the top-left pixel must be zero, which means fully
                // transparent.
                assertEquals(0, image.getPixelReader().getArgb(0, 0) >>> 24, id);
            }
        }
    }

    @Test
    public void spritesSortByRowThenColumnWithThePlayerOverItsTile() {
        SimpleIntegerProperty tileSize = new SimpleIntegerProperty(10);
        SpritePerso player = new SpritePerso(new Joueur(new Coordonnees(5, 5)), tileSize, 1, null);
        SpriteOrdonne vat = new SpriteOrdonne(new Coordonnees(5, 5), tileSize);
        SpriteOrdonne above = new SpriteOrdonne(new Coordonnees(4, 9), tileSize);
        SpriteOrdonne left = new SpriteOrdonne(new Coordonnees(5, 2), tileSize);
        SpriteOrdonne below = new SpriteOrdonne(new Coordonnees(6, 0), tileSize);
        List<SpriteOrdonne> sprites = new ArrayList<>(Arrays.asList(player, below, vat, left, above));
        // (4,9) comes first because its row is smaller, despite column 9. Then come (5,2), the vat
        // at (5,5), the player on that same tile, and (6,0) last.
        Collections.sort(sprites, new ComparateurSpriteOrdonne());
        assertEquals(Arrays.asList(above, left, vat, player, below), sprites);
        assertEquals(0, new ComparateurSpriteOrdonne().compare(vat, new SpriteOrdonne(new Coordonnees(5, 5), tileSize)));
    }
}
