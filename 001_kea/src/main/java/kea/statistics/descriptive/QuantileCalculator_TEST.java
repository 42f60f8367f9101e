/*
 * Prints three quartiles and the 0.255 quantile of 21 sorted values using QuantileCalculator.
 */
package kea.statistics.descriptive;

class QuantileCalculator_TEST {
	
	public static void main(String[] args) {
		new QuantileCalculator_TEST();
	}
	
	public QuantileCalculator_TEST() {
		double[] values = {47, 103, 130, 192, 221, 228, 234, 267, 307, 312,
						   329, 362, 365, 423, 468, 476, 500, 527, 569, 642, 819
		};
		QuantileCalculator qc = new QuantileCalculator(values);
		// With n = 21 the rank is 0.25 * 22 = 5.5, so this averages the 5th and 6th values (221
		// and 228) to 224.5.
		System.out.println("25% = " + qc.getQuantile(0.25));
		System.out.println("50% = " + qc.getQuantile(0.50));
		System.out.println("75% = " + qc.getQuantile(0.75));
		System.out.println("25.5% = " + qc.getQuantile(0.255));
	}



}
