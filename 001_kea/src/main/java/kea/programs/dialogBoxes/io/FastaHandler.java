/*
 * Turns FASTA headers into database records grouped under one parent record per file. The
 * constructor builds the parent and hangs it on the database root. Each header call checks the
 * code against every record already in the database and either throws a RecordConflictException or
 * adds a leaf under the parent. Sequence, record-start and record-end callbacks do nothing, so a
 * record holds only what the header call passes in.
 */
package kea.programs.dialogBoxes.io;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.fasta.FastaFileHandler;

/**
 * Adds a record to the database for each header read by a FASTA parser.
 */
class FastaHandler implements FastaFileHandler {

    private final Database _database;
    private final Record _parent;
    private final DatabaseFile _file;

    /**
     * Constructs a new FastaHandler using the given
     * database.
     */
    public FastaHandler(
            final Database database,
            final DatabaseFile file) {
        _file = file;
        _database = database;
        // The parent is named after the file and sits at level 1 under the root, with the flag set
        // false, while the records added below it pass true.
        _parent = RecordFactory.createRecord(
                file.getName(),
                "-",
                1,
                false,
                (Record) database.getRoot(),
                file);
        ((Record) database.getRoot()).addChild(_parent);
    }

    public void header(
            final String code, final String sequence)
            throws DatabaseParserException, RecordConflictException {
        // Check that record doesn't already exist
        final Record[] records = _database.getRecords();
        // A match anywhere aborts the header with an exception naming one file when the earlier
        // record came from this same DatabaseFile instance, otherwise both files.
        for (int i = 0; i < records.length; i++)
            if (records[i].getCode().equals(code)) {
                DatabaseFile source = null;
                String filesString = null;
                source = records[i].getSource();
                if (source == _file)
                    filesString = "The file in question is " + source.getName() + ".";
                else
                    filesString = "The files in question are " + source.getName()
                            + " and " + _file.getName() + ".";
                throw new RecordConflictException(
                        "The record " + code + " has been encountered "
                                + "more than once. "
                                + filesString);
            }
        try {
            // The header's sequence argument goes first and its code second; any failure is
            // rethrown as a DatabaseParserException with the cause attached.
            final Record record = RecordFactory.createRecord(sequence, code, 1, true, _parent, _file);
            _database.addChildToParent(_parent, record);
        } catch (Exception e) {
            throw new DatabaseParserException(
                    "Exception thrown whilst parsing header.", e);
        }
    }

    public void sequence(String sequence)
            throws DatabaseParserException {
        //Do nothing
    }

    public void recordStart()
            throws DatabaseParserException {
        //Do nothing
    }

    public void recordEnd()
            throws DatabaseParserException {
        //Do nothing
    }
}
