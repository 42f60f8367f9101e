package kea.statistics;

import java.util.List;

import kea.util.Array;
import kea.util.VariableType;

/**
 * 
 * DescriptiveStatisticsFactory is the class used
 * to obtain implementations of the DescriptiveStatistic
 * interface.
 *
 * @see DescriptiveStatistics
 **/
public class DescriptiveStatisticsFactory{

	private DescriptiveStatisticsFactory(){ 
	}
 
	
	/**
	 * constructs a DescriptiveStatistics object from an array of strings
	 * each string is converted to it's equivalent length value
	 * the double[] constuctor is then used
	 *
	 * @param strings the array of strings
	 * @param type the type of statistics ie: StatisticsType.Population or StatisticsType.Sample
	 *
	 * @see DescriptiveStatistics
	 * @return a DescriptiveStatistics object
	 **/
	public static DescriptiveStatistics getInstance(String[] strings ,StatisticsType type){
		double[] values = new double[strings.length];
		for(int i = 0 ; i < strings.length ; i++){
			values[i] = strings[i].length();
		}
		return new _DescriptiveStatistics(values,type);
	}
	
	/**
	 * constructs a DescriptiveStatistics object from an array primative doubles
	 *
	 * @param values the array of primative doubles
	 * @param type the type of statistics ie: StatisticsType.Population or StatisticsType.Sample
	 *
	 * @see DescriptiveStatistics
	 * @return a DescriptiveStatistics object
	 **/
	public static DescriptiveStatistics getInstance(double[] values ,StatisticsType type){
		return  new _DescriptiveStatistics(values,type);
	}

	/**
	 * constructs a DescriptiveStatistics object from an array primative ints
	 * the array is converted to an array of primative doubles before the DescriptiveStatistics object is constructed
	 *
	 * @param values the array of primative ints
	 * @param type the type of statistics ie: StatisticsType.Population or StatisticsType.Sample
	 *
	 * @see DescriptiveStatistics
	 * @return a DescriptiveStatistics object
	 **/
	public static DescriptiveStatistics getInstance(int[] values ,StatisticsType type){
		return  new _DescriptiveStatistics(Array.convert(values),type);
	}
	
	/**
	 * constructs a DescriptiveStatistics object from a List object contiaining Double or String variables
	 * primative values are not supported (ie: use double[] and int[] constructors)
	 *
	 * If string variables are found, they are transformed in to their equivlent length
	 *
	 * @param list the List object
	 * @param type a StatisticsType.Population or StatisticsType.Sample
	 *
	 * @see DescriptiveStatistics
	 * @return a DescriptiveStatistics object
	 **/
	public static DescriptiveStatistics getInstance(List list,StatisticsType type) throws IllegalArgumentException{
		
		if(list.isEmpty()){
			throw new IllegalArgumentException("The List object argument is empty - not supported.");
			}
		VariableType variableType = intentifyListContents(list);

		if(variableType == VariableType.String){
			String[] strings = new String[list.size()];
			list.toArray(strings);
			return getInstance(strings,type);
			}

		if(variableType == VariableType.Double){
			double[] values = new double[list.size()];
			for(int i = 0 ; i < values.length ; i++){
				values[i] = ((Double)list.get(i)).doubleValue();
			}
			return getInstance(values,type);
			}
	
		
		throw new IllegalArgumentException("The List object argument contains "+variableType.toString()+" variables - not supported."); 
		}
	
	
	private static VariableType intentifyListContents(List list){
		VariableType expected  = VariableType.getEnum(list.get(0));
		VariableType found = null;
		for(int i = 0 ; i < list.size(); i++){
			if(expected != VariableType.getEnum(list.get(i))){
				return VariableType.Mixed;
				}
			}
		return expected;
		}

} // end DescriptiveStatisticsFactory
