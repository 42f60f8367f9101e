/*
 * Receives callbacks from a FASTA parser and turns each record header into a Record under a
 * per-file parent attached to the database root. The constructor creates that parent, named after
 * the file with code "-", so it must exist before parsing starts. Only header does any work: it
 * rejects an accession already in the database, then creates and attaches the new record.
 * recordStart, sequence and recordEnd do nothing, so sequence text is not stored.
 */
package kea.programs.dialogBoxes.databaseDialog;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.fasta.FastaFileHandler;

class FastaHandler implements FastaFileHandler
{
    private Database _database;
    private Record _parent;
    private DatabaseFile _file;

    public FastaHandler(Database database, DatabaseFile file)
    {
        _file = file;
        _database = database;
        // Created once per handler, so every record read from one file shares this parent.
        _parent = RecordFactory.createRecord(file.getName(), "-",
                                             1, false, (Record)_database.getRoot(),
                                             _file);
        ((Record)_database.getRoot()).addChild(_parent);
    }

    public void recordStart() throws DatabaseParserException
    {
    }

    public void header(String accession, String description) throws DatabaseParserException, RecordConflictException
    {
        // Scans every record from getRecords for each header, so n headers cost on the order of n
        // squared code comparisons.
        Record[] records = _database.getRecords();
        for (int i = 0; i < records.length; i++)
        {
            if (records[i].getCode().equals(accession))
            {
                String conflictMessage = null;
                DatabaseFile conflictFile = records[i].getSource();
                // A reference comparison: the duplicate counts as coming from the same file only
                // if it holds this same DatabaseFile object. Otherwise the message names both
                // files.
                if (conflictFile == _file)
                    conflictMessage = new StringBuffer().append("The file in question is ").append(conflictFile.getName()).append(".").toString();
                else
                    conflictMessage = new StringBuffer().append("The files in question are ").append(conflictFile.getName()).append(" and ").append(_file.getName()).append(".").toString();
                throw new RecordConflictException(new StringBuffer().append("The record ").append(accession).append(" has been encountered more than once. ").append(conflictMessage).toString());
            }
        }

        // Any failure while creating or attaching the record is wrapped in a
        // DatabaseParserException that keeps the cause.
        try
        {
            Record newRecord = RecordFactory.createRecord(description, accession,
                                                          1, true, _parent, _file);
            _database.addChildToParent(_parent, newRecord);
        }
        catch (Exception e)
        {
            throw new DatabaseParserException("Exception thrown whilst parsing header.", e);
        }
    }

    public void sequence(String sequence) throws DatabaseParserException
    {
    }

    public void recordEnd() throws DatabaseParserException
    {
    }
}
