package zalderix.reseau;

import zalderix.Mue9tier.ICarte;

/**
 * Classe de la commande Scores. Format : SCORES
 *
 */
public class Scores extends Commande {

    /**
     * Détecte si la commande reçue correspond à la chaîne attendue par la
     * commande.
     */
    @Override
    protected boolean matches(String order) {
        return matchesKeyword(order, "SCORES");
    }

    /**
     * Crée le message à envoyer "OK|x|x|...|x" concernant les différents score des joueurs
     */
    @Override
    protected String respond(String order, ICarte map) {
        // Here the separator comes before each score, so there is no trailing "|". Scores 3 and 5
        // give "OK|3|5", and no scores give "OK".
        String s = "OK";
        for (int score : map.getScores())
            s+="|"+String.valueOf(score);
        return s;
    }
}
