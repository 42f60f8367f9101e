package kea.algorithm.complexity;

import java.util.Arrays;
import java.util.regex.Pattern;

import kea.sequences.nucleicAcid.NucleicAcidConvertor;
import kea.sequences.nucleicAcid.NucleicAcidType;

/**
 * <p>
 * A class which provides an object-oriented representation of a repeat string
 * and its corresponding regular expression pattern (provided by Java's Regular
 * Expression package).
 * </p>
 *
 * <p>
 * This class also has the function of a "counter".  That is, in addition to
 * storing the specific repeat string, it also holds an integer value (which
 * defaults to 1).  The field can then be incremented using the increment
 * method.
 * </p>
 */
public class Repeat implements Comparable {

	private String[] _repeats;
	private Pattern[] _patterns;
	private RepeatType _repeatType;
	
	/** Counter value, starting at 1 and raised by the increment method. */
	private int counter = 1;

	/**
	 * Creates a new <code>Repeat</code> object.
	 * @param repeatString the string representation of the repeat.
	 * @param repeatType the repeat type.
	 */
	public Repeat(String repeatString, RepeatType repeatType) {

		// First, lowercase the repeat string.
		repeatString = repeatString.toLowerCase();

		_repeatType = repeatType;

		/////
		// Identify what type of nucleic acid string the repeat string is,
		// then create a NucleicAcidConvertor with it.

		NucleicAcidType naType = null;
		try {
			naType = NucleicAcidType.identifyType(repeatString);
		}
		catch(Exception e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}

		NucleicAcidConvertor convertor = new NucleicAcidConvertor(naType);

		if (_repeatType == RepeatType.Forward) {

			_repeats = new String[1];
			_patterns = new Pattern[1];

			_repeats[0] = repeatString;
			_patterns[0] = Pattern.compile(repeatString);

		} else if (_repeatType == RepeatType.Reverse) {

			_repeats = new String[2];
			_patterns = new Pattern[2];

			_repeats[0] = repeatString;
			_repeats[1] = NucleicAcidConvertor.getReverse(repeatString);

			_patterns[0] = Pattern.compile(repeatString);
			_patterns[1] = Pattern.compile(_repeats[1]);

		} else if (_repeatType == RepeatType.ForwardComplement) {

			_repeats = new String[2];
			_patterns = new Pattern[2];

			_repeats[0] = repeatString;
			_repeats[1] = convertor.getComplement(repeatString);

			_patterns[0] = Pattern.compile(repeatString);
			_patterns[1] = Pattern.compile(_repeats[1]);

		} else if (_repeatType == RepeatType.ReverseComplement) {

			_repeats = new String[2];
			_patterns = new Pattern[2];

			_repeats[0] = repeatString;
			_repeats[1] = convertor.getReverseComplement(repeatString);

			_patterns[0] = Pattern.compile(repeatString);
			_patterns[1] = Pattern.compile(_repeats[1]);

		} else {
			throw new IllegalArgumentException("The RepeatType '" +
					_repeatType + "' is not supported.");
		}
		
		Arrays.sort(_repeats);
		for (int i = 0; i < _repeats.length; i++) {
			_patterns[i] = Pattern.compile(_repeats[i]);
		}
	}

	/////////////////////////////////////////////////////////////////
	// COUNTER METHODS

	/**
	 * Increments the counter of this repeat object (instantiated at 1).
	 */
	public void increment() {
		counter++;
	}

	/**
	 * Returns the value of the counter.
	 * @return the value of the counter.
	 */
	public int getCounter() {
		return counter;
	}

	// COUNTER METHODS
	/////////////////////////////////////////////////////////////////

	
	/**
	 * <p>
	 * Returns a <code>String</code> array which represents the String
	 * representation of the repeat.  The array is of size 1 or 2, depending
	 * on the <code>RepeatType</code>.
	 * </p>
	 * <p>
	 * If repeat type is <code>RepeatType.Forward</code>, the array returned
	 * is of size 1.  Otherwise, for repeat types <code>RepeatType.Reverse,
	 * ForwardComplement, ReverseComplement</code>, the array returned is of
	 * size 2.
	 * </p>
	 * @return the <code>String</code> array representation of the Repeat
	 * object.
	 */
	public String[] getRepeatStrings() {
		return _repeats;
	}

	/**
	 * Returns the repeat string for a specific orientation.
	 * @param orientation the orientation of which the repeat string be
	 * retrieved.
	 * @return the repeat string for a specific orientation.
	 */
	public String getRepeatString(RepeatOrientation orientation) {
		return _repeats[orientation.getRepeatStringIndex()];
	}
	
	/**
	 * Returns the "first" repeat string (i.e. of orientation 1).
	 * @return the "first" repeat string (i.e. of orientation 1).
	 */
	public String getRepeatString() {
		return _repeats[RepeatOrientation.First.getRepeatStringIndex()];
	}

	public boolean hasRepeatOrientation(RepeatOrientation orientation) {

		if (_repeatType == RepeatType.Unknown) {
			throw new IllegalArgumentException(
					"Repeat object has no known orientation.");
		} else {
			if (orientation == RepeatOrientation.Second &&
					_repeatType == RepeatType.Forward) {
				return false;
			} else {
				return true;
			}
		}
	}

	/**
	 * Returns the repeat strings in a combined format (for printing purposes).
	 * @return the repeat strings in a combined format (for printing purposes).
	 */
	public String getRepeatStringsCombined() {
		if (_repeatType == RepeatType.Forward) {
			return _repeats[0];
		} else {
			return _repeats[0]+"/"+_repeats[1];
		}
	}

	/**
	 * Returns the <code>java.util.regex.Pattern</code> objects for the repeat
	 * pattern(s).  Will be the same format as the <code>String[] repeats</code>
	 * object (see method getRepeatStrings).
	 * @return the <code>java.util.regex.Pattern</code> objects for the repeat
	 * pattern(s).
	 */
	public Pattern[] getPatterns() {
		return _patterns;
	}

	/**
	 * Returns the length of the repeat string.
	 * @return the length of the repeat string.
	 */
	public int getLength() {
		return _repeats[0].length();
	}

	/**
	 * Returns the repeat type.
	 * @return the repeat type.
	 */
	public RepeatType getRepeatType() {
		return _repeatType;
	}

	public String toString() {
		return (this.getRepeatStringsCombined() + ", " + _repeatType.toString());
	}
	
	/**
	 * The natural ordering is done by repeat length (i.e. shorter repeats
	 * sort first).  
	 * @param obj the object to be compared.
	 * @return int indicating order with other items in the array.
	 */
	public int compareTo(Object obj) {
		Repeat otherRepeat = (Repeat) obj;
		if (this.getLength() == otherRepeat.getLength()) {
			return 0;
		}
		else if (this.getLength() > otherRepeat.getLength()) {
			return 1;
		}
		else {
			return -1;
		}
	}
	
}
