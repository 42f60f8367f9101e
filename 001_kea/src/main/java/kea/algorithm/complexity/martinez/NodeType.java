package kea.algorithm.complexity.martinez;

/**
 *  The types of Nodes used in the search tree.
 */
public class NodeType {

	/**  Nodes have a type that is either A (adenine), C (cytosine),
	 *  G (guanine), T (thymine), Root (the root of each tree),
	 *  End or Start.**/
	public static final NodeType Root   = new NodeType("Root");
	public static final NodeType A = new NodeType("A");
	public static final NodeType C = new NodeType("C");
	public static final NodeType G = new NodeType("G");
	public static final NodeType T = new NodeType("T");
	public static final NodeType End = new NodeType("End");
	public static final NodeType Start = new NodeType("Start");

	private static final char END_OF_STRING_CHARACTER = '^';
	private static final char START_OF_STRING_CHARACTER = '$';

	/**  String representation of the NodeType.**/
	private String _name;

	private NodeType(String name) {
		_name = name;
	}

	public static NodeType getEnum(char character)
	throws IllegalArgumentException {
		switch (character) {
			case 'a':
			case 'A':
				return(A);
			case 'c':
			case 'C':
				return(C);
			case 'g':
			case 'G':
				return(G);
			case 't':
			case 'T':
				return(T);
			case END_OF_STRING_CHARACTER:
				return(End);
			case START_OF_STRING_CHARACTER:
				return(Start);
			default:
				throw new IllegalArgumentException(new StringBuffer(
					"The character '").append(character).append(
					"' is not currently supported by NodeType.").toString());
		}
	}

	public static char getCharacter(NodeType type)
	throws IllegalArgumentException {
		if (type == End) return(END_OF_STRING_CHARACTER);
		if (type == Start) return(START_OF_STRING_CHARACTER);

		throw new IllegalArgumentException(new StringBuffer(
			"The NodeType '").append(type.toString()). append(
			"' cannot be converted by NodeType.").toString());
	}

	/**
	 * @returns upper-case character that this NodeType represents.
	 *
	 * @throws IllegalArgumentException if this NodeType cannot be
	 * converted to a character.
	 */
	public char toChar()
	throws IllegalArgumentException { return(toChar(true)); }

	/**
	 * @param toUpperCase boolean value for whether to return the character
	 * in upper case or not.
	 * @returns if toUpperCase is true, returns upper case character that this
	 *          NodeType represents; if false, returns lower case character
	 *          that this NodeType represents.
	 */
	public char toChar(boolean toUpperCase)
	throws IllegalArgumentException {
		if (_name == End.toString()) {
			return(END_OF_STRING_CHARACTER);
		} else if (_name == Start.toString()) {
			return(START_OF_STRING_CHARACTER);
		}

		if (toUpperCase) {
			if (_name == A.toString()) return('A');
			if (_name == C.toString()) return('C');
			if (_name == G.toString()) return('G');
			if (_name == T.toString()) return('T');
		}
		if (!toUpperCase) {
			if (_name == A.toString()) return('a');
			if (_name == C.toString()) return('c');
			if (_name == G.toString()) return('g');
			if (_name == T.toString()) return('t');
		}

		throw new IllegalArgumentException(new StringBuffer(
			"The NodeType '").append(_name). append(
			"' cannot be converted by NodeType.").toString());
	}

	public String toString() {
		return(_name);
	}
}
