package zalderix.reseau;

import zalderix.Mue9tier.ICarte;
import zalderix.erreurs.ErreurGenerale;

/**
 * Classe definissant l'interpreteur d'une chaîne de commandes. Le design
 * pattern appliqué ici est un Chain of Responsibility.
 *
 */
public class Interpreteur {
    
    /**
     * Commande racine d'ou derive l'interpreteur
     */
    private Commande root;

    
    /**
     * Enchaine les differentes commandes executees par le serveur
     */
    public Interpreteur() {
        // The chain order is the order in which keywords are tested. Because every keyword
        // differs, the order only changes how far a lookup walks.
        root = new Inscrire();
        root.chain(new Deplace());
        root.chain(new FinTour());
        root.chain(new Ramasse());
        root.chain(new Scores());
        root.chain(new Vide());
        root.chain(new Carte());
        root.chain(new Joueurs());
        root.chain(new Cuves());
    }

    /**
     * Ajoute un maillon à la chaîne de traitements des messages.
     * @param command Commande à ajouter à la chaine
     */
    public void addCommand(Commande command) {
        // A command added here goes after the built-in ones, so one reusing a built-in keyword is
        // never reached.
        if (root == null)
            root = command;
        else
            root.chain(command);
    }

    /**
     * Lance l'interprétation de la chaîne de commandes.
     * @param chain Chaine de caractères a interpreter
     * @param map Carte contenant les raisins
     * @return Chaine de caractère à envoyer au client
     * @throws ErreurGenerale
     */
    public String interpret(String chain, ICarte map)
            throws ErreurGenerale {
        if (root == null)
            throw new ErreurGenerale(chain+" non comprise");
        // Throws ErreurGenerale when no command in the chain matches.
        return root.execute(chain, map);
    }
}
