package kea.algorithm.complexity;

import java.util.ArrayList;

/**
 * A class which stores the positions of a repeat (using a
 * <code>Repeat</code> object).  Also stores the nucleic acid
 * sequence in which the repeats are located.
 *
 */
public class RepeatPositionCollection {

	private Repeat _repeat;
	private ArrayList _positions;
	private String _sequence;

	/**
	 * Creates a new <code>RepeatPositionCollection</code> object.
	 * @param repeat the <code>Repeat</code> object which corresponds with the
	 * repeat string associated with the <code>RepeatPositionCollection</code>.
	 * @param sequence the sequence in which the repeats are located.
	 */
	public RepeatPositionCollection(Repeat repeat, String sequence) {
		_repeat = repeat;
		_sequence = sequence;
		_positions = new ArrayList();
	}

	/**
	 * Returns the repeat which corresponds with the positions stored in
	 * the RepeatPositionCollection.
	 * @return the repeat which corresponds with the positions stored in the
	 * RepeatPositionCollection.
	 */
	public Repeat getRepeat() {
		return _repeat;
	}

	public String getSequence() {
		return _sequence;
	}
	
	/**
	 * Adds a <code>RepeatPosition</code> object to the <code>RepeatPositionCollection</code>
	 * if a repeat position has been located for the stored repeat.
	 * @param position the <code>RepeatPosition</code> object to be added.
	 */
	public void addRepeatPosition(RepeatPosition position) throws
	IllegalRepeatPositionException {

		// Check values and throw error if one doesn't check out.
		if (position.getStartPosition() < 1) {
			throw new IllegalRepeatPositionException("Start position " +
					position.getStartPosition() + "is too low", position,
					_repeat, _sequence);
		}
		else if (position.getEndPosition() > _sequence.length()) {
			throw new IllegalRepeatPositionException("End position " +
					position.getEndPosition() + "is too high", position,
					_repeat, _sequence);
		} else if (!_repeat.hasRepeatOrientation(position.getRepeatOrientation())) {
			throw new IllegalRepeatPositionException("Orientation '" +
					position.getRepeatOrientation().toString() + "' is not relevant to the " +
					"Repeat object " + _repeat.toString(), position,
					_repeat, _sequence);
		}

		_positions.add(position);
	}

	/**
	 * Returns the number of <code>RepeatPosition</code> objects stored in the
	 * <code>RepeatPositionCollection</code>.
	 * @return the number of <code>RepeatPosition</code> objects stored in the
	 * <code>RepeatPositionCollection</code>.
	 */
	public int getSize() {
		return _positions.size();
	}

	/**
	 * Retrieves an array of <code>RepeatPositions</code> stored
	 * by the <code>RepeatPositionCollection</code>.
	 * @return an array of <code>RepeatPositions</code> stored
	 * by the <code>RepeatPositionCollection</code>.
	 */
	public RepeatPosition[] getRepeatPositions() {

		RepeatPosition[] positions = new RepeatPosition[_positions.size()];
		_positions.toArray(positions);
		return positions;
	}

	/**
	 * Retrieves a specific <code>RepeatPosition</code> object from the
	 * collection.
	 * @param index the index of the <code>RepeatPosition</code> object within
	 * the <code>RepeatPositionCollection</code>.
	 * @return the <code>RepeatPosition</code> to be retrieved.
	 */
	public RepeatPosition getRepeatPosition(int index) {
		return (RepeatPosition) _positions.get(index);
	}

	public String toString() {

		StringBuffer buffer = new StringBuffer();
		for(int i=0; i < getSize(); i++) {
			buffer.append("(" + getRepeatPosition(i).toString() + ")");
		}

		return buffer.toString();
	}
}
