package kea.algorithm.alignment;

import kea.event.ProgressBarNotifiable;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.SequenceTooLongException;

/**
 * Interface for pairwise alignment algorithms, such as the Needleman
 * and Wunsch dynamic programming global alignment algorithm and the
 * Smith-Waterman local alignment algorithm.
 */
public interface PairwiseAlignmentAlgorithm extends ProgressBarNotifiable
{
    /**
     * Calculates the pairwise alignment matrix between
     * 2 sequences.
     * 
     * @param sequence1 first sequence.
     * @param sequence2 second sequence.
     * @return pairwise alignment matrix between
     * 2 sequences.
     * @throws NonIUBCharacterException if the sequence contains a character that is
     * not defined by the IUB code of single nucleotide bases.
     * @throws IllegalSequenceException if a sequence contains invalid characters.
     * @throws SequenceTooLongException if the sequences provided is longer than
     * the maximum implemented sequence size.
     */
    public PairwiseAlignmentMatrix run (String sequence1, String sequence2)
        throws NonIUBCharacterException, IllegalSequenceException, 
        SequenceTooLongException;
}
