package kea.programs.plot;

/**
 * Represents a symbol for marking data points.
 */
public class Symbol {
	/** A filled circle. */
	public static final Symbol ClosedCircle = new Symbol("Closed Circle");
	/** An unfilled circle. */
	public static final Symbol OpenCircle = new Symbol("Open Circle");
	/** A filled square. */
	public static final Symbol ClosedSquare = new Symbol("Closed Square");
	/** An unfilled square. */
	public static final Symbol OpenSquare = new Symbol("Open Square");

	private String _name;

	private Symbol(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
