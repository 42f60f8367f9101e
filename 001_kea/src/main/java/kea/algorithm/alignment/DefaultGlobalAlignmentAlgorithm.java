package kea.algorithm.alignment;

import kea.event.ProgressEvent;
import kea.event.ProgressListener;
import kea.exceptions.AlignmentArgumentException;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.SequenceTooLongException;

/**
 * Computes a global PairwiseAlignmentAlgorithm of two nucleotide sequences.
 */
final class DefaultGlobalAlignmentAlgorithm
    implements PairwiseAlignmentAlgorithm {
    
    // Array of valid ScoreMatrix values to initialize this algorithm.
    private final static ScoreMatrixType[] VALID_SCORE_MATRICES
        = new ScoreMatrixType[1];

    // Array of valid GapPenalty values to initialize this algorithm.
    private final static GapPenaltyType[] VALID_GAP_PENALTIES
        = new GapPenaltyType[3];

    static {
        VALID_SCORE_MATRICES[0] = ScoreMatrixType.Kea;
        
        VALID_GAP_PENALTIES[0] = GapPenaltyType.GCG;
        VALID_GAP_PENALTIES[1] = GapPenaltyType.ClustalDNA;
        VALID_GAP_PENALTIES[2] = GapPenaltyType.Kea;
    }
    
    private final static int MATRIX_M_TAG = 0,       MATRIX_Ix_TAG = 1,
                             MATRIX_Iy_TAG = 2;
    
    int[][] M = new int[0][0];
	int[][] Ix = new int[0][0];
	int[][] Iy = new int[0][0];

    // Score matrix and gap penalty used by this algorithm.
    private final ScoreMatrix _scoreMatrix;
    private final GapPenalty _gapPenalty;
    
    private String _sequence1,
                   _sequence2;

    // Progress Event variables
    private ProgressListener _progressListener;

    
    /**
    * Only protected so only alignment package can instantiate.
    */
    protected DefaultGlobalAlignmentAlgorithm(ScoreMatrix scoreMatrix, GapPenalty gapPenalty)
        throws AlignmentArgumentException {
        
        if (!scoreMatrixOk(scoreMatrix))
            throw new AlignmentArgumentException(
                    "Score matrix '" + scoreMatrix.getScoreMatrixType().toString() + 
                    "' is not supported by this class.");
        if (!gapPenaltiesOk(gapPenalty))
            throw new AlignmentArgumentException(
                    "Gap penalty object '" + gapPenalty.getGapPenaltyType().toString() + 
                    "' is not supported by this class.");
        
        _scoreMatrix = scoreMatrix;
        _gapPenalty = gapPenalty;

        // Create a new Progress Listener that does nothing.
        _progressListener = new ProgressListener() {
            public void progressUpdate(ProgressEvent e) {
                // Do nothing.
            }
        };
    }
    
    
    /* Add a progress listener that will be used by this algorithm to notify
     * listeners of its progress.
     */
    public void addProgressListener(ProgressListener listener) {
        _progressListener = listener;
    }
    
    private boolean scoreMatrixOk(ScoreMatrix scoreMatrix) {
        for (int i=0; i<(VALID_SCORE_MATRICES.length); i++) {
            if (scoreMatrix.getScoreMatrixType() == VALID_SCORE_MATRICES[i])
                return true;
        }
        return false;
    }
    
    private boolean gapPenaltiesOk(GapPenalty gapPenalty) {
        for (int i=0; i<(VALID_GAP_PENALTIES.length); i++) {
            if (gapPenalty.getGapPenaltyType() == VALID_GAP_PENALTIES[i])
                return true;
        }
        return false;
    }
    
    
    /** 
     * Performs the dynamic programming alignment of s1 and s2 and computes their scores.
     * @param s1 The first sequence
     * @param s2 The second sequence
     * @return returns a PairwiseAlignmentMatrix holding the filled matrices.
     * @throws NonIUBCharacterException if the sequence contained non IUB characters
     * @throws SequenceTooLongException if the Sequence is too long to align
     */
    public PairwiseAlignmentMatrix run(String s1, String s2)
        throws NonIUBCharacterException, IllegalSequenceException,
                SequenceTooLongException {
        
        _sequence1 = s1;
        _sequence2 = s2;
                                                            		
		// initialization
    
		// Set up the matrices
    	int rows = (_sequence1.length() + 1),
			cols = (_sequence2.length() + 1),
			i, j, score;

        M = new int[0][0];
        Ix = new int[0][0];
        Iy = new int[0][0];
        
        try {
            M = new int[rows][cols];
            Ix = new int[rows][cols];
            Iy = new int[rows][cols];
        }
        catch (OutOfMemoryError oe) {
            throw new SequenceTooLongException(
                    "Sequences are too long for current JVM memory allocation.");
        }
                    
        for (i=0; i<rows; i++) {        // Initialize leftmost column.
            M[i][0] = i * _gapPenalty.getGapExtensionPenalty();
            Ix[i][0] = i * _gapPenalty.getGapExtensionPenalty();
            Iy[i][0] = i * _gapPenalty.getGapExtensionPenalty();
        }
        for (j=0; j<cols; j++) {        // Initialize top row.
            M[0][j] = j * _gapPenalty.getGapExtensionPenalty();
            Ix[0][j]  = j * _gapPenalty.getGapExtensionPenalty();
            Iy[0][j]  = j * _gapPenalty.getGapExtensionPenalty();
        }
        
        // Create/Reset a Progress Event and notify listeners.
        ProgressEvent e = new ProgressEvent();
        e.setTotalBytes(cols);
        e.setBytesProcessed(0L);
        e.setValue(0);

		// data input
    
		for (j=1; j<cols; j++) {
			for (i=1; i<rows; i++) {
				
				// Get the score for the match/mismatch.
  				score = _scoreMatrix.getScore(_sequence1.charAt(i-1), _sequence2.charAt(j-1));
			
    
				// Determine max of M[i,j].
				M[i][j] = max(new int[]{
    				         M[i-1][j-1] + score,
                            Ix[i-1][j-1] + score,
                            Iy[i-1][j-1] + score});

				Ix[i][j] = max(new int[]{
		  				      M[i-1][j] + _gapPenalty.getGapOpenPenalty(),
		                     Ix[i-1][j] + _gapPenalty.getGapExtensionPenalty()});

				Iy[i][j] = max(new int[]{
    				          M[i][j-1] + _gapPenalty.getGapOpenPenalty(),
                        	 Iy[i][j-1] + _gapPenalty.getGapExtensionPenalty()});
			}

            // Calculate progress event params & notify listeners.
            e.setValue(((float)(j) / (float)(cols)) * (float)100);
            e.setBytesProcessed(j);
            _progressListener.progressUpdate(e);
		}
        
        // Notify listeners that processing is finished.
        e.setValue(100);
        _progressListener.progressUpdate(e);
		
		return (PairwiseAlignmentMatrix) (new DefaultPairwiseAlignmentMatrix(_sequence1, _sequence2, M, Ix, Iy, _scoreMatrix, _gapPenalty));
    }
    
    
	private int max(int[] array) {
		int max = array[0];

		for (int i=0; i<array.length; i++) {
			if (max < array[i])
				max = array[i];
		}

	    return max;
	}

}
