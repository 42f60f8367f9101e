package kea.exceptions;

/**
 *	A DatabaseParserException is thrown when something <i>bad</i> happens
 *  when internally parsing a database.
 */
public class DatabaseParserException extends Exception
{

	/**
	 * Constructs an instance of DatabaseParserException with the specified detail message.
	 * @param message The detail message.
	 */
	public DatabaseParserException(String message)
	{
		this(message, null);
	}

	/**
	 * Constructs an instance of DatabaseParserException with the specified <code>Exception</code>.
	 * @param exception The enclosed Exception.
	 */
	public DatabaseParserException(Exception exception)
	{
		this(exception.getMessage(), exception);
	}

	/**
	 * Constructs an instance of DatabaseParserException with the specified detail message and <code>Exception</code>.
	 * @param message  The detail message.
	 * @param exception The enclosed Exception.
	 */
	public DatabaseParserException(String message, Exception exception)
	{
		super();
		_message = message;
		_exception = exception;
	}

	/**
	 * Returns the detail message.
	 */
	public String getMessage()
	{
		return _message;
	}

	/**
	 * Returns the enclosed Exception, or null if there is none.
	 */
	public Exception getException()
	{
		return _exception;
	}

	/**
	 *
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		if (_exception == null)
		{
			return new StringBuffer("DatabaseParserException: ").append(_message).toString();
		}
		else
		{
			return new StringBuffer(_exception.toString()).append(" embedded within DatabaseParserException: ").append(_message).toString();
		}
	}

	String _message;
	Exception _exception;
}
