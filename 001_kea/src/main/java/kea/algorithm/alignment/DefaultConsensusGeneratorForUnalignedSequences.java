/*
 * Builds one consensus string from unaligned nucleotide sequences by folding them pairwise. Input
 * is first checked for non-IUB characters, T/U mixing and DNA/RNA mixing. Starting from the first
 * sequence, each later sequence is globally aligned against the running consensus with three
 * affine-gap scoring matrices. A traceback from the bottom-right cell then merges the pair into a
 * new consensus. The matrices and score matrix are instance fields rebuilt by pairwiseAlign and
 * read by the traceback, so the fill must run before it. One progress event is reused and sent to
 * the listener as sequences are added.
 */
package kea.algorithm.alignment;

import kea.event.ProgressBarNotifiable;
import kea.event.ProgressEvent;
import kea.event.ProgressListener;
import kea.exceptions.AlignmentException;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.exceptions.SequenceTooLongException;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.NucleotideConvertor;
import kea.sequences.nucleicAcid.SequenceUtil;

/**
 * Generates a multiple alignment consensus string for completely unaligned sequences.
 */
final class DefaultConsensusGeneratorForUnalignedSequences implements
        ConsensusGenerator, ProgressBarNotifiable {
    
    /**
     * GAP_OPEN_PENALTY is charged when the path steps from M into a gap matrix, and
     * GAP_EXTENSION_PENALTY for each further gap step and per border cell. After a match, a
     * two-long gap therefore costs -50 + -3 = -53. The three tags name the matrix the traceback is
     * currently in.
     */
    private static final int GAP_OPEN_PENALTY = -50,             GAP_EXTENSION_PENALTY = -3,
                             MATRIX_M_TAG = 0,                   MATRIX_Ix_TAG = 1,
                             MATRIX_Iy_TAG = 2;
    
    /**
     * GAP_CHARACTER is both compared against input characters and emitted into the consensus. The
     * other two characters are used only by MyConsensus when rendering.
     */
    private static final char NO_ALIGNMENT_CHARACTER = CharacterType.ConsensusNonAligned.toChar(),
                              CONSENSUS_CHARACTER = CharacterType.ConsensusAligned.toChar(),
                              GAP_CHARACTER = CharacterType.Gap.toChar();
    
    /**
     * M[i][j] holds the best score ending with s1[i-1] paired to s2[j-1]. Ix holds the best score
     * ending with an s1 character against a gap, reached from i-1. Iy holds the same for an s2
     * character against a gap, reached from j-1. All three are (len1+1) by (len2+1) and are
     * replaced on every pairwiseAlign call.
     */
    private int[][] M,
                           Ix,
                           Iy;
    
    /**
     * Set by pairwiseAlign and reused by the traceback to recompute each cell's match score.
     */
    private ScoreMatrix _scoreMatrix;
    /**
     * A no-op default listener, so progress updates can be sent without checking whether anyone
     * registered.
     */
    private ProgressListener _progressListener = new ProgressListener() {
        public void progressUpdate(ProgressEvent e) {
            // Do nothing.
        }
    };
    /**
     * A single event object is shared across runs; multipleAlign resets its totals and value at
     * the start of each run.
     */
    private ProgressEvent _progressEvent = new ProgressEvent(0);

    
    public DefaultConsensusGeneratorForUnalignedSequences() {
        // do nothing.
    }
    
    /**
     * Differs from the public overload in two ways: nonAlignedBaseChar is passed to the IUB check,
     * and the exception carries the offending characters. The DNA and RNA flags stay set across
     * iterations. For DNA, DNA, RNA the exception is thrown at the third sequence, after the first
     * two passed.
     */
    protected Consensus getConsensus(
            String[] sequences,
            char nonAlignedBaseChar)
            throws NonIUBCharacterException, IllegalSequenceException,
            AlignmentException, SequenceTooLongException, NullSequenceException {

        // Checked before any indexing, because sequences[0] does not exist for an empty array.
        if (sequences.length == 0)
            throw new NullSequenceException("No sequences to process.");
        
        int seqLength = sequences[0].length();
        int numSeq = sequences.length;

        boolean isDNASeq = false, isRNASeq = false;

        for (int i=0; i<sequences.length; i++) {
            // Test for illegal (non-IUB) characters.
            if (SequenceUtil.containsNonIUBCharacter(sequences[i], nonAlignedBaseChar)) {
                char[] illegalChars = SequenceUtil.getNonIUBCharacters(sequences[i], true);
                throw new NonIUBCharacterException(
                        "Sequence containing an illegal (non-IUB) base has been detected.",
                        illegalChars, sequences[i]);
            }
            // Test for the occurrence of illegal Ts and Us in a sequence.
            if (SequenceUtil.containsBothTAndUBases(sequences[i]))
                throw new IllegalSequenceException(
                        "Sequence detected containing both T and U bases.",
                        sequences[i]);
            // A sequence that is neither DNA nor RNA sets neither flag, so it never triggers the
            // mixture error.
            if (SequenceUtil.getNucleicAcidType(sequences[i]) == NucleicAcidType.DNA)
                isDNASeq = true;
            if (SequenceUtil.getNucleicAcidType(sequences[i]) == NucleicAcidType.RNA)
                isRNASeq = true;
            if ((isDNASeq) && (isRNASeq))
                throw new AlignmentException("Sequences are a mixture of RNA and DNA.");
        }

        return multipleAlign(sequences);
    }
    
    /**
     * Same validation as the protected overload, but the IUB check is called with true and the
     * exception carries only a message.
     */
    public Consensus getConsensus(String[] sequences)
            throws NonIUBCharacterException, IllegalSequenceException,
            AlignmentException, SequenceTooLongException, NullSequenceException {
        
        if (sequences.length == 0)
            throw new NullSequenceException("No sequences to process.");
        
        int seqLength = sequences[0].length();
        int numSeq = sequences.length;

        boolean isDNASeq = false, isRNASeq = false;

        for (int i=0; i<sequences.length; i++) {
            // Test for illegal (non-IUB) characters.
            if (SequenceUtil.containsNonIUBCharacter(sequences[i], true))
                throw new NonIUBCharacterException(
                        "Sequence containing an illegal (non-IUB) base has been detected.");
            // Test for the occurrence of illegal Ts and Us in a sequence.
            if (SequenceUtil.containsBothTAndUBases(sequences[i]))
                throw new IllegalSequenceException(
                        "Sequence detected containing both T and U bases.",
                        sequences[i]);
            if (SequenceUtil.getNucleicAcidType(sequences[i]) == NucleicAcidType.DNA)
                isDNASeq = true;
            if (SequenceUtil.getNucleicAcidType(sequences[i]) == NucleicAcidType.RNA)
                isRNASeq = true;
            if ((isDNASeq) && (isRNASeq))
                throw new AlignmentException("Sequences are a mixture of RNA and DNA.");
        }

        return multipleAlign(sequences);
    }
    
    
    /**
     * Progressive alignment: the consensus is aligned to sequence 1, the result to sequence 2, and
     * so on. Progress is reported before each pairwise step. For lengths 10, 20 and 30 the total
     * is 60; the value is 50% before the second alignment and 100% before the third, then 100%
     * again at the end.
     */
    protected Consensus multipleAlign(String[] sequences)
            throws NonIUBCharacterException, IllegalSequenceException,
            AlignmentException, SequenceTooLongException, NullSequenceException {
        
        int totalBytes = 0;
        for (int seq=0; seq<sequences.length; seq++)
            totalBytes += sequences[seq].length();
        _progressEvent.setTotalBytes(totalBytes);
        _progressEvent.setBytesProcessed(0L);
        _progressEvent.setValue(0);
        
        // With a single sequence the loop never runs and that sequence is returned unchanged as
        // the consensus.
        String consensus = sequences[0];
        int bytesProcessed = sequences[0].length();
        
        for (int seq=1; seq<sequences.length; seq++) {
        
            bytesProcessed += sequences[seq].length();
            _progressEvent.setValue((float)bytesProcessed / (float)totalBytes * 100.0f);
            _progressEvent.setBytesProcessed(bytesProcessed);
            _progressListener.progressUpdate(_progressEvent);
            
            consensus = pairwiseAlign(consensus, sequences[seq]);
        }
        
        _progressEvent.setValue(100);
        _progressEvent.setBytesProcessed(totalBytes);
        _progressListener.progressUpdate(_progressEvent);
        
        return new MyConsensus(consensus);
    }
    
    
    /**
     * Fills the three matrices column by column, then traces back to produce the merged string.
     * Any character the score matrix rejects raises NonIUBCharacterException from the fill.
     */
    protected String pairwiseAlign(String s1, String s2) throws NonIUBCharacterException {
        
        _scoreMatrix = ScoreMatrixFactory.getScoreMatrix(ScoreMatrixType.Kea);

        // initialization -----
        
        int rows = s1.length() +1,
            cols = s2.length() +1,
            i, j, score;
        
        // Set up the matrices
        M = new int[rows][cols];
        // All three matrices get identical borders of index times the extension penalty, so cell
        // [4][0] is -12. No open penalty is charged along the edges.
        Ix = new int[rows][cols];
        Iy = new int[rows][cols];
                
        for (i=0; i<rows; i++) {        // Initialize leftmost column.
            M[i][0] = i * GAP_EXTENSION_PENALTY;
            Ix[i][0] = i * GAP_EXTENSION_PENALTY;
            Iy[i][0] = i * GAP_EXTENSION_PENALTY;
        }
        for (j=0; j<cols; j++) {        // Initialize top row.
            M[0][j] = j * GAP_EXTENSION_PENALTY;
            Ix[0][j]  = j * GAP_EXTENSION_PENALTY;
            Iy[0][j]  = j * GAP_EXTENSION_PENALTY;
        }
        
        // data input -----
        
        for (j=1; j<cols; j++) {
            // With j outer and i inner, every cell's diagonal, upper and left neighbours are
            // already filled when it is computed.
            for (i=1; i<rows; i++) {
                
                // Get the score for the match/mismatch.
                score = _scoreMatrix.getScore(s1.charAt(i-1), s2.charAt(j-1));
                
                // Determine max of M[i,j].
                M[i][j] = max(new int[]{
                             M[i-1][j-1] + score,
                             Ix[i-1][j-1] + score,
                             Iy[i-1][j-1] + score});
                
                // Ix can be entered only from M (open) or Ix (extend); there is no Iy-to-Ix step.
                // Iy mirrors this along j.
                Ix[i][j] = max(new int[]{
                              M[i-1][j] + GAP_OPEN_PENALTY,
                              Ix[i-1][j] + GAP_EXTENSION_PENALTY});

                Iy[i][j] = max(new int[]{
                              M[i][j-1] + GAP_OPEN_PENALTY,
                              Iy[i][j-1] + GAP_EXTENSION_PENALTY});
            }
        }
        
        // -----
        
        tagForMostRelevantMatrix(s1, s2);
        // This calls the private two-argument traceback, which chooses its own starting matrix.
        return getConsensus(s1, s2);
    }
    
    
    /**
    * Determines which matrix has the highest score in the bottom right corner.
    */
    private int tagForMostRelevantMatrix(String s1, String s2) {
        // Ties resolve to M first, then Ix. For example, M=-10, Ix=-10, Iy=-20 returns the M tag.
        int s1Len = s1.length();
        int s2Len = s2.length();
        // Score in M matrix has highest value.
        if ((M[s1Len][s2Len] >= Ix[s1Len][s2Len]) && (M[s1Len][s2Len] >= Iy[s1Len][s2Len])) {
            return MATRIX_M_TAG;
        }
        // Score in Ix matrix has highest value.
        else if ((Ix[s1Len][s2Len] >= M[s1Len][s2Len]) && (Ix[s1Len][s2Len] >= Iy[s1Len][s2Len])) {
            return MATRIX_Ix_TAG;
        }
        // Score in Iy matrix has highest value.
        else {
            return MATRIX_Iy_TAG;
        }
    }
    
    /**
    * Determines the consensus using a tag determined routine that finds
    * the path with the highest score in the matrix.
    */
    private String getConsensus(String s1, String s2) throws NonIUBCharacterException {
        
        // The result is built right to left by inserting at index 0 while i and j walk back toward
        // the origin.
        int rows = (s1.length() +1),
            cols = (s2.length() +1);
        
        StringBuffer con = new StringBuffer();
        
        int score, i, j, currentMatrix;
        
        // Start in the last row and column.
        i = rows-1;
        j = cols-1;
        currentMatrix = tagForMostRelevantMatrix(s1, s2);
        
        while ((i > 0) || (j > 0)) {
            if (i == 0) {
                // Once one sequence is used up, the rest of the other becomes gaps. For i=0 and
                // j=3, three gap characters are prepended.
                con.insert(0, endGaps(j));
                break;
            }
            else if (j == 0) {
                con.insert(0, endGaps(i));
                break;
            }
            else {
                // Get the score for the match/mismatch.
                score = _scoreMatrix.getScore(s1.charAt(i-1), s2.charAt(j-1));
                
                // Insert appropriate consensus char for M matrix.
                if (currentMatrix == MATRIX_M_TAG) {
                
                    // Column chars are identical.
                    if (s1.charAt(i-1) == s2.charAt(j-1)) {
                        // Identical characters are copied as-is, keeping their case. A gap on
                        // either side yields a gap. Any other pair becomes the degenerate base
                        // from NucleotideConvertor.
                        con.insert(0, (s1.charAt(i-1)));
                    }
                    // One (or both) of the column chars is a gap.
                    else if ((s1.charAt(i-1) == GAP_CHARACTER) ||
                             (s2.charAt(j-1) == GAP_CHARACTER))
                        con.insert(0, GAP_CHARACTER);
                    else
                        con.insert(0, NucleotideConvertor.getDegenerateBase(s1.charAt(i-1),
                                                                            s2.charAt(j-1)));
                    
                    // The three checks are independent, so when several predecessors match, the
                    // last one wins: Iy over Ix over M.
                    if (M[i][j] == M[i-1][j-1] + score) {
                        currentMatrix = MATRIX_M_TAG;
                    }
                    if (M[i][j] == Ix[i-1][j-1] + score) {
                        currentMatrix = MATRIX_Ix_TAG;
                    }
                    if (M[i][j] == Iy[i-1][j-1] + score) {
                        currentMatrix = MATRIX_Iy_TAG;
                    }
                    i--;
                    j--;
                }
                
                // Ix matrix.
                else if (currentMatrix == MATRIX_Ix_TAG) {
                    // An Ix step consumes only an s1 character, and the consensus gets a gap at
                    // that position.
                    con.insert(0, GAP_CHARACTER);
                    
                    // If both predecessors match, the second check overrides the first, so the
                    // path stays in Ix.
                    if (Ix[i][j] == M[i-1][j] + GAP_OPEN_PENALTY) {
                        currentMatrix = MATRIX_M_TAG;
                    }
                    if (Ix[i][j] == Ix[i-1][j] + GAP_EXTENSION_PENALTY) {
                        currentMatrix = MATRIX_Ix_TAG;
                    }
                    i--;
                }

                // Iy matrix.
                else if (currentMatrix == MATRIX_Iy_TAG) {
                    // An Iy step consumes only an s2 character and emits a gap. Ties keep the path
                    // in Iy, as with Ix.
                    con.insert(0, GAP_CHARACTER);
                    
                    if (Iy[i][j] == M[i][j-1] + GAP_OPEN_PENALTY) {
                        currentMatrix = MATRIX_M_TAG;
                    }
                    if (Iy[i][j] == Iy[i][j-1] + GAP_EXTENSION_PENALTY) {
                        currentMatrix = MATRIX_Iy_TAG;
                    }
                    j--;
                }
            }
        }
        return con.toString();
    }
    
    /**
     * Returns a String of gaps. There are as many gaps as 'count' specifies.
     */
    private String endGaps(int count) {
        // A count of zero returns an empty string; a count of 3 returns three gap characters.
        if (count == 0) {
            return "";
        }
        else {
            String endGaps = "";
            for (int i=0; i<count; i++) {
                endGaps = endGaps + GAP_CHARACTER;
            }
            return endGaps;
        }
    }

    /**
     * Prints the matrix transposed: each output line is one column j, with the tab-separated
     * values of every row i.
     */
    private void displayMatrix(int[][] matrix) {
        
        int rows = matrix.length;
        int cols = matrix[0].length;
        
        StringBuffer s = new StringBuffer();
        
        for (int j=0; j<cols; j++) {
            for (int i=0; i<rows; i++) {
                s.append(String.valueOf(matrix[i][j]) + "\t");
            }
            System.out.println(s.toString());
            s.delete(0, s.length());
        }
    }
    
    /**
     * The array must be non-empty. For example, {-5, -50, -3} returns -3.
     */
    private int max(int[] array) {
        
        int max = array[0];
        
        for (int i=0; i<array.length; i++) {
            if (max < array[i])
                max = array[i];
        }
        return max;
    }
    
    /**
     * Set the progress listener that will be used on this algorithm.
     */
    public void addProgressListener(ProgressListener listener) {
        // Replaces the single current listener rather than adding to a list.
        _progressListener = listener;
    }
    
    /**
     * Holds the final consensus string. trim mutates it, which changes what the getters return
     * afterwards.
     */
    private class MyConsensus implements Consensus {

        private String sequence;
        
        public MyConsensus(String seq) {
            sequence = seq;
        }
        
        public String getSimpleString() {
            // Plain bases a, c, g, u and t, in either case, become CONSENSUS_CHARACTER first. Any
            // remaining word character or '-' then becomes NO_ALIGNMENT_CHARACTER, which covers
            // degenerate codes such as R.
            String seq = sequence.replaceAll("[acgutACGUT]",
                    String.valueOf(CONSENSUS_CHARACTER)).replaceAll("[\\w-]",
                    String.valueOf(NO_ALIGNMENT_CHARACTER));
                    
            return seq;
        }
        
        public String getSimpleStringWithoutSharedGaps() {
            return getSimpleString();
        }
        
        public String getString() {
            // The gap character is used as a regular-expression pattern here, and every match
            // becomes NO_ALIGNMENT_CHARACTER.
            String seq = sequence.replaceAll(String.valueOf(GAP_CHARACTER),
                                           String.valueOf(NO_ALIGNMENT_CHARACTER));
            return seq;
        }
        
        public String getStringWithoutSharedGaps() {
            return getString();
        }

		/**
		 * Strips only the outer runs of '#', space and '-'; the same characters inside the string
		 * are kept.
		 */
		public void trim() {
			//	trim runs of '#', '-' or space characters from
			//	beginning and end of sequence
			sequence = sequence.replaceAll("^[# -]+", "");
			sequence = sequence.replaceAll("[# -]+$", "");
		}
    }
}
