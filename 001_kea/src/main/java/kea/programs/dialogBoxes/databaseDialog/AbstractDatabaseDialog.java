/*
 * Builds a modal dialog that shows a Database as a JTree, either alone or beside a right-hand
 * panel in a split pane, and lets the user toggle the selection status of records from the tree.
 * The constructor lays out the content pane and tree before any subclass code runs, so subclasses
 * fill the right panel, toolbar, search panel and button panel afterwards through the add methods.
 * A popup-trigger click on a node, or typing 's' with a node selected, goes through
 * toggleSelection. That method flips the record's status, repaints the tree and then calls the
 * subclass hook fireOnTreeNodeSelectionToggle.
 */
package kea.programs.dialogBoxes.databaseDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import kea.database.Database;
import kea.database.Record;
import kea.util.GUIUtils;

public abstract class AbstractDatabaseDialog extends JDialog
{
    /**
     * Used both as the starting size and as the minimum window size, 650 by 550 pixels.
     */
    public static final Dimension DIALOG_DIMENSION = new Dimension(650, 550);

    /**
     * The content pane, cast to JPanel, holds the main panel in its centre and, through
     * addButtonPanel, a button panel in its south.
     */
    private JPanel _contentPane = (JPanel)this.getContentPane();
    /**
     * Holds the tree or split pane in its centre, with the toolbar north and the search panel
     * south, all above any button panel.
     */
    private JPanel _mainPanel = new JPanel();
    private JTree _tree;
    private JPanel _rightPanel;
    private Database _database;
    private TreeCellRenderer _treeCellRenderer;
    private boolean _treeOnly;
    /**
     * Listener instances are kept in fields so enableTreeRecordSelection can remove the same
     * objects it added.
     */
    private TreeMouseListener _treeMouseListener;
    private TreeKeyListener _treeKeyListener;
    /**
     * initialiseDialog reads this before the constructor assigns it, so the tree is built with the
     * field's default of false.
     */
    private boolean _rootVisible;

    public AbstractDatabaseDialog(JFrame frame, Database database, TreeCellRenderer treeCellRenderer, boolean treeOnly)
    {
        // Passing true makes the dialog modal, so the owner frame takes no input while it is
        // shown.
        super(frame, true);
        _database = database;
        // Checked before initialiseDialog, which builds the JTree directly on the database as its
        // tree model.
        if (_database == null)
            throw new IllegalArgumentException("Database object must not be null");
        _treeCellRenderer = treeCellRenderer;
        // The right panel and both listeners must exist before initialiseDialog, which places the
        // panel in the split pane and registers the listeners through
        // enableTreeRecordSelection(true).
        _rightPanel = new JPanel(new BorderLayout());
        _treeOnly = treeOnly;
        _treeMouseListener = new TreeMouseListener();
        _treeKeyListener = new TreeKeyListener();
        initialiseDialog();
        _rootVisible = false;
    }

    public Database getDatabase()
    {
        return _database;
    }

    public JTree getTree()
    {
        return _tree;
    }

    private void initialiseDialog()
    {
        setSize(DIALOG_DIMENSION);
        GUIUtils.setWindowMinimumSize(this, DIALOG_DIMENSION);
        GUIUtils.setLocationOnceSized(this);
        _contentPane.setLayout(new BorderLayout());
        _contentPane.add(_mainPanel, BorderLayout.CENTER);
        _mainPanel.setLayout(new BorderLayout());

        // The database is the tree model, so tree nodes are the database's nodes; the listeners
        // below cast each path's last component to Record on that basis.
        _tree = new JTree(_database);
        _tree.setRootVisible(_rootVisible);
        _tree.setCellRenderer(_treeCellRenderer);
        enableTreeRecordSelection(true);

        // With treeOnly the right panel is never put on screen, so anything added with
        // addRightComponent stays invisible.
        if (_treeOnly == true)
            _mainPanel.add(new JScrollPane(_tree), BorderLayout.CENTER);
        else
        {
            JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_tree), _rightPanel);
            _mainPanel.add(splitPane, BorderLayout.CENTER);
            // A divider 250 pixels from the left gives the tree about 250 of the dialog's
            // 650-pixel width.
            splitPane.setDividerLocation(250);
            splitPane.setDividerSize(7);
            splitPane.setOneTouchExpandable(true);
        }
    }

    /**
     * Subclasses can call this method to add a component to the right-hand
     * side of the dividing bar (if appropriate)
     */
    public void addRightComponent(JComponent component)
    {
        // Goes in the CENTER position, so a later call takes that position from the earlier
        // component.
        _rightPanel.add(component, BorderLayout.CENTER);
    }

    /**
     * Subclasses can add their toolbar using this method. The toolbar must
     * not be null.
     */
    public void addToolBar(JToolBar toolBar)
    {
        _mainPanel.add(toolBar, BorderLayout.NORTH);
    }

    /**
     * Subclasses can add their searchPanel using this method. The searchPanel
     * must not be null.
     */
    public void addSearchPanel(JPanel searchPanel)
    {
        _mainPanel.add(searchPanel, BorderLayout.SOUTH);
    }

    public void addButtonPanel(JPanel buttonPanel)
    {
        // Placed in the content pane's south, outside the main panel, so it sits below the split
        // pane and below any search panel.
        _contentPane.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Hook run after each toggle, once the record's status has changed and a tree repaint has been
     * requested.
     */
    public abstract void fireOnTreeNodeSelectionToggle(Record record);

    /**
     * Subclasses can toggle a record's selection status using this
     * method.
     */
    protected void toggleSelection(Record record)
    {
        record.toggleSelectionStatus();
        // The repaint lets the tree renderer redraw the node with its new selection icon; the hook
        // runs last so subclasses see the new status.
        _tree.repaint();
        fireOnTreeNodeSelectionToggle(record);
    }

    /**
     * Adds or removes the tree's popup-click and 's'-key handlers; with false the tree still
     * navigates but can no longer toggle record status.
     */
    public void enableTreeRecordSelection(boolean enable)
    {
        if (enable == true)
        {
            _tree.addMouseListener(_treeMouseListener);
            _tree.addKeyListener(_treeKeyListener);
        }
        else
        {
            _tree.removeMouseListener(_treeMouseListener);
            _tree.removeKeyListener(_treeKeyListener);
        }
    }

    /**
     * Toggles the tree's selected record when a lowercase 's' is typed; every other character is
     * ignored.
     */
    private class TreeKeyListener extends KeyAdapter
    {
        public void keyTyped(KeyEvent event)
        {
            switch(event.getKeyChar())
            {
                case 's':
                    sKeyPressed();
                    break;
                default:
                    break;
            }
        }

        private void sKeyPressed()
        {
            // Acts on the selection path, not the mouse position; when nothing is selected the
            // path is null and nothing toggles.
            TreePath tp = _tree.getSelectionPath();
            if (tp == null)
                return;

            Record record = (Record)tp.getLastPathComponent();
            toggleSelection(record);
        }
    }

    /**
     * A popup trigger seen in any of the three click events counts as a toggle, since platforms
     * report it on press or on release.
     */
    private class TreeMouseListener implements MouseListener
    {
        public void mouseClicked(MouseEvent event)
        {
            if (event.isPopupTrigger())
                selectRecordToggle(event);
        }
        public void mouseEntered(MouseEvent event)
        {
        }
        public void mouseExited(MouseEvent event)
        {
        }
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
            // Takes the node under the pointer rather than the current selection; a click on empty
            // space gives null and is ignored.
            TreePath tp = _tree.getPathForLocation(event.getX(), event.getY());
            if (tp == null)
                return;

            Record record = (Record)tp.getLastPathComponent();
            toggleSelection(record);
        }
    }
}
