/*
 * Each newParser call returns a new DefaultClustalFileParser; the factory itself is reachable only
 * through newInstance because its constructor is private.
 */
package kea.parsers.clustal;

/** Factory class for returning instances of ClustalFileParsers.
 *
 */

public class ClustalFileParserFactory
{
    private ClustalFileParserFactory() { }
    
    public static ClustalFileParserFactory newInstance()
    {
        return new ClustalFileParserFactory();
    }
    
    public ClustalFileParser newParser()
    {
        return new DefaultClustalFileParser();
    }
}
