/*
 * A fixed set of button colour schemes compared by identity; the private constructor limits
 * instances to those created here, and toString returns the lowercase name.
 */
package kea.programs.buttons;

public class KeaButtonColour
{
	public static final KeaButtonColour Green = new KeaButtonColour("green");
	public static final KeaButtonColour Red   = new KeaButtonColour("red");
	public static final KeaButtonColour Yellow= new KeaButtonColour("yellow");
	
	private final String _name;
	
	private KeaButtonColour(String name)
	{
		_name = name;
	}
	
	public String toString()
	{
		return _name;
	}
}
