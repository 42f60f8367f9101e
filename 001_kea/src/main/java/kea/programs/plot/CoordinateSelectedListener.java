package kea.programs.plot;

/**
 * A CoordinateSelectedListener is notified of mouser clicks performed
 * over an area in a plot where coordinates in the plot are presented;
 * this does not concern blank areas in the plot not having any coordinate
 * collections plotted.
 */
public abstract class CoordinateSelectedListener {
    
    /**
     * Abstract listener method notified by plot renderer when
     * a coordinate has been selected by the user.
     * 
     * @param event containing the selected coordinate
     */
    public abstract void coordinateSelectionPerformed ( CoordinateSelectionEvent event );
}
