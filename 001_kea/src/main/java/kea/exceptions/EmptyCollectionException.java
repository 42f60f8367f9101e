package kea.exceptions;

/**
 * This exception class is thrown when a group is found to be empty.
 */
public class EmptyCollectionException extends Exception
{
	/**
	 * Constructs a new EmptyCollectionException.
	 */
	public EmptyCollectionException()
	{
	}

	/**
	 * Constructs a new EmptyCollectionException with a specified detail message.
	 *
	 * @param message  The detail message placed into exception.
	 */
	public EmptyCollectionException(String message)
	{
		super(message);
	}
}
