/*
 * Contract for a parser that reports only the records whose LOCUS names appear in parseList. It
 * extends the same progress and abort interfaces as GenBankFileParser, so it takes the same
 * listeners.
 */
package kea.parsers.genBank;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import kea.event.Abortable;
import kea.event.ProgressBarNotifiable;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;

public interface GenBankSelectiveParser extends ProgressBarNotifiable, Abortable {

	public void parse(DatabaseFile file, GenBankFileHandler handler, List parseList) throws IOException, FileNotFoundException, ParseException, DatabaseParserException, RecordConflictException, NonIUBCharacterException;
}
