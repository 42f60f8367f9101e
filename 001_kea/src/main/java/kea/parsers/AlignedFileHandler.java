package kea.parsers;

import kea.database.aligned.AlignedSequenceCollection;
import kea.exceptions.AlignmentException;
import kea.exceptions.ConsensusException;
import kea.exceptions.MissingDataException;

/** Handles the results of an aligned file parsing.  Compliant classes are able
 *  to handle the results of a AlignedFileParser's parsing.
 *
 */
public interface AlignedFileHandler
{
    /** Returns the parsed aligned sequence collection.
     *
     */
    public AlignedSequenceCollection getAlignedSequenceCollection() throws MissingDataException, AlignmentException, ConsensusException;
}
