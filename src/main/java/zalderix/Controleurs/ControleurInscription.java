/*
 * Reacts to a registration message, whose text is never read, by showing the most recently
 * registered player in the main window.
 */
package zalderix.Controleurs;

import zalderix.IHM.IHM;
import zalderix.IHM.Panels.IHM_FenetrePrincipale;
import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Joueur;

import javafx.application.Platform;

public class ControleurInscription implements IControleur {

    private Carte carte;
    private IHM_FenetrePrincipale fenetre;

    public ControleurInscription(Carte carte, IHM_FenetrePrincipale fenetre) {
        this.carte = carte;
        this.fenetre = fenetre;
    }

    @Override
    public void handle(String message) {
        // The count is read now rather than in the lambda, so with three players the shown player
        // is list index 2 and is numbered 3.
        final int count = carte.getPlayerCount();
        if (fenetre != null) {
            IHM.clearReady();
            Platform.runLater(() -> {
                fenetre.addJoueur((Joueur) carte.getPlayers().get(count - 1), count);
            });
        }
    }

}
