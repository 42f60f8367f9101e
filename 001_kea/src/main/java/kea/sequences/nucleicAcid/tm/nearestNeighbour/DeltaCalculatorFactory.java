/*
 * Holds the nearest-neighbour enthalpy and entropy tables for two models, with one lookup method
 * per model and quantity. It also declares the type codes that concrete subclasses map to
 * calculators in getInstance. The four maps are static and are filled once by the static
 * initializer when the class loads, so every factory instance and every calculator reads the same
 * tables. The calculators built by the subclasses are inner classes. Each one calls the lookup
 * methods on its enclosing factory and sums one table value per adjacent base pair of a sequence.
 */
package kea.sequences.nucleicAcid.tm.nearestNeighbour;

import java.util.HashMap;

/**
 *  DeltaCalculatorFactory is an abstract factory that will generate the 
 *  required DeltaCalculator and hold references to all parameters required
 *  for various DeltaCalculators.
 */
public abstract class DeltaCalculatorFactory {

    /**
     * These are the type codes passed to getInstance. The H and S factories return null for any
     * other value.
     */
    public static final int BRESLAUER = 0;
    public static final int SANTALUCIA = 1;

    /**
     * Implementations choose a calculator for a type code. The H and S factories build a new
     * calculator on each call rather than reusing one.
     */
    public abstract DeltaCalculator getInstance(int type);
    
 
    /**
     *  Utility methods retrieve parameters that DeltaCalculators might need.
     */
    public double getBreslauerDeltaHParameter(String nn){
    
        // Each lookup expects an uppercase two-letter key made of A, C, G, T and N. For any other
        // key, get returns null, and calling doubleValue on that null throws NullPointerException,
        // so the calculators normalise the sequence before looking up pairs.
        return ((Double) BRESLAUER_DELTA_H_PARAMETERS.get(nn)).doubleValue();
    
    }
    
    public double getSantaLuciaDeltaHParameter(String nn){
    
        // Same key rules as the Breslauer lookup, read against the SantaLucia enthalpy table.
        return ((Double) SANTALUCIA_DELTA_H_PARAMETERS.get(nn)).doubleValue();
    
    }
    
    public double getBreslauerDeltaSParameter(String nn){
    
        // Entropy counterpart of the Breslauer enthalpy lookup, with the same key rules.
        return ((Double) BRESLAUER_DELTA_S_PARAMETERS.get(nn)).doubleValue();
    
    }
    
    public double getSantaLuciaDeltaSParameter(String nn){
    
        // Entropy counterpart of the SantaLucia enthalpy lookup, with the same key rules.
        return ((Double) SANTALUCIA_DELTA_S_PARAMETERS.get(nn)).doubleValue();
    
    }
    
    /**
     *  The following HashMaps hold the nearest-neighbour parameters for the
     *  two models -- that of Breslauer et al. and SantaLucia.  
     *
     *  Notice that N appears in these lists.  N stands for any nucleic acid
     *  base; the calculators map IUPAC ambiguity codes to N before looking
     *  up a pair.
     */
    public static final HashMap BRESLAUER_DELTA_H_PARAMETERS = new HashMap();
    /**
     * These are raw maps from a two-letter String to a Double. Only the references are final: the
     * public maps can still be changed, and any change alters every later calculation in every
     * factory.
     */
    public static final HashMap SANTALUCIA_DELTA_H_PARAMETERS = new HashMap();
    public static final HashMap BRESLAUER_DELTA_S_PARAMETERS = new HashMap();
    public static final HashMap SANTALUCIA_DELTA_S_PARAMETERS = new HashMap();

    static{

        //  Breslauer model -- dH
        BRESLAUER_DELTA_H_PARAMETERS.put("AA", new Double(-9.1));
        // Each table holds 25 keys, one for every ordered pair of A, C, G, T and N. A pair and its
        // reverse complement, such as CA and TG or GT and AC, carry the same value. The
        // self-complementary pairs AT, TA, CG and GC each have their own entry.
        BRESLAUER_DELTA_H_PARAMETERS.put("TT", new Double(-9.1));
        BRESLAUER_DELTA_H_PARAMETERS.put("AT", new Double(-8.6));
        BRESLAUER_DELTA_H_PARAMETERS.put("TA", new Double(-6.0));
        BRESLAUER_DELTA_H_PARAMETERS.put("CA", new Double(-5.8));
        BRESLAUER_DELTA_H_PARAMETERS.put("TG", new Double(-5.8));
        BRESLAUER_DELTA_H_PARAMETERS.put("GT", new Double(-6.5));
        BRESLAUER_DELTA_H_PARAMETERS.put("AC", new Double(-6.5));
        BRESLAUER_DELTA_H_PARAMETERS.put("CT", new Double(-7.8));
        BRESLAUER_DELTA_H_PARAMETERS.put("AG", new Double(-7.8));
        BRESLAUER_DELTA_H_PARAMETERS.put("GA", new Double(-5.6));
        BRESLAUER_DELTA_H_PARAMETERS.put("TC", new Double(-5.6));
        BRESLAUER_DELTA_H_PARAMETERS.put("CG", new Double(-11.9));
        BRESLAUER_DELTA_H_PARAMETERS.put("GC", new Double(-11.1));
        BRESLAUER_DELTA_H_PARAMETERS.put("GG", new Double(-11.0));
        BRESLAUER_DELTA_H_PARAMETERS.put("CC", new Double(-11.0));
    
        //  pairs involving N
        BRESLAUER_DELTA_H_PARAMETERS.put("AN", new Double(-8.1));
        // Every pair containing N gets one shared value in this table. So ARG, read as ANG, adds
        // -8.1 for AN and -8.1 for NG, giving -16.2.
        BRESLAUER_DELTA_H_PARAMETERS.put("NA", new Double(-8.1));
        BRESLAUER_DELTA_H_PARAMETERS.put("CN", new Double(-8.1));
        BRESLAUER_DELTA_H_PARAMETERS.put("NC", new Double(-8.1));
        BRESLAUER_DELTA_H_PARAMETERS.put("GN", new Double(-8.1));
        BRESLAUER_DELTA_H_PARAMETERS.put("NG", new Double(-8.1));
        BRESLAUER_DELTA_H_PARAMETERS.put("TN", new Double(-8.1));
        BRESLAUER_DELTA_H_PARAMETERS.put("NT", new Double(-8.1));
        BRESLAUER_DELTA_H_PARAMETERS.put("NN", new Double(-8.1));
    
        //  Breslauer model -- dS
        BRESLAUER_DELTA_S_PARAMETERS.put("AA", new Double(-24.0));
        // Entropy values are summed per pair just like enthalpy. For ACG this table gives AC -17.3
        // plus CG -27.8, which is -45.1.
        BRESLAUER_DELTA_S_PARAMETERS.put("TT", new Double(-24.0));
        BRESLAUER_DELTA_S_PARAMETERS.put("AT", new Double(-23.9));
        BRESLAUER_DELTA_S_PARAMETERS.put("TA", new Double(-16.9));
        BRESLAUER_DELTA_S_PARAMETERS.put("CA", new Double(-12.9));
        BRESLAUER_DELTA_S_PARAMETERS.put("TG", new Double(-12.9));
        BRESLAUER_DELTA_S_PARAMETERS.put("GT", new Double(-17.3));
        BRESLAUER_DELTA_S_PARAMETERS.put("AC", new Double(-17.3));
        BRESLAUER_DELTA_S_PARAMETERS.put("CT", new Double(-20.8));
        BRESLAUER_DELTA_S_PARAMETERS.put("AG", new Double(-20.8));
        BRESLAUER_DELTA_S_PARAMETERS.put("GA", new Double(-13.5));
        BRESLAUER_DELTA_S_PARAMETERS.put("TC", new Double(-13.5));
        BRESLAUER_DELTA_S_PARAMETERS.put("CG", new Double(-27.8));
        BRESLAUER_DELTA_S_PARAMETERS.put("GC", new Double(-26.7));
        BRESLAUER_DELTA_S_PARAMETERS.put("GG", new Double(-26.6));
        BRESLAUER_DELTA_S_PARAMETERS.put("CC", new Double(-26.6));
    
        //  pairs involving N
        BRESLAUER_DELTA_S_PARAMETERS.put("AN", new Double(-20.3));
        // Unknown neighbours here all count -20.3, whichever side the N is on.
        BRESLAUER_DELTA_S_PARAMETERS.put("NA", new Double(-20.3));
        BRESLAUER_DELTA_S_PARAMETERS.put("CN", new Double(-20.3));
        BRESLAUER_DELTA_S_PARAMETERS.put("NC", new Double(-20.3));
        BRESLAUER_DELTA_S_PARAMETERS.put("GN", new Double(-20.3));
        BRESLAUER_DELTA_S_PARAMETERS.put("NG", new Double(-20.3));
        BRESLAUER_DELTA_S_PARAMETERS.put("TN", new Double(-20.3));
        BRESLAUER_DELTA_S_PARAMETERS.put("NT", new Double(-20.3));
        BRESLAUER_DELTA_S_PARAMETERS.put("NN", new Double(-20.3));
    
        //  SantaLucia model -- dH
        SANTALUCIA_DELTA_H_PARAMETERS.put("AA", new Double(-7.9));
        // For ACG, the SantaLucia enthalpy calculator sums AC -8.4 and CG -10.6 to get -19.0.
        SANTALUCIA_DELTA_H_PARAMETERS.put("TT", new Double(-7.9));
        SANTALUCIA_DELTA_H_PARAMETERS.put("AT", new Double(-7.2));
        SANTALUCIA_DELTA_H_PARAMETERS.put("TA", new Double(-7.2));
        SANTALUCIA_DELTA_H_PARAMETERS.put("CA", new Double(-8.5));
        SANTALUCIA_DELTA_H_PARAMETERS.put("TG", new Double(-8.5));
        SANTALUCIA_DELTA_H_PARAMETERS.put("GT", new Double(-8.4));
        SANTALUCIA_DELTA_H_PARAMETERS.put("AC", new Double(-8.4));
        SANTALUCIA_DELTA_H_PARAMETERS.put("CT", new Double(-7.8));
        SANTALUCIA_DELTA_H_PARAMETERS.put("AG", new Double(-7.8));
        SANTALUCIA_DELTA_H_PARAMETERS.put("GA", new Double(-8.2));
        SANTALUCIA_DELTA_H_PARAMETERS.put("TC", new Double(-8.2));
        SANTALUCIA_DELTA_H_PARAMETERS.put("CG", new Double(-10.6));
        SANTALUCIA_DELTA_H_PARAMETERS.put("GC", new Double(-9.8));
        SANTALUCIA_DELTA_H_PARAMETERS.put("GG", new Double(-8.0));
        SANTALUCIA_DELTA_H_PARAMETERS.put("CC", new Double(-8.0));

        //  pairs involving N
        SANTALUCIA_DELTA_H_PARAMETERS.put("AN", new Double(-8.3));
        // Every N pair shares -8.3, so ANG sums to -16.6.
        SANTALUCIA_DELTA_H_PARAMETERS.put("NA", new Double(-8.3));
        SANTALUCIA_DELTA_H_PARAMETERS.put("CN", new Double(-8.3));
        SANTALUCIA_DELTA_H_PARAMETERS.put("NC", new Double(-8.3));
        SANTALUCIA_DELTA_H_PARAMETERS.put("GN", new Double(-8.3));
        SANTALUCIA_DELTA_H_PARAMETERS.put("NG", new Double(-8.3));
        SANTALUCIA_DELTA_H_PARAMETERS.put("TN", new Double(-8.3));
        SANTALUCIA_DELTA_H_PARAMETERS.put("NT", new Double(-8.3));
        SANTALUCIA_DELTA_H_PARAMETERS.put("NN", new Double(-8.3));

        //  SantaLucia model -- dS
        SANTALUCIA_DELTA_S_PARAMETERS.put("AA", new Double(-22.2));
        // For ACG, the SantaLucia entropy calculator adds AC -22.4 and CG -27.2 to get -49.6.
        SANTALUCIA_DELTA_S_PARAMETERS.put("TT", new Double(-22.2));
        SANTALUCIA_DELTA_S_PARAMETERS.put("AT", new Double(-20.4));
        SANTALUCIA_DELTA_S_PARAMETERS.put("TA", new Double(-21.3));
        SANTALUCIA_DELTA_S_PARAMETERS.put("CA", new Double(-22.7));
        SANTALUCIA_DELTA_S_PARAMETERS.put("TG", new Double(-22.7));
        SANTALUCIA_DELTA_S_PARAMETERS.put("GT", new Double(-22.4));
        SANTALUCIA_DELTA_S_PARAMETERS.put("AC", new Double(-22.4));
        SANTALUCIA_DELTA_S_PARAMETERS.put("CT", new Double(-21.0));
        SANTALUCIA_DELTA_S_PARAMETERS.put("AG", new Double(-21.0));
        SANTALUCIA_DELTA_S_PARAMETERS.put("GA", new Double(-22.2));
        SANTALUCIA_DELTA_S_PARAMETERS.put("TC", new Double(-22.2));
        SANTALUCIA_DELTA_S_PARAMETERS.put("CG", new Double(-27.2));
        SANTALUCIA_DELTA_S_PARAMETERS.put("GC", new Double(-24.4));
        SANTALUCIA_DELTA_S_PARAMETERS.put("GG", new Double(-19.9));
        SANTALUCIA_DELTA_S_PARAMETERS.put("CC", new Double(-19.9));
	
        //  pairs involving N
        SANTALUCIA_DELTA_S_PARAMETERS.put("AN", new Double(-22.1));
        // Every N pair shares -22.1, so one ambiguous base inside a sequence adds -22.1 twice,
        // once per neighbouring pair.
        SANTALUCIA_DELTA_S_PARAMETERS.put("NA", new Double(-22.1));
        SANTALUCIA_DELTA_S_PARAMETERS.put("CN", new Double(-22.1));
        SANTALUCIA_DELTA_S_PARAMETERS.put("NC", new Double(-22.1));
        SANTALUCIA_DELTA_S_PARAMETERS.put("GN", new Double(-22.1));
        SANTALUCIA_DELTA_S_PARAMETERS.put("NG", new Double(-22.1));
        SANTALUCIA_DELTA_S_PARAMETERS.put("TN", new Double(-22.1));
        SANTALUCIA_DELTA_S_PARAMETERS.put("NT", new Double(-22.1));
        SANTALUCIA_DELTA_S_PARAMETERS.put("NN", new Double(-22.1));

    }

}
