/*
 * Stores the data and interval passed by HistogramFactory.
 */
package kea.statistics;

final class _Histogram implements Histogram{

	private final double[] _data;
	private final double _interval;
	
	public _Histogram(double[] data, double interval){
		// Keeps the caller's array itself, not a copy, so later changes to it are seen here.
		_data=data;
		_interval = interval;
		}

		
	public double[] getCumulativeY(Histogram histogram){
	throw new UnsupportedOperationException("Do be actioned");
	}
	
	public double[] getX(){
	throw new UnsupportedOperationException("Do be actioned");
	}

	public double[] getY(HistogramType histogramType){
	throw new UnsupportedOperationException("Do be actioned");
	}

}
