/*
 * Contract for a parser that reads a whole GenBank file and reports every record to a handler; it
 * also takes progress and abort listeners through ProgressBarNotifiable and Abortable.
 */
package kea.parsers.genBank;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;

import kea.event.Abortable;
import kea.event.ProgressBarNotifiable;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;

public interface GenBankFileParser extends ProgressBarNotifiable, Abortable {

	public void parse(DatabaseFile file, GenBankFileHandler handler) throws IOException, FileNotFoundException, ParseException, DatabaseParserException, RecordConflictException, NonIUBCharacterException;
}
