/*
 * A vat owned by one player, created empty with a fixed colour; it accepts grapes only of that
 * colour and only from its owner. getValue prices its content, so 5 red units are worth 100.
 */
package zalderix.Mue9tier;

public class Cuve
	extends Objet
{
	private Coordonnees position;
	private Joueur owner;
	
	public Cuve(Couleur couleur, Coordonnees position, Joueur owner)
	{
		super(couleur, 0);
		this.position = position;
		this.owner = owner;
	}
	
	public int getValue()
	{
		return getAmount() * Parametres.getUnitValue(getColor());
	}
	
	@Override
	public boolean isGrape()
	{
		return false;
	}
	
	@Override
	public boolean canReceive(Couleur couleur, Joueur joueur)
	{
		return (getColor() == Couleur.RIEN || couleur == getColor())
			&& owner == joueur;
	}
	
	public Coordonnees getPosition()
	{
		return position;
	}
}
