package kea.programs.plot;

public interface AxisRenderer {

    /**
     * Returns the AxisFormatter assigned to the axis given
     * as argument.
     * 
     * @param axis
     * @return 
     */
    public AxisFormatter getAxisFormatter ( Axis axis );
}
