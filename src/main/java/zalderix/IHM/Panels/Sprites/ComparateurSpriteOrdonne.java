package zalderix.IHM.Panels.Sprites;

import java.util.Comparator;

/**
 * Only SpriteOrdonne instances can be compared; any other object fails the cast.
 */
public class ComparateurSpriteOrdonne implements Comparator {
    
    // Orders by row, then column; on the same tile, foreground sprites come last
    public int compareSprites(SpriteOrdonne sprite_1, SpriteOrdonne sprite_2) {
        // Smaller rows sort first and are drawn first, so sprites lower on the board cover those
        // above.
        if (sprite_1.getPosition().getRow() < sprite_2.getPosition().getRow()) {
            return -1;
        } else if (sprite_1.getPosition().getRow() == sprite_2.getPosition().getRow()) {
            if (sprite_1.getPosition().getColumn() < sprite_2.getPosition().getColumn()) {
                return -1;
            } else if (sprite_1.getPosition().getColumn() == sprite_2.getPosition().getColumn()) {
                // A foreground sprite sorts after the others on its tile, so a player is drawn over
                // a vine or vat.
                if (!sprite_1.isForeground() && sprite_2.isForeground()) {
                    return -1;
                } else if (sprite_1.isForeground() && !sprite_2.isForeground()) {
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }
    
    @Override
    public int compare(Object o1, Object o2) {
        return compareSprites((SpriteOrdonne)o1, (SpriteOrdonne)o2);
    }
    
}
