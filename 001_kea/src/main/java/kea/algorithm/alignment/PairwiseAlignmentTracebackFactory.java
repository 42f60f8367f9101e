package kea.algorithm.alignment;

/**
 * Class that constructs Alignment and Consensus classes from 
 * PairwiseAlignmentMatrix classes.
 */
public class PairwiseAlignmentTracebackFactory
{
    /**
     * Constructs a PairwiseAlignmentTracebackFactory class.
     */
    private PairwiseAlignmentTracebackFactory() {}
    
    /**
     * Creates a default PairwiseAlignmentTraceback class instance.
     * 
     * @return a default PairwiseAlignmentTraceback class instance.
     */
    public static PairwiseAlignmentTraceback createTraceback()
    {
        return new DefaultPairwiseAlignmentTraceback();
    }
}
