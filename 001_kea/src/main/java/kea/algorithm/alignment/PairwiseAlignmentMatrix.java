package kea.algorithm.alignment;

/**
 * The alignment matrices are built when a sequence alignment algorithm
 * is run (i.e. the Needleman and Wunsch or Smith and Waterman algorithms).
 * In theory, each alignment matrix will have 3 matrices, M, Ix, and Iy, 
 * where M = match matrix, Ix = sequence x gap matrix, and Iy = 
 * sequence y gap matrix.
 */
public interface PairwiseAlignmentMatrix
{
    /**
     * Typed enum naming the M, Ix, and Iy matrices.
     */
    public class Matrix
    {
        /**
         * Name for the matching matrix for all three matrices produced in the
         * dynamic programming algorithm for pairwise sequence alignment.
         */
        public static final Matrix M = 
            new Matrix("M");
        
        /**
         * Name for the sequence x gap matrix of the three matrices produced in the
         * dynamic programming algorithm for pairwise sequence alignment.
         */
        public static final Matrix Ix = 
            new Matrix("Ix");
        
        /**
         * Name for the sequence y gap matrix of the three matrices produced in the
         * dynamic programming algorithm for pairwise sequence alignment.
         */
        public static final Matrix Iy = 
            new Matrix("Iy");
        
        private final String _name;
        
        /**
         * Constructs a Matrix object with the provided name.
         */
        private Matrix(String name)
        {
            this._name = name;
        }
        
        /**
         * Returns the name of the current matrix.
         */
        public String toString() {
            return this._name;
        }
    }
    
    /**
     * Returns an array of sequences that the 
     * matrix was constructed from.
     * 
     * @return an array of sequences that the 
     * matrix was constructed from.
     */
    public String[] getSequences();
    
    /**
     * Returns the score matrix used in the 
     * pairwise alignment algorithm.
     * 
     * @return the score matrix used in the 
     * pairwise alignment algorithm.
     */
    public ScoreMatrix getScoreMatrix();
    
    /**
     * Returns the gap penalty used in the 
     * pairwise alignment algorithm.
     * 
     * @return the gap penalty used in the 
     * pairwise alignment algorithm.
     */
    public GapPenalty getGapPenalty();
    
    /**
     * Returns the score in the selected matrix at
     * position (i, j) in alignment.
     * 
     * @param matrix matrix.
     * @param i i position.
     * @param j j position.
     * @return the score in the selected matrix at
     * position (i, j) in alignment.
     */
    public int get (Matrix matrix, int i, int j);
    
    /**
     * Returns the max score in the alignment matrix.
     * 
     * @return the max score in the alignment matrix.
     */
    public int getMaxScore();
    
    /**
     * Returns the matrix through which the highest scoring alignment 
     * path passes through at the provided i and j position.
     * 
     * @param i position along the first dimension.
     * @param j position along the second dimension.
     * @return the matrix through which the highest scoring alignment 
     * path passes through at the provided i and j position.
     * @throws UnsupportedOperationException if method is unable to
     * determine the matrix through which the max scores alignment path
     * passes.
     */
    public Matrix getMatrixWithMaxScoreAt (int i, int j)
        throws UnsupportedOperationException;
    
    /**
     * Returns the matrix with the max score in the bottom right corner 
     * in the alignment matrix.
     * 
     * @return the matrix with the max score in the bottom right corner 
     * in the alignment matrix.
     */
    public Matrix getMatrixWithMaxScore()
        throws UnsupportedOperationException;
}
