package kea.algorithm.complexity;

/**
 * Thrown when trying to add a {@link RepeatPosition} object to a
 * {@link RepeatPositionCollection} object, if it has an illegal start
 * position, end position or relevant orientation.
 *
 */
public class IllegalRepeatPositionException extends Exception {

	private String _sequence;
	private Repeat _repeat;
	private RepeatPosition _repeatPosition;

	/**
	 * Creates a new <code>IllegalRepeatPositionException</code> object.
	 * @param message information about the error is comprised in this
	 * description.
	 * @param position the <code>RepeatPosition</code> which caused the
	 * exception.
	 * @param repeat the <code>Repeat</code> which was to be associated with the
	 * <code>RepeatPosition</code>.
	 * @param sequence the sequence which was to be searched for repeats.
	 */
	public IllegalRepeatPositionException(String message,
			RepeatPosition position, Repeat repeat, String sequence) {
		super(message);
		_repeat = repeat;
		_sequence = sequence;
		_repeatPosition = position;
	}

	/**
	 * Returns the sequence which was to be searched for repeats.
	 * @return the sequence which was to be searched for repeats.
	 */
	public String getSequence() {
		return _sequence;
	}

	/**
	 * Returns the <code>Repeat</code> which was to be associated with the
	 * <code>RepeatPosition</code>.
	 * @return the <code>Repeat</code> which was to be associated with the
	 * <code>RepeatPosition</code>.
	 */
	public Repeat getRepeat() {
		return _repeat;
	}
}
