package kea.sequences.nucleicAcid.position;

/**
 * Maps the positions of a gapped sequence to the positions of the same
 * sequence with its gaps removed, and back. All positions are 1-based: a
 * position "with gaps" (also "absolute") counts every character of the gapped
 * sequence, a position "without gaps" (also "true") counts only its bases.
 *
 * @see PositionKeyFactory
 */
public interface PositionKey
{
	/**
	 * Gets the number of bases (positions without gaps).
	 */
	public int getSize();

	/**
	 * Gets the number of characters, gaps included.
	 */
	public int getSizeWithGaps();

	/**
	 * Gets the position with gaps of the specified position without gaps.
	 *
	 * @throws IllegalArgumentException if there is no such base.
	 */
	public int getPositionWithGaps(int positionWithoutGaps);

	/**
	 * Returns true if the specified position with gaps holds a base (not a gap).
	 */
	public boolean hasPositionWithoutGaps(int positionWithGaps);

	/**
	 * Gets the position without gaps of the base at the specified position with gaps.
	 *
	 * @throws IllegalArgumentException if the position holds a gap or is out of range.
	 */
	public int getPositionWithoutGaps(int positionWithGaps);

	/**
	 * As <code>hasPositionWithoutGaps</code>.
	 */
	public boolean hasCorrespondingTruePosition(int absolutePosition);

	/**
	 * As <code>getPositionWithoutGaps</code>.
	 */
	public int getTruePosition(int absolutePosition);
}
