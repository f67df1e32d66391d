/*
 * Builds the board view as a padded root holding a stack of four layers, filled from the map's
 * places and updated as grapes appear or go. Grass is painted first, then grapes, then the
 * depth-sorted layer of vines, vats and players, then the grape amount labels. Every sprite takes
 * its size and position from one shared tile size, so all layers rescale together when the board
 * width changes. Grape sprites and labels are kept in maps keyed by position, so removeGrape can
 * find them again.
 */
package zalderix.IHM.Panels;

import zalderix.Controleurs.ControleurCreationRaisin;
import zalderix.Controleurs.ControleurSuppressionRaisin;
import zalderix.IHM.Graphismes.GestionnaireImages;
import zalderix.IHM.IHM;
import zalderix.IHM.Panels.Sprites.ComparateurSpriteOrdonne;
import zalderix.IHM.Panels.Sprites.Sprite;
import zalderix.IHM.Panels.Sprites.SpriteOrdonne;
import zalderix.IHM.Panels.Sprites.SpritePerso;
import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Coordonnees;
import zalderix.Mue9tier.Cuve;
import zalderix.Mue9tier.Joueur;
import zalderix.Mue9tier.Parametres;
import zalderix.Mue9tier.Place;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class IHM_ZoneJeu extends StackPane {

    private Carte carte;

    private Pane root = new Pane();
    private Pane board = new StackPane();
    private Pane grassPane = new Pane();
    private Pane grapePane = new Pane();
    private Pane vinePane = new Pane();
    private Pane labelPane = new Pane();

    /**
     * Width in pixels of one tile, bound to the board width in the constructor.
     */
    private SimpleIntegerProperty tileSize = new SimpleIntegerProperty();

    /**
     * Vines, vats and players, kept sorted by ComparateurSpriteOrdonne and copied into vinePane.
     */
    private ObservableList orderedSprites;
    private HashMap grapeSprites = new HashMap();
    private HashMap grapeLabels = new HashMap();

    public IHM_ZoneJeu(Carte carte) {
        this.carte = carte;

        setPadding(new Insets(10, 10, 10, 10));
        board.prefHeightProperty().bind(root.heightProperty());
        board.prefWidthProperty().bind(root.widthProperty());
        board.translateXProperty().bind((root.widthProperty().subtract(board.prefWidthProperty())).divide(2));
        board.translateYProperty().bind((root.heightProperty().subtract(board.prefHeightProperty())).divide(2));
        getChildren().add(root);
        root.getChildren().add(board);
        // StackPane children are painted in insertion order, so this order decides which layer
        // covers which.
        board.getChildren().addAll(grassPane, grapePane, vinePane, labelPane);

        orderedSprites = FXCollections.observableArrayList();

        // The board width is divided by board size plus one and truncated by the integer property.
        // For example, 885 px with a board size of 10 gives 885 / 11 = 80.45, so tiles are 80 px.
        tileSize.bind(board.widthProperty().divide(Parametres.getBoardSize() + 1));

        Random random = new Random();

        for (Map.Entry<Coordonnees, Place> entry : carte.getPlaces().entrySet()) {
            Sprite sprite = new Sprite(entry.getKey(), tileSize);
            // About six tiles in seven get the first grass image. The rest get image 2 or 3,
            // because nextInt(2) + 2 yields 2 or 3.
            if (random.nextInt(7) != 0) {
                sprite.setImage(GestionnaireImages.getImage("Herbe1"));
            } else {
                sprite.setImage(GestionnaireImages.getImage("Herbe" + (random.nextInt(2) + 2)));
            }
            grassPane.getChildren().add(sprite);
        }

        for (Map.Entry<Coordonnees, Place> entry : carte.getPlaces().entrySet()) {
            // Only vineyard places get a vine, using one of three random images, and vines go into
            // the sorted layer rather than a flat one.
            if (entry.getValue().isVineyard()) {
                SpriteOrdonne sprite = new SpriteOrdonne(entry.getKey(), tileSize);
                sprite.setImage(GestionnaireImages.getImage("Vigne" + (random.nextInt(3) + 1)));
                addOrderedSprite(sprite);
            }

        }
        installControllers(carte);

    }

    /**
     * Each controller is given this view and is registered on the map under its event name.
     */
    private void installControllers(Carte carte) {
        carte.register("SUPPRESSIONRAISIN", new ControleurSuppressionRaisin(carte, this));
        carte.register("CREATIONRAISIN", new ControleurCreationRaisin(carte, this));
    }

    /**
     * Adds the player's sprite, then one sprite per vat with its image chosen by vat color. Each
     * add re-sorts the layer.
     */
    public void addPlayer(Joueur player, int playerNumber) {
        addOrderedSprite(new SpritePerso(player, tileSize, playerNumber, this));

        for (Cuve cuve : player.getVats()) {
            SpriteOrdonne sprite = new SpriteOrdonne(cuve.getPosition(), tileSize);
            switch (cuve.getColor()) {
                case ROUGE:
                    sprite.setImage(GestionnaireImages.getImage("CuveRouge"));
                    break;
                case BLANC:
                    sprite.setImage(GestionnaireImages.getImage("CuveBlanc"));
                    break;
            }
            addOrderedSprite(sprite);
        }
    }

    public void addOrderedSprite(SpriteOrdonne orderedSprite) {
        orderedSprites.add(orderedSprite);

        refreshSpriteOrder();

    }

    // Re-sorts the sprites so that the ones further down the board are drawn on top
    public void refreshSpriteOrder() {
        Collections.sort(orderedSprites, new ComparateurSpriteOrdonne());
        // setAll replaces the pane's children with the sorted list, so the paint order follows the
        // comparator.
        vinePane.getChildren().setAll(orderedSprites);
    }

    /**
     * If no grape is stored at this position, get returns null, no child matches, and the panes
     * stay unchanged.
     */
    public void removeGrape(Coordonnees position) {
        grapePane.getChildren().remove(grapeSprites.get(position));
        grapeSprites.remove(position);
        labelPane.getChildren().remove(grapeLabels.get(position));
        grapeLabels.remove(position);
        IHM.setReady();
    }

    public void addGrape(Coordonnees position) {
        // Nothing is drawn unless the place exists and holds a grape. The image follows the grape
        // color, and the label shows its amount.
        if (carte.getPlaces().get(position) != null
                && carte.getPlaces().get(position).getContent().isGrape()) {
            Sprite sprite = new Sprite(position, tileSize);
            switch (carte.getPlaces().get(position).getContent().getColor()) {
                case ROUGE:
                    sprite.setImage(GestionnaireImages.getImage("RaisinRouge"));
                    break;
                case BLANC:
                    sprite.setImage(GestionnaireImages.getImage("RaisinBlanc"));
                    break;
            }
            grapePane.getChildren().add(sprite);
            grapeSprites.put(position, sprite);

            Label label = new Label(carte.getPlaces().get(position).getContent().getAmount() + "");
            // The label is centered in its tile by adding half of the free space to the sprite
            // offset. For example, an 80 px tile and a 20 px label give sprite x + 30.
            label.translateXProperty().bind(sprite.translateXProperty().add((tileSize.subtract(label.widthProperty())).divide(2)));
            label.translateYProperty().bind(sprite.translateYProperty().add((tileSize.subtract(label.heightProperty())).divide(2)));
            label.setFont(Font.font("Actor", FontWeight.BOLD, 15));
            label.setTextFill(Color.WHITE);
            labelPane.getChildren().add(label);
            grapeLabels.put(position, label);
        }
    }

}
