package kea.programs.plot;

public class CoordinateFactory {
    
    private CoordinateFactory () {}
    
    /**
     * Creates a Coordinate object.
     * @param x
     * @param y
     * @return 
     */
    public static Coordinate create ( final float x ,
                                      final float y ) {
        return new _Coordinate ( x , y ); 
    }
}
