/*
 * Prints the maximum and minimum of a float array.
 */
package kea.statistics;

final class TEST_Statistic{

	public static void main(String args[]){
		new TEST_Statistic();
	}

	public TEST_Statistic(){


	float[] data = {3f,4f,1f,6f,3f,2f};
	
	
	// getMaximum sorts data in place to {1,2,3,3,4,6} and prints 6.0; getMinimum then prints 1.0.
	System.out.println("Maximum = "+Statistic.getMaximum(data));
	System.out.println("Minimum = "+Statistic.getMinimum(data));

	}

}
