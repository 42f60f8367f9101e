/*
 * Lets the user mark database records as targets by popup-clicking them in the tree or table, and
 * reports through showDialog how the dialog ended. Each toggle rewrites the record type of the
 * clicked record and its whole subtree, and pushes every prior type onto a stack so that Cancel
 * and Exit can restore them in reverse order. Accept closes the dialog only when at least one
 * record in the database has type Target. Reset sets the tree from the root to Standard and
 * empties the undo stack without closing. The tree, table and renderers come from the base class
 * and are wired together in the constructor.
 */
package kea.programs.jPrimrose;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.util.Stack;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreePath;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordStatus;
import kea.database.RecordType;
import kea.programs.dialogBoxes.DialogResult;
import kea.programs.dialogBoxes.databaseDialog.AbstractTreeAndTableDatabaseDialog;
import kea.programs.icons.KeaIcon;

/**
 * Dialog for marking records in a tree and/or table as targets. Returns a
 * <code>DialogResult</code> describing how the dialog was closed.
 *
 */
public class SimpleChooseTargetDialog extends AbstractTreeAndTableDatabaseDialog
{
    private JTable _table;
    private Database _database;
    private JFrame _owner;
    private JMenu _helpMenu;
    private boolean _rootVisible;
    private RootVisibleAction _rootVisibleAction;
    private DialogResult _dialogResult;
    private JTree _tree;
    /**
     * Undo stack of MemoryItem entries. One entry is pushed for every record that setTargetStatus
     * visits, including records whose type did not change.
     */
    private Stack _memory;
    private final Action _notepadAction;


    public SimpleChooseTargetDialog(JFrame frame, Database database, Action NotepadAction)
    {
        super(frame, database);

        _notepadAction = NotepadAction;

        // The root starts hidden, and this flag must stay in step with the tree because
        // RootVisibleAction only flips it.
        _rootVisible = false;
        _rootVisibleAction = new RootVisibleAction();

        _tree = getTree();
        _table = getTable();
        _owner = frame;
        _database = database;
        _memory = new Stack();

        enableRecordSelection(false);

        // Building the menu bar creates _helpMenu, so addHelpMenuAction can only be used after
        // construction.
        setJMenuBar(initialiseMenuBarComponent());
        addToolBar(initialiseToolBarComponent());
        addButtonPanel(initialiseButtonPanelComponent());

        // Both listeners act only on popup-trigger events, which leaves ordinary clicks to the
        // tree's and table's own handling.
        _tree.addMouseListener(new TreeMouseListener());
        _table.addMouseListener(new TableMouseListener());

        _tree.setCellRenderer(new ChooseTargetDialogTreeCellRenderer());
        _table.setDefaultRenderer(Record.class, new ChooseTargetDialogTableCellRenderer());
    }

    /**
     * Returns whatever the Accept, Cancel, Exit or Reset action last stored. The field stays null
     * if none of them has run.
     */
    public DialogResult showDialog()
    {
        setVisible(true);
        return _dialogResult;
    }

    private JToolBar initialiseToolBarComponent()
    {
        JToolBar toolBar = new JToolBar();
        toolBar.setRollover(true);

        // Add buttons for visual buttons regarding this tree.
        toolBar.add(_rootVisibleAction);
        toolBar.add(_notepadAction);

        toolBar.addSeparator();
        return toolBar;
    }

    private JPanel initialiseButtonPanelComponent()
    {
        JPanel buttonPanel = new JPanel();

        buttonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        buttonPanel.setLayout(new GridLayout(1, 3, 5, 5));

        JButton okButton = new JButton(new OkAction());
        buttonPanel.add(okButton);
        {
            okButton.setPreferredSize(new Dimension(100, 30));
        }

        JButton cancelButton = new JButton(new CancelAction());
        buttonPanel.add(cancelButton);

        JButton resetButton = new JButton(new ResetAction());
        buttonPanel.add(resetButton);

        return buttonPanel;
    }

    private JMenuBar initialiseMenuBarComponent()
    {
        JMenuBar menuBar = new JMenuBar();
        menuBar.setBorder(new EmptyBorder(0, 0, 0, 0));

        // File menu
        JMenu menuFile = new JMenu("File");
        menuBar.add(menuFile);
        menuFile.getAccessibleContext().setAccessibleName("File");
        menuFile.setMnemonic(KeyEvent.VK_F);
        menuFile.add(new ExitAction());

        // Options menu
        JMenu menuOptions = new JMenu("Options");
        menuBar.add(menuOptions);
        menuOptions.getAccessibleContext().setAccessibleName("Options");
        menuOptions.setMnemonic(KeyEvent.VK_O);

        // Options menu - show root item.
        menuOptions.add(_rootVisibleAction);

        _helpMenu = new JMenu("Help");
        menuBar.add(_helpMenu);
        _helpMenu.getAccessibleContext().setAccessibleName("Help");
        _helpMenu.setMnemonic(KeyEvent.VK_H);

        return menuBar;
    }

    public void addHelpMenuAction(AbstractAction action)
    {
        _helpMenu.add(action);
    }

    /**
     * The new type is chosen from the clicked record alone: if that record is already Target, its
     * subtree becomes Standard; otherwise its subtree becomes Target. The tree is then repainted
     * and selection-toggle listeners are notified with the record.
     */
    private void toggleTargetStatus(Record record)
    {
        RecordType inheritedType = RecordType.Target;
        if (record.getRecordType() == RecordType.Target) inheritedType = RecordType.Standard;

        setTargetStatus(record, inheritedType);
        _tree.repaint();
        fireOnTreeNodeSelectionToggle(record);
    }

    /**
     * Walks the record and all its descendants depth first, pushing each record's current type
     * before any change. Only records whose selection status is Selected or PartiallySelected take
     * the new type. Unselected records are recorded but left as they are, and their children are
     * still visited. A record with no children ends the recursion.
     */
    private void setTargetStatus(Record record, RecordType inheritedType)
    {
        // Store memory of this current record and its current type.
        _memory.add(new MemoryItem(record, record.getRecordType()));

        if ((record.getSelectionStatus() == RecordStatus.Selected) || (record.getSelectionStatus() == RecordStatus.PartiallySelected))
        {
            record.setRecordType(inheritedType);
        }

        // Now set all children.
        Record[] children = record.getChildrenAsRecords();
        for (int i=0; i<children.length; i++)  setTargetStatus(children[i], inheritedType);
    }

    // Undoes all changes made to the records in the collection.
    private void undoChanges()
    {
        // Popping newest first means a record that was toggled several times is restored last from
        // its oldest entry, so it ends with its original type. For example, Standard toggled to
        // Target pushes Standard, and toggling back pushes Target; undo then sets Target and
        // finally Standard. The stack is empty afterwards.
        while (!_memory.empty())
        {
            // Recover setting.
            MemoryItem memoryItem = (MemoryItem)_memory.pop();
            memoryItem.getRecord().setRecordType(memoryItem.getRecordType());
        }
    }

    /**
     * Counts Target records across the whole database, not only those changed in this dialog, so
     * targets set before the dialog opened also count.
     */
    private int numberOfRecordsSelected()
    {
        int selectedRecords = 0;

        Record[] allRecords = _database.getRecords();
        for (int i=0; i<allRecords.length; i++)
        {
            if (allRecords[i].getRecordType() == RecordType.Target) selectedRecords++;
        }

        return selectedRecords;
    }

    private class ExitAction extends AbstractAction
    {
        public ExitAction()
        {
            putValue(Action.NAME, "Exit");
            putValue(Action.SHORT_DESCRIPTION, "Exit dialog and returns to main window.");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_X));
            putValue(Action.SMALL_ICON, Info.getExitIcon());
        }

        public void actionPerformed(ActionEvent e)
        {
            // Types are restored before closing. The synthetic WINDOW_CLOSING event then runs the
            // window's normal close handling instead of hiding the dialog directly.
            undoChanges();
            _dialogResult = DialogResult.Cancel;
            WindowEvent windowEvent = new WindowEvent(SimpleChooseTargetDialog.this, WindowEvent.WINDOW_CLOSING);
            processWindowEvent(windowEvent);
        }
    }

    private class RootVisibleAction extends AbstractAction
    {
        public RootVisibleAction()
        {
            putValue(Action.NAME, "Show Root");
            putValue(Action.SHORT_DESCRIPTION, "Displays root icon at base of tree.");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_R));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_DOWN_MASK));
            putValue(Action.SMALL_ICON, kea.programs.dialogBoxes.databaseDialog.Info.ROOT_VISIBLE_ICON);
        }

        public void actionPerformed(ActionEvent e)
        {
            // The toolbar button and the Options menu item share this one action instance, so both
            // of them flip the same flag.
            _rootVisible = !_rootVisible;

            // Shows or hides the root at the base of the tree.
            _tree.setRootVisible(_rootVisible);
        }
    }

    private class OkAction extends AbstractAction
    {
        public OkAction()
        {
            putValue(Action.NAME, "Accept");
            putValue(Action.SHORT_DESCRIPTION, "Accept changes made.");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
            putValue(Action.SMALL_ICON, KeaIcon.Ok.getImageIcon());
        }

        public void actionPerformed(ActionEvent e)
        {
            // Ensure that at least one record has been selected for target.
            // If it hasn't then show an error message dialog.
            if (numberOfRecordsSelected() == 0)
            {
                JOptionPane.showMessageDialog(SimpleChooseTargetDialog.this, "No records have been selected!", "Error!", JOptionPane.ERROR_MESSAGE);
                return;
            }

            // Accept keeps the changes and never replays the undo stack.
            _dialogResult = DialogResult.Ok;

            setVisible(false);
            dispose();
        }
    }

    private class CancelAction extends AbstractAction
    {
        public CancelAction()
        {
            putValue(Action.NAME, "Cancel");
            putValue(Action.SHORT_DESCRIPTION, "Cancel changes made.");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
            putValue(Action.SMALL_ICON, KeaIcon.Cancel.getImageIcon());
        }

        public void actionPerformed(ActionEvent e)
        {
            // Undo all changes made to the records set.
            undoChanges();

            // By the time the caller reads this result, the records already hold their earlier
            // types.
            _dialogResult = DialogResult.Cancel;

            setVisible(false);
            dispose();
        }
    }

    private class ResetAction extends AbstractAction
    {
        public ResetAction()
        {
            putValue(Action.NAME, "Reset");
            putValue(Action.SHORT_DESCRIPTION, "Resets all records to non-target status.");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_R));
            putValue(Action.SMALL_ICON, KeaIcon.Reset.getImageIcon());
        }

        public void actionPerformed(ActionEvent e)
        {
            // Resets all records to normal status.
            setTargetStatus(_database.getRootRecord(), RecordType.Standard);

            // Reset is stored as the result, but the dialog stays open, so a later Accept, Cancel
            // or Exit overwrites it.
            _dialogResult = DialogResult.Reset;

            _tree.repaint();
            // Listeners are notified with the root because the change can span the whole tree.
            fireOnTreeNodeSelectionToggle(_database.getRootRecord());

            // Emptying the stack means a later Cancel or Exit restores only the changes made after
            // this reset, not the reset itself or any earlier toggles.
            _memory.clear();
        }
    }

    /**
     * Pairs a record with the type it had just before setTargetStatus visited it.
     */
    private class MemoryItem
    {
        private Record record;
        private RecordType type;

        public MemoryItem(Record record, RecordType type)
        {
            this.record = record;
            this.type = type;
        }

        public Record getRecord()
        {
            return record;
        }

        public RecordType getRecordType()
        {
            return type;
        }
    }

    private class TreeMouseListener implements MouseListener
    {
        /**
         * Which of clicked, pressed or released reports the popup trigger depends on the platform,
         * so all three check for it.
         */
        public void mouseClicked(MouseEvent event)
        {
            if (event.isPopupTrigger())  targetRecordToggle(event);
        }

        public void mouseEntered(MouseEvent event)
        {
        }

        public void mouseExited(MouseEvent event)
        {
        }

        public void mousePressed(MouseEvent event)
        {
            if (event.isPopupTrigger())  targetRecordToggle(event);
        }

        public void mouseReleased(MouseEvent event)
        {
            if (event.isPopupTrigger())  targetRecordToggle(event);
        }

        private void targetRecordToggle(MouseEvent event)
        {
            // A click on empty space gives no path and is ignored. Otherwise the last path
            // component is the record at the clicked node, because the tree holds Record nodes.
            TreePath path = _tree.getPathForLocation(event.getX(), event.getY());
            if (path == null) return;
            Record record = (Record)path.getLastPathComponent();
            toggleTargetStatus(record);
        }
    }

    private class TableMouseListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent event)
        {
            if (event.isPopupTrigger())  targetRecordToggle(event);
        }

        public void mouseEntered(MouseEvent event)
        {
        }

        public void mouseExited(MouseEvent event)
        {
        }

        public void mousePressed(MouseEvent event)
        {
            if (event.isPopupTrigger())  targetRecordToggle(event);
        }

        public void mouseReleased(MouseEvent event)
        {
            if (event.isPopupTrigger())  targetRecordToggle(event);
        }

        private void targetRecordToggle(MouseEvent event)
        {
            // Only cells whose value is a Record toggle anything; cells holding codes or source
            // names are ignored.
            int row = _table.rowAtPoint(event.getPoint());
            int col = _table.columnAtPoint(event.getPoint());
            Object o = _table.getValueAt(row, col);
            if (o instanceof Record)
            {
                Record record = (Record)o;
                toggleTargetStatus(record);
            }
        }
    }
}
