package kea.algorithm.alignment;

/**
 * Factory for returning default implementations of IUB score matrices.
 */
public class ScoreMatrixFactory
{
    /**
     * Private constructor.
     */
    private ScoreMatrixFactory() {}
    
    /**
     * Returns a ScoreMatrix of the requested type.
     * 
     * @param type ScoreMatrixType.
     * @return a ScoreMatrix of the requested type.
     */
    public static ScoreMatrix getScoreMatrix(ScoreMatrixType type)
    {
        if (type == ScoreMatrixType.Kea) {
            return new DefaultNucleicAcidScoreMatrix();
        } else if (type == ScoreMatrixType.ClustalDNA) {
            return new ClustalNucleicAcidScoreMatrix();
        } else {
            throw new IllegalArgumentException("Score matrix type '" +
                    type.toString() + "' is not supported.");
        }
    }
}
