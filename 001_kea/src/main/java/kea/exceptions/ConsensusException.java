package kea.exceptions;

/**
 * This is an exception class that is used in building consensus
 * sequences. It includes an array of the bad characters found
 * in sequence
 */
public class ConsensusException extends Exception
{
	private final char[] _badCharacters;
	private final String _badSequence;

	/**
	 * Constructs a new ConsensusException.
	 */
	public ConsensusException()
	{
		_badCharacters = null;
		_badSequence = null;
	}

	/**
	 * Constructs a new ConsensusException with the specified detail
	 * message.
	 *
	 * @param message  The detail message placed into exception.
	 */
	public ConsensusException(String message)
	{
		super(message);
		_badCharacters = null;
		_badSequence = null;
	}

	/**
	 * Constructs a new ConsensusException with the specified detail
	 * message and null root cause.
	 *
	 * @param message            The detail message placed into exception.
	 * @param badCharacters      An array of the bad characters found in sequence.
	 * @param badSequence        The bad sequence.
	 */
	public ConsensusException(String message, char[] badCharacters, String badSequence)
	{
		super(message);
		_badCharacters = badCharacters;
		_badSequence = badSequence;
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
		return _badSequence;
	}
}
