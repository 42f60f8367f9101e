package kea.algorithm.alignment;

/**
 * A typed enumerator representing different types
 * of score matrices for the IUB single nucleotide codes.
 */
public class ScoreMatrixType
{
    /**
     * Score matrix used in the Kea application.
     */
    public static final ScoreMatrixType Kea = 
        new ScoreMatrixType("Kea");
    
    /**
     * Clustal DNA score matrix.
     */
    public static final ScoreMatrixType ClustalDNA = 
        new ScoreMatrixType("Clustal DNA");
    
    private final String _name;
    
    /**
     * Private constructor.
     * @param name name describing the score matrix type.
     */
    private ScoreMatrixType(String name) 
    {
        this._name = name;
    }
    
    /**
     * Returns a string describing what type this one contains.
     * 
     * @return a string describing what type this one contains.
     */
    public String toString() 
    {
        return this._name;
    }
}
