package kea.algorithm.alignment;

/**
 * Interface for classes that construct Alignment and Consensus objects
 * by tracing back through the alignment matrix built during a pairwise
 * alignment algorithm.
 */
public interface PairwiseAlignmentTraceback
{
    /**
     * Creates an Alignment instance from the provided alignment Matrix.
     * 
     * @param matrix AlignmentMatrix.
     * @return an Alignment instance.
     */
    public Alignment getAlignment(PairwiseAlignmentMatrix matrix);
    
    /**
     * Creates a Consensus sequence from the provided alignment Matrix.
     * 
     * @param matrix AlignmentMatrix.
     * @return a Consensus sequence.
     */
    public Consensus getConsensus(PairwiseAlignmentMatrix matrix);
}
