/*
 * Turns the sequences reported by a Clustal parser into database records, all grouped under one
 * parent record per file. The constructor creates that parent and attaches it to the database
 * root. Each sequence callback first checks the code against every record already in the database,
 * then either throws a RecordConflictException or adds a leaf under the parent. Consensus lines
 * are accepted but not stored.
 */
package kea.programs.dialogBoxes.io;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.clustal.ClustalFileHandler;

/**
 * Simple Clustal format file content handler.
 */
class ClustalHandler implements ClustalFileHandler {

    private final DatabaseFile _file;
    private final Database _database;
    private final Record _parent;

    public ClustalHandler(
            final Database database,
            final DatabaseFile file) {
        _file = file;
        _database = database;
        // The parent is named after the file and sits at level 1 directly below the root, so each
        // loaded Clustal file appears as its own branch.
        _parent = RecordFactory.createRecord(
                file.getName(),
                "-",
                1,
                false,
                (Record) database.getRoot(),
                file);
        ((Record) database.getRoot()).addChild(_parent);
    }

    public void consensus(
            final String sequence)
            throws DatabaseParserException {
    }

    public void sequence(
            final String code, final String sequence)
            throws DatabaseParserException,
            NonIUBCharacterException, RecordConflictException {
        // Check that record doesn't already exist
        final Record[] records = _database.getRecords();
        // Linear scan over all records, so loading n sequences takes about n squared comparisons;
        // the first match ends the scan by throwing.
        for (int i = 0; i < records.length; i++)
            if (records[i].getCode().equals(code)) {
                DatabaseFile source = null;
                String filesString = null;
                source = records[i].getSource();
                // Identity comparison: a duplicate inside the same file names one file, and a
                // duplicate across files names both, e.g. "a.aln and b.aln".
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
            // The code fills both of the first two record fields; any failure while creating or
            // adding the record is rethrown as a DatabaseParserException with the cause attached.
            final Record record = RecordFactory.createRecord(code, code, 1, true, _parent, _file);
            _database.addChildToParent(_parent, record);
        } catch (Exception e) {
            throw new DatabaseParserException(
                    "Exception thrown whilst parsing header.", e);
        }
    }
}
