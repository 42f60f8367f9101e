package kea.programs.plot;

/**
 * Represents the location of plot ticks.
 */
public class TickLocation {
	/** Inside the plot axes. */
	public static final TickLocation In = new TickLocation("In");
	/** Outside the plot axes. */
	public static final TickLocation Out = new TickLocation("Out");
	/** Both inside and outside the plot axes. */
	public static final TickLocation InAndOut = new TickLocation("In and Out");
	/** Do not display the ticks. */
	public static final TickLocation None = new TickLocation("None");

	private String _name;

	private TickLocation(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
