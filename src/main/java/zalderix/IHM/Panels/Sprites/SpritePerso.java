/*
 * Animated sprite for one player, drawn in front of anything else on its tile. Its bindings are
 * released so animateMove can shift it by hand. A timeline runs eight steps, each moving part of a
 * tile and advancing the walking frame. The sorting position switches halfway, and IHM.setReady is
 * called at the end. The image key is built from the dress number, the facing direction and the
 * frame.
 */
package zalderix.IHM.Panels.Sprites;

import zalderix.Controleurs.ControleurDeplacement;
import zalderix.IHM.Graphismes.GestionnaireImages;
import zalderix.IHM.IHM;
import zalderix.IHM.Panels.IHM_ZoneJeu;
import zalderix.Mue9tier.Direction;
import zalderix.Mue9tier.Joueur;
import zalderix.Mue9tier.Parametres;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.beans.property.IntegerProperty;
import javafx.util.Duration;

public class SpritePerso extends SpriteOrdonne {

    private Joueur player;
    private int dressNumber;
    private int frame = 1;
    private Direction direction = Direction.BAS;
    private IntegerProperty tileSize;
    private IHM_ZoneJeu boardView;

    public SpritePerso(Joueur player, IntegerProperty tileSize, int dressNumber, IHM_ZoneJeu boardView) {
        super(player.getPosition(), tileSize);
        this.player = player;
        this.dressNumber = dressNumber;
        this.boardView = boardView;
        updateImage();
        markForeground();

        // Unbinding keeps the values last bound, so the start position stays and is then changed
        // only by step.
        translateXProperty().unbind();
        translateYProperty().unbind();

        this.tileSize = tileSize;
        registerMoveController(player);
    }

    private void registerMoveController(Joueur player) {
        ControleurDeplacement moveController = new ControleurDeplacement(player, this);
        player.register("DEPLACEMENT", moveController);
    }

    public void animateMove(Direction direction) {
        // One key frame is repeated for eight cycles at an eighth of the time limit, so a move
        // lasts about the time limit. For example, a limit of 800 gives 100 ms per step.
        Timeline timeline = new Timeline(new KeyFrame(Duration.millis(Parametres.getTimeLimit() / 8), event -> step(direction)));
        timeline.setCycleCount(8);
        timeline.setOnFinished(event -> onMoveEnd(direction));
        timeline.play();

    }

    private void onMoveEnd(Direction direction) {
       IHM.setReady();
    }

    private void step(Direction destination) {
        int step = tileSize.get() / 8;
        // A completed move runs frames 2 to 8 and then 1, whether a new direction jumps straight
        // to 2 or the same direction counts up from 1. Frame 9 wraps back to 1.
        if (destination != direction) {
            frame = 2;
            direction = destination;
        } else {
            frame++;
            if (frame == 9) {
                frame = 1;
            }
        }

        // The last frame takes up the rest of the tile lost to integer division
        if (frame == 1) {
            // For example, an 83 px tile moves 10 px on each of the first seven steps and 13 px on
            // the last, for 83 px in all.
            step = tileSize.get() - (tileSize.get() / 8 * 7);
        }

        // Halfway through the move the sprite switches to its new tile
        if (frame == 5) {
            move(direction);
            // Re-sorting right after the position change makes the draw order follow the tile
            // being entered.
            boardView.refreshSpriteOrder();
        }

        switch (direction) {
            case HAUT:
                setTranslateY(getTranslateY() - step);
                break;
            case BAS:
                setTranslateY(getTranslateY() + step);
                break;
            case GAUCHE:
                setTranslateX(getTranslateX() - step);
                break;
            case DROIT:
                setTranslateX(getTranslateX() + step);
                break;
        }

        updateImage();
    }

    private void updateImage() {
        String directionString = "_";

        switch (direction) {
            case HAUT:
                directionString = "_B";
                break;
            case BAS:
                directionString = "_F";
                break;
            case GAUCHE:
                directionString = "_L";
                break;
            case DROIT:
                directionString = "_R";
                break;
        }

        // Frames 1 to 8 map to images 1, 2, 3, 4, 1, 2, 3, 4. For example, dress 2 facing GAUCHE
        // on frame 6 loads key "2_L2".
        int imageNumber = ((frame - 1) % 4) + 1;

        setImage(GestionnaireImages.getImage(dressNumber + directionString + imageNumber));
    }

}
