package kea.statistics.descriptive;

import java.util.Arrays;

import kea.util.Array;

/**
 * This class receives an array of observations in the constructor
 * and allows the user to find quantiles using it's method: getQuantile().
 */
public class QuantileCalculator {
	private final static int MIN_OBSERVATIONS = 1;
	
	private final double[] _observations;
	private final int _n;
	
	/**
	 * Construct the observations collection with the data in <tt>observations</tt>.
	 */
	public QuantileCalculator(double[] observations) throws IllegalArgumentException {
		_observations = observations;
		Arrays.sort(_observations);
		_n = _observations.length;
		if (_n < MIN_OBSERVATIONS) {
			throw new IllegalArgumentException(
				"Attempting to initialise object with "+_n+" observations!");
		}
	}
	
	/**
	 * Construct the observations collection with the data in <tt>observations</tt>.
	 */
	public QuantileCalculator(float[] observations) throws IllegalArgumentException {
		_observations = new double[observations.length];
		for (int i = 0; i < observations.length; i++) {
			_observations[i] = observations[i];
		}
		Arrays.sort(_observations);
		_n = _observations.length;
		if (_n < MIN_OBSERVATIONS) {
			throw new IllegalArgumentException(
				"Attempting to initialise object with "+_n+" observations!");
		}
	}
	
	/**
	 * Construct the observations collection with the data in <tt>observations</tt>.
	 */
	public QuantileCalculator(Double[] observations) throws IllegalArgumentException {
		this(Array.toPrimativeTypeArray(observations));
	}
	
	/**
	 * Construct the observations collection with the data in <tt>observations</tt>.
	 */
	public QuantileCalculator(Float[] observations) throws IllegalArgumentException {
		this(Array.toPrimativeTypeArray(observations));
	}
	

	/**
	 * Return the value for the supplied quantile statistic.
	 */
	public double getQuantile(QuantileType type) {
		return getQuantile(type.toValue());
	}
	
	
	/**
	 * Returns the quantile that is the supplied proportion (<tt>quantile</tt>) through
	 * the data.
	 * <p/>
	 * For example, the median can be found by calling 
	 * <tt>getQuantile(0.5)</tt> and the 99th percentile
	 * can be found via <tt>getQuantile(0.99)</tt>.
	 * <p/>
	 * The quantile number must be a value in the range 0&lt;=x&lt;=1.
	 * 
	 * @throws IllegalArgumentException If the quantile supplied is not in the range 0-1.
	 */
	public double getQuantile(double quantile) {
		if (quantile < 0 || quantile > 1) {
			throw new IllegalArgumentException(quantile+" is not a valid quantile number.");
		}
		
		double rank = quantile * (_n+1);
		double remainder = rank % 1;
		if (remainder == 0 && rank > 0 && rank <= _n) {
			return _observations[((int)rank)-1];
		} else if (rank >= _n) {
			return _observations[_n-1];
		} else if (rank < 1) {
			return _observations[0];
		}
		
		// Interpolate between the two observations either side of the rank.
		return ((1-remainder) * _observations[((int)rank)-1]) 
					+ (remainder * _observations[(int)rank]);
	}
}
