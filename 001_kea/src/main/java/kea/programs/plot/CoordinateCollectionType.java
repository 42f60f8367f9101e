/*
 * Closed set of coordinate collection labels: First, Second, Third, Target, NonTarget and Unknown,
 * each a single shared instance that can be compared by reference.
 */
package kea.programs.plot;

public class CoordinateCollectionType {
    
    public static final CoordinateCollectionType Unknown = new CoordinateCollectionType ( "Unknown" );
    public static final CoordinateCollectionType First = new CoordinateCollectionType ( "First" );
    public static final CoordinateCollectionType Second = new CoordinateCollectionType ( "Second" );
    public static final CoordinateCollectionType Third = new CoordinateCollectionType ( "Third" );
    public static final CoordinateCollectionType Target = new CoordinateCollectionType ( "Target" );
    public static final CoordinateCollectionType NonTarget = new CoordinateCollectionType ( "Non-target" );
    
    private String _name;
    
    /**
     * Private, so only the six constants above exist; _name is what toString returns, e.g.
     * "Non-target" for NonTarget.
     */
    private CoordinateCollectionType ( final String name ) {
        _name = name;
    }

    @Override
    public String toString() {
        return _name;
    }   
}
