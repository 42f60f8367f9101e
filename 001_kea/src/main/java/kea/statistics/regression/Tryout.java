/*
 * Fits a least-squares line to nine fixed (x, y) points through RegressionFactory and prints the
 * gradient, intercept and both sums of squares. It then prints one tab-separated row per point
 * giving the index, residual, fitted value, leverage, standardised residual and studentised
 * residual.
 */
package kea.statistics.regression;

import kea.exceptions.MissingDataException;

class Tryout {
	public static void main(String[] args) {
		new Tryout();
	}
	
	public Tryout() {
		double[] xval = {0.0,   12.0,  29.5,  43.0,  53.0,  62.5,   75.5,  85.0, 93.0};
		double[] yval = {8.98, 8.14, 6.67, 6.08, 5.90, 5.83, 4.68, 4.20, 3.72};
		
		LeastSquaresRegression lsr = null;
		try {
			// Both arrays hold nine values, so the factory's length and emptiness checks pass and
			// lsr is set here.
			lsr = RegressionFactory.createLeastSquaresRegression(xval, yval);
		} catch (MissingDataException e) {
			System.out.println(e.getMessage());
		}
		
		System.out.println("b = " + lsr.getGradient());
		System.out.println("a = " + lsr.getIntercept());
		System.out.println("Explained SS = "+lsr.getExplainedSumOfSquares());
		System.out.println("Unexplained SS = "+lsr.getUnexplainedSumOfSquares());
		
		double[] residuals = lsr.getResiduals();
		double[] fits = lsr.getFits();
		double[] lc = lsr.getLeverageCoefficients();	
		double[] sdr = lsr.getStandardisedResiduals();
		double[] tir = lsr.getStudentisedResiduals();
		
		for (int i = 0; i < xval.length; i++) {
			System.out.println("\t"+i+
							"\t"+residuals[i]+
							"\t"+fits[i]+
							"\t"+lc[i]+
							"\t"+sdr[i]+
							"\t"+tir[i]);
		}
	}
}
