package kea.exceptions;

/**
 * This exception class signals that a member is missing and accessed.
 */
public class MissingDataException extends Exception
{
	/**
	 * Constructs a new MissingDataException.
	 */
	public MissingDataException()
	{
	}

	/**
	 * Constructs a new MissingDataException with the specified detail
	 * message and null root cause.
	 *
	 * @param message  The detail message placed into exception.
	 */
	public MissingDataException(String message)
	{
		super(message);
	}
}
