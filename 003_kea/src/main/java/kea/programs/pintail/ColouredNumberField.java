/*
 * Shows a number in a read-only text field in a bold monospaced font, with the text coloured by
 * the colour given along with the value. The displayed text is the value formatted by
 * NumberUtil.roundup to the number of decimal places fixed at construction. The raw double is kept
 * separately, so getValue returns it without parsing the text.
 */
package kea.programs.pintail;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextField;

import kea.util.NumberUtil;

/**
 * ColouredNumberField is a numeric display field that has a colour attribute, 
 * and is not editable.
 */
public class ColouredNumberField extends JTextField
{
	//-----------------------------------------------------------------
	// Class data
	//-----------------------------------------------------------------
	
	/** Font for the field. */
	public static final Font VALUE_FONT = new Font( "Monospaced", Font.BOLD, 14 );
	
	//-----------------------------------------------------------------
	// Instance data
	//-----------------------------------------------------------------
	
	// Number of decimal places shown in the value.
	private final int _decimalPlaces;
	
	// The numeric value displayed by this field.
	private double _value;
	
	// The colour that identifies this field.
	private Color _color;
	
  //-----------------------------------------------------------------
  // Constructors
  //-----------------------------------------------------------------
  
	/**
	 * Constructs a ColouredNumberField.
	 * 
	 * @param value the initial value
	 * @param color the initial colour
	 * @param decimalPlaces number of decimal places in the displayed value
	 */
	public ColouredNumberField( double value, Color color, int decimalPlaces ) 
	{
    super();
    
    setEditable( false );
    setFont( VALUE_FONT );
    
 		// The decimal places must be stored before setValue runs, because setValue uses
 		// _decimalPlaces to format the initial text.
 		_decimalPlaces = decimalPlaces;
 		setValue( value, color );
	}
	
	//-----------------------------------------------------------------
	// Attribute setters/getters
	//-----------------------------------------------------------------
	
/**
 * Sets the field's value.
 */
	public void setValue( double value, Color color )
	{
		_value = value;
		// The colour is applied as the text colour, so every new value can change how it is
		// coloured.
		setForeground( color );
		setText( NumberUtil.roundup( _value, _decimalPlaces ) );
	}

	/**
	 * Gets the field's value.
	 */
	public double getValue()
	{
		// Returns the stored double rather than the rounded text, so a value set as 1.2345 with 2
		// places still reads back as 1.2345.
		return _value;
	}
}
