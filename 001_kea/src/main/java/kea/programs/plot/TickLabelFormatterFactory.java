package kea.programs.plot;

/**
 * Creates instances of <code>TickLabelFormatter</code>s by creating default
 * instances and setting properties that differentiate major and minor ticks.
 */
class TickLabelFormatterFactory {
	private TickLabelFormatterFactory() {
	}

	public static TickLabelFormatter createTickLabelFormatter() {
		return new DefaultTickLabelFormatter();
	}

	public static TickLabelFormatter createMajorTickLabelFormatter() {
		return new DefaultTickLabelFormatter();
	}

	public static TickLabelFormatter createMinorTickLabelFormatter() {
		TickLabelFormatter tickLabelFormatter = new DefaultTickLabelFormatter();
		tickLabelFormatter.setVisible(false);
		return tickLabelFormatter;
	}
}
