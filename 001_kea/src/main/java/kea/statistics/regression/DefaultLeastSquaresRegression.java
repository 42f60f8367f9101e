/*
 * Fits a least-squares straight line of Y on X and works out every result eagerly in the
 * constructor, storing each one in a final field that an accessor returns. The steps run in a
 * fixed order: means, deviations, sums of squares and products, gradient and intercept, fits,
 * residuals, sums of squares, leverage, then standardised and studentised residuals. The
 * studentised step refits the whole line once per point, with that point left out, by reusing the
 * same parameter-only helpers.
 */
package kea.statistics.regression;

import kea.exceptions.MissingDataException;

/**
 * Least squares linear regression of Y on X.
 * <p>
 * The data in x- and y-datasets need NOT be sorted.</p>
 */
class DefaultLeastSquaresRegression implements LeastSquaresRegression {
	



	private final double[] _X;
	private final double[] _Y;
	/**
	 * Held as a double so that 1.0 / _n and n - 2 in the helpers divide in floating point.
	 */
	private final double _n;
	private final double _meanX;
	private final double _meanY;
	private final double[] _x;
	private final double[] _y;
	private final double[] _xSquared;
	private final double[] _ySquared;
	private final double[] _xy;
	/**
	 * Sxx; when every X is equal this is zero and the gradient, explained sum of squares and
	 * leverages divide by zero.
	 */
	private final double _xSumOfSquares;
	private final double _ySumOfSquares;
	private final double _sumOfProducts;
	private final double _a;
	private final double _b;
	private final double[] _fits;
	private final double[] _residuals;
	private final double[] _residualsSquared;
	private final double _explainedSumOfSquares;
	private final double _unexplainedSumOfSquares;
	private final double[] _leverageCoefficients;
	private final double[] _standardisedResiduals;
	private final double[] _studentisedResiduals;

	
	
	
	/**
	 * Each step uses results assigned above it, and the last three helpers read fields directly,
	 * so moving them earlier would read default zeros or nulls.
	 */
	public DefaultLeastSquaresRegression(double[] X, double[] Y) throws MissingDataException {
		confirmDataOk(X, Y);
		_X = X;
		_Y = Y;
		_n = X.length;
		_meanX = mean(_X);
		_meanY = mean(_Y);
		_x = deviates(_X, _meanX);
		_y = deviates(_Y, _meanY);
		_xSquared = dataSquared(_x);
		_ySquared = dataSquared(_y);
		_xy = product(_x, _y); 
		_xSumOfSquares = sum(_xSquared);
		_ySumOfSquares = sum(_ySquared);
		_sumOfProducts = sum(_xy);
		// Example: X={1,2,3}, Y={2,4,7} gives means 2 and 13/3, Sxy = 5 and Sxx = 2, so b = 2.5
		// and a = 13/3 - 5 = -2/3.
		_b = regressionCoefficient(_sumOfProducts, _xSumOfSquares);
		_a = yIntercept(_b, _meanX, _meanY);
		_fits = fits(_a, _b, _X);
		_residuals = residuals(_Y, _fits);
		_residualsSquared = dataSquared(_residuals);
		_unexplainedSumOfSquares = unexplainedSumOfSquares(_residualsSquared);
		_explainedSumOfSquares = explainedSumOfSquares(_sumOfProducts, _xSumOfSquares);
		_leverageCoefficients = leverageCoefficients();
		_standardisedResiduals = standardisedResiduals();
		_studentisedResiduals = studentisedResiduals();
	}
	
	
	
	///////////////////////////////////////
	//////// Housekeep
	
	/**
	 * Confirm that X and Y are the same size, and not empty.
	 * Throw a MissingDataException if there
	 * is a problem with the data.
	 */
	private void confirmDataOk(double[] X, double[] Y) throws MissingDataException {
		if ( X.length != Y.length ) {
			throw new MissingDataException(
				"Unbalanced datset: X and Y arrays contain different amounts of data.");
		}
		if ( X.length == 0 ) {
			throw new MissingDataException("Array X is empty.");
		}
		if ( Y.length == 0 ) {
			throw new MissingDataException("Array Y is empty.");
		}
	}
	
	
	
	//////////////////////////////////////
	//// Generic utility methods
	
	private double sum(double[] data) {
		// These helpers take all input as parameters and touch no fields, which lets sdExcluding_i
		// reuse them on reduced copies of the data.
		double sum = 0;
		for ( int i = 0; i < data.length; i++ ) {
			sum += data[i];
		}
		return sum;
	}
	
	private double mean(double[] data) {
		return sum(data) / data.length;
	}
	
	private double[] deviates(double[] data, double mean) {
		double[] deviates = new double[data.length];
		for ( int i = 0; i < data.length; i++ ) {
			deviates[i] = data[i] - mean;
		}
		return deviates;
	}
	
	private double[] dataSquared(double[] data) {
		double[] dataSquared = new double[data.length];
		for ( int i = 0; i < data.length; i++ ) {
			dataSquared[i] = data[i] * data[i];
		}
		return dataSquared;
	}
	
	private double[] product(double[] data1, double[] data2) {
		double[] product = new double[data1.length]; //again assumes data1 and data2 equal in length.
		for ( int i = 0; i < data1.length; i++ ) {
			product[i] = data1[i] * data2[i];
		}
		return product;
	}
	
		
	
	
	//////////////////////////////////////
	//// Calculation of regression functions
	
	// Regression Coefficient (Regression Gradient)
	private double regressionCoefficient(double sumOfProducts, double xSumOfSquares) {
		return sumOfProducts / xSumOfSquares;
	}

	// Regression intercept.
	private double yIntercept(double regressionCoefficient, double meanX, double meanY) {
		// Chosen so the fitted line passes through the point (meanX, meanY).
		return meanY - (meanX * regressionCoefficient);
	}
	
	// Fitted values a + b*X for each X.
	private double[] fits(double a, double b, double[] X) {
		double[] fits = new double[X.length];
		for ( int i = 0; i < X.length; i++ ) {
			fits[i] = a + b * X[i];
		}
		return fits;
	}
	
	private double[] residuals(double[] Y, double[] fits) {
		double[] residuals = new double[Y.length];
		for ( int i = 0; i < Y.length; i++ ) {
			residuals[i] = Y[i] - fits[i];
		}
		return residuals;
	}
	
	private double explainedSumOfSquares(double sumOfProducts, double xSumOfSquares) {
		// Equal to b * Sxy; in the example 25 / 2 = 12.5, which plus the unexplained 1/6 gives Syy
		// = 114/9.
		return (sumOfProducts * sumOfProducts) / xSumOfSquares;
	}
	
	private double unexplainedSumOfSquares(double[] residualsSquared) {
		//TODO consider testing E(residuals)=0
		return sum(residualsSquared);
	}
	
	private double[] leverageCoefficients() {
		double[] h = new double[_X.length];
		for ( int i = 0; i < _X.length; i++ ) {
			// Uses the deviation x[i], not raw X; in the example the first point gives 1/3 + 1/2 =
			// 0.833, and the leverages sum to 2 up to rounding.
			h[i] = (1.0 / _n) + (_xSquared[i] / _xSumOfSquares);
		}
		return h;
	}
	
	private double[] standardisedResiduals() {
		double[] standardisedResiduals = new double[_X.length];
		// One residual standard deviation, computed once and shared by every point.
		double sd = sd(_n, _unexplainedSumOfSquares);
		for ( int i = 0; i < _X.length; i++ ) {
			// Example first point: residual 1/6, s = sqrt((1/6) / 1) = 0.408, sqrt(1 - 0.833) =
			// 0.408, so 0.1667 / 0.1667 = 1.0.
			standardisedResiduals[i] = 
				_residuals[i] / ( sd * Math.sqrt(1 - _leverageCoefficients[i]) );
		}
		return standardisedResiduals;
	}
	
	private double sd(double n, double unexplainedSumOfSquares) {
		// Divides the residual sum of squares by n - 2, the residual degrees of freedom, so n must
		// exceed 2 for a meaningful estimate.
		return Math.sqrt( unexplainedSumOfSquares * (1 / (n - 2)) );
	}
	
	private double[] studentisedResiduals() {
		double[] studentisedResiduals = new double[_X.length];
		for ( int i = 0; i < _X.length; i++ ) {
			// Spread comes from a fit without point i while residual and leverage come from the
			// full fit; refitting per point makes this loop cost time proportional to n squared.
			double sdi = sdExcluding_i(_X, _Y, i);
			studentisedResiduals[i] = 
				_residuals[i] / ( sdi * Math.sqrt(1 - _leverageCoefficients[i]) );
		}
		return studentisedResiduals;
	}
	
	/** 
	 * This method calculates the standard deviation after
	 * the calculations are done on duplicate X and Y data,
	 * lacking the specified <tt>index</tt>.
	 * (The calculations for the regression line must
	 * be done again, with the new data, to obtain
	 * the new, relevant information.)
	 */
	private double sdExcluding_i(double[] X, double[] Y, int index) {
		double[] Z = exclude_i(X, index);
		double[] V = exclude_i(Y, index);
		// One less than the full count, so sd here divides by the full count minus 3.
		double n = Z.length;
		double meanZ = mean(Z);
		double meanV = mean(V);
		double[] z = deviates(Z, meanZ);
		double[] v = deviates(V, meanV);
		double[] zSquared = dataSquared(z);
		double[] vSquared = dataSquared(v);
		double[] zv = product(z, v);
		double zSumOfSquares = sum(zSquared);
		double vSumOfSquares = sum(vSquared);
		double zvSum = sum(zv);
		double b = regressionCoefficient(zvSum, zSumOfSquares);
		double a = yIntercept(b, meanZ, meanV);
		double[] residuals = residuals(V, fits(a, b, Z));
		double[] residualsSquared = dataSquared(residuals);
		double unexplainedSumOfSquares = unexplainedSumOfSquares(residualsSquared);
		return sd(n, unexplainedSumOfSquares);
	}
	
	/** Return a copy of the data in <tt>original</tt>, but with the 
	 * element at <tt>index</tt> removed. */
	private double[] exclude_i(double[] original, int index) {
		// Callers pass an index from 0 to length - 1, so exactly one element is skipped and the
		// rest keep their order.
		double[] shortened = new double[original.length - 1];
		int j = 0;
		for ( int i = 0; i < original.length; i++ ) {
			if ( index != i ) {
				shortened[j] = original[i];
				j++;
			}
		}
		return shortened;
	}
	
	
	
	///////////////////////////////////////////
	//// Accessor methods
	
	public double getGradient() {
		return _b;
	}
	
	public double getIntercept() {
		return _a;
	}
	
	/**
	 * Returns the stored array itself, so a caller's changes to it alter what later calls see.
	 */
	public double[] getFits() {
		return _fits;
	}
	
	public double[] getResiduals() {
		return _residuals;
	}
	
	public double getExplainedSumOfSquares() {
		return _explainedSumOfSquares;
	}
	
	public double getUnexplainedSumOfSquares() {
		return _unexplainedSumOfSquares;
	}
	
	public double[] getLeverageCoefficients() {
		return _leverageCoefficients;
	}
	
	public double[] getStandardisedResiduals() {
		return _standardisedResiduals;
	}
	
	public double[] getStudentisedResiduals() {
		return _studentisedResiduals;
	}
	
}
