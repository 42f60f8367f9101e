package kea.equation;

/**
 *  An equation that produces a result and describes itself by name,
 *  description, reference, keys and formula.
 */
public interface Equation
{

	/**
	* return the result of the equation
	* @return a double value for the result
	*/
	public double getResult();

	/**
	* get the name for a specific equation
	* @return a string that identifies this equation
	*/
	public String getName();

	/**
	* get a text description of the equation
	* @return a string describing the equation
	*/
	public String getDescription();

	/**
	* get the reference for a specific equation
	* @return a string containing information about the reference (publication)
	*/
	public String getReference();

	/**
	* get the reference for a specific equation in an HTML format for printing
	* @return a string containing information about the reference (publication)
	*/
	public String getHTMLFormattedReference();

	/**
	* get the set of keys required for an equation
	* @return an array of strings containing the key values
	*/
	public String[] getKeys();

	/**
	* get the set of keys required for an equation in an HTML format for printing
	* @return an array of strings containing the key values
	*/
	public String[] getHTMLFormattedKeys();

	/**
	* get the equation
	* @return a string containing the equation
	*/
	public String getEquation();

	/**
	* get the equation in an HTML format for printing
	* @return a string containing the equation
	*/
	public String getHTMLFormattedEquation();
}
