/*
 * Contract for a histogram's x values and its y values by HistogramType.
 */
package kea.statistics;

public interface Histogram{

	public double[] getCumulativeY(Histogram histogram);
	public double[] getX();
	public double[] getY(HistogramType histogramType);
	
	}
