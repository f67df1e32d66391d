package zalderix.reseau;

import zalderix.Mue9tier.ICarte;
import zalderix.erreurs.ErreurGenerale;

/**
 * Classe de la commande Vide. Format : VIDE
 *
 */
public class Vide extends Commande {

    /**
     * Détecte si la commande reçue correspond à la chaîne attendue par la
     * commande.
     */
    @Override
    protected boolean matches(String order) {
        return matchesKeyword(order, "VIDE");
    }
    
    
    /**
     * Crée le message à envoyer "OK|x" concernant le nombres de raisins
     * @return String regroupant le nombres de raisins contenus dans la cuve
     */
    @Override
    protected String respond(String order, ICarte map) {
        String s = "OK|";
        try {
            // The count from drainVat is sent as "OK|count". If the map refuses, the reply becomes
            // "NOK|message" and the "OK|" prefix is dropped.
            int i = map.drainVat();
            s += String.valueOf(i);
        }
        catch (ErreurGenerale e) {
            s = "NOK|";
            s += e.getMessage();
        }
        return s;
    }
}
