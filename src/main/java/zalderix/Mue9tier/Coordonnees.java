/*
 * Board position as a value: equality and hash use row and column only, which lets Carte look up
 * places with freshly built instances. step yields the neighbour in a Direction or throws
 * PasDeVoisin at the board edge, and the text form is row;column.
 */
package zalderix.Mue9tier;

import zalderix.erreurs.PasDeVoisin;

public class Coordonnees
	implements Textable
{
	@Override
	public int hashCode()
	{
		// Same row and column give the same hash, matching equals.
		int hash = 5;
		hash = 97 * hash + this.row;
		hash = 97 * hash + this.column;
		return hash;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		final Coordonnees other = (Coordonnees) obj;
		if (this.row != other.row)
		{
			return false;
		}
		if (this.column != other.column)
		{
			return false;
		}
		return true;
	}
	
	private int row;
	private int column;
	
	public Coordonnees(int row, int column)
	{
		// The range checks run only when assertions are enabled.
		assert row >= 0 && row < Parametres.getBoardSize();
		assert column >= 0 && column < Parametres.getBoardSize();
		
		this.row = row;
		this.column = column;
	}
	
	public Coordonnees step(Direction direction)
		throws PasDeVoisin
	{
		int size = Parametres.getBoardSize();
		int newRow = this.row;
		int newColumn = this.column;
		
		// HAUT lowers the row; on a board of 20, (0,5) HAUT throws and (19,5) BAS throws, while
		// (0,5) BAS gives (1,5).
		switch (direction)
		{
		case GAUCHE:
			if (this.column == 0)
			{
				throw new PasDeVoisin();
			}
			newColumn = this.column - 1;
			break;
		case DROIT:
			if (this.column == size - 1)
			{
				throw new PasDeVoisin();
			}
			newColumn = this.column + 1;
			break;
		case HAUT:
			if (this.row == 0)
			{
				throw new PasDeVoisin();
			}
			newRow = this.row - 1;
			break;
		case BAS:
			if (this.row == size - 1)
			{
				throw new PasDeVoisin();
			}
			newRow = this.row + 1;
			break;
		}
		
		return new Coordonnees(newRow, newColumn);
	}
	
	@Override
	public void parse(String text)
	{
		String[] parts = text.split(";");
		// Text such as 3;7 sets row 3 and column 7; any other number of parts leaves the position
		// unchanged, and a non-number throws NumberFormatException.
		if (parts.length == 2)
		{
			row = Integer.parseInt(parts[0]);
			column = Integer.parseInt(parts[1]);
		}
	}
	
	@Override
	public String toString()
	{
		return String.valueOf(row) + ";" + String.valueOf(column);
	}
	
	public int getRow() 
	{
		return row;
	}
	
	public int getColumn()
	{
		return column;
	}
	
}
