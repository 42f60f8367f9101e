package kea.algorithm.alignment;

import kea.exceptions.NonIUBCharacterException;
import kea.sequences.nucleicAcid.NucleotideConvertor;

/**
 * Class that constructs Alignment and Consensus objects by tracing
 * back through the alignment matrix.
 */
final class DefaultPairwiseAlignmentTraceback 
    implements PairwiseAlignmentTraceback
{
    private static final char GAP_CHARACTER = '-';
    
    private ScoreMatrix _scoreMatrix;
    private PairwiseAlignmentMatrix _matrix;
    private GapPenalty _gapPenalty;
    
    /**
     * Constructs a DefaultPairwiseAlignmentTraceback instance.
     */
    protected DefaultPairwiseAlignmentTraceback ()
    {
    }
    
    /**
     * Creates an Alignment instance from the provided alignment Matrix.
     * 
     * @param matrix AlignmentMatrix.
     * @return an Alignment instance.
     */
    public Alignment getAlignment(PairwiseAlignmentMatrix matrix)
    {
        String sequence1 = matrix.getSequences()[0];
        String sequence2 = matrix.getSequences()[1];
        this._scoreMatrix = matrix.getScoreMatrix();
        this._matrix = matrix;
        this._gapPenalty  = matrix.getGapPenalty();
        
        String[] seqs = align(matrix.getMatrixWithMaxScore(), 
                sequence1, sequence2);
        return new DefaultAlignment(seqs); 
    }
    
    /**
     * Recursively tracebacks through matrix and returns the two aligned
     * sequences.
     * 
     * @param matrix Matrix that starting score is in.
     * @param sequence1 partial sequence sequence1.
     * @param sequence2 partial sequence sequence2.
     * @return the two aligned sequences.
     */
    private String[] align(PairwiseAlignmentMatrix.Matrix matrix, 
            String sequence1, String sequence2)
    {
        int length1 = sequence1.length();
        int length2 = sequence2.length();
        int score = 0;
        
        // if sequence1 is empty, return sequence2 with a gap for each base
        if (length1 == 0) {
            return new String[] {endGaps(length2), sequence2};
        }
        // if sequence2 is empty, return sequence1 with a gap for each base
        if (length2 == 0) {
            return new String[] {sequence1, endGaps(length1)};
        }
        
        char residue1 = sequence1.charAt(length1 - 1);
        char residue2 = sequence2.charAt(length2 - 1);
        try {
            score = this._scoreMatrix.getScore(residue1, residue2);
        } catch (NonIUBCharacterException e) {
            // invalid symbol characters have already been checked for in this
            // implementation... this should never be reached.
            System.err.println("This error should not happen as " +
                    "sequences have aleady been checked for invalid bases.");
            e.printStackTrace();
        }

        if (matrix == PairwiseAlignmentMatrix.Matrix.M) {
            
            // if M = M diagonal, + matching score, use M string then
            // add residues to bottom
            if (this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.M, length1, length2) == 
                this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.M, 
                    length1 - 1, length2 - 1) + score)
            {
                String[] seqs = align(
                        PairwiseAlignmentMatrix.Matrix.M,
                        sequence1.substring(0, length1 - 1), 
                        sequence2.substring(0, length2 - 1));
                seqs[0] += residue1;
                seqs[1] += residue2;
                return seqs;
            } 
            
            // similarly, if M = Ix diagonal + matching score, use Ix path
            else if (this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.M, length1, length2) == 
                this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.Ix, 
                    length1 - 1, length2 - 1) + score)
            {
                String[] seqs = align(
                        PairwiseAlignmentMatrix.Matrix.Ix,
                        sequence1.substring(0, length1 - 1), 
                        sequence2.substring(0, length2 - 1));
                seqs[0] += residue1;
                seqs[1] += residue2;
                return seqs;
            }
            
            // finally if M = Iy diagonal + matching score, use Iy path
            else if (this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.M, length1, length2) == 
                this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.Iy, 
                    length1 - 1, length2 - 1) + score)
            {
                String[] seqs = align(
                        PairwiseAlignmentMatrix.Matrix.Iy,
                        sequence1.substring(0, length1 - 1), 
                        sequence2.substring(0, length2 - 1));
                seqs[0] += residue1;
                seqs[1] += residue2;
                return seqs;
            }
        } 
        if (matrix == PairwiseAlignmentMatrix.Matrix.Ix) {
            
            // if Ix = M above (minus gap penalty), add residues to bottom
            if (this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.Ix, length1, length2) == 
                this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.M, length1 - 1, length2) + 
                this._gapPenalty.getGapOpenPenalty())
            {
                String[] seqs = align(
                        PairwiseAlignmentMatrix.Matrix.M,
                        sequence1.substring(0, length1 - 1), 
                        sequence2);
                seqs[0] += residue1;
                seqs[1] += GAP_CHARACTER;
                return seqs;
            } 
            
            // otherwise, if Ix = Ix above (- gap extension penalty)
            else if (this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.Ix, length1, length2) == 
                this._matrix.get(PairwiseAlignmentMatrix.Matrix.Ix, 
                    length1 - 1, length2) + 
                 this._gapPenalty.getGapExtensionPenalty())
            {
                String[] seqs = align(
                        PairwiseAlignmentMatrix.Matrix.Ix,
                        sequence1.substring(0, length1 - 1), 
                        sequence2);
                seqs[0] += residue1;
                seqs[1] += GAP_CHARACTER;
                return seqs;
            }
        }
        if (matrix == PairwiseAlignmentMatrix.Matrix.Iy) {
            
            // if Iy = M to left (minus gap penalty), add residue to right
            if (this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.Iy, length1, length2) == 
                this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.M, length1, length2 - 1) + 
                this._gapPenalty.getGapOpenPenalty())
            {
                String[] seqs = align(
                        PairwiseAlignmentMatrix.Matrix.M,
                        sequence1, 
                        sequence2.substring(0, length2 - 1));
                seqs[0] += GAP_CHARACTER;
                seqs[1] += residue2;
                return seqs;
            } 
            
            // otherwise if Iy = Iy to left (- gap extension penalty)
            else if (this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.Iy, length1, length2) == 
                this._matrix.get(
                    PairwiseAlignmentMatrix.Matrix.Iy, length1, length2 - 1) + 
                this._gapPenalty.getGapExtensionPenalty())
            {
                String[] seqs = align(
                        PairwiseAlignmentMatrix.Matrix.Iy,
                        sequence1, 
                        sequence2.substring(0, length2 - 1));
                seqs[0] += GAP_CHARACTER;
                seqs[1] += residue2;
                return seqs;
            }         
        }
        
        return null;
    }
    
    /**
     * Creates a Consensus sequence from the provided alignment Matrix.
     * 
     * @param matrix AlignmentMatrix.
     * @return a Consensus sequence.
     */
    public Consensus getConsensus(PairwiseAlignmentMatrix matrix)
    {
        String sequence1 = matrix.getSequences()[0];
        String sequence2 = matrix.getSequences()[1];
        this._scoreMatrix = matrix.getScoreMatrix();
        this._matrix = matrix;
        this._gapPenalty  = matrix.getGapPenalty();
        
        int length1 = sequence1.length() + 1;
        int length2 = sequence2.length() + 1;
        int score = 0;
        StringBuffer buffer = new StringBuffer();
        
        int i = length1 - 1;
        int j = length2 - 1;
        
        PairwiseAlignmentMatrix.Matrix matrixWithMaxScore = 
            this._matrix.getMatrixWithMaxScore();
        
        while (i > 0 || j > 0) {
            if (i == 0) {
                buffer.insert(0, endGaps(j));
                break;
            }
            if (j == 0) {
                buffer.insert(0, endGaps(i));
                break;
            }
            
            char residue1 = sequence1.charAt(i - 1);
            char residue2 = sequence2.charAt(j - 1);
            try {
                score = this._scoreMatrix.getScore(residue1, residue2);
            } catch (NonIUBCharacterException e) {
                // invalid symbol characters have already been checked for in 
                // this implementation... this should never be reached.
                System.err.println("This error should not happen as " +
                        "sequences have aleady been checked for invalid bases.");
                e.printStackTrace();
            }
            
            if (matrixWithMaxScore == PairwiseAlignmentMatrix.Matrix.M) {
                
                // form consensus string
                if (residue1 == residue2) {
                    buffer.insert(0, residue1);
                } else if (residue1 == GAP_CHARACTER || residue2 == GAP_CHARACTER) {
                    buffer.insert(0, GAP_CHARACTER);
                } else {
                    try {
                        buffer.insert(0, 
                            NucleotideConvertor.getDegenerateBase(
                                    residue1, residue2));
                    } catch (NonIUBCharacterException e) {
                        // invalid symbol characters have already been checked for in 
                        // this implementation... this should never be reached.
                        System.err.println("This error should not happen as " +
                                "sequences have aleady been checked for invalid bases.");
                        e.printStackTrace();
                    }
                }
                
                // if M = M diagonal, + matching score, use M string then
                // add residues to bottom
                if (this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.M, i, j) == 
                    this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.M, 
                        i - 1, j - 1) + score) 
                {
                    matrixWithMaxScore = PairwiseAlignmentMatrix.Matrix.M;
                }
                
                // similarly, if M = Ix diagonal + matching score, use Ix path
                else if (this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.M, i, j) == 
                    this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.Ix, 
                        i - 1, j - 1) + score)
                {
                    matrixWithMaxScore = PairwiseAlignmentMatrix.Matrix.Ix;
                }
                
                // finally if M = Iy diagonal + matching score, use Iy path
                else if (this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.M, i, j) == 
                    this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.Iy, 
                        i - 1, j - 1) + score)
                {
                    matrixWithMaxScore = PairwiseAlignmentMatrix.Matrix.Iy;
                }
                
                i--;
                j--;
                continue;
            }
            else if (matrixWithMaxScore == PairwiseAlignmentMatrix.Matrix.Ix) {
                
                // form consensus string
                buffer.insert(0, GAP_CHARACTER);
                
                // if Ix = M above (minus gap penalty), add residues to bottom
                if (this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.Ix, i, j) == 
                    this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.M, i - 1, j) + 
                    this._gapPenalty.getGapOpenPenalty())
                {
                    matrixWithMaxScore = PairwiseAlignmentMatrix.Matrix.M;
                }
                
                // otherwise, if Ix = Ix above (- gap extension penalty)
                else if (this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.Ix, i, j) == 
                    this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.Ix, i - 1, j) + 
                     this._gapPenalty.getGapExtensionPenalty())
                {
                    matrixWithMaxScore = PairwiseAlignmentMatrix.Matrix.Ix;
                }
                
                i--;
                continue;
            }
            else if (matrixWithMaxScore == PairwiseAlignmentMatrix.Matrix.Iy) {
                
                // form consensus string
                buffer.insert(0, GAP_CHARACTER);
                
                // if Iy = M to left (minus gap penalty), add residue to right
                if (this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.Iy, i, j) == 
                    this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.M, i, j - 1) + 
                    this._gapPenalty.getGapOpenPenalty())
                {
                    matrixWithMaxScore = PairwiseAlignmentMatrix.Matrix.M;
                } 
                
                // otherwise if Iy = Iy to left (- gap extension penalty)
                else if (this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.Iy, i, j) == 
                    this._matrix.get(
                        PairwiseAlignmentMatrix.Matrix.Iy, i, j - 1) + 
                    this._gapPenalty.getGapExtensionPenalty())
                {
                    matrixWithMaxScore = PairwiseAlignmentMatrix.Matrix.Iy;
                }         
                
                j--;
            }
        }
        
        return new MyConsensus(buffer);
    }
    
    /**
     * Returns a sequence of gap characters for the end of an alignment.
     * @param length number of gap characters to return.
     * @return a sequence of gap characters for the end of an alignment.
     */
    private String endGaps(int length)
    {
        if (length == 0) {
            return "";
        }
        String gaps = "";
        for (int x = 0; x < length; x++) {
            gaps += GAP_CHARACTER;
        }
        return gaps;
    }
    
    /**
     * Consensus object returned from method in this class.
     */
    private class MyConsensus implements Consensus
    {
        private final StringBuffer buffer;
        
        /**
         * Constructs a Consensus instance from the provided 
         * consensus sequence represented as a StringBuffer.
         * 
         * @param buffer consensus sequence.
         */
        public MyConsensus(StringBuffer buffer)
        {
            this.buffer = buffer;
        }
        
        /**
         * Returns the consensus sequence.
         * @return the consensus sequence.
         */
        public String getString()
        {
            return this.buffer.toString();
        }
        
        /**
         * Returns the consensus sequence; this implementation returns
         * the same string as getString().
         * @return the consensus sequence.
         */
        public String getStringWithoutSharedGaps()
        {
            return this.buffer.toString();
        }
        
        /**
         * Returns the consensus sequence as a string containing 
         * '*' for all nucleic acid characters and ' ' for all spaces 
         * or gap characters.
         * @return the consensus sequence as a string containing 
         * '*' for all nucleic acid characters and ' ' for all spaces 
         * or gap characters.
         */
        public String getSimpleString()
        {
            return getString().replaceAll("[acgutACGUT]", "*").replaceAll("[\\w-]", " ");
        }
        
        /**
         * Returns the consensus sequence as a string containing 
         * '*' for all nucleic acid characters and ' ' for all spaces 
         * or gap characters and no shared gap characters.
         * @return the consensus sequence as a string containing 
         * '*' for all nucleic acid characters and ' ' for all spaces 
         * or gap characters and no shared gap characters.
         */
        public String getSimpleStringWithoutSharedGaps()
        {
            return getStringWithoutSharedGaps().replaceAll("[acgutACGUT]", "*").replaceAll("[\\w-]", " ");
        }
        
        /**
         * Trims the spaces and gap characters off the ends of
         * the consensus sequence.
         */
        public void trim()
        {
            String trimmed = this.buffer.toString();
            trimmed = trimmed.replaceAll("^[ -]+", "");
            trimmed = trimmed.replaceAll("[ -]+$", "");
            this.buffer.delete(0, this.buffer.length());
            this.buffer.append(trimmed);
        }
    }
}
