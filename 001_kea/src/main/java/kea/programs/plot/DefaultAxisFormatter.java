/*
 * Stores the look of one axis in mutable fields that setters overwrite and getters read back,
 * without checks. Five formatters are created once per instance: major and minor tick labels, the
 * title, and major and minor grid lines. They are handed out by reference, so callers style them
 * by changing the returned objects rather than replacing them. Only the axis type is fixed once
 * the formatter is constructed.
 */
package kea.programs.plot;

import java.awt.Color;

 /**
  * The default implementation of AxisFormatter: holds the formatting
  * properties of one axis. Its label formatters come from the
  * TickLabelFormatterFactory and LabelFormatterFactory.
  */
 class DefaultAxisFormatter
   implements AxisFormatter {

   /**
    * Final, so the axis type stays the one passed to the constructor while every other property
    * can change.
    */
   private final AxisType _axisType;
   private Position _axisPosition        = Position.Unknown;
   /**
    * Margins are in axis units, not pixels, and start at zero at both ends.
    */
   private float _startMargin            = 0.0f;
   private float _endMargin              = 0.0f;
   private Color _lineColor              = Color.BLACK;
   private float _lineWidth              = 1.0f;
   /**
    * Tick lengths are in pixels, and minor ticks start at half the length of major ticks (5
    * against 10).
    */
   private int _majorTickLength          = 10;
   private int _minorTickLength          = 5;
   /**
    * Both kinds of tick start outside the axis.
    */
   private TickLocation _majorTickLocation = TickLocation.Out;
   private TickLocation _minorTickLocation = TickLocation.Out;
   /**
    * Grid lines start hidden, but their formatters below already exist and can be styled before
    * the lines are turned on.
    */
   private boolean _majorGridLinesVisible = false;
   private boolean _minorGridLinesVisible = false;

   /**
    * Fetched once when the formatter is built, so the getters below return the same objects each
    * time and changes made to them persist.
    */
   private final TickLabelFormatter _majorTickLabelFormatter = TickLabelFormatterFactory.createMajorTickLabelFormatter();
   private final TickLabelFormatter _minorTickLabelFormatter = TickLabelFormatterFactory.createMinorTickLabelFormatter();
   private final LabelFormatter _titleFormatter              = LabelFormatterFactory.createLabelFormatter();
   // A grid line is a plot line without coordinates.
   private final LineFormatter _majorGridLineFormatter       = new DefaultPlotLineFormatter(null);
   /**
    * A separate object from the major grid formatter, so major and minor grid lines can be styled
    * apart.
    */
   private final LineFormatter _minorGridLineFormatter       = new DefaultPlotLineFormatter(null);

   /**
    * Creates the formatter of an axis.
    * @param axisType The type of the axis formatted.
    */
   public DefaultAxisFormatter(AxisType axisType) {
     // Stored as given; null is not rejected here.
     _axisType = axisType;
   }

   public AxisType getAxisType() {
     return _axisType;
   }

   public void setAxisPosition(Position axisPosition) {
     _axisPosition = axisPosition;
   }

   public void setStartMargin(float startMargin) {
     _startMargin = startMargin;
   }

   public float getStartMargin() {
     return _startMargin;
   }

   public void setEndMargin(float endMargin) {
     _endMargin = endMargin;
   }

   public float getEndMargin() {
     return _endMargin;
   }

   public void setLineColor(Color lineColor) {
     _lineColor = lineColor;
   }

   public Color getLineColor() {
     return _lineColor;
   }

   public void setLineWidth(float lineWidth) {
     _lineWidth = lineWidth;
   }

   public float getLineWidth() {
     return _lineWidth;
   }

   public void setMajorTickLength(int majorTickLength) {
     _majorTickLength = majorTickLength;
   }

   public int getMajorTickLength() {
     return _majorTickLength;
   }

   public void setMinorTickLength(int minorTickLength) {
     _minorTickLength = minorTickLength;
   }

   public int getMinorTickLength() {
     return _minorTickLength;
   }

   public void setMajorTickLocation(TickLocation majorTickLocation) {
     _majorTickLocation = majorTickLocation;
   }

   public TickLocation getMajorTickLocation() {
     return _majorTickLocation;
   }

   public void setMinorTickLocation(TickLocation minorTickLocation) {
     _minorTickLocation = minorTickLocation;
   }

   public TickLocation getMinorTickLocation() {
     return _minorTickLocation;
   }

   /**
    * Returns the stored instance, not a copy, so formatting the major tick labels means changing
    * this object.
    */
   public TickLabelFormatter getMajorTickLabelFormatter() {
     return _majorTickLabelFormatter;
   }

   public TickLabelFormatter getMinorTickLabelFormatter() {
     return _minorTickLabelFormatter;
   }

   public LabelFormatter getTitleFormatter() {
     return _titleFormatter;
   }

   public LineFormatter getMajorGridLineFormatter() {
     return _majorGridLineFormatter;
   }

   public LineFormatter getMinorGridLineFormatter() {
     return _minorGridLineFormatter;
   }

   public void setMajorGridLinesVisible(boolean majorGridLinesVisible) {
     _majorGridLinesVisible = majorGridLinesVisible;
   }

   public boolean isMajorGridLinesVisible() {
     return _majorGridLinesVisible;
   }

   public void setMinorGridLinesVisible(boolean minorGridLinesVisible) {
     _minorGridLinesVisible = minorGridLinesVisible;
   }

   public boolean isMinorGridLinesVisible() {
     return _minorGridLinesVisible;
   }

 } // End class DefaultAxisFormatter.
