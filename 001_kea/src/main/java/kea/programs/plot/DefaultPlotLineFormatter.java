package kea.programs.plot;

import java.awt.Color;

 /**
  * The default implementation of PlotLineFormatter: how the coordinates of one
  * coordinate collection are drawn - a black solid line one pixel wide, joining
  * the points, with small black closed circles when symbols are drawn - until
  * the properties are changed.
  */
 public class DefaultPlotLineFormatter
   implements PlotLineFormatter {

   private CoordinateCollection _coordinateCollection;
   private Color _lineColor      = Color.BLACK;
   private float _lineWidth      = 1.0f;
   private LineStyle _lineStyle  = LineStyle.Solid;
   private Symbol _symbol        = Symbol.ClosedCircle;
   private int _symbolSize       = 6;
   private Color _symbolColor    = Color.BLACK;
   private boolean _gapToSymbol  = false;
   private PlotStyle _plotStyle  = PlotStyle.Line;

   /**
    * Creates the formatter of a coordinate collection.
    * @param coordinateCollection The coordinate collection drawn with this formatter; may be null.
    */
   public DefaultPlotLineFormatter(CoordinateCollection coordinateCollection) {
     _coordinateCollection = coordinateCollection;
   }

   public void setLineColor(Color color) {
     _lineColor = color;
   }

   public Color getLineColor() {
     return _lineColor;
   }

   public void setLineWidth(float width) {
     _lineWidth = width;
   }

   public float getLineWidth() {
     return _lineWidth;
   }

   public void setLineStyle(LineStyle style) {
     _lineStyle = style;
   }

   public LineStyle getLineStyle() {
     return _lineStyle;
   }

   public void setSymbol(Symbol symbol) {
     _symbol = symbol;
   }

   public Symbol getSymbol() {
     return _symbol;
   }

   public void setSymbolSize(int size) {
     _symbolSize = size;
   }

   public int getSymbolSize() {
     return _symbolSize;
   }

   public void setSymbolColor(Color color) {
     _symbolColor = color;
   }

   public Color getSymbolColor() {
     return _symbolColor;
   }

   public void setGapToSymbol(boolean gap) {
     _gapToSymbol = gap;
   }

   public boolean isGapToSymbol() {
     return _gapToSymbol;
   }

   public void setPlotStyle(PlotStyle style) {
     _plotStyle = style;
   }

   public PlotStyle getPlotStyle() {
     return _plotStyle;
   }

   public CoordinateCollection getCoordinateCollection() {
     return _coordinateCollection;
   }

   public void setCoordinateCollection(CoordinateCollection coordinateCollection) {
     _coordinateCollection = coordinateCollection;
   }

 } // End class DefaultPlotLineFormatter.
