/*
 * Turns a message into a sprite move animation on the JavaFX thread, after clearing the IHM ready
 * flag. Nothing happens when the sprite is null.
 */
package zalderix.Controleurs;

import zalderix.IHM.IHM;
import zalderix.IHM.Panels.Sprites.SpritePerso;
import zalderix.Mue9tier.Direction;
import zalderix.Mue9tier.Joueur;

import javafx.application.Platform;

public class ControleurDeplacement implements IControleur {

    private Joueur joueur;
    private SpritePerso sprite;

    public ControleurDeplacement(Joueur joueur, SpritePerso sprite) {
        this.joueur = joueur;
        this.sprite = sprite;
    }

    @Override
    public void handle(String message) {
        if (sprite != null) {
            IHM.clearReady();
            Platform.runLater(() -> {
                // Direction.valueOf throws IllegalArgumentException here, on the JavaFX thread,
                // when the message is not an exact constant name.
                sprite.animateMove(Direction.valueOf(message));
            });
        }
    }

}
