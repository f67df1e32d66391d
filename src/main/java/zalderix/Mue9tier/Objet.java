/*
 * Base for things placed on a square: a colour, RIEN by default, and an amount. Subclasses say
 * whether they are grapes and who may pour into them; fill adds to the amount.
 */
package zalderix.Mue9tier;

import zalderix.erreurs.MauvaiseCouleur;

public abstract class Objet
{
	private Couleur color = Couleur.RIEN;
	private int amount = 0;
	
	public Objet()
	{
	}
	
	public Objet(Couleur color, int amount)
	{
		this.color = color;
		this.amount = amount;
	}
	
	public Couleur getColor()
	{
		return color;
	}
	
	public int getAmount()
	{
		return amount;
	}
	
	protected void setColor(Couleur color)
	{
		this.color = color;
	}
	
	protected void setAmount(int amount)
	{
		this.amount = amount;
	}
	
	public abstract boolean isGrape();
	
	public abstract boolean canReceive(Couleur couleur, Joueur joueur);
	
	public void fill(Couleur couleur, int amount)
		throws MauvaiseCouleur
	{
		// An uncoloured object takes the incoming colour, so its first fill succeeds; after that
		// colours must match: a red vat of 12 filled with 5 red holds 17, while white throws and
		// leaves 12.
		if (color == Couleur.RIEN)
		{
			color = couleur;
		}
		if (couleur == color)
		{
			this.amount += amount;
		}
		else
		{
			throw new MauvaiseCouleur();
		}
	}
}
