package zalderix.reseau;

import zalderix.Mue9tier.ICarte;
import zalderix.erreurs.ErreurGenerale;

/**
 * Classe abstraite définissant un maillon d'une chaîne de commandes (design
 * pattern Chain of Responsibility) et un squelette de chaque maillon.
 *
 */
public abstract class Commande {

    /**
     * Prochain maillon de la chaine de traitement
     */
    private Commande next;

    
    /**
     * Détecte si la commande reçue correspond à la chaîne attendue par la commande.
     * @param ordre La chaîne de caractères contenant la commande reçue
     * @return booleen qui détecte si la commande est connue
     */
    abstract protected boolean matches(String ordre);
    
    
    /**
     * Crée la réponse à envoyer au client pour la commande reçue.
     */
    abstract protected String respond(String ordre, ICarte carte);

    
    /**
     * Ajoute un maillon à la fin de la chaîne de traitement
     * @param next le prochain maillon
     */
    public void chain(Commande next) {
        // The new link is appended recursively after the last one, so commands are tried in the
        // order they were chained.
        if (this.next == null)
            this.next = next;
        else
            this.next.chain(next);
    }
    
    
    /**
     * Traite la commande reçue et créé le message à envoyer vers le client
     * @param ordre La chaine de caractère contenant la commande à executé
     * @param carte La carte contenant les raisins
     * @return Chaine de caractère à envoyé au client
     * @throws ErreurGenerale
     */
    public String execute(String ordre, ICarte carte)
            throws ErreurGenerale {
        String s = "";
        // The first link whose keyword matches answers, and later links are never tried. When no
        // link matches, the last one throws.
        if (matches(ordre))
            s = respond(ordre, carte);
        else if (next != null)
            s = next.execute(ordre, carte);
        else {
            throw new ErreurGenerale("La commande " + ordre
                    + " n'est pas comprise");
        }
        return s;
    }

    
    /**
     * Méthode par défaut pour vérifier si l'ordre correspond à l'entête attendue
     * @param ordre Ordre contenu dans la chaine de caracteres reçu du client
     * @param keyword Entête de la trame communiquée lors de l'envoi des ordres
     * @return booleen indiquant si l'entête de l'ordre correspond au mot-clé (sans tenir compte de la casse)
     */
    protected boolean matchesKeyword(String ordre, String keyword) {
        boolean b = false;
        
        // A null order, such as the result of a closed connection, matches no keyword.
        if (ordre != null) {
            // Only the first "|"-separated field is compared, ignoring case, so "deplace|NORD"
            // matches "DEPLACE". An order made only of "|" splits into an empty array, hence the
            // length check.
            String[] args = ordre.split("\\|");
            
            if (args.length > 0) {
                b = args[0].equalsIgnoreCase(keyword);
            }
        }
        return b;
    }
    

    /**
     * Sépare les arguments donnés à la commande et renvoie un tableau d'Arguments
     * @param ordre La chaine de charactère à separer
     * @return tableau de String
     */
    protected String[] splitArgs(String ordre) {
        // This drops the keyword: "DEPLACE|NORD" gives {"NORD"}, and a bare "DEPLACE" gives an
        // empty array. Trailing empty fields are dropped by split.
        String[] args = ordre.split("\\|");
        String[] retArgs = new String[args.length-1];
        for (int i = 1; i < args.length; i++) {
            retArgs[i-1] = args[i];
        }
        return retArgs;
    }
}
