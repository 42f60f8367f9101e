/*
 * Fixed set of three histogram kinds; the private constructor blocks others, so instances compare
 * by identity.
 */
package kea.statistics;

public class HistogramType{

public static final HistogramType Frequency = new HistogramType("Frequency");
public static final HistogramType Percent = new HistogramType("Percent");
public static final HistogramType density = new HistogramType("Density");

	private final String _name;

	private HistogramType(String name){
	_name = name;		
	}

	public String toString(){
	return _name;
	}
	
	} // end HistogramType
