package kea.exceptions;

/**
 * This exception class signals that a sequence is too long.
 */
public class SequenceTooLongException extends Exception
{

	/**
	 * Constructs a new SequenceTooLongException.
	 */
	public SequenceTooLongException()
	{
	}

	/**
	 * Constructs a new SequenceTooLongException with the specified detail
	 * message and null root cause.
	 *
	 * @param message  The detail message placed into exception.
	 */
	public SequenceTooLongException(String message)
	{
		super(message);
	}
}
