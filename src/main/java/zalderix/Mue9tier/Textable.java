/*
 * Text round trip: toString writes a value that parse reads back into the object.
 */
package zalderix.Mue9tier;

public interface Textable
{
	@Override
	public String toString();
	
	public void parse(String text);
}
