/*
 * Adds to the search dialog a table on the right that lists the children of one Record, using the
 * columns of DatabaseTableModel. Selecting or expanding a non-leaf tree node loads that node's
 * children into the table. Double-clicking a record in the table loads its children and expands
 * the matching path in the tree. A popup-trigger click on a table cell toggles that record through
 * the shared toggleSelection. The toggle hook then reloads the table's current record so its rows
 * and icons redraw.
 */
package kea.programs.dialogBoxes.databaseDialog;

import java.awt.Color;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Stack;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import kea.database.Database;
import kea.database.DatabaseFactory;
import kea.database.Record;
import kea.database.RecordFactory;

public abstract class AbstractTreeAndTableDatabaseDialog extends AbstractSearchDatabaseDialog
{
    private JTable _table;
    private DatabaseTableModel _model;
    private RecordSelectionMouseListener _recordSelectionMouseListener;
    private DoubleClickMouseListener _doubleClickMouseListener;

    public AbstractTreeAndTableDatabaseDialog(JFrame frame)
    {
        // Falls back to a new database from DatabaseFactory when the caller supplies none.
        this(frame, DatabaseFactory.createDatabase());
    }

    public AbstractTreeAndTableDatabaseDialog(JFrame frame, Database database)
    {
        // Passing false keeps the split pane, so the table can be placed on the right.
        super(frame, database, new DatabaseTreeCellRenderer(), false);
        // These listeners are created only after super returns; tableComponent, called next,
        // registers them on the table.
        _recordSelectionMouseListener = new RecordSelectionMouseListener();
        _doubleClickMouseListener = new DoubleClickMouseListener();
        addRightComponent(tableComponent());
        getTree().addTreeSelectionListener(new SelectionListener());
        getTree().addTreeExpansionListener(new ExpansionListener());
    }

    public JTable getTable()
    {
        return _table;
    }

    private JComponent tableComponent()
    {
        // The model starts on a dummy record so it holds a record and a child list before any tree
        // node is chosen.
        _model = new DatabaseTableModel(RecordFactory.createDummyRecord());
        DatabaseTableCellRenderer renderer = new DatabaseTableCellRenderer();
        _table = new JTable(_model);
        // Only column 0 has class Record, so only the Name column uses the icon renderer.
        _table.setDefaultRenderer(Record.class, renderer);
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // updateTable applies the widths again after each model change, because a whole-table
        // change can rebuild the table's columns.
        _model.setColumnWidths(_table);
        _table.setShowGrid(false);
        _table.setSelectionBackground(Info.BACKGROUND_SELECTION_COLOUR);
        _table.setSelectionForeground(Color.BLACK);
        _table.addMouseListener(_recordSelectionMouseListener);
        // Both listeners receive every click: one handles popup-trigger toggles, the other handles
        // double-clicks.
        _table.addMouseListener(_doubleClickMouseListener);
        JScrollPane scrollPane = new JScrollPane(_table);
        scrollPane.getViewport().setBackground(Color.WHITE);
        return scrollPane;
    }

    private void updateTable(Record record)
    {
        // A leaf leaves the table unchanged, so the table keeps showing the children of the last
        // non-leaf record.
        if (record.isLeaf())
            return;

        // The model read back from the table is the same object as _model, set in tableComponent.
        DatabaseTableModel model = (DatabaseTableModel)_table.getModel();
        model.updateModel(record);
        model.setColumnWidths(_table);
    }

    public void fireOnTreeNodeSelectionToggle(Record record)
    {
        // Reloads the current record rather than the toggled one, which may be any tree node; this
        // refreshes the rows and their selection icons.
        updateTable(_model.getCurrentRecord());
    }

    /**
     * Builds the root-to-record path by pushing the record and then each ancestor onto a stack,
     * and popping them into an array so the root comes first. For record C under B under root A,
     * the stack holds C, B, A from bottom to top and the array becomes [A, B, C].
     */
    private void expandTree(Record record)
    {
        Stack fullPath = new Stack();
        Record movingNode = record;
        fullPath.push(record);
        Record parent = null;
        while((parent = (Record)movingNode.getParent()) != null)
        {
            fullPath.push(parent);
            movingNode = parent;
        }

        Record[] nodes = new Record[fullPath.size()];
        int i = 0;
        while(fullPath.empty() == false)
        {
            nodes[i] = (Record)fullPath.pop();
            i++;
        }
        TreePath tp = new TreePath(nodes);
        // If the path was collapsed, expanding it fires ExpansionListener, which loads the record
        // into the table again.
        getTree().expandPath(tp);
    }

    /**
     * Turns toggling on the tree and on the table on or off together; the double-click listener
     * stays registered either way.
     */
    public void enableRecordSelection(boolean enable)
    {
        enableTreeRecordSelection(enable);
        if (enable == true)
            _table.addMouseListener(_recordSelectionMouseListener);
        else
            _table.removeMouseListener(_recordSelectionMouseListener);
    }

    private class ExpansionListener implements TreeExpansionListener
    {
        public void treeCollapsed(TreeExpansionEvent event)
        {
        }

        public void treeExpanded(TreeExpansionEvent event)
        {
            // Loads the node that was just expanded, whether or not it is selected.
            TreePath tp = event.getPath();
            Record record = (Record)tp.getLastPathComponent();
            updateTable(record);
        }
    }

    private class SelectionListener implements TreeSelectionListener
    {
        public void valueChanged(TreeSelectionEvent event)
        {
            // getPath gives only the event's first path, which may be a path leaving the selection
            // rather than one entering it.
            TreePath tp = event.getPath();
            Record record = (Record)tp.getLastPathComponent();
            updateTable(record);
        }
    }

    private class DoubleClickMouseListener implements MouseListener
    {
        public void mouseClicked(MouseEvent event)
        {
            // Acts only on the second click of a pair.
            if (event.getClickCount() == 2)
                openRecord(event);
        }
        public void mouseEntered(MouseEvent event) {}
        public void mouseExited(MouseEvent event) {}
        public void mousePressed(MouseEvent event) {}
        public void mouseReleased(MouseEvent event) {}

        private void openRecord(MouseEvent event)
        {
            int row = _table.rowAtPoint(event.getPoint());
            int col = _table.columnAtPoint(event.getPoint());
            Object o = _table.getValueAt(row, col);
            // Only Name cells hold a Record; Code and Source cells hold strings and are ignored.
            if (o instanceof Record)
            {
                Record record = (Record)o;
                updateTable(record);
                expandTree(record);
            }
        }
    }

    /**
     * Works like the tree's popup handling, but the record comes from the table cell under the
     * pointer.
     */
    private class RecordSelectionMouseListener implements MouseListener
    {
        public void mouseClicked(MouseEvent event)
        {
            if (event.isPopupTrigger())
                selectRecordToggle(event);
        }
        public void mouseEntered(MouseEvent event) {}
        public void mouseExited(MouseEvent event) {}
        public void mousePressed(MouseEvent event)
        {
            if (event.isPopupTrigger())
                selectRecordToggle(event);
        }
        public void mouseReleased(MouseEvent event)
        {
            if (event.isPopupTrigger())
                selectRecordToggle(event);
        }

        private void selectRecordToggle(MouseEvent event)
        {
            int row = _table.rowAtPoint(event.getPoint());
            int col = _table.columnAtPoint(event.getPoint());
            Object o = _table.getValueAt(row, col);
            if (o instanceof Record)
            {
                Record record = (Record)o;
                toggleSelection(record);
            }
        }
    }

    private class TableKeyListener extends KeyAdapter
    {
        public void keyTyped(KeyEvent event)
        {
            switch(event.getKeyCode())
            {
                case KeyEvent.VK_S:
                    sKeyPressed();
                    break;
                default:
                    break;
            }
        }

        private void sKeyPressed()
        {
        }
    }
}
