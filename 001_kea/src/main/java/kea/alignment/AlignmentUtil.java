package kea.alignment;

import kea.algorithm.alignment.ConsensusGeneratorFactory;
import kea.algorithm.alignment.MultipleSequencesType;
import kea.database.aligned.AlignedSequence;
import kea.database.aligned.AlignedSequenceCollection;
import kea.database.aligned.AlignedSequenceCollectionFactory;
import kea.exceptions.AlignmentException;
import kea.exceptions.ConsensusException;
import kea.exceptions.MissingDataException;

/**
 * Utilities for working with alignments.
 */
public class AlignmentUtil {

	private static final char GAP_CHARACTER = '-';

	private AlignmentUtil() {
	}

	/**
	 * Identifies columns that have less than 50% of gaps.   This works on the assumption that no one is
	 * interested in the profile of a sequence where the majority of sequences do not exist, hence it is a filter for
	 * "useful analysis".   The obtained columns are useful in several types of analysis, in particular consensus
	 * sequence analysis.
	 * @return a new AlignedSequenceCollection which is the same as the passed one except where unwanted columns have
	 * been removed.
	 */
	public static AlignedSequenceCollection consensusFilter(AlignedSequenceCollection asc) {
		StringBuffer[] newSequences = new StringBuffer[asc.getSize()];
		for (int i=0; i < newSequences.length; i++) {
			newSequences[i] = new StringBuffer();
		}

		int gapCountPerColumn=0;
		for (int i=0; i < asc.getLengthOfAlignment(); i++) {
			for (int j=0; j < asc.getSize(); j++) {
				if (asc.getAlignedSequence(j).getSequence().charAt(i) == GAP_CHARACTER) {
					gapCountPerColumn++;
				}
			}

			if ((float)gapCountPerColumn/asc.getSize() < 0.5)  {
				for (int j=0; j < asc.getSize(); j++) {
					char aa = asc.getAlignedSequence(j).getSequence().charAt(i);
					newSequences[j].append(aa);
				}
			}
			gapCountPerColumn = 0;
		}

		String[] names = asc.getNames();
		String[] sequences = new String[asc.getSize()];
		for (int i=0; i < newSequences.length; i++) {
			sequences[i] = newSequences[i].toString();
		}
		AlignedSequenceCollection filteredAsc = null;
		try {
			filteredAsc = AlignedSequenceCollectionFactory.createAlignedSequenceCollection(names, sequences);
		} catch (MissingDataException e) {
			throw new RuntimeException(e.getMessage());
		} catch (AlignmentException e) {
			throw new RuntimeException(e.getMessage());
		} catch (ConsensusException e) {
			throw new RuntimeException(e.getMessage());
		}
		return filteredAsc;
	}

	/**
	 * Generates a consensus sequence from the passed strings which must be aligned.
	 * @param sequences
	 * @return the consensus
	 * @throws ConsensusException
	 * @throws AlignmentException
	 */
	public static String getConsensus(String[] sequences) throws ConsensusException, AlignmentException {
		try {
			return ConsensusGeneratorFactory.getConsensusGenerator(MultipleSequencesType.Aligned).getConsensus(sequences)
					.getString();
		} catch (AlignmentException ex) {
			throw(new AlignmentException(ex.getMessage()));
		} catch (Exception ex) {
			throw(new ConsensusException("Problem whilst generating consensus sequence: \n" +
					ex.getClass().getName() + ", " + ex.getMessage()));
		}
	}

	/**
	 * Convenience method - see other getConsensus method for more info
	 * @param sequences
	 * @return consensus
	 */
	public static String getConsensus(AlignedSequence[] sequences) {
		try {
			String[] strings = new String[sequences.length];
			for (int i=0; i < sequences.length; i++) {
				strings[i] = sequences[i].getSequence();
			}
			return getConsensus(strings);
		} catch (AlignmentException ae) {
			throw new RuntimeException(ae.getMessage());
		} catch (ConsensusException ce) {
			throw new RuntimeException(ce.getMessage());
		}
	}

	/**
	 * Generates a simple consensus from the passed sequences.
	 * @param sequences
	 * @return the simple consensus
	 */
	public static String getSimpleConsensus(AlignedSequence[] sequences) {
		return convertToSimpleConsensus(getConsensus(sequences));
	}

	/**
	 * Generates a simple consensus from the passed sequences.
	 * @param sequences
	 * @return the simple consensus
	 * @throws ConsensusException
	 * @throws AlignmentException
	 */
	public static String getSimpleConsensus(String[] sequences) throws ConsensusException, AlignmentException {
		return convertToSimpleConsensus(getConsensus(sequences));
	}

	/**
	 * Converts passed consensus sequence to a simple consensus, i.e. ACGTU's converted to *, all other characters
	 * converted to a space.
	 * @param consensusSequence consensus sequence to convert
	 * @return simple consensus, see description above.
	 */
	public static String convertToSimpleConsensus(String consensusSequence) {
		return consensusSequence.replaceAll("[ACGTUacgtu]", "*").replaceAll("[^*]", " ");
	}

	/**
	 * Trims passed consensus sequence, e.g. 'abc ' would become 'abc'.
	 * @param consensus
	 * @return trimmed consensus sequence
	 */
	public static String trimConsensus(String consensus) {
		return consensus.replaceFirst("^[ -]*", "").replaceFirst("[ -]*$", "");
	}

	/**
	 * Removes common gaps in the passed sequences (which <em>must</em> be aligned).
	 * @param sequences
	 * @return new (ungapped) sequence
	 * @throws AlignmentException
	 */
	public static String[] removeCommonGaps(String[] sequences) throws AlignmentException {
		if (!sequencesAreAligned(sequences)) {
			throw new AlignmentException("Sequences do not appear to be aligned.");
		}

		StringBuffer[] newSequences = new StringBuffer[sequences.length];
		for (int i=0; i < newSequences.length; i++) {
			newSequences[i] = new StringBuffer();
		}

		for (int i=0; i < sequences[0].length(); i++) { //for each column
			if (!allGaps(i, sequences)) {
				for (int k=0; k < sequences.length; k++) {
					newSequences[k].append(sequences[k].charAt(i));
				}
			}
		}

		String[] regappedSequences = new String[newSequences.length];
		for (int i=0; i < regappedSequences.length; i++) {
			regappedSequences[i] = newSequences[i].toString();
		}
		return regappedSequences;
	}

	private static boolean allGaps(int columnIndex, String[] sequences) {
		for (int i=0; i < sequences.length; i++) {
			if (sequences[i].charAt(columnIndex) != GAP_CHARACTER) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Tests whether the passed sequences are aligned by checking that they are all the same length. <p>
	 * <table style="background-color:pink;border:solid red 1px">
	 * <tr><td><b>Note</b>:</td><td>this method will return true for all zero length sequences!</td></tr>
	 * </table>
	 * @param sequences
	 * @return true if sequences are aligned
	 */
	public static boolean sequencesAreAligned(String[] sequences) {
		int length = sequences[0].length();
		for (int i=0; i < sequences.length; i++) {
			if (sequences[i].length() != length) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Tests whether the passed sequences are aligned by checking that they are all the same length.
	 * @param sequences
	 * @throws RuntimeException if the length of the array of sequences is zero.
	 * @return true if sequences are aligned
	 */
	public static boolean sequencesAreAligned(AlignedSequence[] sequences) {
		if (sequences.length == 0) {
			throw new RuntimeException("AlignedSequence array is empty!");
		}

		int length = sequences[0].getSize(true);
		for (int i=0; i < sequences.length; i++) {
			if (sequences[i].getSize(true) != length) {
				return false;
			}
		}
		return true;
	}

}
