/*
 * Counts how often each distinct value occurs, computing every count once at construction into a
 * map from value to count that getY and getX read.
 */
package kea.statistics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import kea.util.Array;

final class _FrequencyDistribution implements FrequencyDistribution{

	private double[] _observations;

	private HashMap _hashMap;

	public _FrequencyDistribution(double[] observations){
		_observations  = observations;
		_hashMap = new HashMap();
		processObservations();
	} 

	private void processObservations(){
			// Sorts the caller's array in place so equal values sit together, which the run
			// counting below depends on.
			Arrays.sort(_observations);
		if(_observations.length == 0) return;
		double currentX = _observations[0];
		double yFrequency = 0;
		double observation;
		for(int i = 0 ; i < _observations.length ; i++){

			observation = _observations[i];
			if(currentX == observation){
			yFrequency++;
			continue;
			}
			else{
			// A new value ends the run: store the previous value's count and restart at one. For
			// {1,2,2} this stores 1→1, and the put after the loop stores 2→2.
			_hashMap.put(new Double(currentX), new Double(yFrequency));
			yFrequency = 1;
			currentX = observation;
			}
		} // next
	_hashMap.put(new Double(currentX), new Double(yFrequency));
	} // process

	public double getY(double x){	
	Object y = _hashMap.get(new Double(x));
	// Values never observed give 0 rather than null.
	return y == null ? 0 : ((Double)y).doubleValue();
	}

	public double[] getX(){
		Set keys = _hashMap.keySet();
		Double[] arrayX = new Double[keys.size()];
		keys.toArray(arrayX);
		Arrays.sort(arrayX);
	return  Array.toPrimativeTypeArray(arrayX);
	}

}
