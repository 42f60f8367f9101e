/*
 * Creates a DefaultCoordinateCollectionRenderer from the given formatters, which the renderer
 * interface assigns by each collection's position.
 */
package kea.programs.plot;

public class CoordinateCollectionRendererFactory {
    
    private CoordinateCollectionRendererFactory () {}
    
    public static CoordinateCollectionRenderer createCoordinateCollectionRenderer ( final PlotLineFormatter[] plotLineFormatters ) {
        return new DefaultCoordinateCollectionRenderer ( plotLineFormatters );
    }
}
