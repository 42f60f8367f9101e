package kea.algorithm.complexity.martinez;

import kea.algorithm.complexity.RepeatType;
import kea.sequences.nucleicAcid.Base;

/**
 *  Stores the primary pieces of information about each Pointer:
 *  (1) value, the position in the sequence; (2) k, the number of
 *  characters beyond the position that the Pointer currently covers;
 *  (3) repeatType, the type of repeat the sequence represents;
 *  (4) redundant, a determination of whether or not the Pointer is redundant.
 */
public class Pointer implements Comparable {

	/**  Position in the array to which the Pointer points.**/
	private int _value;

	/**  The RepeatType associated with the Pointer.
	 *
	 *  @see RepeatType
	 */
	private RepeatType _repeatType;

	/**   The k state represents the number of characters in the repeat
	 *  following those indicated through the RepeatType.**/
	private int _k;

	/**  The character used to sort the Pointer.**/
	private char _sortingCharacter;

	/**  If the Pointer is contained by Nodes that have the same sequence,
	 *  they are redundant.**/
	private boolean _redundant;

	/**  The base represented by the Nucleic Acid located at
	 *  the _value position.**/
	private Base _sortingBase;

	public Pointer(int value, RepeatType repeatType) {
		_value	= value;
		_repeatType = repeatType;
		_k	= -1;
		_redundant = false;
	}

	/**  @return RepeatType.**/
	public RepeatType getRepeatType() { return(_repeatType); }

	/**  @return True iff the Pointer has been marked redundant.**/
	public boolean isRedundant() { return(_redundant); }
	protected void setRedundant(boolean redundant) { _redundant = redundant; }

	public int getValue() { return(_value); }

	public int getK() { return(_k); }
	protected void incrementK() { _k++; }

	protected char getSortingCharacter() { return(_sortingCharacter); }
	protected void setSortingCharacter(char character) { _sortingCharacter = character; }

	public int compareTo(Object pointer) {
		char pc = ((Pointer)pointer)._sortingCharacter;

		if (_sortingCharacter == pc)
			return(0);
		else if (_sortingCharacter > pc)
			return(1);
		else
			return(-1);
	}

	/**  Uses _value and _k to return the substring represented by
	 *  the Pointer.
	 *
	 *  @param seq String containing the sequence from which the
	 *  substring represented by the Pointer should be returned.
	 */
	public String getSubstring(String seq) {
		if (_repeatType == RepeatType.Forward ||
		    _repeatType == RepeatType.ForwardComplement) {
			int startPos = _value - 1;
			int endPos = _value - 1 + _k;
			if (_k == 0) endPos += 1;
 
			return(seq.substring(startPos, endPos));
		}
		if (_repeatType == RepeatType.Reverse ||
		    _repeatType == RepeatType.ReverseComplement) {
			int startPos = _value - _k;
			int endPos = _value;
			if (_k == 0) startPos -= 1;
 
			return(seq.substring(startPos, endPos));
		}
		throw new IllegalArgumentException(
			"RepeatType '" + _repeatType.toString() +
			"' is not supported.");
	}

	public String toString() { 
		return(new StringBuffer("value=").append(_value).append(
			", k=").append(_k).append(", type=").append(
			_repeatType.toString()).toString());
	}
}
