package kea.programs.plot;

public interface CoordinateCollectionRenderer {

    /**
     * Sets the plot line formatters to be used when rendering coordinate collections.
     * Value at coordinate index i i returned by renderer for coordinate at function
     * getPlotLineFormatter(CoordinateCollection), if coordinate collection is at
     * coordinate index i:
     * 
     * PlotLineFormatter[] formatters = new PlotLineFormatter[] { PlotLineFormatter.createDefaultFormatter(),
     *                                                            PlotLineFormatter.createHighlightFormatter() };
     * 
     * getPlotLineFormatter ( coordinateCollections[0]) == PlotLineFormatter.createDefaultFormatter()
     * getPlotLineFormatter ( coordinateCollections[1]) == PlotLineFormatter.createHighlightFormatter()
     */
    public void setPlotLineFormatters ( PlotLineFormatter[] formatters );
    
    public PlotLineFormatter[] getPlotLineFormatters ( );
    
    
    /**
     * Returns the PlotLineFormatter for coordinate collection.
     * The renderer iterates through the coordinate collections in the same sequency
     * the collections are returned, and supplies an PlotLineFormatter based on
     * the position of the coordinate collection in the collection.
     * @param coordinateCollection
     * @return 
     */
    public PlotLineFormatter getPlotLineFormatter ( final CoordinateCollection coordinateCollection );
}
