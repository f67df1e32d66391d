/*
 * Outbound channel through which Carte pushes grape lists and final scores; setMap gives it the
 * game operations.
 */
package zalderix.Mue9tier;

import java.util.ArrayList;

public interface CoucheReseau
{
	public void setMap(ICarte map);
	
	public void sendGrapes(int player, ArrayList grapes);
	
	public void sendStatus(int player, String status);
	
	public void sendScores(int[] scores);
}
