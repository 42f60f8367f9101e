/*
 * Parser callback that loads one FASTA file into a Database. Construction adds one parent record
 * for the file under the database root. Each header adds a child under that parent, taking its
 * name from the header description and its code from the header name. Sequence data and record
 * boundaries are ignored.
 */
package kea.programs.database;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.fasta.FastaFileHandler;

class FastaHandler implements FastaFileHandler {
    private final Database _database;
    private final Record _parent;
    private final DatabaseFile _file;

    public FastaHandler(Database database, DatabaseFile file) {
        _file = file;
        _database = database;

        // The parent gets the file name and code "-" and is passed false where children pass true.
        _parent = RecordFactory.createRecord(file.getName(), "-", 1, false, (Record) database.getRoot(), file);

        ((Record) database.getRoot()).addChild(_parent);
    }

    @Override
    public void header(String name, String description) throws DatabaseParserException, RecordConflictException {
        // Scans every loaded record on each header, so the cost grows with the number of records
        // already present.
        Record[] records = _database.getRecords();

        for (int i = 0; i < records.length; ++i) {
            // Codes must be unique across all loaded files; a repeat aborts parsing with a
            // RecordConflictException.
            if (records[i].getCode().equals(name)) {
                String str = null;

                DatabaseFile file = records[i].getSource();

                // Reference comparison decides whether the message names one file or both.
                if (file == _file) {
                    str = "The file in question is " + file.getName() + ".";
                } else {
                    str = "The files in question are " + file.getName() + " and " + _file.getName() + ".";
                }

                throw new RecordConflictException("The record " + name + " has been encountered more than once. " + str);
            }
        }

        // Any failure creating or attaching the child is rethrown as a DatabaseParserException
        // wrapping the cause.
        try {
            Record child = RecordFactory.createRecord(description, name, 1, true, _parent, _file);

            _database.addChildToParent(_parent, child);
        } catch (Exception e) {
            throw new DatabaseParserException("Exception thrown whilst parsing header.", e);
        }
    }

    /**
     * Sequence text is not kept; only headers create records.
     */
    @Override public void sequence(String sequence) throws DatabaseParserException {}
    @Override public void recordStart() throws DatabaseParserException {}

    @Override
    public void recordEnd() throws DatabaseParserException {}
}
