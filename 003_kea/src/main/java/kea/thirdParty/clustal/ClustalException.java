package kea.thirdParty.clustal;

/**
 * An exception sub-class that is thrown when errors connected with the Clustal external process are encountered.
 * 
 */
public class ClustalException extends Exception
{
	/**
	 * Default Constructor.
	 */
	public ClustalException()
	{
	}
	
	/**
	 * Constructor.
	 * @param message the exception message.
	 */
	public ClustalException( String message )
	{
		// The message is the text the test frame shows after "Can't access ClustalW."
		super(message);
	}
}
