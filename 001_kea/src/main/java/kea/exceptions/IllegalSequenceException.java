package kea.exceptions;

/**
 * This exception class is used to identify a specific sequence having
 * some type of problem.  For example, when creating a new NucleicAcid
 * entry in a database, the IllegalSequenceException can be thrown as
 * a result of a bad sequence.
 */
public class IllegalSequenceException extends Exception
{
	private String _sequence = "";
	
	public IllegalSequenceException()
	{
		this("Illegal sequence", "");
	}
	
	public IllegalSequenceException(String message)
	{
		this(message, "");
	}	
	public IllegalSequenceException(String message, String sequence)
	{
		super(message);
		_sequence = sequence;
	}
	public String getSequence()
	{
		return _sequence;
	}
}
