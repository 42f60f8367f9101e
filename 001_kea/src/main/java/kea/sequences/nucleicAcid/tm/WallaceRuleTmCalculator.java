/*
 * Estimates an oligonucleotide's melting temperature as four degrees per G or C base plus two per
 * A or T base, minus a whole-number correction factor. It also supplies the name, citation,
 * equation text and HTML key lines that describe the estimate. The oligo and the factor are
 * mutable state, set by the constructors or the setters. getResult and getHTMLFormattedKeys read
 * the oligo at call time, so a sequence must be set before either runs.
 */
package kea.sequences.nucleicAcid.tm;

import java.text.NumberFormat;

import kea.sequences.nucleicAcid.Oligonucleotide;

/**
 *  This is a simple approximation for oligonucleotide Tm calculation:
 *  Tm = 4(G+C) + 2(A+T), minus an optional correction factor.
 */
public final class WallaceRuleTmCalculator implements TmCalculator {

    private int _correctionFactor;
    public static final int DEFAULT_CORRECTION_FACTOR = 8;

    private Oligonucleotide _oligo;
    private double _gc;
    private double _at;

    public WallaceRuleTmCalculator(){
        
        // Leaves the oligo null, so setSequence must be called before getResult or
        // getHTMLFormattedKeys, since both dereference it.
        this(null);
        
    }

    public WallaceRuleTmCalculator(Oligonucleotide oligo){
    
        this(oligo, DEFAULT_CORRECTION_FACTOR);

    }

    public WallaceRuleTmCalculator(Oligonucleotide oligo, int correctionFactor){    
    
        _oligo = oligo;
        _correctionFactor = correctionFactor;
    
    }

    public String getDescription(){
    
        return("todo");
    
    }

    public String getName(){
    
        return("Wallace Rule");
    
    }

    public String getReference(){
        
        return("Wallace, R.B. et al., (1979) Nucleic Acid Res. 6:3543");

    }

    public String getHTMLFormattedReference(){
    
        return("Wallace, R.B. <i>et al</i>., (1979) "
                + "Nucleic Acid Res. <b>6</b>:3543");

    }

    /**
     * Recomputes the counts on every call, so a later setSequence or setCorrectionFactor is
     * reflected in the next result.
     */
    public double getResult(){
    
        _gc = _oligo.getTotalGC();
        _at = _oligo.getTotalAT();

        // For 5 G/C and 5 A/T bases with the default factor 8: 4*5 + 2*5 - 8 = 22.
        return((4d * _gc) + (2d * _at) - _correctionFactor);
    
    }
    
    public void setSequence(Oligonucleotide oligo){
    
        _oligo = oligo;
    
    }
    
    public void setCorrectionFactor(int correctionFactor){
    
        _correctionFactor = correctionFactor;
    
    }
    
    public String getEquation(){
    
        String equation = "Tm = 4(G+C) + 2(A+T)";
        // Only a positive factor is printed, so a zero or negative factor yields the bare equation
        // text.
        if(_correctionFactor > 0)
            return(equation + " - " + _correctionFactor);
        return(equation);
    
    }
    
    public String getHTMLFormattedEquation(){
    
        String equation = "<i>T<font size='-2'><sub>m</font></sub></i> "
                + "= 4(G+C) + 2(A+T)";
        if(_correctionFactor > 0)
            return(equation + " - " + _correctionFactor);
        return(equation);
    
    }

    public String[] getKeys(){
    
        String[] keys = new String[2];
        return(keys);
    
    }
    
    public String[] getHTMLFormattedKeys(){
    
        // Counts are printed with exactly one decimal in the default locale, so 5 becomes 5.0.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);
        nf.setMinimumFractionDigits(1);
        
        String gc = nf.format(_oligo.getTotalGC());
        String at = nf.format(_oligo.getTotalAT());
    
        String[] keys = new String[2];
        // An empty oligo gets the key text without counts.
        if(_oligo.getLength() == 0){
        
            keys[0] = "<b>G+C</b> = Number of G and C bases.";
            keys[1] = "<b>A+T</b> = Number of A and T bases.";
   
        }else{
        
            keys[0] = "<b>G+C</b> = Number of G and C bases = " + gc + ".";
            keys[1] = "<b>A+T</b> = Number of A and T bases = " + at + ".";
        
        }

        return(keys);
    
    }
    
    public String getHTMLFormattedNotes(){
    
        String notes = "";
        return(notes);
    
    }
    
}
