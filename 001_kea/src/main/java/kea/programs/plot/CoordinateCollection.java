package kea.programs.plot;

public interface CoordinateCollection {

    public String getTitle ( );

    public CoordinateCollectionType getType ( );

    /**
     * Returns coordinate i (0-based)
     */
    public Coordinate getCoordinate ( int i );
    public int size ( );
    
    public int getSize ( );

    public float[] getX ( );

    public float[] getY ( );

    /**
     * Geth x and y coordinates as float[2][n]
     * ([0] the x values, [1] the y values), where n is the number of coordinates in
     * the collection.
     */
    public float[][] getXandY ( );
}
