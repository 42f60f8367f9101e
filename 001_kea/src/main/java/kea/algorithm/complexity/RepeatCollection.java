package kea.algorithm.complexity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stores multiple <code>Repeat</code> objects.  This class also prevents
 * duplicate repeat entries.  That is, if an entry to the collection uses a
 * repeat string which corresponds to one already stored in the collection,
 * the collection will return True for the method containsRepeat, so a
 * different one can be used.  (This is because some repeat types, such as
 * reverse and complementary types, have the same effect on the repeat
 * positions found in a segment.)
 *
 */
public class RepeatCollection {

	private ArrayList _repeats;

	/**
	 * Creates a new <code>RepeatCollection</code> object.
	 */
	public RepeatCollection() {
		_repeats = new ArrayList();
	}
	
	public Repeat[] sortBySize() {
		Repeat[] repeats = getRepeats();
		Arrays.sort(repeats);
		return repeats;
	}

	/**
	 * Searches through all of the <code>Repeat</code> objects in the collection
	 * and returns the <code>Repeat</code> object which contains the String
	 * <code>repeatString</code> that is passed as an argument.
	 * @param repeatString the String which is contained in one of the
	 * <code>Repeat</code> objects in the collection.
	 * @return the <code>Repeat</code> object which corresponds with the
	 * repeat string argument.
	 */
	public Repeat getRepeat(String repeatString) throws
	IllegalArgumentException {

		// lowercase the repeat string before searching for it.
		repeatString = repeatString.toLowerCase();

		Repeat repeat;
		for(int i=0; i < _repeats.size(); i++) {
			repeat = (Repeat) _repeats.get(i);
			String[] repeatStrings = repeat.getRepeatStrings();
			for(int j=0; j < repeatStrings.length; j++) {
				if (repeatStrings[j].equals(repeatString)) {
					return repeat;
				}
			}
		}

		// Throw exception if repeat matching repeatString hasn't been found yet.
		throw new IllegalArgumentException("'" +
				repeatString + "' does not correspond with any stored Repeat " +
		"object.");
	}

	/**
	 * Retrieves the <code>Repeat</code> object at a specific array (ArrayList)
	 * index
	 * @param index the index of the <code>Repeat</code> object to be
	 * retrieved.
	 * @return the <code>Repeat</code> object to be retrieved.
	 */
	public Repeat getRepeat(int index) {
		return (Repeat) _repeats.get(index);
	}

	/**
	 * Returns a String[] array representation of a specific
	 * <code>Repeat</code> object.
	 * @param index the index of the <code>Repeat</code> object to be retrieved.
	 * @return a String[] array representation of a specific
	 * <code>Repeat</code> object.
	 */
	public String[] getRepeatAsStrings(int index) {
		return getRepeat(index).getRepeatStrings();
	}

	/**
	 * Converts the ArrayList of <code>Repeat</code> objects into a
	 * <code>Repeat[]</code> array type.
	 * @return a <code>Repeat[]</code> array based on the ArrayList.
	 */
	public Repeat[] getRepeats() {
		Repeat[] repeats = new Repeat[_repeats.size()];
		_repeats.toArray(repeats);
		return repeats;
	}

	/**
	 * Returns the number of <code>Repeat</code> objects stored in the
	 * collection.
	 * @return the number of <code>Repeat</code> objects stored in the
	 * collection.
	 */
	public int getSize() {
		return _repeats.size();
	}

	/**
	 * Returns <code>true</code> if the <code>RepeatCollection</code> object
	 * contains a <code>Repeat</code> string which corresponds with the first
	 * repeat string of the <code>Repeat</code> object passed as an argument,
	 * and can be used to reference the <code>Repeat</code> object's data.
	 * @param repeat the Repeat whose correspondence should be checked.
	 * @return <code>true</code> if the <code>RepeatCollection</code> object
	 * contains the <code>Repeat</code> object <code>repeat</code>.
	 */
	public boolean containsRepeat(Repeat repeat) {
		return containsRepeatString(repeat.getRepeatStrings()[0]);
	}

	/**
	 * Returns <code>true</code> if the <code>RepeatCollection</code> object
	 * contains a <code>Repeat</code> string which corresponds with the String
	 * passed as an argument.
	 * @param repeatString the <code>Repeat</code> string which is to be checked
	 * for as present in the objects encapsulated by this class.
	 * @return <code>true</code> if the <code>RepeatCollection</code> object
	 * contains the String <code>repeatString</code>.
	 */
	public boolean containsRepeatString(String repeatString) {

		// lowercase the repeat string before checking.
		repeatString = repeatString.toLowerCase();

		Repeat repeat;
		for(int i=0; i < _repeats.size(); i++) {
			repeat = (Repeat) _repeats.get(i);
			String[] repeatStrings = repeat.getRepeatStrings();
			for(int j=0; j < repeatStrings.length; j++) {
				if (repeatStrings[j].equals(repeatString)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Adds a <code>Repeat</code> object to the collection.  This can then be
	 * used to locate the given <code>Repeat</code> regardless of whether the
	 * <code>String</code> or <code>String[]</code> format is used for
	 * referencing purposes.
	 * @param repeat the repeat to be added to the collection.
	 * @throws IllegalArgumentException if the Repeat object's repeat strings
	 * already exist was already added to the collection.
	 */
	public void addRepeat(Repeat repeat) throws IllegalArgumentException {

		// Check for duplicates.
		if (containsRepeat(repeat)) {
			throw new IllegalArgumentException("The Repeat '" +
					repeat.getRepeatStringsCombined() +
			"' already exists in the RepeatCollection.");
		}

		_repeats.add(repeat);
	}

	public String toString() {

		StringBuffer buffer = new StringBuffer();
		Repeat repeat;
		for (int i=0; i < _repeats.size(); i++) {
			repeat = (Repeat) _repeats.get(i);
			buffer.append("("+(repeat.toString())+")");
		}

		return buffer.toString();
	}
}
