package kea.parsers.rdp;

import java.io.FileNotFoundException;
import java.io.IOException;

import kea.event.Abortable;
import kea.event.ProgressBarNotifiable;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;

/** This is the contract for a PhyloFileParser.

  * From time to time interested Objects can inform of changes in the progress as it parsers
  * the file. To do this a Listener must be attached and call addProgressListener().
  * @see DefaultPhyloFileParser
  */

public interface PhyloFileParser extends ProgressBarNotifiable, Abortable {
  
/** Parses the specified file for info specific to the PhyloFile format.
  * @param file Required. The file to parse.
  * @param handler Required. The content handler...
  */
  public void parse( DatabaseFile file, PhyloFileContentHandler handler ) throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException;
  
}
