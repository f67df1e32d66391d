/*
 * Holds the game's constants as static getters. The board size is its only changing value: Carte
 * sets it once per game, and the grape thresholds and spawn count follow it, so on a board of 30
 * they are 7, 60 and 30.
 */
package zalderix.Mue9tier;

public class Parametres
{
	public static int getTimeLimit()
	{
		return 5 * 60;
	}
	
	public static int getMaxPlayers()
	{
		return 4;
	}
	
	public static int getActionsPerTurn()
	{
		return 10;
	}
	
	public static int getMaxGrapeAmount()
	{
		return 10;
	}
	
	public static int getUnitValue(Couleur couleur)
	{
		// ROUGE is worth 20 per unit, BLANC 15 and RIEN 0.
		int value = 0;
		
		if (couleur == Couleur.ROUGE)
		{
			value = 20;
		}											
		else if (couleur == Couleur.BLANC)
		{
			value = 15;
		}
		
		return value;
	}
	
	public static int getBasketCapacity()
	{
		return 100;
	}
	
	public static int getMaxRounds()
	{
		return 100;
	}
	
	public static int getMinBoardSize()
	{
		return 20;
	}
	
	public static int getMaxBoardSize()
	{
		return 50;
	}
	
	private static int boardSize = 20;
	public static int getBoardSize()
	{
		return boardSize;
	}
	
	public static int getLowThreshold()
	{
		return boardSize / 4;
	}
	
	public static int getHighThreshold()
	{
		return 2 * boardSize;
	}
	
	public static int getSpawnCount()
	{
		return boardSize;
	}
	
	public static void setBoardSize(int size)
	{
		// Checked only when assertions are enabled.
		assert (size >= getMinBoardSize() && size <= getMaxBoardSize());
		boardSize = size;
	}
	
	private static int pollInterval = 27;
	/**
	 * Milliseconds between display-ready checks in Carte.
	 */
	public static int getPollInterval()
	{
		return pollInterval;
	}
}
