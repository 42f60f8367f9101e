package kea.font;

/**
 * An enumeration for font styles.
 *
 */
public class Style
{

	/**
	 * The Plain font style
	 */
	public static final Style Plain = new Style("plain");
	/**
	 * The Bold font style
	 */
	public static final Style Bold = new Style("bold");
	/**
	 * The Italic font style
	 */
	public static final Style Italic = new Style("italic");
	/**
	 * The Bold Italic font style
	 */
	public static final Style BoldItalic = new Style("bold italic");

	private final String _name;

	private Style(String name)
	{
		_name = name;
	}

	/**
	 * Provide a string representation of the style.
	 */
	public String toString()
	{
		return _name;
	}

}
