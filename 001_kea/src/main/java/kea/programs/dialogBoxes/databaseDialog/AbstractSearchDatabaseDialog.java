/*
 * Adds a search area beneath the tree of the base dialog. The panel built here is an empty JPanel,
 * passed to addSearchPanel once the base constructor has laid out the dialog.
 */
package kea.programs.dialogBoxes.databaseDialog;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.tree.TreeCellRenderer;

import kea.database.Database;
import kea.database.Record;

public abstract class AbstractSearchDatabaseDialog extends AbstractDatabaseDialog
{
    public AbstractSearchDatabaseDialog(JFrame frame, Database database, TreeCellRenderer treeCellRenderer, boolean treeOnly)
    {
        super(frame, database, treeCellRenderer, treeOnly);
        addSearchPanel(searchPanel());
    }

    private JPanel searchPanel()
    {
        JPanel p = new JPanel();
        return p;
    }

    public abstract void fireOnTreeNodeSelectionToggle(Record record);
}
