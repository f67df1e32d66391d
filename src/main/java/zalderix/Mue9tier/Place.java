/*
 * A board square holding at most one object, a grape or a vat. Subclasses fix whether it can be
 * walked on and whether it is vineyard; toString gives V for vineyard and C otherwise, one letter
 * per square in Carte's board description.
 */
package zalderix.Mue9tier;

import zalderix.erreurs.ErreurGenerale;
import zalderix.erreurs.MauvaiseCouleur;
import zalderix.erreurs.VidangeMauvaiseCouleur;
import zalderix.erreurs.VidangePasCuve;

public abstract class Place
{
	private Objet content = null;
	
	public abstract boolean isWalkable();
	
	public Objet getContent()
	{
		return content;
	}
	
	public boolean isEmpty()
	{
		return content == null;
	}
	
	public abstract boolean isVineyard();
	
	public void place(Objet item)
		throws ErreurGenerale
	{
		assert item != null;
		// An occupied square refuses a second object; clear empties it.
		if (content != null)
		{
			throw new ErreurGenerale("La place est prise");
		}
		
		content = item;
	}
	
	public void clear()
	{
		content = null;
	}
	
	public void fill(Couleur couleur, int amount)
		throws VidangeMauvaiseCouleur, VidangePasCuve
	{
		// An empty square throws VidangePasCuve, and a colour mismatch from the content is
		// rethrown as VidangeMauvaiseCouleur.
		if (content == null)
		{
			throw new VidangePasCuve();
		}
		try
		{
			content.fill(couleur, amount);
		}
		catch (MauvaiseCouleur ex)
		{
			throw new VidangeMauvaiseCouleur();
		}
	}
	
	@Override
	public String toString()
	{
		String text = "C";
		if (isVineyard())
		{
			text = "V";
		}
		
		return text;
	}
}
