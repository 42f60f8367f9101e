package kea.programs.plot;

/**
 * Represents the type of a label on a graph.
 */
public class LabelType {
	/**
	 * A label is a numeric value.
	 */
	public static final LabelType Numeric = new LabelType("Numeric");

	/**
	 * A label is a time.
	 */
	public static final LabelType Time = new LabelType("Time");

	/**
	 * A label is a date.
	 */
	public static final LabelType Date = new LabelType("Date");

	/**
	 * A label is a month.
	 */
	public static final LabelType Month = new LabelType("Month");

	/**
	 * A label is a day of the week.
	 */
	public static final LabelType DayOfWeek = new LabelType("Day of Week");

	/**
	 * The text of a label is taken from a dataset.
	 */
	public static final LabelType TextFromDataset = new LabelType("Text from Dataset");

	private String _name;

	private LabelType(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
