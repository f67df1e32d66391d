package zalderix.reseau;

import zalderix.Mue9tier.ICarte;
import zalderix.erreurs.ErreurGenerale;

/**
 * Classe de la commande Inscrire. Format : INSCRIRE
 *
 */
public class Inscrire extends Commande {

    /**
     * Détecte si la commande reçue correspond à la chaîne attendue par la
     * commande.
     */
    @Override
    protected boolean matches(String order) {
        return matchesKeyword(order, "INSCRIRE");
    }

    /**
     * Crée la chaîne de réponse. Format : OK|id
     */
    @Override
    protected String respond(String order, ICarte map) {
        String s;
        try {
            // The id chosen by the map is the one sent back. If the map refuses a new player, its
            // error text is returned with NOK.
            int id = map.addPlayer();
            s = "OK|" + id;
        } catch (ErreurGenerale e) {
            s = "NOK|" + e.getMessage();
        }
        return s;
    }
}
