/*
 * Supplies entropy calculators for the two nearest-neighbour models. getInstance maps a type code
 * to a new inner calculator. That calculator uppercases the sequence, replaces ambiguity letters
 * with N, and adds the entropy table value of each overlapping pair through the enclosing
 * factory's lookup.
 */
package kea.sequences.nucleicAcid.tm.nearestNeighbour;

import kea.sequences.nucleicAcid.Oligonucleotide;

/**
 *  Concrete DeltaSCalculatorFactory will return the requested DeltaS
 *  calculation any nearest-neighbour model.
 */
public final class DeltaSCalculatorFactory extends DeltaCalculatorFactory {

    private DeltaCalculator _breslauer = new BreslauerDeltaSCalculator();
    private DeltaCalculator _santaLucia = new SantaLuciaDeltaSCalculator();

    public DeltaSCalculatorFactory(){

    }

    /**
     * Returns a new calculator on each call, and null for any code other than BRESLAUER or
     * SANTALUCIA.
     */
    public DeltaCalculator getInstance(int type){
    
        switch(type){
    
        case BRESLAUER: return(new BreslauerDeltaSCalculator());
        case SANTALUCIA: return(new SantaLuciaDeltaSCalculator());
    
        }
    
        return(null);
    
    }
    
    
    /**
     * As a non-static inner class, it needs an enclosing factory to reach the entropy lookups.
     */
    protected class BreslauerDeltaSCalculator implements DeltaCalculator {
    
        public double getValue(Oligonucleotide oligo){
    
            // Uppercasing first lets lowercase input match the capital-letter keys and the
            // capital-only character class.
            String input = oligo.getSequenceString().toUpperCase().
                    replaceAll("[MRWSYKBDHV]","N");
         
            double ds = 0;
         
            // Each position i pairs base i with base i+1, so n bases give n-1 terms, and 0 or 1
            // base gives 0. For AAT: AA -24.0 plus AT -23.9 gives -47.9.
            for(int i = 0; i < input.length() - 1; i++){
             
                ds += getBreslauerDeltaSParameter(input.substring(i, i + 2));
                 
            }
         
            return(ds);
           
        }   

    }
        
    
    protected class SantaLuciaDeltaSCalculator implements DeltaCalculator {
    
        public double getValue(Oligonucleotide oligo){

            String input = oligo.getSequenceString().toUpperCase().
                    replaceAll("[MRWSYKBDHV]","N");
         
            double ds = 0;
         
            for(int i = 0; i < input.length() - 1; i++){
             
                ds += getSantaLuciaDeltaSParameter(input.substring(i, i + 2));
                 
            }
         
            return(ds);
             
        }
             
    }

}
