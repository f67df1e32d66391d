/*
 * Parses a player id and, when a hotte zone is attached, clears the IHM ready flag and has that
 * zone refresh the player's row on the JavaFX thread.
 */
package zalderix.Controleurs;

import zalderix.IHM.IHM;
import zalderix.IHM.Panels.IHM_ZoneHotte;
import zalderix.Mue9tier.Carte;

import javafx.application.Platform;

public class ControleurHotte implements IControleur {

    private Carte carte;
    private IHM_ZoneHotte zoneHotte;

    public ControleurHotte(Carte carte, IHM_ZoneHotte zoneHotte) {
        this.carte = carte;
        this.zoneHotte = zoneHotte;
    }

    @Override
    public void handle(String message) {
        // Parsing comes before the null check, so a non-numeric message throws even when there is
        // no zone.
        int idJoueur = Integer.valueOf(message);
        if (zoneHotte != null) {
            IHM.clearReady();
            Platform.runLater(() -> zoneHotte.refresh(idJoueur));
        }
    }

}
