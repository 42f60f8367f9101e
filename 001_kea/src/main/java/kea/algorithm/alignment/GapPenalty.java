package kea.algorithm.alignment;

/**
 * A gap penalty.
 * Contains gap open and gap extension penalties.
 */
public interface GapPenalty
{
    /**
     * Returns the gap penalty type represented by this instance.
     * 
     * @return the gap penalty type represented by this instance.
     */
    public GapPenaltyType getGapPenaltyType();
    
    /**
     * Returns the gap extension penalty.
     * 
     * @return the gap extension penalty.
     */
    public int getGapExtensionPenalty();
    
    /**
     * Returns the gap open penalty.
     * 
     * @return the gap open penalty.
     */
    public int getGapOpenPenalty();
}
