package kea.algorithm.alignment;

/**
 * This class provides access to different gap penalties that have 
 * been pre-created.
 */
public class GapPenaltyFactory
{
    /**
     * Constructs a GapPenaltyFactory instance.
     */
    private GapPenaltyFactory() {}
    
    /**
     * Returns the requested gap penalty.
     * 
     * @param type gap penalty type.
     * @return the requested gap penalty.
     */
    public static GapPenalty getGapPenalty(GapPenaltyType type)
    {
        if (type == GapPenaltyType.GCG) {
            return new DefaultGapPenalty(GapPenaltyType.GCG, -50, -3);
        } else if (type == GapPenaltyType.ClustalDNA) {
            return new DefaultGapPenalty(GapPenaltyType.ClustalDNA, -16, -4);
        } else if (type == GapPenaltyType.Kea) {
            return new DefaultGapPenalty(GapPenaltyType.Kea, -10, -3);
        } else {
            throw new IllegalArgumentException("Gap penalty type '" +
                    type.toString() + "' not supported.");
        }
    }
}
