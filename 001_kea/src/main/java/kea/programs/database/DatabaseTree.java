/*
 * Tree-only view of a database: the tree fills the panel and selection toggles need no extra
 * refresh beyond the tree repaint the base class does.
 */
package kea.programs.database;

import java.awt.Dimension;

import kea.database.Database;
import kea.database.Record;

public class DatabaseTree extends AbstractDatabaseComponent {
    public DatabaseTree(Database database) {
        super(database, new DatabaseTreeCellRenderer(), true);
        setPreferredSize(new Dimension(400, 500));
    }
    
    @Override
    public void fireOnTreeNodeSelectionToggle(Record record) {
        
    }
}
