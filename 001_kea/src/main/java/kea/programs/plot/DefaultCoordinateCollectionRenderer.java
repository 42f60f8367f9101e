package kea.programs.plot;

 /**
  * The default implementation of CoordinateCollectionRenderer. Each plot line
  * formatter is built for its coordinate collection, so a collection is matched
  * to the formatter that holds it. A collection without a formatter of its own
  * (e.g. when the renderer was made with null) is drawn with a default formatter.
  */
 class DefaultCoordinateCollectionRenderer
   implements CoordinateCollectionRenderer {

   private PlotLineFormatter[] _formatters;

   /**
    * Creates a renderer.
    * @param formatters The plot line formatters, one per coordinate collection; may be null.
    */
   public DefaultCoordinateCollectionRenderer(PlotLineFormatter[] formatters) {
     _formatters = formatters;
   }

   public void setPlotLineFormatters(PlotLineFormatter[] formatters) {
     _formatters = formatters;
   }

   public PlotLineFormatter[] getPlotLineFormatters() {
     return _formatters;
   }

   public PlotLineFormatter getPlotLineFormatter(CoordinateCollection coordinateCollection) {
     if (_formatters != null) {
       for (int i = 0; i < _formatters.length; i++) {
         if (_formatters[i].getCoordinateCollection() == coordinateCollection) {
           return _formatters[i];
         }
       }
     }
     return new DefaultPlotLineFormatter(coordinateCollection);
   }

 } // End class DefaultCoordinateCollectionRenderer.
