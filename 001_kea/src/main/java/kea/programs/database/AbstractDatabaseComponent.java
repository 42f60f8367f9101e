/*
 * Base Swing panel that shows a Database in a JTree, either alone in a scroll pane or as the left
 * side of a split pane whose right side a subclass fills through addRightComponent. A
 * popup-trigger mouse gesture on a tree row, or typing 's' while a row is selected, flips that
 * record's selection status. The tree is then repainted and the abstract
 * fireOnTreeNodeSelectionToggle hook is called so a subclass can refresh its own view. The
 * constructor builds the tree and registers both listeners, so mouse and key selection are on from
 * the start.
 */
package kea.programs.database;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import kea.database.Database;
import kea.database.Record;

public abstract class AbstractDatabaseComponent extends JPanel {
    /**
     * Created in initialise; both inner listeners read it to map events to records.
     */
    private JTree _tree;
    /**
     * Created before initialise because the split pane built there wraps it; in tree-only mode it
     * is never added to the panel.
     */
    private JPanel _rightPanel;
    private final Database _database;
    private final TreeCellRenderer _treeCellRenderer;
    private final boolean _treeOnly;
    
    private TreeMouseListener _treeMouseListener;
    private TreeKeyListener _treeKeyListener;
    private boolean _rootVisible;

    /**
     * Renderer, the tree-only flag and both listeners are assigned before initialise because it
     * reads all of them; a null listener would be silently ignored by addMouseListener and
     * addKeyListener.
     */
    public AbstractDatabaseComponent(Database database, TreeCellRenderer treeCellRenderer, boolean treeOnly) {
        _database = database;
        
        // Rejected before initialise, which would otherwise build the JTree on a null model.
        if (database == null) {
            throw new IllegalArgumentException("Database object must not be null");
        }

        _treeCellRenderer = treeCellRenderer;

        _rightPanel = new JPanel(new BorderLayout());
        _treeOnly = treeOnly;

        _treeMouseListener = new TreeMouseListener();
        _treeKeyListener = new TreeKeyListener();

        // initialise reads _rootVisible while it still holds its default false, so the root row is
        // hidden; the assignment below does not reconfigure the tree already built.
        initialise();
        _rootVisible = false;
    }

    public Database getDatabase() {
        return _database;
    }

    public JTree getTree() {
        return _tree;
    }

    private void initialise() {
        setLayout(new BorderLayout());

        // The database itself is the tree's data source; renderers and listeners cast every node
        // to Record, so every node must be one.
        _tree = new JTree(_database);
        _tree.setRootVisible(_rootVisible);
        _tree.setCellRenderer(_treeCellRenderer);
        
        enableTreeRecordSelection(true);
        
        if (_treeOnly) {
            add(new JScrollPane(_tree), BorderLayout.CENTER);
        } else {
            JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_tree), _rightPanel);
            add(splitPane, BorderLayout.CENTER);
            // Starts the tree column 250 pixels wide; one-touch arrows let the user collapse
            // either side.
            splitPane.setDividerLocation(250);
            splitPane.setDividerSize(7);
            splitPane.setOneTouchExpandable(true);
        }
    }

    /**
     * BorderLayout keeps one component per region, so a later call takes the centre from an
     * earlier one.
     */
    public void addRightComponent(JComponent component) {
        _rightPanel.add(component, BorderLayout.CENTER);
    }
    
    /**
     * Called after the record's status has changed and the tree has been asked to repaint.
     */
    public abstract void fireOnTreeNodeSelectionToggle(Record record);
    
    /**
     * Status is flipped first so the repaint and the hook both see the new value.
     */
    protected void toggleSelection(Record record) {
        record.toggleSelectionStatus();
        
        _tree.repaint();
        
        fireOnTreeNodeSelectionToggle(record);
    }
    
    /**
     * The constructor already calls this with true; addMouseListener and addKeyListener do not
     * skip a listener already registered, so each further true call adds another registration.
     */
    public void enableTreeRecordSelection(boolean b) {
        if (b) {
            _tree.addMouseListener(_treeMouseListener);
            _tree.addKeyListener(_treeKeyListener);
        } else {
            _tree.removeMouseListener(_treeMouseListener);
            _tree.removeKeyListener(_treeKeyListener);
        }
    }
    
    /**
     * Each of the three press/release/click methods checks isPopupTrigger because platforms differ
     * in which event carries the popup gesture.
     */
    private class TreeMouseListener implements MouseListener {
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
            // A point below the last row or in empty space gives a null path, and then nothing is
            // toggled.
            TreePath path = _tree.getPathForLocation(e.getX(), e.getY());
            
            if (path == null) {
                return;
            }

            Record record = (Record) path.getLastPathComponent();
            
            toggleSelection(record);
        }
    }
    
    private class TreeKeyListener extends KeyAdapter {
        @Override
        public void keyTyped(KeyEvent e) {
            // KeyAdapter is more convenient than a KeyListener since 
            // we'd have to provide an empty implementation to most of 
            // the methods if we used KeyListener. The following calls 
            // can be used: KeyEvent.getKeyCode(), KeyEvent.getKeyChar(), 
            // KeyEvent.getKeyLocation() and KeyEvent.getModifiers().
            
            switch (e.getKeyChar()) {
                // Only lowercase 's' is matched; 'S' and every other character are ignored.
                case 's': sKeyPressed();
                    break;
            }
        }
        
        private void sKeyPressed() {
            // Acts on the tree's current selection, not on the mouse position; with no row
            // selected nothing happens.
            TreePath path = _tree.getSelectionPath();
            
            if (path == null) {
                return;
            }
            
            Record record = (Record) path.getLastPathComponent();
            toggleSelection(record);
        }
    }
}
