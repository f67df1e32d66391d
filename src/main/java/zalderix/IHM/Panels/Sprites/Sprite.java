/*
 * Tile image whose width and position follow the shared tile size. For example, row 2, column 3 at
 * 80 px sits at x 240, y 240.
 */
package zalderix.IHM.Panels.Sprites;

import zalderix.Mue9tier.Coordonnees;

import javafx.beans.property.IntegerProperty;
import javafx.scene.image.ImageView;

public class Sprite extends ImageView {

	public Sprite(Coordonnees position, IntegerProperty tileSize) {
		setPreserveRatio(true);
		fitWidthProperty().bind(tileSize);

		translateXProperty().bind(tileSize.multiply(position.getColumn()));
		translateYProperty().bind(tileSize.multiply(position.getRow() + 1));
	}

}
