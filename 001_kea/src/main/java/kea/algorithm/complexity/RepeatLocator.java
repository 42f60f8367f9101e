package kea.algorithm.complexity;

/**
 * <p>
 * A class which holds a sequence (stored in an encapsulated String object)
 * in which repeat positions are to be located.
 * </p>
 *
 *
 */
public class RepeatLocator {

	private String _sequence;

	/**
	 * Creates a new <code>RepeatLocator</code> object.
	 * @param sequence the sequence in which repeat positions are to be located
	 * (i.e. the <code>RepeatLocator</code> object's target).
	 */
	public RepeatLocator(String sequence) {
		_sequence = sequence;
	}

	/**
	 * Returns the sequence in which repeat positions are to be located
	 * (i.e. the <code>RepeatLocator</code> object's target).
	 * @return the sequence in which repeat positions are to be located.
	 */
	public String getSequence() {
		return _sequence;
	}

	/**
	 * Returns a new <code>RepeatPositionCollection</code> object for the
	 * repeat and the <code>RepeatLocator</code>'s sequence.
	 * @param repeat the Repeat object which is to be located in the sequence.
	 * @return a <code>RepeatPositionCollection</code> object for the repeat
	 * and the sequence.
	 */
	public RepeatPositionCollection locate(Repeat repeat) {
		return new RepeatPositionCollection(repeat, _sequence);
	}
}
