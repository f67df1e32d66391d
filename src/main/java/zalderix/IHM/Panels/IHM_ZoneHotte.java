/*
 * Titled, non-collapsible panel that shows one row per player: the player's front image, the
 * carried grape image, the carried count and the score. addRow builds a row for each registered
 * player. refresh is called by the HOTTE controller on the JavaFX thread; it rewrites one row from
 * the map's player data and then sets the IHM ready flag so waiting code can continue.
 */
package zalderix.IHM.Panels;

import zalderix.Controleurs.ControleurHotte;
import zalderix.IHM.Graphismes.GestionnaireImages;
import zalderix.IHM.IHM;
import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Joueur;

import java.util.ArrayList;

import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;

public class IHM_ZoneHotte extends TitledPane {

    private Carte carte;
    private GridPane grid;

    /**
     * Parallel lists filled by addRow in call order, while refresh reads them at index idJoueur.
     * If rows are added for counts 1, 2 and 3, player id 0 reads the row of count 1.
     */
    private ArrayList grapeViews;
    private ArrayList countLabels;
    private ArrayList scoreLabels;

    public IHM_ZoneHotte(Carte carte) {
        this.carte = carte;

        grapeViews = new ArrayList<>();
        countLabels = new ArrayList<>();
        scoreLabels = new ArrayList<>();

        this.setText("Contenu des Hottes et Scores");
        this.setCollapsible(false);

        grid = new GridPane();
        this.setContent(grid);

        grid.setPadding(new Insets(15, 15, 15, 15));

        ColumnConstraints column1 = new ColumnConstraints();
        column1.setHalignment(HPos.CENTER);
        // Column widths are 20+20+30+30 = 100 percent: player image, grape image, grape count and
        // score.
        column1.setPercentWidth(20);

        ColumnConstraints column2 = new ColumnConstraints();
        column2.setHalignment(HPos.CENTER);
        column2.setPercentWidth(20);

        ColumnConstraints column3 = new ColumnConstraints();
        column3.setHalignment(HPos.LEFT);
        column3.setPercentWidth(30);

        ColumnConstraints column4 = new ColumnConstraints();
        column4.setHalignment(HPos.LEFT);
        column4.setPercentWidth(30);

        grid.setAlignment(Pos.CENTER);
        grid.getColumnConstraints().addAll(column1, column2, column3, column4);
        grid.setVgap(30);

        registerControleur(carte);
    }

    private void registerControleur(Carte carte) {
        carte.register("HOTTE", new ControleurHotte(carte, this));
    }

    /**
     * count is the 1-based player number. It chooses the image set and the grid row count - 1, so
     * count 2 fills row 1.
     */
    public void addRow(Joueur joueur, int count) {
        // Image joueur
        ImageView playerView = new ImageView();
        playerView.setImage(GestionnaireImages.getImage(count + "_F1"));
        playerView.setPreserveRatio(true);
        // Height tracks one sixth of the panel height with the aspect ratio kept, so a 600 pixel
        // panel gives 100.
        playerView.fitHeightProperty().bind(this.heightProperty().divide(6));
        GridPane.setValignment(playerView, VPos.CENTER);
        grid.add(playerView, 0, count - 1);

        //Image raisin
        ImageView grapeView = new ImageView();
        grapeView.setPreserveRatio(true);
        // The grape icon is a third of the player image height, so 100 gives about 33.
        grapeView.fitHeightProperty().bind(playerView.fitHeightProperty().divide(3));
        GridPane.setValignment(grapeView, VPos.CENTER);
        grid.add(grapeView, 1, count - 1);
        grapeViews.add(grapeView);

        // Nombre de raisin
        Label countLabel = new Label("");
        countLabel.setFont(Font.font("Actor", FontWeight.BOLD, 20));
        GridPane.setValignment(countLabel, VPos.CENTER);
        grid.add(countLabel, 2, count - 1);
        countLabels.add(countLabel);

        // Score
        Label scoreLabel = new Label("0");
        scoreLabel.setFont(Font.font("Actor", FontWeight.BOLD, 20));
        GridPane.setValignment(scoreLabel, VPos.CENTER);
        grid.add(scoreLabel, 3, count - 1);
        scoreLabels.add(scoreLabel);
    }

    /**
     * The grapes are updated, then the score, then the flag is set, so a waiter sees the flag only
     * after both labels have changed.
     */
    public void refresh(int idJoueur) {
        updateGrapes(idJoueur);
        updateScore(idJoueur);
        IHM.setReady();
    }

    private void updateScore(int idJoueur) {
        // Ids without a row are ignored; with four rows, id 4 changes nothing.
        if (idJoueur >= 0 && idJoueur < scoreLabels.size()) {
            ((Label) scoreLabels.get(idJoueur)).setText("" + ((Joueur) carte.getPlayers().get(idJoueur)).getScore());
        }
    }

    private void updateGrapes(int idJoueur) {
        if (idJoueur >= 0 && idJoueur < grapeViews.size()) {
            Joueur joueur = (Joueur) carte.getPlayers().get(idJoueur);
            // A zero amount clears both the image and the count, whatever the colour.
            if (joueur.getCarriedAmount() == 0) {
                ((ImageView) grapeViews.get(idJoueur)).setImage(null);
                ((Label) countLabels.get(idJoueur)).setText("");
            } else {
                // Raisin
                switch (joueur.getCarriedColor()) {
                    case ROUGE:
                        ((ImageView) grapeViews.get(idJoueur)).setImage(GestionnaireImages.getImage("RaisinRouge"));
                        break;
                    case BLANC:
                        ((ImageView) grapeViews.get(idJoueur)).setImage(GestionnaireImages.getImage("RaisinBlanc"));
                        break;
                    // A nonzero amount with RIEN shows no image but still shows the count.
                    case RIEN:
                        ((ImageView) grapeViews.get(idJoueur)).setImage(null);
                        break;
                    default:
                        break;
                }

                // Nombre de raisin
                ((Label) countLabels.get(idJoueur)).setText("x" + joueur.getCarriedAmount());
            }
        }
    }
}
