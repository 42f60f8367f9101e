/*
 * Callback contract for streaming FASTA parsing: the parsers here call recordStart, then header
 * with id and name, then sequence with the cleaned residues, then recordEnd for each reported
 * record.
 */
package kea.parsers.fasta;

import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;

public interface FastaFileHandler {

  public void recordStart() throws DatabaseParserException;

  public void recordEnd() throws DatabaseParserException;

  public void header(String id, String name) throws DatabaseParserException, RecordConflictException, NonIUBCharacterException;

  public void sequence(String seq) throws DatabaseParserException, NonIUBCharacterException;
}
