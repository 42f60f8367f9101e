package kea.programs.plot;

/**
 * Represents how to format a label (for plots etc.).
 */
public interface TickLabelFormatter extends LabelFormatter {
	/**
	 * Sets the type of the label: numeric, time, date etc.
	 * @param type The type of the label.
	 */
	public void setType(LabelType type);

	/**
	 * Returns the type of the label: numeric, time, date etc.
	 * @return The type of the label.
	 */
	public LabelType getType();

	/**
	 * Sets the number format of the label (e.g. decimal, scientific).
	 * @param format The format to use.
	 * @exception IllegalArgumentException If the type is not numeric.
	 */
	public void setNumberFormat(NumberFormat format) throws IllegalArgumentException;

	/**
	 * Returns the number format of the label (e.g. decimal, scientific).
	 * @return The format.
	 * @exception IllegalArgumentException If the type is not numeric.
	 */
	public NumberFormat getNumberFormat() throws IllegalArgumentException;

	/**
	 * Sets the number of decimal places of the label.
	 * @param decimalPlaces The number of decimal places to display.
	 * @exception IllegalArgumentException If the type is not numeric.
	 */
	public void setDecimalPlaces(int decimalPlaces) throws IllegalArgumentException;

	/**
	 * Returns the number of decimal places of the label.
	 * @return The number of decimal places of the label.
	 * @exception IllegalArgumentException If the type is not numeric.
	 */
	public int getDecimalPlaces() throws IllegalArgumentException;
}
