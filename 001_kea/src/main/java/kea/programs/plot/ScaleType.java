package kea.programs.plot;

/**
 * Represents an axis scaling algorithm, e.g. linear, logarithmic.
 */
public class ScaleType {
	/** A linear scale. */
	public static final ScaleType Linear = new ScaleType("Linear");
	/** A base 10 logarithmic scale. */
	public static final ScaleType Log10 = new ScaleType("Log10");
	/** A probability scale. */
	public static final ScaleType Probability = new ScaleType("Probability");
	/** A base 2 logarithmic scale. */
	public static final ScaleType Log2 = new ScaleType("Log2");
	/** A natural logarithmic scale. */
	public static final ScaleType Ln = new ScaleType("ln");

	private String _name;

	private ScaleType(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
