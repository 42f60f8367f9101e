package kea.sequences.nucleicAcid;

/**
 * Extends NucleicAcidSequence with methods to return the sequence
 * represented by this object as a String with various
 * manipulations applied.
 *
 * @see NucleicAcidSequence
 */
public interface NucleicAcidSequenceManipulator extends NucleicAcidSequence
{
	//Operation type argument keys
	public static final String REVERSE_COMPLEMENT = "Reverse Complement";
	public static final String REVERSE = "Reverse";
	public static final String COMPLEMENT = "Complement";

	//Arguments accepted by the method:
	//getSequenceStringAs(someOperation, moleculeType);

	/**
	 * Returns the reverse of the sequence represented by this object as a
	 * String.
	 * @return the reverse of the nucleic acid sequence as a String
	 */
	public String getReverseString();

	/**
	 * Returns the complement of the sequence represented by this object as
	 * a String.
	 * @return the complement of the sequence as a String
	 */
	public String getComplementString(String moleculeType);

	/**
	 * Returns the reverse complement of the sequence represented by this
	 * object as a String.
	 * @return the reverse complement of the sequence as a String
	 */
	public String getReverseComplementString(String moleculeType);

	/**
	 * A manipulation method which returns the sequence as a String with
	 * some operation applied. The possible operation values are defined as
	 * constants in this interface. Appropriate usage is:
	 * getSequenceStringAs(NucleicAcidSequenceManipulator.COMPLEMENT, moleculeType);
	 *
	 * @param someOperation	A String representation of the desired
	 * operation to be applied to the sequence (recommended usage is to
	 * use the constants defined in this interface)
	 *
	 * @param moleculeType String representation of the type of
	 * molecule the sequence represents as defined by the constants
	 * in the NucleicAcidSequence interface
	 *
	 * @return A String with the desired sequence manipulation method
	 * applied, or null if the operation is not recognised.
	 *
	 * @see NucleicAcidSequenceManipulator
	 */
	public String getSequenceStringAs(String someOperation,
									 String moleculeType);
}
