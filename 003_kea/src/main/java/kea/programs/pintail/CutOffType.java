/*
 * Defines the fixed set of baseline types as five shared constant instances in the typesafe-enum
 * style. The constructor is private, so no other instances can exist, and values can be compared
 * with ==. toString returns the display name given at construction, such as "Sigma function".
 */
package kea.programs.pintail;

/**
 * CutOffType is an enumerated list of the types of baseline used
 * in Pintail.
 */
public class CutOffType
{
    //-----------------------------------------------------------------
    // Constants
    //-----------------------------------------------------------------

    public static final CutOffType SigmaFunction = new CutOffType( "Sigma function" );
    public static final CutOffType PolynomialFunction = new CutOffType( "Polynomial function" );
    public static final CutOffType LinearFunction = new CutOffType( "Linear function" );
    public static final CutOffType NoFunctionSmoothed = new CutOffType( "No function, smoothed" );
    public static final CutOffType NoFunction = new CutOffType( "No function" );

    //-----------------------------------------------------------------
    // Instance data
    //-----------------------------------------------------------------

    // see toString
    private final String _name;

    //-----------------------------------------------------------------
    // Constructors
    //-----------------------------------------------------------------

    /**
     * Constructs a CutOffType.
     *
     * @param name the values's name
     */
    private CutOffType( String name )
    {
	// The name is the only state. Two types are told apart by object identity, not by this string.
	_name = name;
    }

    //-----------------------------------------------------------------
    // Overloading Object methods
    //-----------------------------------------------------------------

    /**
     * Overrides Object.toString to return a human readable representation of the object.
     * @return String
     */
    public String toString()
    {
	// The returned text is the readable label, for example "No function, smoothed" for
	// NoFunctionSmoothed.
	return _name;
    }
}
