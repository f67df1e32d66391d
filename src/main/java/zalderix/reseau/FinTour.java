package zalderix.reseau;

import zalderix.Mue9tier.Coordonnees;
import zalderix.Mue9tier.ICarte;

/**
 * Classe de la commande FinTour. Format : FINTOUR
 *
 */
public class FinTour extends Commande {

    /**
     * Détecte si la commande reçue correspond à la chaîne attendue par la
     * commande.
     */
    @Override
    protected boolean matches(String order) {
        return matchesKeyword(order, "FINTOUR");
    }

    
    /**
     * Termine le tour et crée le message à envoyer "OK|xCx" avec les coordonnées renvoyées par la carte
     * @return String des coordonnées renvoyées en fin de tour
     */
    @Override
    protected String respond(String order, ICarte map) {
        String s = "OK|";
        // ServeurSocket stops reading a player's commands on every order this command matches,
        // whatever its casing.
        Coordonnees cC = map.endTurn();
        s += cC.toString();
        return s;
    }
}
