/*
 * Sprite for the depth-sorted layer, carrying the logical position and foreground flag the
 * comparator sorts on. Its y binding is replaced by row × size, one tile above a plain sprite at
 * the same position.
 */
package zalderix.IHM.Panels.Sprites;

import zalderix.Mue9tier.Coordonnees;
import zalderix.Mue9tier.Direction;
import zalderix.erreurs.PasDeVoisin;

import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.beans.property.IntegerProperty;

public class SpriteOrdonne extends Sprite {

    private Coordonnees position;
    private boolean foreground = false;

    public SpriteOrdonne(Coordonnees position, IntegerProperty tileSize) {
        super(position, tileSize);
        this.position = position;

        translateYProperty().bind(tileSize.multiply(position.getRow()));
    }

    protected final void markForeground() {
        this.foreground = true;
    }

    public Coordonnees getPosition() {
        return position;
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Changes only the logical position used for sorting, not the drawn offset. A step with no
     * neighbor is logged, and the position is kept.
     */
    protected void move(Direction direction) {
        try {
            position = position.step(direction);
        } catch (PasDeVoisin ex) {
            Logger.getLogger(SpriteOrdonne.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
