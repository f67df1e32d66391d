/*
 * Root layout: a square game zone on the left whose side follows the window height, and a side
 * zone filling the rest of the width. The INSCRIPTION controller it registers calls addJoueur on
 * the JavaFX thread.
 */
package zalderix.IHM.Panels;

import zalderix.Controleurs.ControleurInscription;
import zalderix.IHM.IHM;
import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Joueur;

import javafx.scene.layout.HBox;

public class IHM_FenetrePrincipale extends HBox {

    private IHM_ZoneJeu zoneJeu;
    private IHM_ZoneLaterale zoneLaterale;

    public IHM_FenetrePrincipale(Carte carte) {
        zoneJeu = new IHM_ZoneJeu(carte);
        zoneLaterale = new IHM_ZoneLaterale(carte);

        zoneJeu.prefHeightProperty().bind(heightProperty());
        zoneJeu.prefWidthProperty().bind(heightProperty());
        zoneLaterale.prefHeightProperty().bind(heightProperty());
        // For a 1200 by 800 window, the game zone is 800 wide and the side zone 400.
        zoneLaterale.prefWidthProperty().bind(widthProperty().subtract(heightProperty()));

        getChildren().add(zoneJeu);
        getChildren().add(zoneLaterale);

        registerControleurs(carte);
    }

    private void registerControleurs(Carte carte) {
        carte.register("INSCRIPTION", new ControleurInscription(carte, this));
    }

    public void addJoueur(Joueur joueur, int count) {
        zoneJeu.addPlayer(joueur, count);
        zoneLaterale.addPlayer(joueur, count);
        // Sets the flag only after both zones have the player, ending the wait that the
        // registration controller started.
        IHM.setReady();
    }
}
