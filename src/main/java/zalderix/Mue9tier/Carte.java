/*
 * Runs one game on a square board: the constructor picks a size and fills the place map through
 * the generator, addPlayer seats up to four players in corners with two vats each, and start waits
 * for the display and at least two players. Every action (move, harvest, drainVat) works on the
 * player at currentPlayer, and endTurn passes the turn on and may spawn grapes. Changes are
 * announced to display controllers by name through send, and each action waits for the display
 * before returning. The game ends when finished is set, by endTurn after the last round or by
 * finish.
 */
package zalderix.Mue9tier;

import zalderix.Controleurs.IControleur;
import zalderix.Controleurs.IControle;
import zalderix.IHM.IHM;
import zalderix.Mue9tier.GenerationCarte.GenerateurCarte;
import zalderix.erreurs.DeplacementImpossible;
import zalderix.erreurs.ErreurGenerale;
import zalderix.erreurs.HotePleine;
import zalderix.erreurs.InscriptionImpossible;
import zalderix.erreurs.MauvaiseCouleur;
import zalderix.erreurs.PasDeRaisin;
import zalderix.erreurs.PasDeVoisin;
import zalderix.erreurs.PlusDePoints;
import zalderix.erreurs.VidangeMauvaiseCouleur;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Carte 
	implements IControle, ICarte
{
	private int currentPlayer = 0;
	private int turnCount = 0;
	
	/**
	 * Keyed by value-equal Coordonnees, so a freshly built position finds the same place.
	 */
	private HashMap<Coordonnees, Place> places = new HashMap<>();
	/**
	 * Joueur objects in join order; the index is the player number used by currentPlayer, scores
	 * and network messages.
	 */
	private ArrayList players = new ArrayList();
	private CoucheReseau network;
	private HashMap controllers = new HashMap();
	/**
	 * Coordonnees where grapes may appear, shuffled in place on each spawn.
	 */
	private ArrayList grapeSpots = new ArrayList();
	private Random random = new Random();
	/**
	 * volatile so the loop in start sees a change made from another thread.
	 */
	private volatile boolean finished = false;
	
	public Carte(CoucheReseau network)
	{
		this.network = network;
		
		int minSize = Parametres.getMinBoardSize();
		int maxSize = Parametres.getMaxBoardSize();
		// Board size is drawn uniformly from min to max inclusive, so 20 to 50 gives nextInt(31) +
		// 20. It must be set before generation because every Coordonnees is checked against it.
		Parametres.setBoardSize(random.nextInt(maxSize - minSize + 1) + minSize);
		
		GenerateurCarte.getInstance().generate(this);
	}
	
	public void setPlace(Coordonnees position, Place place)
	{
		places.put(position, place);
	}
	
	public void setGrapeSpots(ArrayList list)
	{
		// Copies the list so shuffling it in spawnGrapes leaves the caller's list untouched.
		grapeSpots = new ArrayList(list);
	}
	
	@Override
	public int getPlayerCount()
	{
		return players.size();
	}
	
	@Override
	public void start()
		throws ErreurGenerale
	{
		waitForDisplay();
		if (players.size() < 2 || players.size() > Parametres.getMaxPlayers())
		{
			throw new ErreurGenerale("Le nombre de joueurs doit être entre 2 et 4");
		}
		currentPlayer = 0;
		turnCount = 1;
		((Joueur)players.get(currentPlayer)).resetActions();
		spawnGrapes();
		
		// Keeps sending the current player's grape list until finished is set, then sends the
		// final scores.
		while (!finished)
		{
			network.sendGrapes(currentPlayer, getGrapes());
		}
		network.sendScores(getScores());
	}
	
	@Override
	public int addPlayer()
		throws ErreurGenerale
	{
		int size = players.size();
		if (size >= Parametres.getMaxPlayers())
		{
			// A fifth join is refused; the returned value is the new player's index, 0 to 3.
			throw new InscriptionImpossible();
		}
		Coordonnees position;
		Joueur player;
		int row;
		int column;
		
		// each player starts in a different corner of the board
		row = (size % 2 == 0 ? Parametres.getBoardSize() - 1 : 0);
		column = (size == 0 || size == 3 ? 0 : Parametres.getBoardSize() - 1);
		position = new Coordonnees(row, column);
		
		player = new Joueur(position);
		players.add(player);
		
		// Vats sit one step inward: on a board of 20, player 0 at (19,0) gets red at (18,0) and
		// white at (18,1). place throws if that square is already taken.
		row = (row == 0 ? 1 : row - 1);
		Cuve redVat = new Cuve(Couleur.ROUGE, new Coordonnees(row, column), player);
		places.get(new Coordonnees(row, column)).place(redVat);
		player.setVat(Couleur.ROUGE, redVat);
		
		column = (column == 0 ? 1 : column - 1);
		Cuve whiteVat = new Cuve(Couleur.BLANC, new Coordonnees(row, column), player);
		places.get(new Coordonnees(row, column)).place(whiteVat);
		player.setVat(Couleur.BLANC, whiteVat);
		
		send("INSCRIPTION", "");
		waitForDisplay();
		return size;
	}
	
	@Override
	public Coordonnees move(Direction direction)
		throws DeplacementImpossible
	{
		Coordonnees from = ((Joueur)players.get(currentPlayer)).getPosition();
		Coordonnees to;
		
		try
		{
			to = from.step(direction);
			// Walkability is checked before Joueur.move spends an action, so a step into a
			// vineyard costs nothing; an off-board step and an empty action budget both surface as
			// DeplacementImpossible.
			if (!places.get(to).isWalkable())
			{
				throw new DeplacementImpossible();
			}
			((Joueur)players.get(currentPlayer)).move(direction);
		}
		catch (PasDeVoisin ex)
		{
			throw new DeplacementImpossible();
		}
		catch (PlusDePoints ex)
		{
			throw new DeplacementImpossible();
		}
		
		waitForDisplay();
			
		return to;
	}
	
	@Override
	public int harvest()
		throws HotePleine, MauvaiseCouleur, PasDeRaisin, PlusDePoints
	{
		Joueur player = ((Joueur)players.get(currentPlayer));
		Place place = places.get(player.getPosition());
		Objet item = place.getContent();
		
		if (item != null && item.isGrape())
		{
			// loadBasket throws before the grape is removed, so a refused harvest leaves it on the
			// board. The place is cleared whole even when the basket caps the load: carrying 95
			// and picking 10 leaves 100 carried.
			player.loadBasket(item);
			place.clear();
			send("HOTTE", "" + currentPlayer);
			send("SUPPRESSIONRAISIN", player.getPosition().getRow() + "#" + player.getPosition().getColumn());
		}
		else
		{
			throw new PasDeRaisin();
		}
		
		waitForDisplay();
		return player.getCarriedAmount();
	}
	
	private void createGrape(Coordonnees position, Couleur color, int amount)
		throws ErreurGenerale
	{
		places.get(position).place(new Raisin(position, color, amount));
		send("CREATIONRAISIN", position.getRow() + "#" + position.getColumn());
	}
	
	@Override
	public int drainVat()
		throws PlusDePoints, VidangeMauvaiseCouleur
	{
		Joueur player = (Joueur)players.get(currentPlayer);
		Objet item = places.get(player.getPosition()).getContent();
		
		// Off a vat, the basket is emptied without scoring and the action is still spent.
		if (item == null || item.isGrape())
		{
			player.settleBasket(false);
		}
		else if (!item.canReceive(player.getCarriedColor(), player))
		{
			throw new VidangeMauvaiseCouleur();
		}
		else
		{
			int amount = player.getCarriedAmount();
			Couleur color = player.getCarriedColor();
			
			try
			{
				// settleBasket comes first, so a drain refused for want of actions leaves the vat
				// and the basket as they were; canReceive has already checked the colour.
				player.settleBasket(true);
				item.fill(color, amount);
			}
			catch (MauvaiseCouleur ex)
			{
				throw new VidangeMauvaiseCouleur();
			}
		}
		
		send("HOTTE", "" + currentPlayer);
		waitForDisplay();
		// Returns the vat's total after filling, or 0 off a vat.
		return item == null || item.isGrape() ? 0 : item.getAmount();
	}
	
	@Override
	public Coordonnees endTurn()
	{
		((Joueur)players.get(currentPlayer)).resetActions();
		try
		{
			// A spawn failure is logged and the turn still passes.
			spawnGrapes();
		}
		catch (ErreurGenerale ex)
		{
			Logger.getLogger(Carte.class.getName()).log(Level.SEVERE, null, ex);
		}
		
		Coordonnees position = ((Joueur)players.get(currentPlayer)).getPosition();
		// Wraps to player 0, which counts a new round. Turn count starts at 1, so a 100 round
		// limit ends the game at the 100th wrap, after the last turn of round 100. Zero players
		// would divide by zero here.
		currentPlayer = (currentPlayer + 1) % players.size();
		if (currentPlayer == 0)
		{
			turnCount++;
		}
		if (turnCount > Parametres.getMaxRounds())
		{
			finished = true;
		}
		
		// Returns where the player who just finished stands.
		return position;
	}
	
	public void spawnGrapes()
		throws ErreurGenerale
	{
		int grapeCount = 0;
		for (Place place : places.values())
		{
			if (place.getContent() != null && place.getContent().isGrape())
			{
				grapeCount++;
			}
		}
		
		// the fewer grapes on the board, the more likely new ones appear
		double chance = 0;
		// On a board of 20 the thresholds are 5 and 40: 22 grapes give (40 - 22) / 35, about 0.51,
		// and 40 or more give 0.
		if (grapeCount < Parametres.getLowThreshold())
		{
			chance = 1;
		}
		else if (grapeCount < Parametres.getHighThreshold())
		{
			chance = (double)(Parametres.getHighThreshold() - grapeCount)
					/ (Parametres.getHighThreshold() - Parametres.getLowThreshold());
		}
		
		if (random.nextDouble() < chance)
		{
			// Up to getSpawnCount grapes go on empty spots in shuffled order, fewer if the list
			// runs out of empty spots.
			Collections.shuffle(grapeSpots);
			int remaining = Parametres.getSpawnCount();
			for (int index = 0; remaining > 0 && index < grapeSpots.size(); index++)
			{
				if (places.get(grapeSpots.get(index)).isEmpty())
				{
					// logarithmic distribution: small amounts are more frequent
					int base = 100;
					// With x = log(100r + 1) / log(101) in 0 to under 1, amounts run from 10 at r
					// = 0 down to 1; r = 0.5 gives x about 0.85 and floor(10 - 7.67) = 2.
					int amount = (int)Math.floor(Parametres.getMaxGrapeAmount()
								- (Parametres.getMaxGrapeAmount() - 1)
									* Math.log(base * random.nextDouble() + 1) / Math.log(base + 1));
					// Each colour is drawn with equal chance.
					switch (random.nextInt(2))
					{
					case 0:
						createGrape((Coordonnees)grapeSpots.get(index), Couleur.ROUGE, amount);
						break;
					case 1:
						createGrape((Coordonnees)grapeSpots.get(index), Couleur.BLANC, amount);
						break;
					}
					remaining--;
					
				}
			}
		}
	}
	
	private ArrayList getGrapes()
	{
		// Collects grape objects in the map's iteration order, not board order.
		ArrayList list = new ArrayList();
		
		for (Place place : places.values())
		{
			if (place.getContent() != null && place.getContent().isGrape())
			{
				list.add(place.getContent());
			}
		}
		
		return list;
	}
	
	@Override
	public int[] getScores()
	{
		int[] scores = new int[players.size()];
		
		for (int index = 0; index < players.size(); index++)
		{
			scores[index] = ((Joueur)players.get(index)).getScore();
		}
		
		return scores;
	}
	
	public HashMap<Coordonnees, Place> getPlaces()
	{
		return places;
	}
	
	public ArrayList getPlayers()
	{
		return players;
	}
	
	@Override
	public void register(String name, IControleur controller)
	{
		controllers.put(name, controller);
	}
	
	@Override
	public void send(String name, String message)
	{
		// Names with no registered controller are dropped without error.
		if (controllers.containsKey(name))
		{
			((IControleur)controllers.get(name)).handle(message);
		}
	}
	
	private void waitForDisplay()
	{
		try
		{
			// Polls every getPollInterval milliseconds; an interrupt is logged and ends the wait.
			while (!IHM.isReady())
			{
				Thread.sleep(Parametres.getPollInterval());
			}
		}
		catch (InterruptedException ex)
		{
			Logger.getLogger(Carte.class.getName()).log(Level.SEVERE, null, ex);
		}
	}
	
	@Override
	public String describeBoard()
	{
		int size = Parametres.getBoardSize();
		String result = "";
		
		// Reads the board row by row, one letter per place, so a board of 20 gives 400 letters.
		for (int row = 0; row < size; row++)
		{
			for (int column = 0; column < size; column++)
			{
				Coordonnees position = new Coordonnees(row, column);
				Place place = places.get(position);
				result += place.toString();
			}
		}
		
		return result;
	}
	
	@Override
	public Coordonnees[] getPlayerPositions()
	{
		Coordonnees[] positions = new Coordonnees[players.size()];
		for (int index = 0; index < positions.length; index++)
		{
			positions[index] = ((Joueur)players.get(index)).getPosition();
		}
		return positions;
	}
	
	@Override
	public Cuve[] getVats()
	{
		// Only the current player's vats, red before white as ordered by Couleur.
		return ((Joueur)players.get(currentPlayer)).getVats().toArray(
				new Cuve[0]);
	}
	
	public void finish()
	{
		finished = true;
		// Scores are sent here and again when the loop in start ends.
		network.sendScores(getScores());
	}
}
