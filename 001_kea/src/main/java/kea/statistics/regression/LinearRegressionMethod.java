package kea.statistics.regression;

/**
 * This is an enumeration pattern to specify the 
 * method of Linear Regression to be used to generate 
 * the model for the data.
 * 
 * This can then be used with the RegressionFactory
 * to receive the required regression results from the data set.
 */
public class LinearRegressionMethod {
	
	/** Three-Group resistant line */
	public static final LinearRegressionMethod ThreeGroupResistantLine = 
		new LinearRegressionMethod("Three-Group Resistant Line");
	
	/** Least Squares */
	public static final LinearRegressionMethod LeastSquares = 
		new LinearRegressionMethod("Least Squares Linear Regression");
	
	
	
	
	private final String _name;
	
	
	private LinearRegressionMethod(String name) {
		_name = name;
	}
	
	
	public String toString() {
		return _name;
	}
}
