/*
 * Immutable holder for three design parameters: maximum degeneracy, oligo length and total number
 * of oligos. The constructor stores the values as given, with no range checks, so zero or negative
 * numbers are returned unchanged.
 */
package kea.programs.jPrimrose;

/**
     Holds the parameters of an oligo design.
*/
public class OligoDesignInfo {
    
    private final int _maxDegeneracy;
    private final int _oligoLength;
    private final int _total;

    
    
    public OligoDesignInfo(int maxDegeneracy, int oligoLength, int total) {

        _maxDegeneracy = maxDegeneracy;
        _oligoLength = oligoLength;
        _total = total;
    }
    
    
    /** 
     Returns the oligo design's maximum degeneracy.
    */
    public int getMaximumDegeneracy() {
        return _maxDegeneracy;
    }
   

    /**
     Returns the oligo design's oligo length.
    */
    public int getOligoLength() {
        return _oligoLength;
    }

    
    /** 
     Returns the total number of oligos in this design.
    */
    public int getTotalOligos() {
        
        return _total;
    }
}
