/*
 * A vineyard square: not walkable, and printed as V.
 */
package zalderix.Mue9tier;

public class Vigne 
	extends Place
{
	@Override
	public boolean isWalkable()
	{
		return false;
	}
	
	@Override
	public boolean isVineyard()
	{
		return true;
	}
}
