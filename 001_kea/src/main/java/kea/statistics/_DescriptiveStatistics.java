package kea.statistics;

import java.util.Arrays;

import kea.statistics.descriptive.QuantileCalculator;
import kea.statistics.descriptive.QuantileType;

/**
 *
 * _DescriptiveStatistics provides an implementation of the DescriptiveStatitics interface
 *
 **/
final class _DescriptiveStatistics implements DescriptiveStatistics{

	private final QuantileCalculator _quantileCalculator;

	private final double[] _x;
	private final double[] _deviates;
	private final double[] _squaredDeviates;

	private final StatisticsType _statisticsType;
	
	/**
	 * constructs a descriptive statistics object from an array and StatisticsType
	 *
	 * @param x the array representing the data
	 * @param statisticsType StatisticsType.Population or StatisticsType.Sample
	 **/
	public _DescriptiveStatistics(double[] x,StatisticsType statisticsType){

		if(statisticsType!=StatisticsType.Population&&statisticsType!=StatisticsType.Sample){
			throw new IllegalArgumentException("The StatisticsType '"+statisticsType.toString()+"' is not supported.");
		}
		_statisticsType = statisticsType;
		
		_x = x;
		Arrays.sort(_x);

		_deviates = calculateDeviates(_x);
		_squaredDeviates = calculateSquaredDeviates(_deviates);

		_quantileCalculator = new QuantileCalculator(x);
		
	}

	private double[] calculateDeviates(double[] x){
		double[] deviates = new double[_x.length];
		for(int i = 0  ; i < _x.length ; i++){
			deviates[i] = _x[i]-getArithmeticMean();
			}
		return deviates;
	}
	
	private double[] calculateSquaredDeviates(double[] deviates){
		double[] squaredDeviates = new double[deviates.length];
		for(int i = 0  ; i < deviates.length ; i++){
			squaredDeviates[i] = deviates[i] * deviates[i];
			}
		return squaredDeviates;
	}
	
	/**
	* get the arithemtic mean of the data
	*@return the arithemtic mean of the data
	**/
	public double getArithmeticMean(){
		return getSum()/getN();
		}


	/**
	* get the maximum value of the data
	*@return the maximum value of the data
	**/
	public double getMaximum(){	
		return _x[_x.length-1];
		}

	/**
	* get the median value of the data
	*@return the median value of the data
	**/
	public double getMedian(){
		return _quantileCalculator.getQuantile(QuantileType.Median);
		}


	/**
	* get the minimum value of the data
	*@return the minimum value of the data
	**/
	public double getMinimum(){
		return _x[0];
		}

	/**
	* get the number of values 
	*@return the number of values 
	**/
	public long getN(){
	 return _x.length;
		}
	
	/**
	* get the lower quartile value of the data
	*@return the lower quartile value of the data
	**/
	public double getQ1(){
		return _quantileCalculator.getQuantile(QuantileType.LowerQuartile);
		}


	/**
	* get the upper quartile value of the data
	*@return the uper quartile value of the data
	**/
	public double getQ3(){
		return _quantileCalculator.getQuantile(QuantileType.UpperQuartile);
		}

	/**
	* get the standard deviation of the data
	*@return the standard deviation value of the data
	**/
	public double getStandardDeviation(){
		return Math.sqrt(getVariance());
		}


	/**
	* get the sum of the data
	*@return the sum of the data
	**/
	public double getSum(){		
		return sum(_x);
		}

	/**
	* get the variance of the data
	*@return the variance of the data
	**/
	public double getVariance(){
		if(_statisticsType== StatisticsType.Population){
			return getSumOfSquares()/getN();
			}
		return getSumOfSquares()/(getN()-1.0);
		}

	/**
	* get the sum of the squared deviates from the mean
	*@return the sum of the squared deviates
	**/
	public double getSumOfSquares(){
		return sum(_squaredDeviates);
		}


	private double sum(double[] x){
		double sum = 0;

		for(int i  =0 ; i < x.length ; i++){
			sum+=x[i];
		}
		return sum;		
		}


}
