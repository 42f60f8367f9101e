package kea.algorithm.complexity;

/**
 * <p>
 * A class type (actually, a Type-safe enumeration) which describes the
 * orientation (classified by the <code>int</code> index) of a repeat string
 * relative to other repeat strings sharing the same corresponding
 * <code>Repeat</code> object.
 * </p>
 * <p>
 * RepeatOrientation objects cannot be instantiated from outside this class.
 * Rather, there are 2 static final objects of the type RepeatOrientation
 * (First and Second), which correspond to orientation indices 0 and 1,
 * respectively.
 * </p>
 *
 */
public class RepeatOrientation {

	public static final RepeatOrientation First = new RepeatOrientation(0);
	public static final RepeatOrientation Second = new RepeatOrientation(1);
	
	private int _number;
	
	private RepeatOrientation(int number) {
		_number = number;
	}
	
	public static RepeatOrientation getEnum(int number) {
		
		switch (number) {
			case 0: return First;
			case 1: return Second;
			default: throw new IllegalArgumentException("The index number '" +
					number + "' is not supported.");
		}
	}
	
	/**
	 * Returns the index number which corresponds with the type of repeat string
	 * specified by the RepeatOrientation object (see class description for more
	 * information).
	 * @return the index number which corresponds with the type of repeat string
	 * specified by the RepeatOrientation object.
	 */
	public int getRepeatStringIndex() {
		return _number;
	}
	
	public String toString() {
		switch (_number) {
			case 0: return "first orientation";
			case 1: return "second orientation";
			default: throw new RuntimeException("Error - " + _number + 
					" not supported.");
		}
	}
}
