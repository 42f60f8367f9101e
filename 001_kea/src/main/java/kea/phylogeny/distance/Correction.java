package kea.phylogeny.distance;

/**
 * Identifies different corrections that can be made to the distances in an aligned set of sequences.
 * The user can choose one of the corrections below, or not correct the distances at all.
 */
public class Correction {
	/**
	 * No correction.
	 */
	public static final Correction None = new Correction("None");
	/**
	 * The Jukes and Cantor correction.
	 */
	public static final Correction JukesAndCantor = new Correction("Jukes and Cantor");
	/**
	 * The Hugenholtz and Huber correction.
	 */
	public static final Correction HugenholtzAndHuber = new Correction("Hugenholtz and Huber");
	private final String _name;
	
	private Correction(String name) { _name = name; }
	
	/**
	 * The name of the correction used. 	
	 * @return the name of the correction.
	 */
	public String toString() {
		return _name;
	}	
}
