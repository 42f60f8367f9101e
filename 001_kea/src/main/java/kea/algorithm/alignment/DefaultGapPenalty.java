/*
 * Immutable value object that pairs a gap penalty type with its open and extension values, all
 * fixed at construction and exposed through GapPenalty getters.
 */
package kea.algorithm.alignment;

final class DefaultGapPenalty
    implements GapPenalty {
    
    private final int _gapOpenPenalty,
                      _gapExtensionPenalty;
    
    private final GapPenaltyType _gapPenaltyType;
    
    
    /**
     * The values are stored without range checks. Alignment code adds them directly to scores, so
     * negative numbers act as penalties.
     */
    protected DefaultGapPenalty(GapPenaltyType gapPenaltyType,
                                int gapOpenPenalty,
                                int gapExtensionPenalty) {
        _gapOpenPenalty = gapOpenPenalty;
        _gapExtensionPenalty = gapExtensionPenalty;
        _gapPenaltyType = gapPenaltyType;
    }
    
    
    public GapPenaltyType getGapPenaltyType() { return _gapPenaltyType; }
    
    public int getGapOpenPenalty() { return _gapOpenPenalty; }
    
    public int getGapExtensionPenalty() { return _gapExtensionPenalty; }
}
