package kea.programs.plot;

public class AxisFactory {
    
    private AxisFactory () {}

    /**
     * Creates an Axis object with the given properties specified
     * in the method arguments.
     * 
     * @param title String, the axis title
     * @param axisType AxisType, X for an x-axis, Y for a y-axis
     * @param from float, the start value of the axis
     * @param to float, the end value of the axis
     * @param inc float, the increment between axis tick marks
     * @param minorTicks int, the number of minor ticks
     * @param scaleType ScaleType, Linear or Logarithmic
     * @return Axis 
     */
    public static Axis createAxis ( final String title ,
                                    final AxisType axisType ,
                                    final float from ,
                                    final float to ,
                                    final float inc ,
                                    final int minorTicks , 
                                    final ScaleType scaleType ) {
        final Axis axis = new DefaultAxis ( );

        axis.setRange ( from , to );
        axis.setIncrement ( inc );
        axis.setScaleType ( scaleType );
        axis.setTitle ( title );
        axis.setType ( axisType );
        axis.setMinorTicks ( minorTicks );

        return axis;
    }
}
