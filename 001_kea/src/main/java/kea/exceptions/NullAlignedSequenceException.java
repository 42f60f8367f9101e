package kea.exceptions;

/**
 * This exception class signals a problem with setting a new
 * sequence to an existing AlignedSequence, such as a null
 * part of the sequence.
 */
public class NullAlignedSequenceException extends Exception
{
	/**
	 * Constructs a new NullAlignedSequenceException with no detailed message.
	 */
	public NullAlignedSequenceException()
	{
	}

	/**
	 * Constructs a new NullAlignedSequenceException with the specified detailed message.
	 *
	 * @param message  The detailed message placed into exception.
	 */
	public NullAlignedSequenceException(String message)
	{
		super(message);
	}
}
