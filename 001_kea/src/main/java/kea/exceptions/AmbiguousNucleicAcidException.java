package kea.exceptions;

/**
 * This exception class is used whenever a Nucleic Acid has some
 * ambiguity in it.
 */
public class AmbiguousNucleicAcidException extends RuntimeException
{
	/**
	 * Constructs a new AmbiguousNucleicAcidException.
	 */
	public AmbiguousNucleicAcidException()
	{
	}

	/**
	 * Constructs a new AmbiguousNucleicAcidException with the specified detail
	 * message and null root cause.
	 *
	 * @param message  The detail message placed into exception.
	 */
	public AmbiguousNucleicAcidException(String message)
	{
	    super(message);
	}
}
