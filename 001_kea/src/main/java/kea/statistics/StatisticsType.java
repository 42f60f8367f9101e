package kea.statistics;

/**
 * 
 * StatisticsType is used in association with the Statistic class to differentiate information about a population or sample of data
 *@see Statistic
 **/
public class StatisticsType{

public static final StatisticsType Population = new StatisticsType("population");
public static final StatisticsType Sample = new StatisticsType("sample");
	
private String _name;

	private StatisticsType(String name){
	_name = name;
	}

	public String toString(){
	return _name;
	}

}
