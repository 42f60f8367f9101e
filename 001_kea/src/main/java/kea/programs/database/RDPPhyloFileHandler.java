/*
 * Builds a record tree from an RDP phylogeny file, using a stack of open groups that starts with
 * the database root. Nesting comes from each group's level: startElement climbs to the nearest
 * shallower group, adds the new group beneath it and opens it. Each entry becomes a leaf of
 * whichever group is on top, and endElement does nothing.
 */
package kea.programs.database;

import java.util.Stack;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.rdp.PhyloFileContentHandler;

class RDPPhyloFileHandler
  implements PhyloFileContentHandler {

  private Stack _stack;
  private DatabaseFile _file;
  private Database _database;

  public RDPPhyloFileHandler(final Database db, final DatabaseFile file) {
    _stack = new Stack();
    _stack.push(db.getRoot());
    _file = file;
    _database = db;
  }

  public void endElement(final String code, final String name,
                         final int level) {
  }

  public void entry(final String name, final String code)
    throws RecordConflictException {
    Record parent = (Record) _stack.peek();
    Record child = null;
    child = RecordFactory.createRecord(name, code, parent.getLevel(), true,
                                       parent, _file);
    _database.addChildToParent(parent, child);
  }

  /**
   * For groups at levels 1, 2, 2, the second level-2 group pops the first one and becomes its
   * sibling under the level-1 group.
   */
  public void startElement(final String name, final String code,
                           final int level) {
    // Climb back up to the nearest ancestor above this level
    while (((Record) _stack.peek()).getLevel() >= level) {
      _stack.pop();
    }
    Record parent = (Record) _stack.peek();
    Record child = null;
    child = RecordFactory.createRecord(name, code, level, false, parent, _file);
    _database.addChildToParent(parent, child);
    _stack.push(child);
  }
}
