/*
 * A walkable path square, never vineyard, so it prints as C.
 */
package zalderix.Mue9tier;

public class Chemin
	extends Place
{
	@Override
	public boolean isWalkable()
	{
		return true;
	}
	
	@Override
	public boolean isVineyard()
	{
		return false;
	}
}
