/*
 * Defines a parser that reads a Clustal DatabaseFile and passes what it finds to a
 * ClustalFileHandler; it also extends ProgressBarNotifiable and Abortable.
 */
package kea.parsers.clustal;

import java.io.FileNotFoundException;
import java.io.IOException;

import kea.event.Abortable;
import kea.event.ProgressBarNotifiable;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;

/** Class is able to read a Clustal file, and produce an AlignedSequenneCollection.
 *
 */
public interface ClustalFileParser extends ProgressBarNotifiable, Abortable
{
    /**
     * Results come back only through the handler's consensus and sequence callbacks, not as a
     * return value.
     */
    public void parse(DatabaseFile file, ClustalFileHandler handler) throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException, NonIUBCharacterException;
}
