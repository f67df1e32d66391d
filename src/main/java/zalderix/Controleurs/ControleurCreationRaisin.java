/*
 * Handles an "x#y" message by clearing the IHM ready flag and then queueing, on the JavaFX thread,
 * the addition of a grape at those coordinates to the game zone. Other messages, or a null zone,
 * are ignored.
 */
package zalderix.Controleurs;

import zalderix.IHM.IHM;
import zalderix.IHM.Panels.IHM_ZoneJeu;
import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Coordonnees;

import javafx.application.Platform;

public class ControleurCreationRaisin implements IControleur {

    private Carte carte;
    private IHM_ZoneJeu zone;

    public ControleurCreationRaisin(Carte carte, IHM_ZoneJeu zone) {
        this.carte = carte;
        this.zone = zone;
    }

    @Override
    public void handle(String message) {
        String[] params = message.split("#");
        if (params.length == 2 && zone != null) {
            IHM.clearReady();

            Platform.runLater(() -> zone.addGrape(new Coordonnees(Integer.valueOf(params[0]), Integer.valueOf(params[1]))));
        }
    }

}
