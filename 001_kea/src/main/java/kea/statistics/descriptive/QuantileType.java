package kea.statistics.descriptive;

/**
 * This is an enumeration pattern to specify the 
 * quantile values. Each QuantileType has a name
 * and a double representing the quantile it stands for.
 * 
 * This can then be used with the QuantileCalculator
 * to receive this quantile value from the data set.
 */
public class QuantileType {
	
	/** Median, 50th percentile */
	public static final QuantileType Median = new QuantileType("Median", 0.5);
	
	/** Upper quartile, 75th percentile */
	public static final QuantileType UpperQuartile = new QuantileType("Upper quartile", 0.75);
	
	/** Lower quartile, 25th percentile */
	public static final QuantileType LowerQuartile = new QuantileType("Lower quartile", 0.25);
	
	/** 95th percentile */
	public static final QuantileType NintyFivePercent = new QuantileType("95th percentile", 0.95);
	
	/** 99th percentile */
	public static final QuantileType NintyNinePercent = new QuantileType("99th percentile", 0.99);
	
	/** 99.9th "percentile" */
	public static final QuantileType NintyNinePointNinePercent = 
		new QuantileType("99.9th 'percentile'", 0.999);
	
	/** Minimum value */
	public static final QuantileType Minimum = new QuantileType("Minimum", 0);
	
	/** Maximum value */
	public static final QuantileType Maximum = new QuantileType("Maximum", 1);
	
	
	
	private final String _name;
	private final double _value;
	
	
	private QuantileType(String name, double val) {
		_name = name;
		_value = val;
	}
	
	
	public double toValue() {
		return _value;
	}
	
	public String toString() {
		return _name;
	}
}
