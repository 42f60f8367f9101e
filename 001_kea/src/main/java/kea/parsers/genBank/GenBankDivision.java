/*
 * Fixed set of GenBank division constants, each carrying a descriptive label that toString
 * returns. The constructor is private, so only the instances declared here exist and divisions can
 * be compared with ==. getEnum turns a three-letter division code into its constant.
 */
package kea.parsers.genBank;

public class GenBankDivision {

    /**
     * The label returned by toString, as given to the constructor.
     */
    private final String _name;


    public static final GenBankDivision PRI = new GenBankDivision("PRI - primate sequences");
    public static final GenBankDivision ROD = new GenBankDivision("ROD - rodent sequences");
    public static final GenBankDivision MAM = new GenBankDivision("MAM - other mammalian sequences");
    public static final GenBankDivision VRT = new GenBankDivision("VRT - other vertebrate sequences");
    public static final GenBankDivision INV = new GenBankDivision("INV - invertebrate sequences");
    public static final GenBankDivision PLN = new GenBankDivision("PLN - plant, fungal, and algal sequences");
    public static final GenBankDivision BCT = new GenBankDivision("BCT - bacterial sequences");
    public static final GenBankDivision VRL = new GenBankDivision("VRL - viral sequences");
    public static final GenBankDivision PHG = new GenBankDivision("PHG - bacteriophage sequences");
    public static final GenBankDivision SYN = new GenBankDivision("SYN - synthetic sequences");
    public static final GenBankDivision UNA = new GenBankDivision("UNA - unannotated sequences");
    public static final GenBankDivision EST = new GenBankDivision("EST - EST sequences (expressed sequence tags)");
    public static final GenBankDivision PAT = new GenBankDivision("PAT - patent sequences");
    public static final GenBankDivision STS = new GenBankDivision("STS - STS sequences (sequence tagged sites)");
    public static final GenBankDivision GSS = new GenBankDivision("GSS - GSS sequences (genome survey sequences)");
    public static final GenBankDivision HTG = new GenBankDivision("HTG - HTG sequences (high-throughput genomic sequences)");
    public static final GenBankDivision HTC = new GenBankDivision("HTC - unfinished high-throughput cDNA sequencing");
    public static final GenBankDivision RNA = new GenBankDivision("RNA - defunct: the RNA division of GenBank." );

    /**
     * Returned by getEnum for any unlisted code; the parsers in this package pass it for every
     * LOCUS line.
     */
    public static final GenBankDivision UNKNOWN = new GenBankDivision("Unknown - not an official GenBank division.");

    /**
     * Private, so no division can be created outside this class.
     */
    private GenBankDivision(String name)
    {
        _name = name;
    }

    public String toString()
    {
        return _name;
    }

    /**
     * Compares the code exactly and case-sensitively: 'PRI' gives PRI, while 'pri' or ' PRI' gives
     * UNKNOWN. A null code throws NullPointerException from the first equals call.
     */
    protected static GenBankDivision getEnum(String code)
    {
        if( code.equals("PRI") ){
            return PRI;

        } else if( code.equals("ROD") ){
            return ROD;

        } else if( code.equals("MAM") ){
            return MAM;

        } else if( code.equals("VRT") ){
            return VRT;

        } else if( code.equals("INV") ){
            return INV;

        } else if( code.equals("PLN") ){
            return PLN;

        } else if( code.equals("BCT") ){
            return BCT;

        } else if( code.equals("VRL") ){
            return VRL;

        } else if( code.equals("PHG") ){
            return PHG;

        } else if( code.equals("SYN") ){
            return SYN;

        } else if( code.equals("UNA") ){
            return UNA;

        } else if( code.equals("EST") ){
            return EST;

        } else if( code.equals("PAT") ){
            return PAT;

        } else if( code.equals("STS") ){
            return STS;

        } else if( code.equals("GSS") ){
            return GSS;

        } else if( code.equals("HTG") ){
            return HTG;

        } else if( code.equals("HTC") ){
            return HTC;

        } else if( code.equals("RNA") ){
            return RNA;
        }

        // Any code not matched above falls through to this constant.
        return UNKNOWN;
    }

}
