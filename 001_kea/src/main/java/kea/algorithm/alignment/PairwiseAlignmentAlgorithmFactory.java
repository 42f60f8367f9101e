package kea.algorithm.alignment;

import kea.exceptions.AlignmentArgumentException;

/**
 * Returns a PairwiseAlignmentAlgorithm interface of the requested type.
 */
public class PairwiseAlignmentAlgorithmFactory
{
    /**
     * Constructs a PairwiseAlignmentAlgorithmFactory.
     */
    private PairwiseAlignmentAlgorithmFactory() {}
    
    /**
     * Returns a PairwiseAlignmentAlgorithm instance of the requested type.
     * 
     * @param type PairwiseAlignmentType.
     * @param scoreMatrix ScoreMatrix.
     * @param gapPenalty GapPenalty.
     * @return a PairwiseAlignmentAlgorithm instance.
     * @throws AlignmentArgumentException if the argument is invalid.
     */
    public static PairwiseAlignmentAlgorithm createAlgorithm(
            PairwiseAlignmentType type, ScoreMatrix scoreMatrix, 
            GapPenalty gapPenalty)
            throws AlignmentArgumentException
    {
        if (type == PairwiseAlignmentType.Global) {
            return new DefaultGlobalAlignmentAlgorithm(scoreMatrix, gapPenalty);
        }
        throw new IllegalArgumentException("The PairwiseAlignmentType '" +
                type.toString() + "' is not supported.");
    }
}
