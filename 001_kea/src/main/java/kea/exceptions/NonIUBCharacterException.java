package kea.exceptions;

/**
 * This is an exception used to detect strings that have characters in
 * them that are not permitted by the IUB nucleic acid encoding.
 * This exception would be thrown when, for example, someone is trying to
 * create a new Sequence and passes in a string with a bad character in it
 * and a receiver is waiting to hear about this.
 */
public class NonIUBCharacterException extends Exception
{
	private final char[] _badCharacters;

	private final String _sequence;

	private static final char NULL_CHARACTER = ' ';

	/**
	 * Constructs a new NonIUBCharacterException.
	 */
	public NonIUBCharacterException()
	{
	    this("Sequence contains illegal base character", NULL_CHARACTER);
	}

	/**
	 * Constructs a new NonIUBCharacterException with a detailMessage.
	 *
	 * @param message  The detail message placed into exception
	 */
	public NonIUBCharacterException(String message)
	{
	    this(message, NULL_CHARACTER);
	}

	/**
	 * Constructs a new NonIUBCharacterException with a message
	 * and a parameter overriding the default illegal character.
	 *
	 * @param message         The exception message
	 * @param badCharacter  The illegal character that was encountered.
	 */
	public NonIUBCharacterException(String message, char badCharacter)
	{
	    super("Non-IUB Character exception: " + message);
	    _badCharacters = new char[1];
	    _badCharacters[0] = badCharacter;
		_sequence = null;
	}

	/**
	 * Constructs a new NonIUBCharacterException with a message
	 * and the illegal characters.
	 *
	 * @param message         The exception message
	 * @param badCharacters  The illegal characters that were encountered.
	 */
	public NonIUBCharacterException(String message, char[] badCharacters)
	{
	    super("Non-IUB Character exception: " + message);
	    _badCharacters = badCharacters;
		_sequence = null;
	}

	/**
	 * Constructs a new NonIUBCharacterException with a message,
	 * the illegal characters and the sequence containing them.
	 *
	 * @param message         The exception message
	 * @param badCharacters  The illegal characters that were encountered.
	 * @param sequence       The bad sequence.
	 */
	public NonIUBCharacterException(String message, char[] badCharacters, String sequence)
	{
	    super("Non-IUB Character exception: " + message);
	    _badCharacters = badCharacters;
	    _sequence = sequence;
	}

	/**
	 * Returns the bad character. This will be the first character encountered in the sequence.
	 *
	 * @return The bad character.
	 */
	public char getBadCharacter()
	{
	    return _badCharacters[0];
	}

	public char[] getBadCharacters()
	{
		return _badCharacters;
	}

	/**
	 * Returns the bad sequence.
	 */
	public String getBadSequence()
	{
		return _sequence;
	}
}
