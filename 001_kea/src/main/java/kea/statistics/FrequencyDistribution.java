package kea.statistics;

public interface FrequencyDistribution{
	
	/**
	* gets the number of observed occurances of the value 
	*@param x the observed value
	*@return the number of observed occurances of the value
	**/
	public double getY(double x);

	/**
	* gets the ordered sequence of observered values
	*@return the distinct observed values in ascending order
	**/
	public double[] getX();
	}
