/*
 * A grape bunch with a colour, an amount and its position. Its text form is
 * colour;amount;row;column, such as ROUGE;7;3;4, and parse reads that back into the existing
 * position object. It never receives a pour.
 */
package zalderix.Mue9tier;

public class Raisin
	extends Objet
	implements Textable
{
	private Coordonnees position;
	
	public Raisin(Coordonnees position, Couleur couleur, int amount)
	{
		super(couleur, amount);
		this.position = position;
	}
	
	/**
	 * Leaves colour RIEN and amount 0 until parse fills them.
	 */
	public Raisin(Coordonnees position)
	{
		this.position = position;
	}
	
	public Coordonnees getPosition()
	{
		return position;
	}
	
	@Override
	public void fill(Couleur couleur, int amount)
	{
		assert false;
		throw new UnsupportedOperationException("opération invalide");
	}
	
	@Override
	public boolean isGrape()
	{
		return true;
	}
	
	@Override
	public boolean canReceive(Couleur couleur, Joueur joueur)
	{
		// Never accepts a pour, whatever the colour or player.
		return false;
	}
	
	@Override
	public void parse(String text)
	{
		String[] parts = text.split(";");
		// Other part counts are ignored; an unknown colour name makes valueOf throw.
		if (parts.length == 4)
		{
			setColor(Couleur.valueOf(parts[0]));
			setAmount(Integer.valueOf(parts[1]));
			position.parse(parts[2] + ";" + parts[3]);
		}
	}
	
	@Override
	public String toString()
	{
		return getColor() + ";" + getAmount() + ";" + position;
	}
}
