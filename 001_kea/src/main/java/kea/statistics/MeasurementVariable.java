/*
 * Two fixed measurement kinds; the private constructor keeps these the only instances, so callers
 * compare with ==.
 */
package kea.statistics;

public class MeasurementVariable implements Variable{

public static final MeasurementVariable Continuous = new MeasurementVariable("continuous");
public static final MeasurementVariable Discrete= new MeasurementVariable("discrete");

private String _name;

	private MeasurementVariable(String name){
	_name = name;
	}
	
	public String toString(){
	return _name;
	}
}
