package kea.font;

/**
 * An enumeration for font names.
 *
 */
public class Name
{
   /**
    * The Serif font name
    */
	public static final Name Serif = new Name("Serif");
   /**
    * The SansSerif font name
    */
	public static final Name SansSerif = new Name("SansSerif");
   /**
    * The Monospaced font name
    */
	public static final Name Monospaced = new Name("Monospaced");
   /**
    * The Dialog font name
    */
	public static final Name Dialog = new Name("Dialog");
   /**
    * The DialogInput font name
    */
	public static final Name DialogInput = new Name("DialogInput");

	private final String _name;

	private Name(String name)
	{
		_name = name;
	}

	/**
	 * Provide a string representation of the name.
	 */
	public String toString()
	{
		return _name;
	}

}
