/*
 * Split view with the database tree on the left and, on the right, a table listing the children of
 * the last non-leaf record chosen. Selecting or expanding a tree node loads that node into the
 * table. Double-clicking a record in the table loads it and expands the tree down to it. A popup
 * gesture on a table record toggles its selection like the tree gesture does. After every toggle
 * the table is reloaded from its current record so its icons match.
 */
package kea.programs.database;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Stack;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.graphics.Colour;

public class DatabaseTreeAndTable extends AbstractDatabaseComponent {
    private JTable _table;
    private DatabaseTableModel _model;
    /**
     * Kept in a field so enableRecordSelection can remove and re-add the same instance.
     */
    private RecordSelectionMouseListener _recordSelectionMouseListener;
    private DoubleClickMouseListener _doubleClickMouseListener;
    
    public DatabaseTreeAndTable(Database database) {
        super(database, new DatabaseTreeCellRenderer(), false);
        setPreferredSize(new Dimension(400, 500));
        
        // Both listeners must exist before tableComponent runs, because it registers them on the
        // table and a null listener would be silently ignored.
        _recordSelectionMouseListener = new RecordSelectionMouseListener();
        _doubleClickMouseListener = new DoubleClickMouseListener();
        
        addRightComponent(tableComponent());
        
        getTree().addTreeSelectionListener(new SelectionListener());
        getTree().addTreeExpansionListener(new ExpansionListener());
    }

    public JTable getTable() {
        return _table;
    }

    private JComponent tableComponent() {
        // Starts from a dummy record so the model has a child list before any tree node is chosen.
        _model = new DatabaseTableModel(RecordFactory.createDummyRecord());
        DatabaseTableCellRenderer cellRenderer = new DatabaseTableCellRenderer();

        _table = new JTable(_model);
        _table.setDefaultRenderer(Record.class, cellRenderer);
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // Called here and again after each model update, since each update rebuilds the table's
        // columns.
        _model.setColumnWidths(_table);

        _table.setShowGrid(false);
        _table.setSelectionBackground(Colour.BackgroundSelection);
        _table.setSelectionForeground(Color.BLACK);
        
        _table.addMouseListener(_recordSelectionMouseListener);
        _table.addMouseListener(_doubleClickMouseListener);
        
        JScrollPane scrollPane = new JScrollPane(_table);

        scrollPane.getViewport().setBackground(Color.WHITE);

        return scrollPane;
    }
    
    /**
     * Leaf records have no children to list, so the table keeps showing the previous record's
     * children.
     */
    private void updateTable(Record record) {
        if (record.isLeaf()) {
            return;
        }

        DatabaseTableModel tableModel = (DatabaseTableModel) _table.getModel();
        tableModel.updateModel(record);
        tableModel.setColumnWidths(_table);
    }
    
    @Override
    public void fireOnTreeNodeSelectionToggle(Record record) {
        // Reloads the record already shown rather than the toggled one, so the visible rows are
        // redrawn with new icons without changing what is listed.
        updateTable(_model.getCurrentRecord());
    }
    
    /**
     * Builds the root-first path that TreePath needs by climbing parents onto a stack. For a
     * record C under B under root A it pushes C, B, A and pops A, B, C.
     */
    private void expandTree(Record selectedRecord) {
        Stack stack = new Stack();

        stack.push(selectedRecord);

        Record parent = null;

        while ((parent = (Record) selectedRecord.getParent()) != null) {
            stack.push(parent);
            selectedRecord = parent;
        }

        Record[] records = new Record[stack.size()];

        int i = 0;

        while (!stack.empty()) {
            records[i] = (Record) stack.pop();
            ++i;
        }

        TreePath path = new TreePath(records);

        // Expanding a leaf path has no effect; a real expansion fires ExpansionListener, which
        // reloads the table with the same record.
        getTree().expandPath(path);
    }
    
    /**
     * Covers the tree listeners and the table's popup toggling; double-click opening stays active
     * either way.
     */
    public void enableRecordSelection(boolean b) {
        enableTreeRecordSelection(b);
        
        if (b) {
            _table.addMouseListener(_recordSelectionMouseListener);
        } else {
            _table.removeMouseListener(_recordSelectionMouseListener);
        }
    }
    
    /**
     * The same listener instance receives events from both components; the event source tells them
     * apart.
     */
    public void addTreeAndTableMouseListener(MouseListener listener) {
        getTree().addMouseListener(listener);
        getTable().addMouseListener(listener);
    }
    
    private class RecordSelectionMouseListener implements MouseListener {
        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.isPopupTrigger()) {
                selectRecordToggle(e);
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (e.isPopupTrigger()) {
                selectRecordToggle(e);
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (e.isPopupTrigger()) {
                selectRecordToggle(e);
            }
        }

        @Override public void mouseEntered(MouseEvent e) { }
        @Override public void mouseExited(MouseEvent e) { }

        private void selectRecordToggle(MouseEvent e) {
            // Both indices come from the click point, so a click on the Code or Source column
            // reads a String and toggles nothing; only the Name column holds Records.
            int row = _table.rowAtPoint(e.getPoint());
            int column = _table.columnAtPoint(e.getPoint());

            Object object = _table.getValueAt(row, column);

            if (object instanceof Record) {
                Record record = (Record) object;
                toggleSelection(record);
            }
        }
    }
    
    private class DoubleClickMouseListener implements MouseListener {
        @Override
        public void mouseClicked(MouseEvent e) {
            // Exactly two clicks is required; a triple click reports 3 and opens nothing.
            if (e.getClickCount() == 2) {
                openRecord(e);
            }
        }
        
        @Override public void mouseEntered(MouseEvent e) { }
        @Override public void mouseExited(MouseEvent e) { }
        @Override public void mousePressed(MouseEvent e) { }
        @Override public void mouseReleased(MouseEvent e) { }

        private void openRecord(MouseEvent e) {
            int row = _table.rowAtPoint(e.getPoint());
            int column = _table.columnAtPoint(e.getPoint());

            Object object = _table.getValueAt(row, column);

            if (object instanceof Record) {
                Record record = (Record) object;
                // The table is switched before the tree is expanded; the expansion event then
                // loads the same record again.
                updateTable(record);
                expandTree(record);
            }
        }
    }
    
    private class TableKeyListener extends KeyAdapter {
        @Override
        public void keyTyped(KeyEvent e) {
            // KeyAdapter is more convenient than a KeyListener since 
            // we'd have to provide an empty implementation to most of 
            // the methods if we used KeyListener. The following calls can
            // be used: KeyEvent.getKeyCode(), KeyEvent.getKeyChar(), 
            // KeyEvent.getKeyLocation() and KeyEvent.getModifiers().
            
            switch (e.getKeyCode()) {
                case KeyEvent.VK_S: sKeyPressed();
                    break;
            }
        }
        
        private void sKeyPressed() {
        }
    }
    
    private class SelectionListener implements TreeSelectionListener { 
        @Override
        public void valueChanged(TreeSelectionEvent e) {
            // The path the event reports is loaded into the table, subject to the leaf rule in
            // updateTable.
            TreePath path = e.getPath(); 
            Record selectedRecord = (Record) path.getLastPathComponent();

            updateTable(selectedRecord); 
        }
    }
    
    private class ExpansionListener implements TreeExpansionListener {
        public void treeCollapsed(TreeExpansionEvent e)  { }

        /**
         * Expanding a node shows its children in the table even when the node is not selected.
         */
        public void treeExpanded(TreeExpansionEvent e) {
            TreePath path =  e.getPath(); 
            Record selectedRecord = (Record) path.getLastPathComponent();

            updateTable(selectedRecord); 
        }
    }
}
