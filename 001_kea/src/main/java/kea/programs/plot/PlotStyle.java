package kea.programs.plot;

/**
 * Represents a style for drawing data on a plot line.
 */
public class PlotStyle {
	/** Draw symbols at each data point. */
	public static final PlotStyle Scatter = new PlotStyle("Scatter");
	/** Draw a line joining data points. */
	public static final PlotStyle Line = new PlotStyle("Line");
	/** Draw symbols at each data point and a line joining the data points. */
	public static final PlotStyle LineAndScatter = new PlotStyle("Line and Scatter");

	private String _name;

	private PlotStyle(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
