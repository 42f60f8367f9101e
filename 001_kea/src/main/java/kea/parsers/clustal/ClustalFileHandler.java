package kea.parsers.clustal;

import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;

/** Handles the consensus and sequences from a Aligned file.  Compliant
 *  classes can handle the sequences and consensus found by a Aligned file
 *  parser.
 *
 */

public interface ClustalFileHandler
{
    public void consensus(String consensus) throws DatabaseParserException;

    public void sequence(String name, String sequence) throws DatabaseParserException, NonIUBCharacterException, RecordConflictException;
}
