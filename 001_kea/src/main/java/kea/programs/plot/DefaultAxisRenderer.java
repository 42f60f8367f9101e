/*
 * Holds the appearance settings for plot axes as mutable fields with defaults, and copies them
 * into the AxisFormatter objects that describe each axis. These settings cover grid lines, the
 * axis line, ticks, tick labels, the axis title and margins. One X formatter and one Y formatter
 * are created per renderer and kept in fields. getAxisFormatter picks one of them by axis type,
 * and updatedAxisFormatter writes every setting field into it and into its nested label and
 * grid-line formatters before returning that same object. A setter change therefore reaches a
 * formatter only on the next getAxisFormatter call. Decimal places are the only setting kept
 * separately per axis, and the number-format and decimal-place accessors work only while the tick
 * label type is Numeric.
 */
package kea.programs.plot;

import java.awt.Color;
import java.awt.Font;

 /**
  * A default axis rendering model.
  */
 public class DefaultAxisRenderer 
   implements AxisRenderer {
  
   /**
    * These formatters are created once, when the renderer is constructed, and are returned again
    * by every getAxisFormatter call. A caller holding one will see its values overwritten by a
    * later call for the same axis.
    */
   private AxisFormatter _xAxisFormatter  = AxisFormatterFactory.createXAxisFormatter();  
   private AxisFormatter _yAxisFormatter  = AxisFormatterFactory.createYAxisFormatter();  
   /**
    * Both grid line sets start visible, solid and 1.0 wide, with major lines green and minor lines
    * cyan.
    */
   private boolean _majorGridLinesVisible = true;
   private boolean _minorGridLinesVisible = true;                 
   private Color _majorGridLineColor      = Color.GREEN;  
   private Color _minorGridLineColor      = Color.CYAN;
   private float _majorGridLineWidth      = 1.0f;
   private float _minorGridLineWidth      = 1.0f;
   private LineStyle _majorGridLineStyle  = LineStyle.Solid;
   private LineStyle _minorGridLineStyle  = LineStyle.Solid;  
   /**
    * This is the width of the axis line itself and is passed to the formatter's setLineWidth. It
    * is separate from the two grid line widths.
    */
   private float _lineWidth               = 1.0f;      
  
   /**
    * Tick lengths are ints and are passed to the formatter exactly as stored, with no range check.
    */
   private int _majorTickLength           = 10;
   private int _minorTickLength           = 5;
   private Color _lineColor               = Color.BLACK;
 
   /**
    * Unknown stays the position handed to the formatter unless setAxisPosition is called.
    */
   private Position _axisPosition         = Position.Unknown;
   /**
    * Each number-format and decimal-place accessor tests this field against Numeric before it
    * reads or writes.
    */
   private LabelType _tickLabelType       = LabelType.Numeric;
   
   private Color _axisLabelColor          = Color.BLACK;
   private boolean _axisLabelVisible      = true;
   private Font _axisLabelFont            = new Font("Dialog", Font.PLAIN, 14);
   private Color _majorTickLabelColor     = Color.BLACK;
   private Color _minorTickLabelColor     = Color.BLACK;
   private boolean _majorTickLabelVisible = true;
   /**
    * These minor label values are what updatedAxisFormatter hands to the minor tick label
    * formatter. With visibility false and a 10-point font, minor labels start hidden and smaller
    * than major ones.
    */
   private boolean _minorTickLabelVisible = false;   
   private Font _majorTickLabelFont           = new Font("Dialog", Font.PLAIN, 12);
   private Font _minorTickLabelFont           = new Font("Dialog", Font.PLAIN, 10);
   /**
    * A single number format serves both major and minor tick labels on both axes.
    */
   private NumberFormat _tickLabelNumberFormat = NumberFormat.Decimal; 
   
   /**
    * Decimal places are the one label setting stored per axis, and both start at 1.
    */
   private int _xAxisTickLabelDecimalPlaces     = 1;  
   private int _yAxisTickLabelDecimalPlaces     = 1;
   
 
   /**
    * The margins are passed to the formatter's setStartMargin and setEndMargin unchanged.
    */
   private float _startMargin = 0.0f;
   private float _endMargin = 0.0f;    
   
   /**
    * Major and minor ticks both start on the Out side.
    */
   private TickLocation _majorTickLocation = TickLocation.Out;  
   private TickLocation _minorTickLocation = TickLocation.Out;   
   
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
       
  /**
   * Like the other setters, this one stores its argument, null included, without a check, and the
   * value is passed unchanged to the major grid line formatter.
   */
  public void setMajorGridLineColor(Color majorGridLineColor) {
     _majorGridLineColor = majorGridLineColor;
  }

  public Color getMajorGridLineColor() {
     return _majorGridLineColor;
  }

  public void setMajorGridLineStyle(LineStyle majorGridLineStyle) {
     _majorGridLineStyle = majorGridLineStyle;
  }

  public LineStyle getMajorGridLineStyle() {
     return _majorGridLineStyle;
  }

  public void setMajorGridLineWidth(float majorGridLineWidth) {
     _majorGridLineWidth = majorGridLineWidth;
  }

  public float getMajorGridLineWidth() {
     return _majorGridLineWidth;
  }
   
  public void setMinorGridLineColor(Color minorGridLineColor) {
     _minorGridLineColor = minorGridLineColor;
  }

  public Color getMinorGridLineColor() {
     return _minorGridLineColor;
  }

  public void setMinorGridLineStyle(LineStyle minorGridLineStyle) {
     _minorGridLineStyle = minorGridLineStyle;
  }

  public LineStyle getMinorGridLineStyle() {
     return _minorGridLineStyle;
  }

  public void setMinorGridLineWidth(float minorGridLineWidth) {
     _minorGridLineWidth = minorGridLineWidth;
  }

  public float getMinorGridLineWidth() {
     return _minorGridLineWidth;
  }
   
 
  public void setLineColor(Color lineColor) {
     _lineColor = lineColor;
  }
  
  public Color getLineColor() {
     return _lineColor;
  }
  
  /**
   * There is no check on zero or negative widths here.
   */
  public void setLineWidth(float lineWidth) {
     _lineWidth = lineWidth;
  }
  
  public float getLineWidth() {
     return _lineWidth;     
  }
   
  /**
   * A negative or zero length is stored as given.
   */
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
   * This position is copied to whichever formatter getAxisFormatter returns next, X or Y alike.
   */
  public void setAxisPosition(Position axisPosition) {   
     _axisPosition = axisPosition;
  }    
    
  public Position getAxisPosition() {
     return _axisPosition;     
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
  
  public void setAxisLabelColor(Color axisLabelColor) {
     _axisLabelColor = axisLabelColor;
  }
    
  public Color getAxisLabelColor() {
     return _axisLabelColor;     
  } 
   
  public void setAxisLabelVisible(boolean axisLabelVisible) {
     _axisLabelVisible = axisLabelVisible;         
  }         
    
  public boolean isAxisLabelVisible() {
     return _axisLabelVisible;     
  }    
  
  /**
   * The axis label settings end up on the formatter's title formatter, not on a tick label
   * formatter.
   */
  public void setAxisLabelFont(Font axisLabelFont) {
     _axisLabelFont = axisLabelFont;
  }
    
   public Font getAxisLabelFont() {
     return _axisLabelFont;     
  }    
   
   /**
    * This color goes only to the major tick label formatter.
    */
   public void setMajorTickLabelColor(Color majorTickLabelColor) {
      _majorTickLabelColor = majorTickLabelColor;
   }
   
   public Color getMajorTickLabelColor() {
      return _majorTickLabelColor;
   } 
   
   public void setMinorTickLabelColor(Color minorTickLabelColor) {
      throw new UnsupportedOperationException("Not currently implemented.");
   }
   
   public Color getMinorTickLabelColor() {
      throw new UnsupportedOperationException("Not currently implemented.");
   } 
   
   public void setMajorTickLabelVisible(boolean majorTickLabelVisible) {
      _majorTickLabelVisible = majorTickLabelVisible;
   }
   
   public boolean isMajorTickLabelVisible() {
      return _majorTickLabelVisible;
   } 
   
   public void setMinorTickLabelVisible(boolean minorTickLabelVisible) {
      throw new UnsupportedOperationException("Not currently implemented.");      
   }
   
   public boolean isMinorTickLabelVisible() {
      throw new UnsupportedOperationException("Not currently implemented.");
   } 
   
   public void setMajorTickLabelFont(Font majorTickLabelFont) {
      _majorTickLabelFont = majorTickLabelFont;
   }
   
   public Font getMajorTickLabelFont() {
      return _majorTickLabelFont;
   } 
   
   public void setMinorTickLabelFont(Font minorTickLabelFont) {
      throw new UnsupportedOperationException("Not currently implemented.");
   }
   
   public Font getMinorTickLabelFont() {
      throw new UnsupportedOperationException("Not currently implemented.");
   } 
   
   public void setTickLabelType(LabelType type) {
      throw new UnsupportedOperationException("Not currently implemented.");      
   }      
    
   public LabelType getTickLabelType() {
      throw new UnsupportedOperationException("Not currently implemented.");
   }        
   
   /**
    * The format is stored only when the label type is Numeric. Otherwise the call throws and the
    * previous format is kept.
    */
   public void setTickLabelNumberFormat(NumberFormat numberFormat) 
     throws IllegalArgumentException {
     if (_tickLabelType == LabelType.Numeric) {       
        _tickLabelNumberFormat = numberFormat;   
     } else {       
        throw new IllegalArgumentException("Incorrect LabelType." + 
        " The NumberFormat " + numberFormat.toString() + 
        " cannot be set when LabelType is " + _tickLabelType.toString() + ".");  
     }
   }
   
   /**
    * Reading follows the same rule as writing. The exception message includes the stored format.
    */
   public NumberFormat getTickLabelNumberFormat() throws IllegalArgumentException {
     if (_tickLabelType == LabelType.Numeric) {    
        return _tickLabelNumberFormat;   
     } 
     throw new IllegalArgumentException("Incorrect LabelType."  + 
     " The NumberFormat " + _tickLabelNumberFormat.toString() +
     " is invalid when LabelType is " + _tickLabelType.toString() + ".");        
   }   
       
   /**
    * This sets both axes at once, and a later per-axis call overrides one side. For example,
    * setTickLabelDecimalPlaces(3) followed by setXAxisTickLabelDecimalPlaces(0) leaves X at 0 and
    * Y at 3.
    */
   public void setTickLabelDecimalPlaces(int decimalPlaces) 
     throws IllegalArgumentException {
     if (_tickLabelType == LabelType.Numeric) {       
        _xAxisTickLabelDecimalPlaces = decimalPlaces;   
        _yAxisTickLabelDecimalPlaces = decimalPlaces;
     } else {       
        throw new IllegalArgumentException("Incorrect LabelType." + 
        " The DecimalPlaces property cannot be set with " + 
        decimalPlaces +  
        " when LabelType is " + _tickLabelType.toString() + ".");          
     }             
   }      

   /**
    * This changes X only and leaves the Y count untouched.
    */
   public void setXAxisTickLabelDecimalPlaces(int decimalPlaces) 
     throws IllegalArgumentException {
     if (_tickLabelType == LabelType.Numeric) {       
        _xAxisTickLabelDecimalPlaces = decimalPlaces;   
     } else {       
        throw new IllegalArgumentException("Incorrect LabelType." + 
        " The DecimalPlaces property cannot be set with " + 
          decimalPlaces + 
          " when LabelType is " + _tickLabelType.toString() + ".");     
     } 
   } 
   
   /**
    * This changes Y only and leaves the X count untouched.
    */
   public void setYAxisTickLabelDecimalPlaces(int decimalPlaces) 
     throws IllegalArgumentException {
     if (_tickLabelType == LabelType.Numeric) {       
        _yAxisTickLabelDecimalPlaces = decimalPlaces;   
     } else {       
        throw new IllegalArgumentException("Incorrect LabelType." + 
        " The DecimalPlaces property cannot be set with " + 
        decimalPlaces + 
        " when LabelType is " + _tickLabelType.toString() + ".");             
     }             
   }     
   
    /**
     * The returned count is the stored X value, without any formatter being involved.
     */
    public int getXAxisTickLabelDecimalPlaces() throws IllegalArgumentException {
     if (_tickLabelType == LabelType.Numeric) {    
        return _xAxisTickLabelDecimalPlaces;   
     } 
     throw new IllegalArgumentException("Incorrect LabelType." +
     " The DecimalPlaces property is invalid when LabelType is " + 
     _tickLabelType.toString() + ".");         
   }   
   
    public int getYAxisTickLabelDecimalPlaces() throws IllegalArgumentException {
     if (_tickLabelType == LabelType.Numeric) {    
        return _yAxisTickLabelDecimalPlaces;   
     } 
     throw new IllegalArgumentException("Incorrect LabelType." +
     " The DecimalPlaces property is invalid when LabelType is " +
     _tickLabelType.toString() + ".");           
   }         
    
   /**
    * A null axis fails on axis.getType(). A type other than X or Y throws IllegalArgumentException
    * before either stored formatter is touched.
    */
   public AxisFormatter getAxisFormatter(Axis axis) {
   
      // Returns the axis's AxisFormatter filled with the current property values.
   
      if (axis.getType() == AxisType.X) {          
         return updatedAxisFormatter(_xAxisFormatter);      
      } else if (axis.getType() == AxisType.Y) {                    
         return updatedAxisFormatter(_yAxisFormatter);        
      } 
      throw new IllegalArgumentException(
      "An axis with AxisType " + axis.getType().toString() + 
      "is not currently catered for.");  
   }
   
   /**
    * The formatter is modified in place and the same object is returned, so the renderer's own
    * field is what callers receive.
    */
   private AxisFormatter updatedAxisFormatter(AxisFormatter axisFormatter) {
   
      // The decimal count is chosen by the formatter's own axis type, not by the Axis that
      // getAxisFormatter tested. Both major and minor label formatters get the same count, so with
      // X at 2 both X label formatters are set to 2.
      if (axisFormatter.getAxisType() == AxisType.X) {
         axisFormatter.getMajorTickLabelFormatter().setDecimalPlaces(_xAxisTickLabelDecimalPlaces);   
         axisFormatter.getMinorTickLabelFormatter().setDecimalPlaces(_xAxisTickLabelDecimalPlaces);      
      } else if (axisFormatter.getAxisType() == AxisType.Y) {   
         axisFormatter.getMajorTickLabelFormatter().setDecimalPlaces(_yAxisTickLabelDecimalPlaces);   
         axisFormatter.getMinorTickLabelFormatter().setDecimalPlaces(_yAxisTickLabelDecimalPlaces);
      } else {
         // This throw comes before any other property is written, so a formatter of an unknown
         // type is left unchanged.
         throw new RuntimeException("Unrecognised axis: " + axisFormatter.getAxisType());                                    
      } 
      // From here on, every property is applied in the same way whatever the axis.
      axisFormatter.setAxisPosition(_axisPosition);   
      axisFormatter.setEndMargin(_endMargin);      
      axisFormatter.setLineColor(_lineColor);
      axisFormatter.setLineWidth(_lineWidth);      
      axisFormatter.getMajorTickLabelFormatter().setColor(_majorTickLabelColor);
      axisFormatter.getMajorTickLabelFormatter().setFont(_majorTickLabelFont);
      // Major and minor tick label formatters receive the same number format and label type.
      axisFormatter.getMajorTickLabelFormatter().setNumberFormat(_tickLabelNumberFormat);
      axisFormatter.getMajorTickLabelFormatter().setType(_tickLabelType); 
      axisFormatter.getMajorTickLabelFormatter().setVisible(_majorTickLabelVisible);
      axisFormatter.setMajorTickLength(_majorTickLength);           
      axisFormatter.setMajorTickLocation(_majorTickLocation);         
      axisFormatter.getMinorTickLabelFormatter().setColor(_minorTickLabelColor);
      axisFormatter.getMinorTickLabelFormatter().setFont(_minorTickLabelFont);
      axisFormatter.getMinorTickLabelFormatter().setNumberFormat(_tickLabelNumberFormat);
      axisFormatter.getMinorTickLabelFormatter().setType(_tickLabelType);        
      axisFormatter.getMinorTickLabelFormatter().setVisible(_minorTickLabelVisible);     
      axisFormatter.setMinorTickLength(_minorTickLength);             
      axisFormatter.setMinorTickLocation(_minorTickLocation);      
      axisFormatter.setStartMargin(_startMargin);     
      axisFormatter.getTitleFormatter().setColor(_axisLabelColor);
      axisFormatter.getTitleFormatter().setFont(_axisLabelFont);
      axisFormatter.getTitleFormatter().setVisible(_axisLabelVisible);
      // Color, style and width go to each grid line formatter, while grid line visibility is set
      // on the axis formatter itself just below.
      axisFormatter.getMajorGridLineFormatter().setLineColor(_majorGridLineColor);  
      axisFormatter.getMajorGridLineFormatter().setLineStyle(_majorGridLineStyle); 
      axisFormatter.getMajorGridLineFormatter().setLineWidth(_majorGridLineWidth); 
      
      axisFormatter.getMinorGridLineFormatter().setLineColor(_minorGridLineColor);  
      axisFormatter.getMinorGridLineFormatter().setLineStyle(_minorGridLineStyle); 
      axisFormatter.getMinorGridLineFormatter().setLineWidth(_minorGridLineWidth); 
      
      axisFormatter.setMajorGridLinesVisible(_majorGridLinesVisible);
      axisFormatter.setMinorGridLinesVisible(_minorGridLinesVisible);      
          
      // The returned object reflects the renderer's settings at this moment only.
      return axisFormatter;
   
   }
}
