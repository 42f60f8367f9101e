/*
 * Scores a pair of IUPAC nucleotide codes or the gap '-' by mapping each character,
 * case-insensitively, to an index and reading a fixed 17 by 17 table. Characters are validated
 * first, so invalid bases raise NonIUBCharacterException before any lookup.
 */
package kea.algorithm.alignment;

import kea.exceptions.NonIUBCharacterException;
import kea.sequences.nucleicAcid.SequenceUtil;

final class DefaultNucleicAcidScoreMatrix
    implements ScoreMatrix {

    private final static char GAP = '-';
    
    private final static ScoreMatrixType SCORE_MATRIX_TYPE = ScoreMatrixType.Kea;
    
    /**
     * Rows and columns follow baseNo order: A, C, G, T, U, K, M, R, S, W, Y, B, D, H, V, N, gap.
     * The diagonal is 10 throughout. The T and U rows are identical, and T against U scores 10.
     * The gap scores 0 against everything except itself.
     */
    private final static int[][] MATRIX = {{10, 0, 0, 0, 0, 0, 5, 5, 0, 5, 0, 0, 3, 3, 3, 2, 0},
                                           { 0,10, 0, 0, 0, 0, 5, 0, 5, 0, 5, 3, 0, 3, 3, 2, 0},
                                           { 0, 0,10, 0, 0, 5, 0, 5, 5, 0, 0, 3, 3, 0, 3, 2, 0},
                                           { 0, 0, 0,10,10, 5, 0, 0, 0, 5, 5, 3, 3, 3, 0, 2, 0},
                                           { 0, 0, 0,10,10, 5, 0, 0, 0, 5, 5, 3, 3, 3, 0, 2, 0},
                                           { 0, 0, 5, 5, 5,10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0},
                                           { 5, 5, 0, 0, 0, 0,10, 0, 0, 0, 0, 0, 0, 0, 0, 5, 0},
                                           { 5, 0, 5, 0, 0, 0, 0,10, 0, 0, 0, 0, 0, 0, 0, 5, 0},
                                           { 0, 5, 5, 0, 0, 0, 0, 0,10, 0, 0, 0, 0, 0, 0, 5, 0},
                                           { 5, 0, 0, 5, 5, 0, 0, 0, 0,10, 0, 0, 0, 0, 0, 5, 0},
                                           { 0, 5, 0, 5, 5, 0, 0, 0, 0, 0,10, 0, 0, 0, 0, 5, 0},
                                           { 0, 3, 3, 3, 3, 0, 0, 0, 0, 0, 0,10, 0, 0, 0, 8, 0},
                                           { 3, 0, 3, 3, 3, 0, 0, 0, 0, 0, 0, 0,10, 0, 0, 8, 0},
                                           { 3, 3, 0, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0,10, 0, 8, 0},
                                           { 3, 3, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,10, 8, 0},
                                           { 2, 2, 2, 2, 2, 5, 5, 5, 5, 5, 5, 8, 8, 8, 8,10, 0},
                                           { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,10}};

    protected DefaultNucleicAcidScoreMatrix() {
        // Do Nothing.
    }
    
    /** Returns the score for the two bases in the scoring matrix.
      * @param iupac1 The character for the first sequence base
      * @param iupac2 The character for the second sequence base
      */
    public int getScore(char iupac1, char iupac2)
        throws NonIUBCharacterException {

        // The gap is exempt from the base check because it has its own table index.
        if ((iupac1 != GAP) && !SequenceUtil.isValidBaseCharacter(iupac1))
            throw new NonIUBCharacterException("'" + iupac1 + "' is not a valid base character.");
        if ((iupac2 != GAP) && !SequenceUtil.isValidBaseCharacter(iupac2))
            throw new NonIUBCharacterException("'" + iupac2 + "' is not a valid base character.");
    
        // Example: getScore('a', 'M') maps to indices 0 and 6 and returns MATRIX[0][6] = 5.
        // getScore('A', '-') returns MATRIX[0][16] = 0.
        return MATRIX[baseNo(iupac1)][baseNo(iupac2)];
    }
    
    public ScoreMatrixType getScoreMatrixType() {
        return SCORE_MATRIX_TYPE;
    }

    /**
     * Upper and lower case share an index. Any character without a case here throws
     * IllegalArgumentException rather than NonIUBCharacterException.
     */
    private int baseNo(char iupac) {
        
        switch (iupac) {
            case 'A':
            case 'a': return 0;
            case 'C': 
            case 'c': return 1;
            case 'G':
            case 'g': return 2;
            case 'T':
            case 't': return 3;
            case 'U':
            case 'u': return 4;
            case 'K':
            case 'k': return 5;
            case 'M':
            case 'm': return 6;
            case 'R':
            case 'r': return 7;
            case 'S':
            case 's': return 8;
            case 'W':
            case 'w': return 9;
            case 'Y':
            case 'y': return 10;
            case 'B':
            case 'b': return 11;
            case 'D':
            case 'd': return 12;
            case 'H':
            case 'h': return 13;
            case 'V':
            case 'v': return 14;
            case 'N':
            case 'n': return 15;
            case GAP: return 16;
            default: throw new IllegalArgumentException("Base character '" + iupac + "' is not supported.");
        }
    }    
}
