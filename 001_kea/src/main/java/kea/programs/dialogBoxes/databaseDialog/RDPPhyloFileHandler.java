package kea.programs.dialogBoxes.databaseDialog;

import java.util.Stack;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.rdp.PhyloFileContentHandler;

/**
 * Builds the database tree from the elements and entries of an RDP phylo file.
 */
class RDPPhyloFileHandler implements PhyloFileContentHandler {

    private Stack _stack = new Stack();
    private DatabaseFile _file;
    private Database _database;

    public RDPPhyloFileHandler(
            final Database database,
            final DatabaseFile file) {
        _stack.push(database.getRoot());
        _file = file;
        _database = database;
    }

    public void startElement(
            final String code,
            final String name,
            final int level) {
        //Root is a special case as it is already on the stack
        //So no need to worry about that case.
        while (((Record) _stack.peek()).getLevel() >= level)
            _stack.pop();
        final Record peek = (Record) _stack.peek();
        final Record record = RecordFactory.createRecord(code, name, level, false, peek, _file);
        _database.addChildToParent(peek, record);
        _stack.push(record);
    }

    public void endElement(
            final String code,
            final String name,
            final int level) {
    }

    public void entry(
            final String code,
            final String sequence)
            throws RecordConflictException {
        final Record top = (Record) _stack.peek();
        final Record record = RecordFactory.createRecord(code, sequence, top.getLevel(), true, top, _file);
        _database.addChildToParent(top, record);
    }
}
