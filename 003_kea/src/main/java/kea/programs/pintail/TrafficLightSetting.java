/*
 * A fixed set of four named light settings. The private constructor keeps these four the only
 * instances, so they can be compared with ==.
 */
package kea.programs.pintail;

public class TrafficLightSetting
{
	public static final TrafficLightSetting Red      = new TrafficLightSetting("Red");
	public static final TrafficLightSetting Amber    = new TrafficLightSetting("Amber");
	public static final TrafficLightSetting Green    = new TrafficLightSetting("Green");
	public static final TrafficLightSetting Off      = new TrafficLightSetting("Off");

	private final String _name;

	private TrafficLightSetting(
					final String name
	)
	{
		_name = name;
	}

	public String toString(
	)
	{
		// Returns the name given at creation, such as "Red".
		return _name;
	}
}
