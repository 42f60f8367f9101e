/*
 * Named RGB colours shared as static AWT Color constants; the private constructor keeps the class
 * from being instantiated.
 */
package kea.graphics;

import java.awt.Color;

public class Colour {

    public static final Color Chalk = new Color(255, 255, 153);
    public static final Color LightYellow = new Color(255, 255, 102);
    public static final Color BananaYellow = new Color(204, 204, 51);
    public static final Color PaleYellow = new Color(255, 255, 204);

    public static final Color NavyBlue = new Color(0, 51, 153);
    
    public static final Color Chartreuse = new Color(153, 255, 0);
    public static final Color DullGreen = new Color(153, 204, 102);
    
    /**
     * Same RGB values as Chalk, but a separate Color object.
     */
    public static final Color BackgroundSelection = new Color(255, 255, 153);

    private Colour() { }
}
