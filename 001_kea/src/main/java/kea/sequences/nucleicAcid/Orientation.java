/*
 * Closed set of three orientation values; the private constructor allows only these constants, so
 * they compare by identity and toString gives their names.
 */
package kea.sequences.nucleicAcid;

public class Orientation
{
	public static final Orientation SENSE     = new Orientation("Sense");
	public static final Orientation ANTISENSE = new Orientation("Antisense");
	public static final Orientation UNKNOWN   = new Orientation("Unknown");

	private String _name;

	private Orientation(String name)
	{
		_name = name;
	}

	public String toString()
	{
		return _name;
	}
}
