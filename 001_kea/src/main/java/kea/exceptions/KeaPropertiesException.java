package kea.exceptions;

/**
 * This exception class is used whenever there is a problem with kea.properties file.
 * The problem might be that this file does not exist, or a specific setting does not exist.
 */
public class KeaPropertiesException extends Exception
{
	/**
	 * Constructs a new KeaPropertiesException.
	 */
	public KeaPropertiesException()
	{
	}

	/**
	 * Constructs a new KeaPropertiesException with the specified detail
	 * message and null root cause.
	 *
	 * @param message  The detail message placed into exception.
	 */
	public KeaPropertiesException(String message)
	{
		super(message);
	}
}
