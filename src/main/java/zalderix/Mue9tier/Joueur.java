/*
 * Tracks one player's position, a basket holding grapes of one colour, a score and an action
 * budget. move, loadBasket and settleBasket each spend one action and throw PlusDePoints at zero,
 * and resetActions refills the budget to 10. Carte does the board-side checks and calls these to
 * change the player's state.
 */
package zalderix.Mue9tier;

import zalderix.Controleurs.IControleur;
import zalderix.Controleurs.IControle;
import zalderix.erreurs.DeplacementImpossible;
import zalderix.erreurs.HotePleine;
import zalderix.erreurs.MauvaiseCouleur;
import zalderix.erreurs.PasDeVoisin;
import zalderix.erreurs.PlusDePoints;

import java.util.ArrayList;
import java.util.HashMap;

public class Joueur
	implements IControle
{
	private int actionsLeft = 0;
	/**
	 * RIEN while the basket is empty; set by the first grape loaded.
	 */
	private Couleur carriedColor = Couleur.RIEN;
	private int carriedAmount = 0;
	private Coordonnees position;
	private int score = 0;
	private HashMap controllers = new HashMap();
	private HashMap vats = new HashMap();
	
	public Joueur(Coordonnees position)
	{
		this.position = position;
		resetActions();
	}
	
	public Coordonnees getPosition()
	{
		return position;
	}
	
	public void setVat(Couleur couleur, Cuve cuve)
	{
		vats.put(couleur, cuve);
	}
	
	public ArrayList<Cuve> getVats()
	{
		ArrayList list = new ArrayList();
		// Listed in Couleur order, so red comes before white; colours without a vat are skipped.
		for (Couleur color : Couleur.values())
		{
			if (vats.get(color) != null)
			{
				list.add(vats.get(color));
			}
		}
		return list;
	}
	
	public void move(Direction direction)
		throws DeplacementImpossible, PlusDePoints
	{
		if (actionsLeft <= 0)
		{
			throw new PlusDePoints();
		}
		try
		{
			// The step is computed before the action is spent, so a move off the board leaves
			// budget and position unchanged.
			Coordonnees target = position.step(direction);
			actionsLeft--;
			position = target;
			// Reports the move by the enum constant's name, such as HAUT.
			send("DEPLACEMENT", direction.toString());
		}
		catch (PasDeVoisin ex)
		{
			throw new DeplacementImpossible();
		}
	}
	
	public void loadBasket(Objet item)
		throws HotePleine, MauvaiseCouleur, PlusDePoints
	{
		if (actionsLeft <= 0)
		{
			throw new PlusDePoints();
		}
		// The full check comes first, so a basket at exactly 100 is refused even for a grape of
		// its own colour.
		if (carriedAmount >= Parametres.getBasketCapacity())
		{
			throw new HotePleine();
		}
		else if (item.getColor() != carriedColor && carriedColor != Couleur.RIEN)
		{
			throw new MauvaiseCouleur();
		}
		
		carriedColor = item.getColor();
		// The sum is capped at 100: carrying 95 and adding 10 leaves 100.
		carriedAmount = Math.min(carriedAmount + item.getAmount(),
				Parametres.getBasketCapacity());
		actionsLeft--;
	}
	
	public void settleBasket(boolean scored)
		throws PlusDePoints
	{
		if (actionsLeft <= 0)
		{
			throw new PlusDePoints();
		}
		if (scored)
		{
			// Value is amount times the colour's unit price: 30 white units add 450.
			score += carriedAmount * Parametres.getUnitValue(carriedColor);
		}
		// The basket empties whether or not it scored.
		carriedAmount = 0;
		actionsLeft--;
		carriedColor = Couleur.RIEN;
	}
	
	public final void resetActions()
	{
		actionsLeft = Parametres.getActionsPerTurn();
	}
	
	public int getScore()
	{
		return score;
	}

	public int getCarriedAmount()
	{
		return carriedAmount;
	}

	public Couleur getCarriedColor()
	{
		return carriedColor;
	}
	
	@Override
	public void register(String name, IControleur controller)
	{
		controllers.put(name, controller);
	}
	
	@Override
	public void send(String name, String message)
	{
		if (controllers.containsKey(name))
		{
			((IControleur)controllers.get(name)).handle(message);
		}
	}
}
