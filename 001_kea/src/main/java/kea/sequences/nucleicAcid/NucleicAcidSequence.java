package kea.sequences.nucleicAcid;

/**
 * Defines the get methods for a nucleic acid sequence. For manipulation
 * methods use NucleicAcidSequenceManipulator.
 * @see NucleicAcidSequenceManipulator
 */
public interface NucleicAcidSequence
{
	//Molecule type argument keys
	//ToDo: possibly add SingleStranded & DoubleStranded molecule identifier keys
	public static final String DNA = "DNA";
	public static final String RNA = "RNA";

	/**
	 * Returns the nucleic acid sequence represented by this object as a
	 * String.
	 * @return the sequence as a String
	 */
	public String getSequenceString();

	/**
	 * Returns the number of bases contained in the sequence represented by
	 * this object (including any gaps).
	 * @return the length of the sequence as an integer value
	 */
	public int getLength();

	/**
	 * Returns the sequence as a character array for character-based
	 * operation or manipulation. The array contains all valid, invalid and
	 * gap characters.
	 * @return a character array representation of the String representing the
	 *	sequence
	 */
	public char[] getBaseArray();

	/**
	 * Tests whether the sequence of this object contains any characters
	 * that are not recognised as valid IUB nucleotide characters and
	 * indicates whether there are any invalid IUB characters found. Gaps
	 * are treated as invalid characters by this method.
	 *
	 * @return true if illegal characters are detected, false if none found
	 */
	public boolean containsIllegalBases();

	/**
	 * Tests whether the sequence of this object contains any characters
	 * that are not recognised as valid IUB nucleotide characters and
	 * indicates whether there are any invalid IUB characters found.
	 * The "hyphen" character value "-" and the "whitespace" character
	 * values are treated as a valid gap characters, and therefore
	 * not treated as invalid.
	 *
	 * @param hasGaps set true if input sequence is to be treated as though
	 * it contains gaps
	 *
	 * @return true if illegal characters are detected, false if none found
	 */
	public boolean containsIllegalBases(boolean hasGaps);

	/**
	 * Tests the sequence to see if contains both "T" and "U" bases.
	 * @return true, if the sequence contains both "T" and "U" bases, else
	 * false
	 */
	public boolean containsTAndUBases();

	public boolean isEmpty();

	//ToDo: possibly include get methods for the header section, comments and description
}
