/*
 * Parser callback that loads one Clustal alignment file into a Database. Construction adds one
 * parent record for the file under the database root. Each sequence callback adds a child record
 * under that parent, using the sequence name as both name and code. Consensus lines are ignored.
 */
package kea.programs.database;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.clustal.ClustalFileHandler;

class ClustalHandler implements ClustalFileHandler {
    private final DatabaseFile _file;
    private final Database _database;
    private final Record _parent;

    public ClustalHandler(Database database, DatabaseFile file) {
        _file = file;
        _database = database;

        // The parent gets the file name and code "-" and is passed false where children pass true.
        _parent = RecordFactory.createRecord(file.getName(), "-", 1, false, (Record) database.getRoot(), file);

        ((Record) database.getRoot()).addChild(_parent);
    }

    /**
     * Consensus data is not stored.
     */
    @Override public void consensus(String consensus) throws DatabaseParserException {}

    @Override
    public void sequence(String name, String sequence) throws DatabaseParserException, NonIUBCharacterException, RecordConflictException {
        // Scans every record in the database on each call, so loading costs grow with the number
        // of records already present.
        Record[] records = _database.getRecords();

        for (int i = 0; i < records.length; ++i) {
            // Codes must be unique across all loaded files; the first match aborts parsing of this
            // sequence.
            if (records[i].getCode().equals(name)) {
                String str = null;

                DatabaseFile file = records[i].getSource();

                // Reference comparison: the same DatabaseFile object means the duplicate is inside
                // this file, otherwise the message names both files.
                if (file == _file) {
                    str = "The file in question is " + file.getName() + ".";
                } else {
                    str = "The files in question are " + file.getName() + " and " + _file.getName() + ".";
                }

                throw new RecordConflictException("The record " + name + " has been encountered more than once. " + str);
            }
        }

        // Any failure while creating or attaching the child is wrapped as a
        // DatabaseParserException, with the cause kept.
        try {
            Record child = RecordFactory.createRecord(name, name, 1, true, _parent, _file);

            _database.addChildToParent(_parent, child);
        } catch (Exception e) {
            throw new DatabaseParserException("Exception thrown whilst parsing header.", e);
        }
    }
}
