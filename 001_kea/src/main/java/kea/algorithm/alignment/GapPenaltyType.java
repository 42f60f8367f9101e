package kea.algorithm.alignment;

/**
 * Typed enumeration of the types of gap penalties.
 */
public class GapPenaltyType
{
    /**
     * GCG gap penalty.
     */
    public static final GapPenaltyType GCG = 
        new GapPenaltyType("GCG");
    
    /**
     * Clustal DNA gap penalty.
     */
    public static final GapPenaltyType ClustalDNA = 
        new GapPenaltyType("Clustal DNA");
    
    /**
     * Kea gap penalty.
     */
    public static final GapPenaltyType Kea = 
        new GapPenaltyType("Kea");
    
    private final String _name;
    
    /**
     * Private constructor.
     * @param name name describing the gap penalty type.
     */
    private GapPenaltyType(String name)
    {
        this._name = name;
    }
    
    /**
     * Returns a string describing the gap penalty type.
     * 
     * @return a string describing the gap penalty type.
     */
    public String toString()
    {
        return this._name;
    }
}
