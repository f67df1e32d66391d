package zalderix.reseau;

import zalderix.Mue9tier.ICarte;
import zalderix.Mue9tier.Parametres;

/**
 * Classe de la commande Carte. Format : CARTE
 *
 */
public class Carte extends Commande {
    
    /**
     * Détecte si la commande reçue correspond à la chaîne attendue par la
     * commande.
     */
    @Override
    protected boolean matches(String order) {
        return matchesKeyword(order, "CARTE");
    }

    
    /**
     * Crée le message à envoyer "OK|taille|carte" concernant l'environnement du jeu
     * 
     */
    @Override
    protected String respond(String order, ICarte map) {
        String s = "OK|";
        // The size comes before the board description, and each is followed by a separator, giving
        // "OK|size|description".
        s += Parametres.getBoardSize()+"|";
        s += map.describeBoard();
        return s;
    }
}
