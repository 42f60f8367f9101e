/*
 * Defines a closed set of five repeat kinds as shared constants; the private constructor means no
 * other instances exist, so callers such as Repeat compare them with ==. getEnum turns a name back
 * into its constant by matching it against each constant's toString.
 */
package kea.algorithm.complexity;

/**
 * <p>
 * A class type (actually, a Type-safe enumeration) which describes the
 * type of repeat string found in an analyzed nucleic acid sequence.
 * </p> 
 *
 */
public class RepeatType {

	public static final RepeatType Forward = new RepeatType("forward");
	public static final RepeatType Reverse = new RepeatType("reverse");
	public static final RepeatType ForwardComplement =
		new RepeatType("forward-complement");
	public static final RepeatType ReverseComplement =
		new RepeatType("reverse-complement");
	public static final RepeatType Unknown = new RepeatType("unknown");
	
	private String _name;
	
	private RepeatType(String name) {
		_name = name;
	}
	
	public String toString() {
		return _name;
	}
	
	public static RepeatType getEnum(String repeatType) {
		
		// Lowercasing makes lookup case-insensitive, so "Forward-Complement" returns
		// ForwardComplement.
		repeatType = repeatType.toLowerCase();
		
		if (repeatType.equals(Forward.toString())) {
			return Forward;
		} else if (repeatType.equals(Reverse.toString())) {
			return Reverse;
		} else if (repeatType.equals(ForwardComplement.toString())) {
			return ForwardComplement;
		} else if (repeatType.equals(ReverseComplement.toString())) {
			return ReverseComplement;
		} else if (repeatType.equals(Unknown.toString())) {
			return Unknown;
		} else {
			// Names matching none of the five constants fail here.
			throw new IllegalArgumentException(
					"'" + repeatType + "' is an unknown RepeatType.");
		}
		
	}
}
