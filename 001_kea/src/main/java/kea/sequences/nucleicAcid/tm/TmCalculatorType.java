/*
 * Defines five calculator kinds as shared constants behind a private constructor, so identity
 * comparison works. toString returns a short label that differs from the quoted name strings in
 * TmCalculatorFactory, such as "RDP" versus "'RDP' equation".
 */
package kea.sequences.nucleicAcid.tm;

public
class TmCalculatorType {

	private TmCalculatorType(String s) {
		_name = s;
	}

	public String toString() {
		return _name;
	}

	private final String _name;

	public static final TmCalculatorType Wallace =
		new TmCalculatorType("Wallace Rule");
	public static final TmCalculatorType MarmurSchildkrautDoty =
		new TmCalculatorType("Marmur-Schildkraut-Doty");
	public static final TmCalculatorType RDP =
		new TmCalculatorType("RDP");
	public static final TmCalculatorType ChesterMarshak =
		new TmCalculatorType("Chester and Marshak");
	public static final TmCalculatorType NearestNeighbour =
		new TmCalculatorType("Nearest Neighbour");
}
