/*
 * Fixed set of axis kinds held as shared constants that can be compared by reference; the private
 * constructor blocks new ones, and toString gives the label.
 */
package kea.programs.plot;

public class AxisType {
  
    public static final AxisType X = new AxisType ( "X Axis" );
    public static final AxisType Y = new AxisType ( "Y Axis" );
    public static final AxisType Z = new AxisType ( "Z Axis" );
    public static final AxisType Unknown = new AxisType ( "Unknown" );

    private String _name;
    
    private AxisType ( final String name ) { _name = name; }

    @Override
    public String toString() {
        return _name;
    }
}
