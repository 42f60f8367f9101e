package kea.parsers.rdp;

import kea.exceptions.DatabaseParserException;
import kea.exceptions.RecordConflictException;

/** When parsing a Phylo format file a generic handler is required for handling the data in a generic way. This then enables
  * the data to be stored in all the appropriate databases.
  * Note that the methods will throw an exception when a problem is encountered.
  */

public interface PhyloFileContentHandler {
  
  public void startElement( String name, String code, int depth ) throws DatabaseParserException;
  
  public void endElement( String name, String code, int depth ) throws DatabaseParserException;
  
  public void entry( String organismName, String accessionNumber ) throws DatabaseParserException, RecordConflictException;  
}
