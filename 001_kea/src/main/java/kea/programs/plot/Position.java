package kea.programs.plot;

/**
 * Represents a graphical position.
 */
public class Position {
	/** Position at the top of the object in question. */
	public static final Position Top = new Position("Top");
	/** Position at the bottom of the object in question. */
	public static final Position Bottom = new Position("Bottom");
	/** Position at the left of the object in question. */
	public static final Position Left = new Position("Left");
	/** Position at the right of the object in question. */
	public static final Position Right = new Position("Right");
	/** Position at the center of the object in question. */
	public static final Position Center = new Position("Center");
	/** Unknown position: used to indicate that a position must be determined. */
	public static final Position Unknown = new Position("Unknown");

	private String _name;

	private Position(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
