/*
 * Defines a fixed set of named character categories (gap, valid or invalid nucleotide, valid or
 * invalid amino acid). The private constructor means these five instances are the only ones, so
 * they can be compared by identity, and toString returns the readable label.
 */
package kea.sequences;

public class CharacterType
{
	public static final CharacterType Gap = new CharacterType("gap character");
	public static final CharacterType Nucleotide = new CharacterType("valid nucleotide character");
	public static final CharacterType InvalidNucleotide = new CharacterType("invalid nucleotide character");
	public static final CharacterType AminoAcid = new CharacterType("valid amino acid character");
	public static final CharacterType InvalidAminoAcid = new CharacterType("Invalid amino acid character");

	private String _name;

	private CharacterType(String name)
	{
		_name = name;
	}

	public String toString()
	{
		return _name;
	}
}
