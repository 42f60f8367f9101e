package kea.sequences.nucleicAcid;

import kea.exceptions.AmbiguousNucleicAcidException;

/**
 * Provides methods to return the complement, reverse and reverse complement
 * of a string representation of a nucleotide sequence.
 */
public class NucleicAcidConvertor
{
	private NucleotideConvertor _nucleotideConvertor;

	/**
	 * Constructor.
	 * @param nucleicAcidType	The type of nucleotide (DNA or RNA)
	 */
	public NucleicAcidConvertor(NucleicAcidType nucleicAcidType)
	{
		_nucleotideConvertor = new NucleotideConvertor(nucleicAcidType);
	}

	/**
	 * Returns the reverse of the passed String
	 */
	public static String getReverse(String nucleicAcidSequence)
	{
		char[] reverseCharArray = new char[nucleicAcidSequence.length()];

		for(int i = 0; i < nucleicAcidSequence.length(); i++)
		{
			reverseCharArray[nucleicAcidSequence.length() - 1 - i]
				= nucleicAcidSequence.charAt(i);
		}

		return String.valueOf(reverseCharArray);
	}

	/**
	 * Returns the complement of the passed String.
	 */
	public String getComplement(String nucleicAcidSequence)
	{
		char[] complementCharArray = new char[nucleicAcidSequence.length()];

		try
		{
			for(int i = 0; i < nucleicAcidSequence.length(); i++)
			{
				complementCharArray[i] = _nucleotideConvertor
					.getComplement(nucleicAcidSequence.charAt(i));
			}
		}
		catch (AmbiguousNucleicAcidException e)
		{
			throw new IllegalArgumentException(e.getMessage(), e);
		}

		return String.valueOf(complementCharArray);
	}

	/**
	 * Returns the reverse complement of the passed String.
	 */
	public String getReverseComplement(String nucleicAcidSequence)
	{
		return getComplement(getReverse(nucleicAcidSequence));
	}
}
