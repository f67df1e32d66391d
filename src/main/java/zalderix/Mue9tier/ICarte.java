/*
 * Game operations seen by the network layer: joining, starting, the current player's move, harvest
 * and drain, ending a turn, and reads of scores, board text, player positions and the current
 * player's vats.
 */
package zalderix.Mue9tier;

import zalderix.erreurs.DeplacementImpossible;
import zalderix.erreurs.ErreurGenerale;
import zalderix.erreurs.HotePleine;
import zalderix.erreurs.MauvaiseCouleur;
import zalderix.erreurs.PasDeRaisin;
import zalderix.erreurs.PlusDePoints;
import zalderix.erreurs.VidangeMauvaiseCouleur;

public interface ICarte
{
	/**
	 * Returns the square the current player moved to.
	 */
	public Coordonnees move(Direction direction)
		throws DeplacementImpossible;
	
	public Coordonnees endTurn();
	
	/**
	 * Returns the new player's index.
	 */
	public int addPlayer()
		throws ErreurGenerale;

	public int getPlayerCount();

	public int harvest()
		throws HotePleine, MauvaiseCouleur, PasDeRaisin, PlusDePoints;
	
	public int[] getScores();

	/**
	 * Returns the vat's total after pouring, or 0 when not on a vat.
	 */
	public int drainVat()
		throws PlusDePoints, VidangeMauvaiseCouleur;
	
	public void start()
		throws ErreurGenerale;
	
	public String describeBoard();
	
	public Coordonnees[] getPlayerPositions();
	
	public Cuve[] getVats();
}
