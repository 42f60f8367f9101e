/*
 * Adds sums of squares and per-point leverage and scaled residuals to the basic line fit.
 */
package kea.statistics.regression;

public interface LeastSquaresRegression extends LinearRegression {
	public double getExplainedSumOfSquares();
	public double getUnexplainedSumOfSquares();
	public double[] getLeverageCoefficients();
	public double[] getStandardisedResiduals();
	public double[] getStudentisedResiduals();
}
