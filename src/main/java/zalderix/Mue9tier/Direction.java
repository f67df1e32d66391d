/*
 * Four grid moves: HAUT lowers the row, BAS raises it, GAUCHE and DROIT change the column.
 */
package zalderix.Mue9tier;

public enum Direction
{
	HAUT,
	BAS,
	GAUCHE,
	DROIT
}
