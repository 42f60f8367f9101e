/*
 * Picks a FrequencyDistribution implementation by measurement kind; only Discrete is handled.
 */
package kea.statistics;

public class FrequencyDistributionFactory{

	public static FrequencyDistribution getFrequencyDistribution(double[] data ,  kea.statistics.MeasurementVariable variableType){

		if(variableType==MeasurementVariable.Discrete){
		return	new _FrequencyDistribution(data);		
		}
		// Any other kind, such as Continuous, fails with a message naming it, e.g. 'continuous'.
		throw new java.lang.IllegalArgumentException("the MeasurementVariable '"+variableType.toString()+"' is not supported.");
		} // end factory method
	
	private FrequencyDistributionFactory(){
	}

}
