package kea.statistics;

/**
 *
 * DescriptiveStatistics is the interface defining all methods 
 * needed to represent descriptive statistics of a population or sample
 * of data.
 *
 *<P><B>Example Usage</B></P>
 *<CODE> 
 double[] data = {2.3, 4.5, 2.6, 7.2, 0.3, 8.8, 2.2, 3.5, 6.6};
 DescriptiveStatistics descriptiveStatistics = DescriptiveStatisticsFactory.getInstance(data, StatisticsType.Population);
 </CODE> 
 *
 **/
public interface DescriptiveStatistics {

	/**
	* gets the arithmetic mean of a set of values
	*@return the arithmetic mean
	**/
	public double getArithmeticMean();

	/**
	* gets the (N) number of values
	* @return the number of values
	**/
	public long getN();

	/**
	* gets the sum of a set of values
	* @return the sum of all values
	**/
	public double getSum();

	/**
	* gets the median of a set of values
	*@return the median
	**/
	public double getMedian();

	/**
	* gets the minimum value of a set of values
	*@return the minimum value
	**/
	public double getMinimum();

	/**
	* gets the maximum value of a set of values
	*@return the maximum value
	**/
	public double getMaximum();

	/**
	* gets the lower quartile (Q1) of a set of values
	*
	*@return the lower quartile
	**/
	public double getQ1();

	/**
	* gets the upper quartile (Q3) of a set of values
	*
	*@return the upper quartile
	**/
	public double getQ3();

	/**
	* gets the standard deviation of a set of values
	*@return the standard deviation
	**/
	public double getStandardDeviation();

	/**
	* gets the variance of a set of values
	*@return the variance
	**/
	public double getVariance();

	/**
	* gets the sum of squares of a set of values
	*@return the sum of squares
	**/
	public double getSumOfSquares();
}
