package kea.algorithm.alignment;

/**
 * Typed enumeration of the types of pairwise sequence alignments.
 */
public class PairwiseAlignmentType
{
    /**
     * Requests a global alignment be performed.
     */
    public static final PairwiseAlignmentType Global = 
        new PairwiseAlignmentType("global");
    
    /**
     * Requests a local alignment be performed.
     */
    public static final PairwiseAlignmentType Local = 
        new PairwiseAlignmentType("local");
    
    /**
     * Requests a repeated matches alignment be performed.
     */
    public static final PairwiseAlignmentType RepeatedMatches = 
        new PairwiseAlignmentType("repeated matches");
    
    /**
     * Requests an overlap matches alignment be performed.
     */
    public static final PairwiseAlignmentType OverlapMatches = 
        new PairwiseAlignmentType("overlap matches");
    
    private final String _name;
    
    /**
     * Private constructor.
     * @param name name describing the pairwise alignment type.
     */
    private PairwiseAlignmentType(String name)
    {
        this._name = name;
    }
    
    /**
     * Returns a string describing the pairwise alignment type.
     * 
     * @return a string describing the pairwise alignment type.
     */
    public String toString()
    {
        return this._name;
    }
}
