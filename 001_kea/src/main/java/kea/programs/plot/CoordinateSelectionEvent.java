package kea.programs.plot;

/**
 * An event holding the plot coordinate selected by an user.
 * A coordinate is "selected" by clicking the left mouse button
 * at an location in the rendered plot coordinate collections.
 * 
 * Note however that if a mouse click is detetected, but the location
 * of the mouse click was where no coordinate collection coordinate
 * is presented in the plot, no event is generated.
 */
public class CoordinateSelectionEvent {

    private final Coordinate _coordinate;
    private final int _x;
    private final int _y;

    public CoordinateSelectionEvent( final Coordinate coordinate ,
                                     final int x ,
                                     final int y ) {
        _coordinate = coordinate;
        _x = x;
        _y = y;
    }

    /**
     * Returns the coordinate at the position in the plot where the user
     * clicked the left mouse button.
     * 
     * @return Coordinate
     */
    public Coordinate getCoordinate () {
        return _coordinate;
    }

    public int getAbsoluteXValue () {
        return _x;
    }

    public int getAbsoluteYValue () {
        return _y;
    }
}
