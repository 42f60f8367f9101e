/*
 * Creates GenBank parsers. The private constructor forces callers through newInstance, and each
 * newParser or newSelectiveParser call returns a fresh parser with its own state.
 */
package kea.parsers.genBank;

public class GenBankFileParserFactory {


    private GenBankFileParserFactory()
    {
    }

    public static GenBankFileParserFactory newInstance()
    {
        return new GenBankFileParserFactory();
    }

    public GenBankFileParser newParser()
    {
        return new DefaultGenBankFileParser();
    }
    
    public GenBankSelectiveParser newSelectiveParser(){
    	return new DefaultGenBankSelectiveParser();
    }

}
