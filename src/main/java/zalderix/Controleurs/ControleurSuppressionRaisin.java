/*
 * Handles an "x#y" message by queueing removal of the grape at those coordinates from the game
 * zone, after clearing the IHM ready flag.
 */
package zalderix.Controleurs;

import zalderix.IHM.IHM;
import zalderix.IHM.Panels.IHM_ZoneJeu;
import zalderix.Mue9tier.Carte;
import zalderix.Mue9tier.Coordonnees;

import javafx.application.Platform;

public class ControleurSuppressionRaisin implements IControleur {

    private Carte carte;
    private IHM_ZoneJeu zoneJeu;

    public ControleurSuppressionRaisin(Carte carte, IHM_ZoneJeu zoneJeu) {
        this.carte = carte;
        this.zoneJeu = zoneJeu;
    }

    @Override
    public void handle(String message) {
        String[] params = message.split("#");
        // Other messages, such as "4" or "1#2#3", are dropped without touching the flag. A message
        // like "1#2#" still passes, because split drops trailing empty strings.
        if (params.length == 2 && zoneJeu != null) {
            IHM.clearReady();
            Platform.runLater(() -> zoneJeu.removeGrape(new Coordonnees(Integer.valueOf(params[0]), Integer.valueOf(params[1]))));
        }
    }

}
