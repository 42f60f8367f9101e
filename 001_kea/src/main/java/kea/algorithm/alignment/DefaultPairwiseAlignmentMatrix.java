package kea.algorithm.alignment;

/**
 * This is the class that represents the alignment matrix created 
 * during the alignment algorithm.
 */
final class DefaultPairwiseAlignmentMatrix implements PairwiseAlignmentMatrix
{
    private final String _sequence1;
    private final String _sequence2;
    
    private final int _n;
    private final int _m;

    private final int[][] _M;
    private final int[][] _Ix;
    private final int[][] _Iy;
    
    private final ScoreMatrix _scoreMatrix;
    private final GapPenalty _gapPenalty;
    
    /**
     * Constructs a matrix object from the provided
     * M, Ix, and Iy matrices and the sequences.
     * 
     * @param sequence1 sequence that runs along the
     * first dimension (i) of the matrix.
     * @param sequence2 sequence that runs along the
     * second dimension (j) of the matrix.
     * @param matrixM M matrix.
     * @param matrixIx Ix matrix.
     * @param matrixIy Iy matrix.
     * @param scoreMatrix score matrix.
     * @param gapPenalty gap penalty.
     */
    public DefaultPairwiseAlignmentMatrix (String sequence1, String sequence2, 
            int[][] matrixM, int[][] matrixIx, int[][] matrixIy, 
            ScoreMatrix scoreMatrix, GapPenalty gapPenalty)
    {
        this._sequence1 = sequence1;
        this._sequence2 = sequence2;
        this._n = this._sequence1.length();
        this._m = this._sequence2.length();
        
        this._M  = matrixM;
        this._Ix = matrixIx;
        this._Iy = matrixIy;
        
        this._scoreMatrix = scoreMatrix;
        this._gapPenalty  = gapPenalty;
    }

    /**
     * Returns the score in the selected matrix at
     * position (i, j) in alignment.
     * 
     * @param matrix matrix.
     * @param i position along the first dimension.
     * @param j position along the second dimension.
     * @return the score in the selected matrix at
     * position (i, j) in alignment.
     */
    public int get (Matrix matrix, int i, int j)
    {
        checkArguments(i, j);
        
        if (matrix == Matrix.M) {
            return this._M[i][j];
        } else if (matrix == Matrix.Ix) {
            return this._Ix[i][j];
        } else if (matrix == Matrix.Iy) {
            return this._Iy[i][j];
        }
        
        throw new IllegalArgumentException (
                "Method does not support matrix '" + matrix.toString() + "'");
    }
    
    /**
     * Checks that arguments are within the dimensions of the matrix.
     * @param i position along first dimension.
     * @param j position along second dimension.
     */
    private void checkArguments(int i, int j)
    {
        if (i > this._n) {
            throw new IllegalArgumentException (
                    "Position i=" + i + " exceeds dimension of matrix (n=" + 
                    this._n + ").");
        }
        if (j > this._m) {
            throw new IllegalArgumentException (
                    "Position j=" + j + " exceeds dimension of matrix (m=" + 
                    this._m + ").");
        }
    }
    
    /**
     * Returns the matrix with the max score in the bottom right corner 
     * in the alignment matrix.
     * 
     * @return the matrix with the max score in the bottom right corner 
     * in the alignment matrix.
     */
    public Matrix getMatrixWithMaxScore()
        throws UnsupportedOperationException
    {        
        // max score must be greatest of the 3 values in the bottom
        // right most square of each matrix:
        return getMaxMatrixAt(this._n, this._m);
    }
    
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
    public Matrix getMatrixWithMaxScoreAt(int i, int j)
        throws UnsupportedOperationException
    {
        checkArguments(i, j);
        return getMaxMatrixAt(i, j);
    }
    
    /**
     * Returns the matrix with the highest score at the i, jth position.
     * 
     * @param i position along first dimension.
     * @param j position along second dimension.
     * @return the matrix with the highest score at the i, jth position.
     */
    private Matrix getMaxMatrixAt(int i, int j)
    {
        if ((this._M[i][j] >= this._Ix[i][j])
                && (this._M[i][j] >= this._Iy[i][j])) {
            return Matrix.M;
        } else if ((this._Ix[i][j] >= this._M[i][j])
                && (this._Ix[i][j] >= this._Iy[i][j])) {
            return Matrix.Ix;
        } else {
            return Matrix.Iy;
        }
    }
    
    /**
     * Returns an array of sequences that the 
     * matrix was constructed from.
     * 
     * @return an array of sequences that the 
     * matrix was constructed from.
     */
    public String[] getSequences()
    {
        return new String[] {this._sequence1, this._sequence2};
    }
    
    /**
     * Returns the score matrix used in the 
     * pairwise alignment algorithm.
     * 
     * @return the score matrix used in the 
     * pairwise alignment algorithm.
     */
    public ScoreMatrix getScoreMatrix()
    {
        return this._scoreMatrix;
    }
    
    /**
     * Returns the gap penalty used in the 
     * pairwise alignment algorithm.
     * 
     * @return the gap penalty used in the 
     * pairwise alignment algorithm.
     */
    public GapPenalty getGapPenalty()
    {
        return this._gapPenalty;
    }
    
    /**
     * Returns the max score in the alignment matrix.
     * 
     * @return the max score in the alignment matrix.
     */
    public int getMaxScore()
    {
        return get(getMatrixWithMaxScore(), this._n, this._m);
    }
}
