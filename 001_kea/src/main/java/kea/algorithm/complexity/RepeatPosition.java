package kea.algorithm.complexity;

/**
 * Stores an integer representation of the start and end positions of a
 * repeat in a nucleic acid sequence (where the first position is 1, as per
 * traditional computational genetics norms).
 *
 */
public class RepeatPosition {

	private RepeatOrientation _orientation;
	private int _startPosition;
	private int _endPosition;

	/**
	 * Sets the start position value.  The value must be a non-zero positive
	 * integer, and the first position should be 1 rather than 0 (based on
	 * computational genetics norms).
	 * @param position the start position value.
	 * @throws IllegalArgumentException if <code>position</code> is less
	 * than 1 (as described above).
	 */
	public void setStartPosition(int position) throws IllegalArgumentException {
		if (position < 1) {
			throw new IllegalArgumentException("The position '" +
					position + "' is too low!");
		} else {
			_startPosition = position;
		}
	}

	/**
	 * Returns the value of the start position.
	 * @return the value of the start position.
	 */
	public int getStartPosition() {
		return _startPosition;
	}

	/**
	 * Sets the end position value.
	 * @param position the end position value.
	 */
	public void setEndPosition(int position) {
		_endPosition = position;
	}

	/**
	 * Returns the value of the end position.
	 * @return the value of the end position.
	 */
	public int getEndPosition() {
		return _endPosition;
	}

	/**
	 * Sets the value of the orientation of the <code>RepeatPosition</code>
	 * object.
	 * 
	 * @param orientation should be of a type associated with the 
	 * <code>RepeatOrientation</code> class.
	 */
	public void setRepeatOrientation(RepeatOrientation orientation) {
		_orientation = orientation;
	}
	
	/**
	 * 
	 * @return the orientation of this <code>RepeatPosition</code> object.
	 */
	public RepeatOrientation getRepeatOrientation() {
		return _orientation;
	}

	/**
	 * Describes the position of the repeat position located at the
	 * <code>RepeatPosition</code>.
	 * @param startPosition the start position value.
	 * @param endPosition the end position value.
	 * @param orientation the orientation of the repeat.
	 */
	public void setPosition(int startPosition, int endPosition,
			RepeatOrientation orientation) {
		_startPosition = startPosition;
		_endPosition = endPosition;
		_orientation = orientation;
	}

	public String toString() {
		return ("start=" + _startPosition + ", end=" + _endPosition +
				", orientation=" + _orientation.toString());
	}
}
