/*
 * Prints the range and median of a six-value array.
 */
package kea.statistics;

final class TEST{

	public static void main(String args[]){
		new TEST();
	}

	public TEST(){
		run();
	
	}
	
	private void run(){
	
	double[] data = {2.4d,3.5d,1.4d,5.7d,4.5d,0.0d,  };

	double range = Statistic.getRange(data);

	System.out.println("Range = "+range);
	
	// getRange has already sorted data in place; the middle pair 2.4 and 3.5 gives 2.95.
	double median = Statistic.getMedian(data);
	System.out.println("Median = "+median);
		
		}
}
