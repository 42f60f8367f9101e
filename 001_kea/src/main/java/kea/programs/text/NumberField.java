package kea.programs.text;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JTextField;

import kea.util.NumberUtil;

/**
 * This component is a specialised client of the JTextField class.  It is a
 * generic class for storing and displaying a numeric value.  The contained
 * value is double precision.  The component is not editable, but the
 * value can be set using the API.
 *
 * The number field can be configured with value limits.  If the contained
 * value exceeds these limits, the box colour will change as a warning.
 */
public class NumberField extends JTextField
{
	//Colour definitions
	public static final Color EXCEEDED_LIMITS_COLOUR = Color.RED;
	public static final Color NORMAL_COLOUR          = Color.BLACK;
	
	//Visual properties
	public static final Font VALUE_FONT = new Font( "Monospaced", Font.PLAIN, 14 );
	
	//Numeric properties
	public static final double NO_LIMIT = 9999999999.0;
	
	//Instance variables
	private final double _upperLimit;
	private final double _lowerLimit;
	private final int _decimalPlaces;
	private double _value;
	
	/**
	 * Constructor.  Default allows no limits on range of values that can
	 * be stored.
	 * 
	 * The value displayed is rounded up to the number of decimal places
	 * specfified.
	 */
	public NumberField( double initialValue, int decimalPlaces )
	{
		this( initialValue, -NO_LIMIT, NO_LIMIT, decimalPlaces );
	}
	
	/**
	 * Constructor.  Configures the component with an upper value limit.
	 */
	public NumberField( double initialValue, double upperLimit,
												int decimalPlaces )
	{
		this( initialValue, -NO_LIMIT, upperLimit, decimalPlaces );
	}
	
	/**
	 * Constructor.  Configures the component with an lower and an upper
	 * value limit.
	 */
	public NumberField( double initialValue, double lowerLimit,
										double upperLimit, int decimalPlaces )
	{
		//Set up box
		setEditable( false );
		setFont( VALUE_FONT );
		
		//Store configuration
		_lowerLimit   = lowerLimit;
		_upperLimit   = upperLimit;
		_decimalPlaces = decimalPlaces;
		
		//Set initial value
		setValue( initialValue );
	}
	
	/**
	 * Main interface with user.  Sets the value of the box, performs a check on
	 * this value to see that it is within limits.  If it is, display as <code>
	 * NORMAL_COLOUR</code>, otherwise display in <code>EXCEEDED_LIMITS_COLOUR
	 * </code>.
	 */
	public void setValue( double value )
	{
		_value = value;
		
		//Compare with limits and change colour if appropriate
		if( _value > _upperLimit )
			setForeground( EXCEEDED_LIMITS_COLOUR );
		else if( _value < _lowerLimit )
			setForeground( EXCEEDED_LIMITS_COLOUR );
		else
			setForeground( NORMAL_COLOUR );
		
		//Display value up to max number of decimal places
		this.setText( NumberUtil.roundup( _value, _decimalPlaces ) );
	}

	/**
	 * Gets the value as a double.
	 */
	public double getValue()
	{
		return _value;
	}
}
