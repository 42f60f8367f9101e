/*
 * Supplies enthalpy calculators for the two nearest-neighbour models. getInstance maps a type code
 * to a new inner calculator. That calculator uppercases the sequence, turns ambiguity letters into
 * N, and sums the enthalpy table value of each overlapping base pair through the enclosing
 * factory's lookup.
 */
package kea.sequences.nucleicAcid.tm.nearestNeighbour;

import kea.sequences.nucleicAcid.Oligonucleotide;

/**
 *  Concrete DeltaHCalculatorFactory will return the requested DeltaH
 *  calculation any nearest-neighbour model.
 */
public final class DeltaHCalculatorFactory extends DeltaCalculatorFactory {

    private DeltaCalculator _breslauer = new BreslauerDeltaHCalculator();
    private DeltaCalculator _santaLucia = new SantaLuciaDeltaHCalculator();

    public DeltaHCalculatorFactory(){

    }

    /**
     * Returns a fresh calculator on each call and null for an unrecognised code, so callers must
     * check the result before using it.
     */
    public DeltaCalculator getInstance(int type){
    
        switch(type){
    
        case BRESLAUER: return(new BreslauerDeltaHCalculator());
        case SANTALUCIA: return(new SantaLuciaDeltaHCalculator());
    
        }
    
        return(null);
    
    }
    
    
    /**
     * As a non-static inner class, it reaches the table lookups through its enclosing factory
     * instance.
     */
    protected class BreslauerDeltaHCalculator implements DeltaCalculator {
    
        public double getValue(Oligonucleotide oligo){
    
            // Uppercasing comes before the replacement because the character class lists only
            // capital letters.
            String input = oligo.getSequenceString().toUpperCase().
                    replaceAll("[MRWSYKBDHV]","N");
         
            double dh = 0;
         
            // The loop stops one short of the end so that each substring has two letters, and a
            // sequence shorter than two bases returns 0. For ACG under Breslauer: AC -6.5 plus CG
            // -11.9 gives -18.4.
            for(int i = 0; i < input.length() - 1; i++){
             
                dh += getBreslauerDeltaHParameter(input.substring(i, i + 2));
                 
            }
         
            return(dh);
           
        }   

    }
        
    
    protected class SantaLuciaDeltaHCalculator implements DeltaCalculator {
    
        public double getValue(Oligonucleotide oligo){

            String input = oligo.getSequenceString().toUpperCase().
                    replaceAll("[MRWSYKBDHV]","N");
         
            double dh = 0;
         
            for(int i = 0; i < input.length() - 1; i++){
             
                dh += getSantaLuciaDeltaHParameter(input.substring(i, i + 2));
                 
            }
         
            return(dh);
             
        }
             
    }

}
