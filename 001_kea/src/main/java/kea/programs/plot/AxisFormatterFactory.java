/*
 * Builds DefaultAxisFormatter instances tagged with an axis type; the x and y variants also set a
 * default position, bottom and left respectively.
 */
package kea.programs.plot;

class AxisFormatterFactory {
    
    private AxisFormatterFactory () {}
    
    public static AxisFormatter createAxisFormatter () {
        // No position is set here, so it keeps whatever the DefaultAxisFormatter constructor
        // leaves.
        return new DefaultAxisFormatter ( AxisType.Unknown );
    }

    public static AxisFormatter createXAxisFormatter () {
        final AxisFormatter axisFormatter = new DefaultAxisFormatter ( AxisType.X );
        axisFormatter.setAxisPosition ( Position.Bottom );
                
        return axisFormatter;
    }

    public static AxisFormatter createYAxisFormatter () {
        final AxisFormatter axisFormatter = new DefaultAxisFormatter ( AxisType.Y );
        axisFormatter.setAxisPosition ( Position.Left );
        
        return axisFormatter;
    }
}
