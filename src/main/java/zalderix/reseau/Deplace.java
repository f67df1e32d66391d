package zalderix.reseau;

import zalderix.Mue9tier.Coordonnees;
import zalderix.Mue9tier.Direction;
import zalderix.Mue9tier.ICarte;
import zalderix.erreurs.ErreurGenerale;

/**
 * Classe de la commande Deplace. Format : DEPLACE DIRECTION
 *
 */
public class Deplace extends Commande {
 /**
  * Détecte si la commande reçue correspond à la chaîne attendue par la
  * commande.
  */
    @Override
 protected boolean matches(String order) {
  return matchesKeyword(order, "DEPLACE");
 }

 /**
  * Crée le message à envoyer "OK|coordonnées" après le déplacement, ou "NOK|message" en cas d'erreur
  */
 @Override
 protected String respond(String order, ICarte map) {
  String s = "OK|";
  try {
   String[] args = splitArgs(order);
   // A bare DEPLACE with no direction is answered with NOK rather than an exception.
   if (args.length == 0)
    throw new ErreurGenerale("syntaxe incorrecte");
   // valueOf needs the exact constant name, unlike the case-insensitive keyword match. Any other
   // text throws IllegalArgumentException, which is reported below as an unknown direction.
   Coordonnees cC = map.move(Direction.valueOf(args[0]));
   s += cC.toString();
  }
  catch (ErreurGenerale e) {
   s = "NOK|";
   s += e.getMessage();
  }
  catch (IllegalArgumentException e) {
   s = "NOK|";
   s += "direction inconnue";
  }
  return s;
 }
}
