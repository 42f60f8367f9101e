package kea.algorithm.alignment;

import kea.exceptions.NonIUBCharacterException;

/**
 * A score matrix for the IUB single nucleotide codes.
 */
public interface ScoreMatrix
{
    /**
     * Returns the type of this score matrix.
     * 
     * @return the type of this score matrix.
     */
    public ScoreMatrixType getScoreMatrixType();
    
    /**
     * Returns the score in the score matrix for the provided
     * base position in the sequences.
     * 
     * @param base1 base from sequence x.
     * @param base2 base from sequence y.
     * @return the score in the score matrix for the provided
     * base position in the sequences.
     * @throws NonIUBCharacterException if the base provided is not
     * defined by the IUB code of single nucleotide bases.
     */
    public int getScore(char base1, char base2) 
        throws NonIUBCharacterException;
}
