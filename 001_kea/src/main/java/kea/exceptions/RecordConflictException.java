package kea.exceptions;

/**
 * This allows a consuming application to catch exceptions thrown
 * when genus/species input conflicts are detected.
 */
public class RecordConflictException extends Exception
{
	/**
	 * Constructs a new RecordConflictException.
	 */
	public RecordConflictException()
	{
	}

	/**
	 * Constructs a new RecordConflictException with the specified detail message.
	 *
	 * @param message  The detail message placed into exception.
	 */
	public RecordConflictException(String message)
	{
		super(message);
	}
}
