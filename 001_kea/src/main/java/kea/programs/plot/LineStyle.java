package kea.programs.plot;

/**
 * Represents a line style for drawing a line.
 */
public class LineStyle {
	/** A solid line style. */
	public static final LineStyle Solid = new LineStyle("Solid");
	/** A dashed line style. */
	public static final LineStyle Dash = new LineStyle("Dash");
	/** A dotted line style. */
	public static final LineStyle Dot = new LineStyle("Dot");
	/** A dash-dot line style. */
	public static final LineStyle DashDot = new LineStyle("Dash Dot");
	/** A dash-dot-dot line style. */
	public static final LineStyle DashDotDot = new LineStyle("Dash Dot Dot");
	/** A short dash line style. */
	public static final LineStyle ShortDash = new LineStyle("Short Dash");
	/** A short dot line style. */
	public static final LineStyle ShortDot = new LineStyle("Short Dot");
	/** A short dash-dot line style. */
	public static final LineStyle ShortDashDot = new LineStyle("Short Dash Dot");

	private String _name;

	private LineStyle(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
