/*
 * Contract for a parser that reads a whole FASTA source and reports every record to a
 * FastaFileHandler, with progress and abort hooks from ProgressBarNotifiable and Abortable. The
 * overloads differ only in where the text comes from.
 */
package kea.parsers.fasta;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import kea.event.Abortable;
import kea.event.ProgressBarNotifiable;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;

public interface FastaFileParser extends ProgressBarNotifiable, Abortable {

  public void parse(DatabaseFile file, FastaFileHandler handler) throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException, NonIUBCharacterException;

  public void parse(File file, FastaFileHandler handler) throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException, NonIUBCharacterException;

  /**
   * In the shown implementation this form leaves the reader open for the caller and sends no
   * progress updates.
   */
  public void parse(BufferedReader br, FastaFileHandler handler) throws IOException, DatabaseParserException, RecordConflictException, NonIUBCharacterException;
}
