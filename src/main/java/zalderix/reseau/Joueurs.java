package zalderix.reseau;

import zalderix.Mue9tier.Coordonnees;
import zalderix.Mue9tier.ICarte;

/**
 * Classe de la commande Joueurs. Format : JOUEURS
 *
 */
public class Joueurs extends Commande {

    /**
     * Détecte si la commande reçue correspond à la chaîne attendue par la
     * commande.
     */
    @Override
    protected boolean matches(String order) {
        return matchesKeyword(order, "JOUEURS");
    }

    /**
     * Crée le message à envoyer "OK|xCx|..." concernant les différents joueurs sur la carte
     */
    @Override
    protected String respond(String order, ICarte map) {
        String s = "OK|";
        
        // Each position is followed by "|", so the reply ends with a separator. With no players
        // the reply is "OK|".
        for (Coordonnees cC : map.getPlayerPositions())
                s+=cC.toString()+"|";

        return s;
    }
}
