/*
 * Builds a Histogram by wrapping data and interval in _Histogram.
 */
package kea.statistics;

public class HistogramFactory{
	
	public static Histogram createHistogram(double[] data, double interval){
		return new _Histogram(data,interval);
		}

	private HistogramFactory(){
		}
	}
