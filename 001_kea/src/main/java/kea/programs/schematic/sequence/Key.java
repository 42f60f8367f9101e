package kea.programs.schematic.sequence;

import java.awt.Color;
import java.util.regex.Matcher;

/**
 * Class to contain a Matcher and a Color, which when used in someone else's schematic class, lets them decide how to draw
 * a schematic with two or more colours.
 */
public class Key {
    private final Matcher _matcher;
    private final Color _color;

    /**
     * Constructor of this class.
     *
     * @param matcher to be used to find when the given color is appropriate.
     * @param color   to be used while drawing.
     */
    public Key(Matcher matcher, Color color){
        _matcher = matcher;
        _color = color;
    }

    /**
     * @return the Matcher associated with this Key.
     */
    public Matcher getMatcher(){
        return _matcher;
    }

    /**
     * @return the Color associated with this Key.
     */
    public Color getColor(){
        return _color;
    }
}
