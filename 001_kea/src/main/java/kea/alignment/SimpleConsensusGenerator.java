package kea.alignment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.algorithm.alignment.CharacterType;
import kea.exceptions.AlignmentException;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.NucleotideConvertor;
import kea.sequences.nucleicAcid.SequenceUtil;

/**
 * Generates a simple consensus sequence.
 */
public class SimpleConsensusGenerator {

	private static final char GAPS_ONLY_CHARACTER = CharacterType.ConsensusGap.toChar();
	private static final char NO_ALIGNMENT_CHARACTER = CharacterType.ConsensusNonAligned.toChar();
	private static final char CONSENSUS_CHARACTER = CharacterType.ConsensusAligned.toChar();

	private static final Matcher _allDashesMatcher = Pattern.compile("^[-]+$").matcher("");
	private static final Matcher _gapMatcher = Pattern.compile("[.-]").matcher("");

	private SimpleConsensusGenerator() {
	}

	/**
	 * Generates a simple consensus, i.e. ACGTU's converted to *, all other characters
	 * converted to a space.
	 * @param sequences
	 * @return simple consensus
	 * @throws NonIUBCharacterException
	 * @throws AlignmentException if sequences are not aligned or are a mix of RNA and DNA
	 * @throws IllegalSequenceException if a sequence contains both T and U
	 */
	public static String getSimpleConsensus(String[] sequences) throws AlignmentException, NonIUBCharacterException, IllegalSequenceException {
		return AlignmentUtil.convertToSimpleConsensus(getConsensus(sequences));
	}

	/**
	 * Generates a consensus sequence column by column.  A column made up only of '-' gives the consensus gap
	 * character, a column containing any '.' or '-' gives the non-aligned character, and any other column gives the
	 * degenerate base of its characters.
	 * @param sequences
	 * @return consensus
	 * @throws NonIUBCharacterException
	 * @throws AlignmentException if sequences are not aligned or are a mix of RNA and DNA
	 * @throws IllegalSequenceException if a sequence contains both T and U
	 */
	public static String getConsensus(String[] sequences) throws AlignmentException, NonIUBCharacterException, IllegalSequenceException {
		checkSequences(sequences);

		StringBuffer consensus = new StringBuffer();
		int len = sequences[0].length();
		int numberOfSequences = sequences.length;

		char[] characters;

		for (int i=0; i < len; i++) { //for the length of each sequence
			characters = new char[numberOfSequences];
			for (int k=0; k < numberOfSequences; k++) {
				characters[k] = sequences[k].charAt(i);
			}
			consensus.append(getConsensusCharacter(characters));
		}
		return consensus.toString();
	}
	
	private static void checkSequences(String[] sequences) throws AlignmentException, NonIUBCharacterException, IllegalSequenceException {
		final int len = sequences[0].length();
		boolean dnaFound = false;
		boolean rnaFound = false;
		for (int i=0; i < sequences.length; i++) {
			if (sequences[i].length() != len) {
				throw new AlignmentException("Sequences do not appear to be aligned.");
			}
			if (SequenceUtil.containsNonIUBCharacter(sequences[i], true)) {
				throw new NonIUBCharacterException("Sequence containing an illegal (non-IUB) base has been detected.");
			}
			if (SequenceUtil.containsBothTAndUBases(sequences[i])) {
				throw new IllegalSequenceException("Sequence detected containing both T and U bases.", sequences[i]);
			}
			if (SequenceUtil.getNucleicAcidType(sequences[i]) == NucleicAcidType.DNA) {
				dnaFound = true;
			}
			if (SequenceUtil.getNucleicAcidType(sequences[i]) == NucleicAcidType.RNA) {
				rnaFound = true;
			}
			if (dnaFound && rnaFound) {
				throw new AlignmentException("Sequences are a mixture of RNA and DNA.");
			}
		}
	}
	
	private static char getConsensusCharacter(char[] characters) throws NonIUBCharacterException {
		String s = String.valueOf(characters);

		if (_allDashesMatcher.pattern().matcher(s).matches()) { //if all '-' present
			return GAPS_ONLY_CHARACTER;
		} else if (_gapMatcher.pattern().matcher(s).find()) { //else if '.' or '-' present
			return NO_ALIGNMENT_CHARACTER;			
		} else {
			return NucleotideConvertor.getDegenerateBase(characters);
		}
	}
}
