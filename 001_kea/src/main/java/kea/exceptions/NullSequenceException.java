package kea.exceptions;

/**
 * This exception class allows an Alignment to communicate any problems
 * that occur when a caller attempts to assign a null sequnece to align to another
 * sequenc.
 */
public class NullSequenceException extends Exception
{
	/**
	 * Constructs a new NullSequenceException.
	 */
	public NullSequenceException()
	{
	}

	/**
	 * Constructs a new NullSequenceException with the specified detail
	 * message and null root cause.
	 *
	 * @param message  The detail message placed into exception.
	 */
	public NullSequenceException(String message)
	{
		super(message);
	}
}
