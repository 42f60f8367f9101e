package kea.statistics.regression;

import kea.exceptions.MissingDataException;
import kea.programs.plot.CoordinateCollection;
import kea.util.Array;

public class RegressionFactory {
	
	
	private RegressionFactory() {
		//do nothing.
	}
	
	
	/**
	 * Return an object with all the information for
	 * Least Squares linear regression for a supplied
	 * data set.
	 */
	public static LeastSquaresRegression createLeastSquaresRegression(double[] X, double[] Y) throws MissingDataException {
		LeastSquaresRegression regression = new DefaultLeastSquaresRegression(X, Y);
		return regression;
	}
		
	
	/**
	 * Return an object with all the information for
	 * Least Squares linear regression for the data in
	 * the supplied CoordinateCollection object.
	 */
	public static LeastSquaresRegression createLeastSquaresRegression(CoordinateCollection data) throws MissingDataException {
		float[][] xandY = data.getXandY();
		LeastSquaresRegression regression = new DefaultLeastSquaresRegression(
								Array.convertToDouble(xandY[0]), 
								Array.convertToDouble(xandY[1]));
		return regression;
	}
	
	
	/**
	 * Return an object with all the information for
	 * Linear regression based on the supplied 
	 * <tt>method</tt> for a supplied
	 * data set.
	 */
	public static LinearRegression createLinearRegression(
									LinearRegressionMethod method,
									double[] X, 
									double[] Y) throws MissingDataException {
		LinearRegression toReturn;
		if ( method == LinearRegressionMethod.LeastSquares ) {
			toReturn = new DefaultLeastSquaresRegression(X, Y);
		} else {
			throw new IllegalArgumentException(
				"The LinearRegressionMethod "+method.toString()+" is not supported.");
		}
		return toReturn;
	}


}
