/*
 * Type-safe enumeration of DNA, RNA and unknown nucleic acids. It can look a type up by name, or
 * infer one from whether a sequence contains T and U.
 */
package kea.sequences.nucleicAcid;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.exceptions.IllegalSequenceException;

public class NucleicAcidType
{
	public static final NucleicAcidType DNA = new NucleicAcidType("dna");
	public static final NucleicAcidType RNA = new NucleicAcidType("rna");
	public static final NucleicAcidType Unknown = new NucleicAcidType("unknown");

	private NucleicAcidType(String type)
	{
		_name = type;
	}

	public String toString()
	{
		return _name;
	}

	/**
	 * Matching ignores case, so "DNA" returns DNA. Any other name throws IllegalArgumentException.
	 */
	public static NucleicAcidType getEnum(String name)
	{
		String localName = name.toLowerCase();

		if(localName.equals(DNA.toString())) return DNA;
		if(localName.equals(RNA.toString())) return RNA;
		if(localName.equals(Unknown.toString())) return Unknown;

		throw new IllegalArgumentException("'" + localName + "' is not " +
			"supported by NucleicAcidType.");
	}

	public static NucleicAcidType
	identifyType(String someNucleicAcidSequence)
	throws IllegalSequenceException
	{
		Matcher uMatcher = Pattern.compile("[uU]").matcher(someNucleicAcidSequence);
		Matcher tMatcher = Pattern.compile("[tT]").matcher(someNucleicAcidSequence);

		boolean uFound = uMatcher.find();
		boolean tFound = tMatcher.find();

		// T only gives DNA and U only gives RNA. Neither, as in "ACG" or an empty string, gives
		// Unknown, and both throw.
		if(tFound && !uFound) return DNA;
		else if(!tFound && uFound) return RNA;
		else if(!tFound & !uFound) return Unknown;
		else
		{
			throw new IllegalSequenceException("Illegal sequence - contains both T and U bases.",
				someNucleicAcidSequence);
		}
	}

	/**
	 * The sequence object's string is used after its output settings are applied. Matching ignores
	 * case, so upper-casing does not change the result.
	 */
	public static NucleicAcidType
	identifyType(NucleicAcidSequence someNucleicAcidSequence)
	throws IllegalSequenceException
	{
		return identifyType(someNucleicAcidSequence.getSequenceString());
	}

	private String _name;
}
