package kea.alignment;

import kea.algorithm.alignment.CharacterType;

/**
 * For trimming consensus sequences by removing leading and trailing 'consensus gap' and 'consensus non-aligned'
 * characters.
 */
public class ConsensusTrimmer {

	private static final String DEFAULT_CHARACTER_TO_TRIM =
		CharacterType.ConsensusGap.toString() + CharacterType.ConsensusNonAligned.toString();

	private final String _sequence;
	private int _start;
	private int _end;
	
	/**
	 * @param consensus sequence to trim.
	 */
	public ConsensusTrimmer(String consensus) {
		int length = consensus.length();
		String s = consensus.replaceFirst("^[" + DEFAULT_CHARACTER_TO_TRIM + "]*", "");
		_start = length - s.length();
		
		int length2 = s.length();
		s = s.replaceFirst("[" + DEFAULT_CHARACTER_TO_TRIM + "]*$", "");
		_end = length2 - s.length();
		_sequence = s;
	}

	/**
	 * @return the number of characters removed from the start of the consensus sequence
	 */
	public int getLengthRemovedFromStart() {
		return _start;
	}

	/**
	 * @return the number of characters removed from the end of the consensus sequence
	 */
	public int getLengthRemovedFromEnd() {
		return _end;
	}

	/**
	 * @return the trimmed consensus sequence
	 */
	public String getTrimmedConsensus() {
		return _sequence;
	}

}
