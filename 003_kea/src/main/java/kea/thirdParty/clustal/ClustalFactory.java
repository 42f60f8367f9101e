package kea.thirdParty.clustal;

import kea.exceptions.KeaPropertiesException;

/**
 * Creates a Clustal type.
 * <br><br>
 * <b>Design Pattern:</b><br>
 * Factory:<br>
 * - the constructor is <code>private</code>.<br>
 * - Method to return the main constructor type (type Clustal)<br>
 * 
 */

public class ClustalFactory
{
	/**
	 * Hidden constructor. This is a utility class with only static methods.
	 */
	private ClustalFactory()
	{
	}
	
	/**
	 * Returns an instance of the Clustal type.
	 * @return instance of the Clustal type
	 * @throws KeaPropertiesException
	 */
	public static Clustal createClustal() throws KeaPropertiesException
	{
		// A new instance on each call, so runs never share input, output or alignment state.
		return new _Clustal();
	}
}
