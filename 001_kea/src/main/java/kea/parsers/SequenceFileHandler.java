/*
 * Lets a handler return the SequenceCollection built from a parsed file.
 */
package kea.parsers;

import kea.database.SequenceCollection;
import kea.exceptions.MissingDataException;

public interface SequenceFileHandler
{
    public SequenceCollection getSequenceCollection() throws MissingDataException;
}
