package kea.sequences.nucleicAcid.position;

import kea.database.Sequence;
import kea.exceptions.NonIUBCharacterException;
import kea.sequences.nucleicAcid.SequenceUtil;

/**
 * Use this factory to create PositionKeys.
 */
public class PositionKeyFactory
{
	/**
	 * Constructor declared private so that cannot be used (only class methods available).
	 */
	private PositionKeyFactory()
	{
	}

	/**
	 * Creates a position key for a gapped sequence string (IUB bases and the
	 * gap characters '.', '-' and '~').
	 *
	 * @throws NonIUBCharacterException if the string holds any other character.
	 */
	public static PositionKey createPositionKey(String gappedSequence)
		throws NonIUBCharacterException
	{
		return new _PositionKey(SequenceUtil.createPositionKey(gappedSequence),
								gappedSequence.length());
	}

	/**
	 * Creates a position key for the sequence of the specified Sequence.
	 */
	public static PositionKey createPositionKey(Sequence sequence)
		throws NonIUBCharacterException
	{
		return createPositionKey(sequence.getSequence());
	}
}
