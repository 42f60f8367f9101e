package kea.statistics;

import java.util.Arrays;

import kea.statistics.descriptive.QuantileCalculator;
import kea.statistics.descriptive.QuantileType;
import kea.util.Array;

/**
 *
 * Statistics is provides an API to gather descriptive statitics, that is it crunches data into a 
 * higher-level form such as mean, standard deviation and correlations.
 *
 *
 *<P><B>Example Usage</B></P>
 *<CODE>
 *		double[] data = {0d,1d,2d,3d,4d,5d}
 *		<P>
 *		System.out.println("Maximum = "+Statistic.getMaximum(data))
 *		</CODE>
 **/

public class Statistic{

	private Statistic(){
	
	}
	
	/**
	 * Finds the maximum of an array
	 *
	 * @param data the data represented as an <code>float[]</code> i.e.: float[] data = {1,2,3,4,5,3f}
	 * @return float as maximum of a dataset
	 */
	public static float getMaximum(float[] data){
		Arrays.sort(data);
		return data[data.length -1];
	
	}
	
	/**
	 * Finds the maximum of an array
	 *
	 * @param data the data represented as an <code>double[]</code> i.e.: double[] data = {1,2,3,4,5,3d}
	 * @return double as maximum of a dataset
	 */
	public static double getMaximum(double[] data){
		Arrays.sort(data);
		return data[data.length -1];
	
	}

	/**
	 * Finds the maximum of an array
	 *
	 * @param data the data represented as an <code>Float[]</code> i.e.: double[] data = {1,2,3,4,5,3f}
	 * @return <code>Float</code> as maximum of a dataset
	 */
	public static Float getMaximum(Float[] data){
		Arrays.sort(data);
		return data[data.length -1];
	
	}
	
	/**
	 * Finds the maximum of an array
	 *
	 * @param data the data represented as an <code>Double[]</code> i.e.: double[] data = {1,2,3,4,5,3f}
	 * @return <code>Double</code> as maximum of a dataset
	 */
	public static Double getMaximum(Double[] data){
		Arrays.sort(data);
		return data[data.length -1];
	
	}
	
	/**
	 * Finds the minimum of an array
	 *
	 * @param data the data represented as an <code>float[]</code> i.e.: float[] data = {1,2,3,4,5,3f}
	 * @return float as minimum of a dataset
	 **/
	public static float getMinimum(float[] data){
		Arrays.sort(data);
		return data[0];
	
	}
	
	/**
	 * Finds the minimum of an array
	 *
	 * @param data the data represented as an <code>double[]</code> i.e.: double[] data = {1,2,3,4,5,3d}
	 * @return double as minimum of a dataset
	 **/
	public static double getMinimum(double[] data){
		Arrays.sort(data);
		return data[0];
	
	}
	
	/**
	 * Finds the minimum of an array
	 *
	 * @param data the data represented as an <code>Float[]</code> i.e.: double[] data = {1,2,3,4,5,3f}
	 * @return<code>Float</code> as minimum of a dataset
	 **/
	public static Float getMinimum(Float[] data){
		Arrays.sort(data);
		return data[0];
	
	}
	
	/**
	 * Finds the minimum of an array
	 *
	 * @param data the data represented as an <code>Double[]</code> i.e.: double[] data = {1,2,3,4,5,3d}
	 * @return<code>Double</code> as minimum of a dataset
	 **/
	public static Double getMinimum(Double[] data){
		Arrays.sort(data);
		return data[0];
	
	}
	
	/**
	*Calculates the coefficient of variation from a mean and a standard deviation
	*
	*@return a double of percentage value
	*/
	public static double getCoefficentOfVariation(double mean,double deviation){
	
		return (deviation*100)/mean;
	}
	/**
	 * calculates the sum total of a set of observations contained in a array of primitive doubles.
	 * 
	 * <p> 
	 * For example Statinstics.getSum(new double[]{4d,5d,2d}) will return 11.0
	 *	@param observations the double[] object of data
	 *	@return the sum of all the observations in the array
	 */
	public static double getSum(double[] observations){
		double sum = 0.0;
	
		for(int i = 0 ; i < observations.length; i++){
			sum+=observations[i];
		}
		return sum;
	}
	
	/**
	 * calculates the sum total of a set of observations contained in a array of primitive <code>float</code>s.
	 * 
	 * <p> 
	 * For example <code> Statinstics.getSum(new float[]{4f,5f,2f}) </code> will return 11f
	 *	@param observations the <code>float[]</code> object of data
	 *	@return a <code>float</code> conating the sum of all the observations in the array
	 */
	public static float getSum(float[] observations){
		float sum = 0;
	
		for(int i = 0 ; i < observations.length; i++){
			sum+=observations[i];
		}
		return sum;
	}
	
	
	/**
	 * calculates the sum total of a set of observations contained in a array of primitive <code>Float</code>s.
	 * 
	 * <p> 
	 * For example <code> Statinstics.getSum(new float[]{4f,5f,2f}) </code> will return 11f
	 *	@param observations the <code>Float[]</code> object of data
	 *	@return a <code>Float</code> conating the sum of all the observations in the array
	 */
	public static Float getSum(Float[] observations){
		float sum = 0;
	
		for(int i = 0 ; i < observations.length; i++){
			sum+=observations[i].floatValue();
		}
		return new Float(sum);
	}

	/**
	 * calculates the mean of a set of observations contained in a array of primitive <code>double</code>s.
	 * The getMean method delegates to the getSum method
	 *	
	 *	@param data the <code>double[]</code> object
	 *	@return the arithmetic mean of the data
	 * @see getSum ( )
	 * 
	 */
	public static double getArithmeticMean(double[] data){
		return (double)getSum(data) / (double)data.length;
	}

	/**
	 * calculates the mean of a set of observations contained in a array of primitive <code>float</code>s.
	 * The getMean method delegates to the getSum method
	 *	
	 *	@param data the <code>float[]</code> object
	 *	@return the arithmetic mean of the data
	 * @see getSum ( )
	 * 
	 */
	public static float getArithmeticMean(float[] data){
		return getSum(data)/data.length;
	}

	/**
	 * calculates the mean of a set of observations contained in a array of primitive <code>Float</code>s.
	 * The getMean method delegates to the getSum method
	 *	
	 *	@param data the <code>Float[]</code> object
	 *	@return the arithmetic mean of the data
	 * @see getSum ( )
	 * 
	 */
	public static Float getArithmeticMean(Float[] data){
		return new Float(getSum(data).floatValue()/data.length);
	}

	/**
	 * calculates the median of a set of observations contained in a array of primitive <code>double</code>s.
	 * 
	 * Note that because each argument array will be sorted as part of the process,
	 * the objects passed to the method should no longer be relied upon to maintain their integrity.
	 * Methods that require the use of the same objects should pass copies as arguments 
	 * 
	 *	@param data the <code>double[]</code> object
	 *	@return a <code>double</code> of the median value
	 */
	public static double getMedian(double[] data){
		Arrays.sort(data);

		if(Array.hasOddNumberOfValues(data)){
			return data[data.length/2];
		}
		else{
		    
			int x = data.length /2 ;
			x = x -1 ;
			int y = data.length /2 ;
			return (data[x] + data[y])/2;
			
		}
		

	} // end median


	/**
	 * calculates the median of a set of observations contained in a array of Double wrappers.
	 * 
	 * Note that because each argument array will be sorted as part of the process,
	 * the objects passed to the method should no longer be relied upon to maintain their integrity.
	 * Methods that require the use of the same objects should pass copies as arguments 
	 * 
	 *	@param data the <code>Double[]</code> object
	 *	@return a <code>Double</code> of the median value
	 */
	public static Double getMedian(Double[] data){
		QuantileCalculator quantileCalculator  = new QuantileCalculator(data);
		return new Double( quantileCalculator.getQuantile(QuantileType.Median));
	} // end median

	/**
	 * calculates the median of a set of observations contained in a array of Float wrappers.
	 * 
	 * Note that because each argument array will be sorted as part of the process,
	 * the objects passed to the method should no longer be relied upon to maintain their integrity.
	 * Methods that require the use of the same objects should pass copies as arguments 
	 * 
	 *	@param data the <code>Float[]</code> object
	 *	@return a <code>Float</code> of the median value
	 */
	public static Float getMedian(Float[] data){
		QuantileCalculator quantileCalculator  = new QuantileCalculator(data);
		return new Float( quantileCalculator.getQuantile(QuantileType.Median));
	} // end median



	/** 
	 * calculates the range of an array of primitives
	 *
	 * <p>
	 * For example, 
	 * <br>
	 * double[] data = {2d,4d,6d,8d,10d,};
	 * <br>
	 * getRange(data); // returns 8d
	 *
	 *<P>Note: the data will be sorted and the initial order of the data will be lost
	 *
	 * @param data the <code>double</code> array containing observations
	 * @return a <code>double</code> of the range of the data set
	 **/
	public static double getRange(double[] data){
		
		Arrays.sort(data);
		double range  = (data[data.length -1] - data[0]);
		return range;
	} // end range



	/**
	 * 
	 * A method to obtain the number of samples provided
	 *
	 * <p>
	 * example getSampleSize(new double[]{0,1,2,3,4,5}) // returns 6
	 *
	 * @param data the <code>double[]</code> containing observations
	 * @return the number of obsevations in data
	 **/
	public static int getSampleSize(double[] data){
		return data.length;
	} // end getSampleSize



	/**
	 * gets the deviates for a given set of data
	 *
	 * <PRE>
	 * example getDeviates(new double[]{0d,1d,2d})
	 *
	 * // returns 
	 *  
	 *					
	 *  new double[]{-1d, 0d, 1d};
	 *
	 *  </PRE>
	 *
	 * NOTE: The the getDeviates method subtracts the arithmetic mean from the data.
	 * To obtain the original data, add the arithmetic mean to the deviate.
	 *
	 * @param data the double[] representing the data
	 * @return a double[] of the deviates
	 **/
	public static double[] getDeviates(double[] data){
		double[] deviates = new  double[data.length];
		double arithmeticMean = getArithmeticMean(data);
		for(int i = 0 ; i < data.length ; i++){
			deviates[i] = data[i] - arithmeticMean;
		}
		return deviates;
	}


	/**
	 * get a double[] of the given data squared
	 *
	 * <PRE>
	 * example getDataSquared(new double[]{0d,1d,2d}); 
	 *
	 * // will return new double[]{0d, 1d, 4d};
	 * </PRE>
	 *
	 * @param data the double[] representing the data
	 *
	 * @return a double[] of the data squared
	 **/
	public static double[] getDataSquared(double[] data){
		double[] squaredData = new double[data.length];
		for(int i = 0 ; i < data.length ; i++){
			squaredData[i] = data[i] * data[i];
		}
		return squaredData;
	}



	/**
	* get the sum of an array of data squared
	*
	* @param data the double[] representing the data
	* @return the sum of the data squared as a double
	**/
	public static double getSumOfSquares(double[] data){
		return getSum(getDataSquared(data));
		
	}

	/**
	 * gets the variance of a double[] that represents a population or sample of data.
	 * The statistics type determines which component division to use
	 * when calculating the variance.
	 *
	 * <PRE>
	 * The equation to obtain a variance measurement is 
	 *
	 * Sum(Xi-ArithmeticMean)^2  <==== Sum of the square difference between the mean and individual values
	 * --------------------  	<==== divided by 
	 * N - 1			<==== the number of samples - 1 (N for a population)
	 * </PRE>
	 * 
	 *
	 * @param data the data as a double[]
	 * @param type needs to be <code>StatisticsType.Population</code> or <code>StatisticsType.Sample</code>
	 *
	 * @return a <code>double</code> representing the variance of <code>data</code>  
	 *
	 **/
	public static double getVariance(double[] data, StatisticsType type){
		double variance =0d;
		
		if(type == StatisticsType.Population ){
		variance = getSumOfSquares(getDeviates(data))/ getSampleSize(data);
		}
		else{
		
		variance = getSumOfSquares(getDeviates(data))/(getSampleSize(data)-1);
		}
		return variance;
	
	}
	
	/**
	 * A method to obtain the standard deviation from a array of <code>double</code>s
	 *
	 * @param data The array of <code>double</code> primitives
	 * @param type needs to be <code>StatisticsType.Population</code> or <code>StatisticsType.Sample</code>
	 *
	 * @return a the standard deviation of the observed data
	 */
	public static double getStandardDeviation(double data[],StatisticsType type){
	return Math.sqrt(getVariance(data,type));
	}
}
