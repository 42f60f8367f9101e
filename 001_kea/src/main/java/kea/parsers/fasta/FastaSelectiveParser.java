/*
 * Like FastaFileParser, but only records whose extracted id appears in the parse list reach the
 * handler. In the shown implementation, reading stops once as many records have been reported as
 * the list has entries. The overloads take the source as a DatabaseFile, a File or an open reader.
 */
package kea.parsers.fasta;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import kea.event.Abortable;
import kea.event.ProgressBarNotifiable;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;

public interface FastaSelectiveParser extends ProgressBarNotifiable, Abortable {

  /**
   * Ids are checked with List.contains, so an entry must equal the extracted id exactly: group 3
   * of a gi line, otherwise the S-number or the whole header text.
   */
  public void parse(DatabaseFile file, FastaFileHandler handler, List parseList) throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException, NonIUBCharacterException;

  /**
   * The array is copied into a list and then handled like the List overload.
   */
  public void parse(File file, FastaFileHandler handler, String[] parseList) throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException, NonIUBCharacterException;

  public void parse(BufferedReader br, FastaFileHandler handler, List parseList) throws IOException, DatabaseParserException, RecordConflictException, NonIUBCharacterException;

  public void parse(File file, FastaFileHandler handler, List parseList) throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException, NonIUBCharacterException;
  
}
