package kea.programs.plot;

/**
 * An Axis represents an axis ina plot.
 */
public interface Axis {

    /**
     * Sets the axis type; x-axis or y-axis. 
     * @param axisType AxisType.X or AxisType.Y
     */
    public void setType ( AxisType axisType );

    /**
     * Returns the axis type; X for x-axis, Y for y-axis.
     * @return AxisType.X or AxisType.Y
     */
    public AxisType getType ();

    /**
     * Sets the from and to values of the axis
     * @param from Float 
     * @param to Float
     */
    public void setRange ( float from , float to );

    /**
     * Sets the from value of the axis.
     * @param from float
     */
    public void setFrom ( float from );

    /**
     * Returns the from value set with setFrom
     * @return float the "from" value of the axis
     */
    public float getFrom ( );

    /**
     * Sets the "to" value of the axis
     * @param to float
     */
    public void setTo ( float to );

    /**
     * return the "to" value set in setTo
     * @return float "to" value
     */
    public float getTo ( );

    /**
     * Sets the scale of the axis.
     * 
     * @param scaleType ScaleType.Linear or ScaleType.Logarithmic
     */
    public void setScaleType ( ScaleType scaleType );

    /**
     * Returns the Axis scale. Either linear or logarithmic
     * 
     * @return ScaleType.Linear or ScaleType.Logarithmic
     */
    public ScaleType getScaleType ( );

    /**
     * Sets the increment of between values on the axis.
     * @param inc float 
     */
    public void setIncrement ( float inc );

    /**
     * Returns the increment between values on the axis.
     * @return float
     */
    public float getIncrement ( );

    /**
     * Sets the number of major ticks on the axis.
     * @param majorTicks int 
     */
    public void setMajorTicks ( int majorTicks );

    /**
     * Gets the number of major ticks on the axis.
     * @return int the number of major ticks
     */
    public int getMajorTicks ( );

    /**
     * Sets the number of minor ticks of this axis
     * @param minorTicks int
     */
    public void setMinorTicks ( int minorTicks );

    /**
     * Returns the number of minor ticks
     * @return int
     */
    public int getMinorTicks ( );

    /**
     * Sets the title of the axis
     * @param title String 
     */
    public void setTitle ( String title );

    /**
     * Returns the title of the axis
     * @return String The axis title
     */
    public String getTitle ( );

}
