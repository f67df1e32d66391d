package zalderix.reseau;

import zalderix.Mue9tier.ICarte;
import zalderix.erreurs.ErreurGenerale;

/**
 * Classe de la commande Ramasse. Format : RAMASSE
 *
 */
public class Ramasse extends Commande {

    /**
     * Détecte si la commande reçue correspond à la chaîne attendue par la
     * commande.
     */
    @Override
    protected boolean matches(String order) {
        return matchesKeyword(order, "RAMASSE");
    }

    
    /**
     * Crée le message à envoyer "OK|x" après le ramassage, ou "NOK|message" en cas d'erreur
     */
    @Override
    protected String respond(String order, ICarte map) {
        String s = "OK|";
        try {
            // The count from harvest is sent as "OK|count". If the map refuses, the whole reply
            // becomes "NOK|message" and the "OK|" already built is dropped.
            int i = map.harvest();
            s += String.valueOf(i);
        }
        catch (ErreurGenerale e) {
            s = "NOK|";
            s += e.getMessage();
        }
        return s;
    }
}
