package kea.exceptions;

/**
 * This exception class signals that an accession is missing.
 */
public class MissingAccessionException extends MissingDataException
{
	/**
	 * Constructs a new MissingAccessionException.
	 */
	public MissingAccessionException()
	{
	}

	/**
	 * Constructs a new MissingAccessionException with the specified detail
	 * message and null root cause.
	 *
	 * @param message  The detail message placed into exception.
	 */
	public MissingAccessionException(String message)
	{
		super(message);
	}
}
