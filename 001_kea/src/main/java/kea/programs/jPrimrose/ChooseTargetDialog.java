/*
 * Lets the user browse a record database as a tree and mark records as targets, with a table
 * beside the tree listing the children of the folder last selected, expanded or opened. Tree
 * selection, tree expansion and table double-clicks all go through updateTable, which reloads the
 * shared table model. Double-clicking a table row also expands the tree down to that record.
 * Popup-trigger clicks on the tree or on the table's Name column pass the record under the pointer
 * to toggleSelection. The Accept, Cancel and Reset buttons only store a DialogResult, which
 * showDatabaseDialog returns once show() comes back.
 */
package kea.programs.jPrimrose;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Stack;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.graphics.Colour;
import kea.programs.dialogBoxes.DialogResult;
import kea.programs.dialogBoxes.databaseDialog.AbstractSearchDatabaseDialog;

public class ChooseTargetDialog extends AbstractSearchDatabaseDialog {

    private JTable _table;
    private ChooseTargetDialogTableModel _model;
    private Database _database;
    private MainClass _owner;
    private File _resultsFile;
    private JMenu _helpMenu;
    private JToolBar _toolBar;
    /**
     * Mirrors the tree's root-visible setting; RootVisibleAction flips it and pushes it to the
     * tree, so the two stay in step only while nothing else changes the tree's setting.
     */
    private boolean _rootVisible;
    private RootVisibleAction _rootVisibleAction;
    /**
     * Outcome reported by showDatabaseDialog; it starts as None and is overwritten by whichever of
     * Accept, Cancel or Reset was pressed last.
     */
    private DialogResult _dialogResult;
    private JTree _tree;

    public ChooseTargetDialog(MainClass owner, Database db) {
        super(owner, db, new ChooseTargetDialogTreeCellRenderer(), false);
        _database = db;
        _owner = owner;
        _dialogResult = DialogResult.None;
        _rootVisible = false;
        // The root starts hidden, so the tree opens showing the root's children as its top level.
        this.getTree().setRootVisible(_rootVisible);
        _rootVisibleAction = new RootVisibleAction();
        // Table above, info panel below; the divider at 160 pixels gives the table the upper 160
        // pixels.
        JSplitPane rightComponent = new JSplitPane(JSplitPane.VERTICAL_SPLIT, tableComponent(), infoPanelComponent());
        rightComponent.setDividerLocation(160);
        this.addRightComponent(rightComponent);
        this.setJMenuBar(menuBarComponent());
        this.addToolBar(toolBarComponent());
        this.addButtonPanel(buttonPanelComponent());
        // Listeners are attached after the base class has built the tree, so that both tree
        // selection and tree expansion reload the table.
        _tree = this.getTree();
        _tree.setCellRenderer(new ChooseTargetDialogTreeCellRenderer());
        _tree.addTreeSelectionListener(new SelectionListener());
        _tree.addTreeExpansionListener(new ExpansionListener());
        _tree.addMouseListener(new TreeMouseListener());
        this.enableTreeRecordSelection(false);		
    }

    public DialogResult showDatabaseDialog() {
        // Returns whatever the last button stored, or None if no button was pressed before show()
        // returned.
        this.show();
        return _dialogResult;
    }

    private JToolBar toolBarComponent() {
        _toolBar = new JToolBar();
        _toolBar.setRollover(true);
        // The same action instance also goes into the Options menu, so the toolbar button and the
        // menu item share one enabled state and toggle the same flag.
        _toolBar.add(_rootVisibleAction);
        _toolBar.addSeparator();
        return _toolBar;
    }

    private JPanel buttonPanelComponent() {
        JPanel panel = new JPanel();
        panel.setBorder(new EmptyBorder(5, 5, 5, 5));
        // One row of three equal cells; because GridLayout sizes the panel from its largest child,
        // the 100 by 30 preferred size set on Accept raises the size of every cell.
        panel.setLayout(new GridLayout(1, 3, 5, 5));
        JButton okButton = new JButton(new OkAction());
        panel.add(okButton);
        okButton.setPreferredSize(new Dimension(100, 30));
        panel.add(new JButton(new CancelAction()));
        panel.add(new JButton(new ResetAction()));
        return panel;
    }

    private JMenuBar menuBarComponent() {
        JMenuBar menuBar = new JMenuBar();
        menuBar.setBorder(new EmptyBorder(0, 0, 0, 0));
        JMenu fileMenu = new JMenu("File");
        menuBar.add(fileMenu);
        fileMenu.getAccessibleContext().setAccessibleName("File");
        fileMenu.setMnemonic(KeyEvent.VK_F);		
        fileMenu.add(new ExitAction());
        JMenu optionsMenu = new JMenu("Options");
        menuBar.add(optionsMenu);
        optionsMenu.getAccessibleContext().setAccessibleName("Options");
        optionsMenu.setMnemonic(KeyEvent.VK_O);
        optionsMenu.add(_rootVisibleAction);
        // Kept in a field so addHelpMenuAction can add items later; the menu is empty until then.
        _helpMenu = new JMenu("Help");
        menuBar.add(_helpMenu);
        _helpMenu.getAccessibleContext().setAccessibleName("Help");
        _helpMenu.setMnemonic(KeyEvent.VK_H);
        return menuBar;
    }

    /**
     * Appends to the Help menu, which holds nothing except the actions callers add here.
     */
    public void addHelpMenuAction(AbstractAction action) {
        _helpMenu.add(action);
    }

    private JComponent infoPanelComponent() {
        // The panel has no content; it only fills the lower side of the split pane.
        JPanel info = new JPanel();
        return info;
    }

    private JComponent tableComponent() {
        // The model starts on a dummy record, so the table has a row source before any tree node
        // is chosen.
        _model = new ChooseTargetDialogTableModel(RecordFactory.createDummyRecord());
        ChooseTargetDialogTableCellRenderer rend = new ChooseTargetDialogTableCellRenderer();
        _table = new JTable(_model);
        // Registered for Record.class, which the model reports as the Name column's class, so only
        // that column shows names with selection icons.
        _table.setDefaultRenderer(Record.class, rend);
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        // Widths are set after the JTable exists because they live in the table's column model,
        // not in the data model.
        _model.setColumnWidths(_table);
        _table.setShowGrid(false);
        _table.setSelectionBackground(Colour.BackgroundSelection);
        _table.setSelectionForeground(Color.BLACK);
        _table.addMouseListener(new TableMouseListener());
        JScrollPane scroll = new JScrollPane(_table);
        scroll.getViewport().setBackground(Color.WHITE);
        return scroll;
    }

    private void updateTable(Record currentRecord) {
        // Leaf records have no children to list, so the table keeps showing the previous folder
        // instead of going empty.
        if (currentRecord.isLeaf()) {
            return;
        }
        ChooseTargetDialogTableModel model = (ChooseTargetDialogTableModel) _table.getModel();
        // updateModel fires a null event, which JTable treats as a structure change: it rebuilds
        // its columns and drops their preferred widths, so the next line sets them again.
        model.updateModel(currentRecord);
        model.setColumnWidths(_table);
    }

    /**
     * Reloads the folder the table already shows, not the record passed in, so the visible rows
     * pick up a selection change made anywhere in the tree.
     */
    public void fireOnTreeNodeSelectionToggle(Record currentRecord) {
        updateTable(_model.getCurrentRecord());
    }

    /**
     * Walks getParent up to a record with no parent, pushing each record onto a stack, then pops
     * them into an array so the path runs root first. Example: record C under B under root A
     * pushes C, B, A and pops A, B, C. The path only matches the tree if the topmost ancestor is
     * the tree model's root.
     */
    private void expandTree(Record currentRecord) {
        Record[] treePath;
        Record parent;
        Stack<Record> stack = new Stack<Record>();
        stack.push(currentRecord);
        Record child = currentRecord;
        parent = null;
        while (true) {
            parent = (Record) child.getParent();
            if (parent == null) {
                break;
            }
            stack.push(parent);
            child = parent;
        }
        treePath = new Record[stack.size()];
        int count = 0;
        while (!stack.empty()) {
            treePath[count] = stack.pop();
            count++;
        }
        TreePath path = new TreePath(treePath);
        this.getTree().expandPath(path);
    }

    /**
     * Like CancelAction and OkAction, it only stores a DialogResult for showDatabaseDialog to
     * return; it does not close the dialog.
     */
    private class ResetAction extends AbstractAction {

        public ResetAction() {
            this.putValue(AbstractAction.NAME, "Reset");
            this.putValue(AbstractAction.SHORT_DESCRIPTION, "Resets all records to non-target status.");
            this.putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_R));
        }

        public void actionPerformed(ActionEvent event) {
            _dialogResult = DialogResult.Reset;
        }
    }

    private class CancelAction extends AbstractAction {

        public CancelAction() {
            this.putValue(AbstractAction.NAME, "Cancel");
            this.putValue(AbstractAction.SHORT_DESCRIPTION, "Cancel changes made.");
            this.putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
        }

        public void actionPerformed(ActionEvent event) {
            _dialogResult = DialogResult.Cancel;
        }
    }

    private class OkAction extends AbstractAction {

        public OkAction() {
            this.putValue(AbstractAction.NAME, "Accept");
            this.putValue(AbstractAction.SHORT_DESCRIPTION, "Accept changes made.");
            this.putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
        }

        public void actionPerformed(ActionEvent event) {
            _dialogResult = DialogResult.Ok;
        }
    }

    private class ExitAction extends AbstractAction {

        public ExitAction() {
            this.putValue(AbstractAction.NAME, "Exit Results");
            this.putValue(AbstractAction.SHORT_DESCRIPTION, "Exit Results dialog and returns to main window.");
            this.putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_X));
            this.putValue(AbstractAction.SMALL_ICON, Info.getExitIcon());
        }

        public void actionPerformed(ActionEvent event) {
            // Sends a WINDOW_CLOSING event through processWindowEvent, so the dialog's default
            // close operation and its window listeners run just as if the title-bar close box had
            // been clicked.
            WindowEvent wev = new WindowEvent(ChooseTargetDialog.this, WindowEvent.WINDOW_CLOSING);
            ChooseTargetDialog.this.processWindowEvent(wev);
        }
    }

    private class RootVisibleAction extends AbstractAction {

        public RootVisibleAction() {
            this.putValue(AbstractAction.NAME, "Show Root");
            this.putValue(AbstractAction.SHORT_DESCRIPTION, "Displays root icon at base of tree.");
            this.putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_R));
            // Ctrl+R reaches this action through the Options menu item's accelerator.
            this.putValue(AbstractAction.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK));
            this.putValue(AbstractAction.SMALL_ICON, kea.programs.dialogBoxes.databaseDialog.Info.ROOT_VISIBLE_ICON);
        }

        public void actionPerformed(ActionEvent event) {
            // Flips the stored flag and applies it, so each call alternates between hiding and
            // showing the root.
            _rootVisible = !_rootVisible;
            getTree().setRootVisible(_rootVisible);
        }
    }

    private class ExpansionListener implements TreeExpansionListener {

        public void treeCollapsed(TreeExpansionEvent e) {
            // No action
        }

        public void treeExpanded(TreeExpansionEvent e) {
            // Expanding a node lists its children in the table, the same as selecting it does.
            Record currentRecord = (Record) e.getPath().getLastPathComponent();
            updateTable(currentRecord);
        }
    }

    private class SelectionListener implements TreeSelectionListener {

        public void valueChanged(TreeSelectionEvent e) {
            // getPath gives the first path in the event; selecting a leaf changes nothing because
            // updateTable skips leaves.
            Record currentRecord = (Record) e.getPath().getLastPathComponent();
            updateTable(currentRecord);
        }
    }

    /**
     * isPopupTrigger is checked on press, release and click because platforms raise the popup
     * trigger on different events; the trigger toggles the record under the pointer instead of
     * opening a menu.
     */
    private class TreeMouseListener implements MouseListener {

        public void mouseClicked(MouseEvent event) {
            if (event.isPopupTrigger()) {
                targetRecordToggle(event);
            }
        }

        public void mouseEntered(MouseEvent event) {
        	// No action
        }

        public void mouseExited(MouseEvent event) {
          	// No action
        }

        public void mousePressed(MouseEvent event) {
            if (event.isPopupTrigger()) {
                targetRecordToggle(event);
            }
        }

        public void mouseReleased(MouseEvent event) {
            if (event.isPopupTrigger()) {
                targetRecordToggle(event);
            }
        }

        private void targetRecordToggle(MouseEvent event) {
            // getPathForLocation returns null when the click lands outside every row, such as
            // below the last row.
            TreePath path = _tree.getPathForLocation(event.getX(), event.getY());
            if (path == null) {
                return;
            }
            Record currentRecord = (Record) path.getLastPathComponent();
            toggleSelection(currentRecord);
        }
    }

    /**
     * A double-click opens the clicked record and a popup trigger toggles its target status, with
     * the same per-platform press, release and click checks as the tree listener.
     */
    private class TableMouseListener extends MouseAdapter {

        public void mouseClicked(MouseEvent event) {
            if (event.getClickCount() == 2) {
                openRecord(event);
            }
            if (event.isPopupTrigger()) {
                targetRecordToggle(event);
            }
        }

        public void mouseEntered(MouseEvent event) {
        	// No action
        }

        public void mouseExited(MouseEvent event) {
        	// No action
        }

        public void mousePressed(MouseEvent event) {
            if (event.isPopupTrigger()) {
                targetRecordToggle(event);
            }
        }

        public void mouseReleased(MouseEvent event) {
            if (event.isPopupTrigger()) {
                targetRecordToggle(event);
            }
        }

        private void targetRecordToggle(MouseEvent event) {
            int row = _table.rowAtPoint(event.getPoint());
            int column = _table.columnAtPoint(event.getPoint());
            // Click outside any cell
            if (row < 0 || column < 0) {
                return;
            }
            Object obj = _table.getValueAt(row, column);
            // Only the Name column holds the Record itself; the Code and Source cells hold
            // strings, so clicks on them are ignored.
            if (!(obj instanceof Record)) {
                return;
            }
            Record record = (Record) obj;
            toggleSelection(record);
        }

        private void openRecord(MouseEvent event) {
            int row = _table.rowAtPoint(event.getPoint());
            int column = _table.columnAtPoint(event.getPoint());
            // Click outside any cell
            if (row < 0 || column < 0) {
                return;
            }
            Object obj = _table.getValueAt(row, column);
            if (!(obj instanceof Record)) {
                return;
            }
            Record record = (Record) obj;
            // For a leaf record neither call has a visible effect, since updateTable skips leaves
            // and JTree.expandPath ignores a path ending in a leaf; for a folder, the table lists
            // its children and the tree opens down to it.
            updateTable(record);
            expandTree(record);
        }
    }
}
