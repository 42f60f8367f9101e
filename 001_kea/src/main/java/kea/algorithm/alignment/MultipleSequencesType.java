package kea.algorithm.alignment;

/**
 * Typed enumeration of sequence states: either aligned or unaligned.
 */
public class MultipleSequencesType
{
    /**
     * Represents an aligned sequence file.
     */
    public static final MultipleSequencesType Aligned = 
        new MultipleSequencesType("aligned");
    
    /**
     * Represents a sequence that may or may not have
     * already been aligned.
     */
    public static final MultipleSequencesType Unaligned = 
        new MultipleSequencesType("unaligned");
    
    private String _name;
    
    /**
     * Private constructor.
     * @param name name describing the state of the sequences.
     */
    private MultipleSequencesType(String name) {
        this._name = name;
    }
    
    /**
     * Returns a string describing what type this one contains.
     * 
     * @return a string describing what type this one contains.
     */
    public String toString() {
        return this._name;
    }
}
