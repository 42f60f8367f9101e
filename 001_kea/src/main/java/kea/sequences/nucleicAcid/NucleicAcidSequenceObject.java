/*
 * Holds one whitespace-stripped nucleic acid string and serves every sequence interface from it.
 * Getters and tests read the stored string. getSequenceString passes it through the output
 * settings. GC methods hand it to a fresh BasicGCContentCalculator on each call. Complements go
 * through NucleotideInfo using the object's replacement character.
 */
package kea.sequences.nucleicAcid;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.sequences.SequenceObject;

/**
 * Handles nucleic acid raw characters sequences. The object will
 * implement all interfaces that deal with nucleic acid sequence
 * manipulation and testing.
 *
 * @see NucleicAcidSequence
 * @see NucleicAcidSequenceManipulator
 */
public class NucleicAcidSequenceObject extends SequenceObject
	implements NucleicAcidSequence,
		NucleicAcidSequenceManipulator,
		Oligonucleotide,
		OligonucleotideBuffer,
		GCContentCalculator
{
	private String _sequenceString;
	/**
	 * Initialised from NucleotideInfo's default and passed to NucleotideInfo each time a
	 * complement is built.
	 */
	private char _illegalCharacter;
	private boolean _outputStringToUppercase = true;
	private boolean _outputStringWithGaps = false;

	//Constructors
	public NucleicAcidSequenceObject(String input)
	{
		_sequenceString = input;
		// All whitespace is removed, so "AC G\n" is stored as "ACG". Case and other characters are
		// kept as given.
		_sequenceString = _sequenceString.replaceAll("\\s*", "");
		//ToDo: replace illegal characters after cleanup process completed
		_illegalCharacter = NucleotideInfo.getIllegalBaseReplacementCharacter();
	}

	//Getter Setter methods
	public String getSequenceString()
	{
		// Only this getter applies the output settings, and by default it upper-cases. Length, the
		// base array, reverse and the tests all see the stored case.
		return preProcessString(_sequenceString);
	}

	public void setSequenceString(String input)
	{
		_sequenceString = input;
		_sequenceString = _sequenceString.replaceAll("\\s*", "");
	}

	public int getLength()
	{
		return _sequenceString.length();
	}

	public char[] getBaseArray()
	{
		return _sequenceString.toCharArray();
	}

	public String getReverseString()
	{
		return reverse(_sequenceString);
	}

	//Output format property methods
	public char getIllegalBaseReplacementCharacter()
	{
		return _illegalCharacter;
	}

	public void setIllegalBaseReplacementCharacter(char input)
	{
		_illegalCharacter = input;
	}

	public boolean isOutputStringToUppercase()
	{
		return _outputStringToUppercase;
	}

	public void setOutputStringToUppercase(boolean input)
	{
		_outputStringToUppercase = input;
	}

	public boolean isOutputStringWithGaps()
	{
		return _outputStringWithGaps;
	}

	public void setOutputStringWithGaps(boolean input)
	{
		_outputStringWithGaps = input;
	}

	public boolean isEmpty()
	{
		if(_sequenceString.length() < 1) return true;
		else return false;
	}

	//GCContentCalculator Methods
	public double getProportionGCContent()
	{
		// The calculator upper-cases its own copy, so lower-case bases count too.
		return (new BasicGCContentCalculator(_sequenceString))
			.getProportionGCContent();
	}

	public double getTotalGC()
	{
		return (new BasicGCContentCalculator(_sequenceString)).getTotalGC();
	}

	public double getTotalAT()
	{
		return (new BasicGCContentCalculator(_sequenceString)).getTotalAT();
	}

	public double getPercentGCContent()
	{
		return (new BasicGCContentCalculator(_sequenceString))
			.getPercentGCContent();
	}

	//Other methods
	public String getComplementString(String moleculeType)
	{
		return complement(_sequenceString, moleculeType);
	}

	public String getReverseComplementString(String moleculeType)
	{
		// Complementing works one character at a time, so reversing afterwards gives the same
		// result as complementing the reverse.
		return reverse(complement(_sequenceString, moleculeType));
	}

	public String getSequenceStringAs(String someOperation,
									  String moleculeType)
	{
		String operationSelector = someOperation;
		// Stays null when the operation matches none of the three constants, including a null
		// operation, because the equals calls are made on the constants.
		String targetSequence = null;

		if (NucleicAcidSequenceManipulator.REVERSE_COMPLEMENT.equals(operationSelector))
		{
			targetSequence = getReverseComplementString(moleculeType);
		}
		else if(NucleicAcidSequenceManipulator.COMPLEMENT.equals(operationSelector))
		{
			targetSequence = getComplementString(moleculeType);
		}
		else if (NucleicAcidSequenceManipulator.REVERSE.equals(operationSelector))
		{
			targetSequence = getReverseString();
		}

		return targetSequence;
	}

	private String reverse(String input)
	{
		StringBuffer reverseSequence = new StringBuffer();
		char[] inputCharArray = input.toCharArray();

		for(int i = (inputCharArray.length - 1); i >= 0; i--)
		{
			reverseSequence.append(inputCharArray[i]);
		}

		return reverseSequence.toString();
	}

	private String complement(String input, String moleculeType)
	{
		//default mapping is DNA
		boolean DNAMapping = true;
		//if RNA set false
		if (NucleicAcidSequence.RNA.equalsIgnoreCase(moleculeType))
		{
			DNAMapping = false;
		}

		StringBuffer complementSequence = new StringBuffer();
		char[] inputCharArray = input.toCharArray();
		// NucleotideInfo is given the RNA flag and the replacement character before the loop makes
		// its static getComplementOf calls.
		NucleotideInfo.getInstance(!DNAMapping, _illegalCharacter);

		for (int i = 0; i <= (inputCharArray.length - 1); i++)
		{
			complementSequence.append(NucleotideInfo
				.getComplementOf(inputCharArray[i]));
		}

		return complementSequence.toString();
	}

	//Pre/Post-processor methods
	private String preProcessString(String targetString)
	{
		String preProcessedSequence = targetString;

		if (_outputStringToUppercase)
		{
			preProcessedSequence = preProcessedSequence.toUpperCase();
		}

		if (_outputStringWithGaps)
		{
			preProcessedSequence = addGaps(preProcessedSequence);
		}

		return preProcessedSequence;
	}

	//ToDo: Implement
	private String addGaps(String targetString)
	{
		throw new UnsupportedOperationException("Method not yet implemented.");
	}

	//Sequence Tests
	public boolean containsIllegalBases()
	{
		boolean badCharactersFound = false;
		Pattern illegalCharactersPattern;
		Matcher baseSequenceMatcher;

		illegalCharactersPattern = NucleotideInfo
			.getIllegalCharacterRegexPattern();
		// Returns true on the first match of NucleotideInfo's pattern, so an empty sequence gives
		// false.
		baseSequenceMatcher = illegalCharactersPattern.matcher(_sequenceString);

		if(baseSequenceMatcher.find())
		{
			badCharactersFound = true;
		}
		
		return badCharactersFound;
	}

	public boolean containsIllegalBases(boolean isGapped)
	{
		boolean badCharactersFound = false;
		Pattern illegalCharactersPattern = null;
		Matcher baseSequenceMatcher;

		// True swaps in the pattern that does not count gaps as illegal, and false behaves like
		// the no-argument version.
		if (isGapped)
		{
			illegalCharactersPattern = NucleotideInfo
				.getIllegalCharacterExcludingGapsRegexPattern();
		}
		else
		{
			illegalCharactersPattern = NucleotideInfo
				.getIllegalCharacterRegexPattern();
		}

		baseSequenceMatcher = illegalCharactersPattern.matcher(_sequenceString);

		if(baseSequenceMatcher.find())
		{
			badCharactersFound = true;
		}

		return badCharactersFound;
	}

	public boolean containsTAndUBases()
	{
		boolean Tfound = false;
		boolean Ufound = false;
		char[] baseArray = _sequenceString.toCharArray();

		for(int i = 0; i < _sequenceString.length(); i++)
		{
			if(baseArray[i] == 'u' || baseArray[i] == 'U') Ufound = true;
			if(baseArray[i] == 't' || baseArray[i] == 'T') Tfound = true;
			// The loop stops as soon as both letters have been seen in either case. For example,
			// "AUGT" stops at index 3.
			if(Tfound && Ufound)
			{
				break;
			}
		}

		if(Tfound && Ufound) return true;
		else return false;
	}
}
