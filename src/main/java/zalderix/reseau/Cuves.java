package zalderix.reseau;

import zalderix.Mue9tier.Cuve;
import zalderix.Mue9tier.ICarte;

/**
 * Classe de la commande Cuves. Format : CUVES
 *
 */
public class Cuves extends Commande {

    /**
     * Détecte si la commande reçue correspond à la chaîne attendue par la
     * commande.
     */
    @Override
    protected boolean matches(String order) {
        return matchesKeyword(order, "CUVES");
    }


    /**
     * Crée le message à envoyer "OK|xCx..." concernant les cuves de la carte
     * @return String de la liste des coordonnées des cuves de la carte
     */
    @Override
    protected String respond(String order, ICarte map) {
        String s = "OK|";
        // Each vat position is followed by "|", so the reply ends with a separator. With no vats
        // the reply is just "OK|".
        for (Cuve cC : map.getVats())
                s += cC.getPosition().toString()+"|";
        return s;
    }
}
