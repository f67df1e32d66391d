/*
 * Grape and vat colours; RIEN marks an empty basket or an uncoloured object.
 */
package zalderix.Mue9tier;

public enum Couleur
{
	ROUGE,
	BLANC,
	RIEN
}
