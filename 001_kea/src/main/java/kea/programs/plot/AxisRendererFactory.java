/*
 * Returns a new DefaultAxisRenderer on each call; the private constructor keeps the factory from
 * being instantiated.
 */
package kea.programs.plot;

public class AxisRendererFactory {
    
    private AxisRendererFactory () {}

    /**
     * Creates a DefaultAxisRenderer.
     * 
     * @return AxisRenderer
     */
    public static AxisRenderer createAxisRenderer () {
        return new DefaultAxisRenderer ( );
    }    
}
