package kea.programs.plot;

/**
 * Represents the format of a number.
 */
public class NumberFormat {
	/** Decimal format e.g. 1000 */
	public static final NumberFormat Decimal = new NumberFormat("Decimal, e.g. 1000");
	/** Decimal format with thousands separators e.g. 1,000 */
	public static final NumberFormat DecimalWithCommas = new NumberFormat("Decimal, e.g. 1,000");
	/** Scientific notation e.g. 1E3 */
	public static final NumberFormat Scientific = new NumberFormat("Scientific, e.g. 1E3");
	/** Engineering notation e.g. 1k */
	public static final NumberFormat Engineering = new NumberFormat("Engineering, e.g. 1k");

	private String _name;

	private NumberFormat(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
