/*
 * Read-only access to one plot point's x and y values.
 */
package kea.programs.plot;

public interface Coordinate {
    
    public float getX ();
    
    public float getY ();
}
