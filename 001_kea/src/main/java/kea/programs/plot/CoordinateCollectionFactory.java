/*
 * Wraps a coordinate array and a title in a DefaultCoordinateCollection.
 */
package kea.programs.plot;

public class CoordinateCollectionFactory {
    
    private CoordinateCollectionFactory () {}

    public static CoordinateCollection createCoordinateCollection ( final Coordinate[] coordinates , 
                                                                    final String title ) {
        // The third constructor argument is always null for collections made here.
        return new DefaultCoordinateCollection ( coordinates , title , null );
    }
}
