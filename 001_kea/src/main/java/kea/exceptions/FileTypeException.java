package kea.exceptions;

/**
 * This exception class signals a problem with the type of a file.
 */
public class FileTypeException extends Exception
{
	/**
	 * Constructs a new FileTypeException
	 */
	public FileTypeException()
	{
	}

	/**
	 * Constructs a new FileTypeException with the specified detail
	 * message and null root cause.
	 *
	 * @param message  The detail message placed into exception
	 */
	public FileTypeException(String message)
	{
		super("FileType exception: " + message);
	}
}
