package kea.parsers.rdp;

/** This factory class creates concrete instances of a PhyloFileParser Object.
  */
public class PhyloFileParserFactory {

  private PhyloFileParserFactory() {}
  
/** Returns a PhyloFileParserFactory, which is used for creating
  * implementations of the PhyloFileParser interface.
  * @return An instance of this class.
  */
  public static PhyloFileParserFactory newInstance() {
    return new PhyloFileParserFactory();
  }
  
/** Returns the default implementation of the PhyloFileParser interface.
  */
  public PhyloFileParser newPhyloFileParser() {
    return new DefaultPhyloFileParser();
  }
}
