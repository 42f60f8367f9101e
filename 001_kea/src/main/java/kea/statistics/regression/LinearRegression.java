/*
 * Exposes a fitted straight line's gradient, intercept, fits and residuals.
 */
package kea.statistics.regression;

public interface LinearRegression {
	public double getGradient();
	public double getIntercept();
	public double[] getResiduals();
	public double[] getFits();
}
