/*
 * Modal dialog that searches a sequence database with the oligonucleotides already designed, then
 * lists the ones that did not fail. The upper area summarises the inputs: the database tree, the
 * selected targets and the design parameters. The lower area holds a sortable results table and a
 * progress area. Pressing Search resets every oligo, starts a SearchDatabase run on a
 * minimum-priority thread and disables the controls. When the run ends, the Swing event thread
 * either shows the surviving oligos or, after an abort, clears everything, and then re-enables the
 * controls. The volatile _abortParser flag is shared by both threads and also decides which
 * confirmation, if any, closing the dialog asks for.
 */
package kea.programs.jPrimrose;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumn;

import kea.database.Database;
import kea.event.AbortListener;
import kea.graphics.Colour;
import kea.programs.buttons.KeaButton;
import kea.programs.buttons.KeaButtonColour;
import kea.programs.database.DatabaseTree;
import kea.programs.database.OpenDatabaseAction;
import kea.programs.dialogBoxes.DialogResult;
import kea.programs.icons.KeaIcon;
import kea.programs.progress.ProgressComponent;
import kea.programs.table.TableSorter;
import kea.programs.table.renderer.IntegerTableCellRenderer;
import kea.util.GUIUtils;

/**
 * Dialog for displaying search results.
 */
public final class SearchDatabaseDialog extends JDialog
{
    /**
     * Sequence database that is searched, shown in the tree, used to bound the non-target spinner
     * and handed to each Report.
     */
    private final Database _database;

    /**
     * Oligos in this database are reset before each search and filtered by hasFailed() afterwards.
     */
    private final PrimroseOligoDatabase _oligoDatabase;

    private final TargetCollection _targetCollection;

    private final OligoDesignInfo _oligoDesignInfo;

    private JMenu _helpMenu;

    private DialogResult _dialogResult;

    private final ProgressComponent _progressComponent;

    private JLabel _progressMessage;

    private KeaButton _searchButton;

    private Action _searchAction;

    private Action _abortAction;

    private Action _helpAction;

    private Action _aboutAction;

    private JTable _resultTable;

    private SearchDatabaseDialogTableModel _resultsTableModel;

    private JSpinner _nonTargetSpinner;

    /**
     * True whenever no search is running, whether idle or aborted, and false only while a search
     * thread is active. It is volatile because the search thread reads it through the
     * AbortListener while the event thread writes it.
     */
    private volatile boolean _abortParser;

    private final Action _notepadAction;

    /**
     * Shared by the toolbar and the File menu, so disabling it during a search disables both
     * entries.
     */
    private final Action _openDatabaseAction;

    private DatabaseTree _databaseTree;

    /**
     * Constructs SearchDatabaseDialog using specified arguments.
     * @param parent parent component.
     * @param database database containing sequences.
     * @param oligoDatabase database containing oligonucleotides.
     * @param targetCollection TargetCollection.
     * @param oligoDesignInfo OligoDesignInfo.
     * @param notepadAction notepad Action.
     */
    public SearchDatabaseDialog(JFrame parent,
        Database database,
        PrimroseOligoDatabase oligoDatabase,
        TargetCollection targetCollection,
        OligoDesignInfo oligoDesignInfo,
        Action notepadAction)
    {
        // The dialog is modal, so showDialog blocks until the dialog is disposed.
        super(parent, "Search database", true);

        _notepadAction = notepadAction;

        _database = database;
        _oligoDatabase = oligoDatabase;
        _targetCollection = targetCollection;
        _oligoDesignInfo = oligoDesignInfo;

        // Starts as idle, so closing before any search skips the cancel prompt.
        _abortParser = true;

        _progressComponent = new ProgressComponent(true);

        // Must exist before initialise(), because both the toolbar and the menu bar add this
        // action.
        _openDatabaseAction = new OpenDatabaseAction
            (this,
                _database,
                _progressComponent,
                false,
                false,
                "Add Sequences to Database",
                "Add additional sequence files to existing database.",
                KeaIcon.OpenDatabaseFile.getImageIcon());

        initialise();

        // The size is set before centring and before the minimum size is taken from it, so the
        // window cannot shrink below 650 by 650.
        setSize(650, 650);

        GUIUtils.setLocationOnceSized(this);
        GUIUtils.setWindowMinimumSize(this, this.getSize());

    }

    /**
     * Makes dialog visible and returns dialog result after closing.
     *
     * @return dialog result.
     */
    public DialogResult showDialog()
    {
        // Because the dialog is modal, this call returns only after processWindowEvent disposes
        // the window.
        this.setVisible(true);

        return _dialogResult;
    }

    private void initialise()
    {
        // Builds the layout: toolbar on top, summary and buttons above the results table in the
        // centre, and the progress panel at the bottom.
        setJMenuBar(menuBarComponent());

        JPanel contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(new BorderLayout());

        JPanel centerPanel = new JPanel(new BorderLayout());

        JPanel northPanel  = new JPanel(new BorderLayout());

        contentPane.add(initialiseToolBarComponent(),    BorderLayout.NORTH);
        contentPane.add(centerPanel,  BorderLayout.CENTER);
        contentPane.add(this.initialiseProgressPanel(),  BorderLayout.SOUTH);

        centerPanel.add(northPanel, BorderLayout.NORTH);
        centerPanel.add(initialiseResultsTablePanel(),  BorderLayout.CENTER);

        northPanel.add(initialiseInformationPanel(), BorderLayout.CENTER);
        northPanel.add(initialiseButtonPanel(), BorderLayout.SOUTH);
    }

    /**
     * Initialises toolbar component.
     *
     * @return JToolBar.
     */
    private JToolBar initialiseToolBarComponent()
    {
        JToolBar toolbar = new JToolBar();

        toolbar.setRollover(true);

        toolbar.add(_openDatabaseAction);
        toolbar.addSeparator();
        toolbar.add(_notepadAction);
        toolbar.addSeparator();

        return toolbar;
    }

    /**
     * Initialises information panel that contains a summary of all the choices
     * made so far.
     *
     * @return JPanel.
     */
    private JPanel initialiseInformationPanel()
    {
        JPanel panel = new JPanel(new GridLayout());

        // The empty border pads the titled frame by 5 pixels on each side.
        panel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new TitledBorder("Summary of choices made so far")));

        // Left component
        _databaseTree = new DatabaseTree(_database);
        _databaseTree.setPreferredSize(new Dimension(300, 200));

        _databaseTree.getTree().setCellRenderer(new PrimroseTreeCellRenderer());

        // Right component
        JPanel rightPanel = new JPanel(new GridLayout());

        // Stacks the selected-targets table above the design-options text, next to the database
        // tree.
        JSplitPane infoSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, getSelectedTargetsTablePanel(), getOligoDesignInfoPanel());

        rightPanel.add(infoSplitPane);

        // Divider positions are in pixels from the top (130) and, below, from the left (250).
        infoSplitPane.setDividerLocation(130);
        infoSplitPane.setDividerSize(7);
        infoSplitPane.setOneTouchExpandable(true);
        infoSplitPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        // Dimension split pane.
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _databaseTree, rightPanel);

        panel.add(splitPane);

        splitPane.setDividerLocation(250);
        splitPane.setDividerSize(7);
        splitPane.setOneTouchExpandable(true);
        splitPane.setBorder(new EmptyBorder(0, 0, 0, 0));

        return panel;
    }

    /**
     * Returns info panel containing oligodesign parameters chosen by the user.
     *
     * @return JPanel.
     */
    private JPanel getOligoDesignInfoPanel()
    {
        JPanel panel = new JPanel(new GridLayout());

        panel.setBorder(new CompoundBorder(new EmptyBorder(0, 0, 0, 0), new TitledBorder("Design options selected by user")));

        // Builds three lines of text; for example, 42 oligos, degeneracy 2 and length 20 give "42
        // oligonucleotides identified.", then "Maximum number of degenerate bases allowed: 2",
        // then "Oligonucleotide length: 20".
        StringBuffer textBuffer = new StringBuffer();
        textBuffer.append(_oligoDesignInfo.getTotalOligos());
        textBuffer.append(" oligonucleotides identified.");
        textBuffer.append('\n');
        textBuffer.append("Maximum number of degenerate bases allowed: ");
        textBuffer.append(_oligoDesignInfo.getMaximumDegeneracy());
        textBuffer.append("\n");
        textBuffer.append("Oligonucleotide length: ");
        textBuffer.append(_oligoDesignInfo.getOligoLength());

        JTextArea textArea = new JTextArea(textBuffer.toString());
        panel.add(new JScrollPane(textArea));

        panel.setPreferredSize(new Dimension(150, 70));

        return panel;
    }

    /**
     * Returns panel for displaying records used in design.
     *
     * @return JPanel.
     */
    private JPanel getSelectedTargetsTablePanel()
    {
        JPanel panel = new JPanel(new GridLayout());

        panel.setBorder(new CompoundBorder(new EmptyBorder(0, 0, 0, 0), new TitledBorder("Records used to design oligonucleotides")));

        Target[] targets = _targetCollection.getSelectedTargets();
        SelectedTargetsTableModel model = new SelectedTargetsTableModel(targets);

        JTable table = new JTable(model);
        final FindOligoDialogTableCellRenderer renderer = new FindOligoDialogTableCellRenderer();

        // The Record class is resolved on first use and cached in the static field, and the
        // renderer applies to every column whose class is Record.
        table.setDefaultRenderer(recordClass == null
                                 ? (recordClass = classForName("kea.database.Record"))
                                 : recordClass, renderer);

        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        
        TableColumn tableColumn = null;
        
        // Assumes the selected-targets model has at least three columns; the first gets 180 pixels
        // and the next two get 50 each.
        for (int i=0; i<3; ++i)
        {
            tableColumn = table.getColumnModel().getColumn(i);

            if (i == 0)
            {
                tableColumn.setPreferredWidth(180);
            }
            else
            {
                tableColumn.setPreferredWidth(50);
            }
        }
        
        table.setShowGrid(false);
        table.setSelectionBackground(Colour.BackgroundSelection);
        table.setSelectionForeground(Color.BLACK);

        JScrollPane scrollPane = new JScrollPane(table);
        scrollPane.getViewport().setBackground(Color.WHITE);

        panel.add(scrollPane);

        panel.setPreferredSize(new Dimension(150,150));

        return panel;
    }

    /**
     * Returns the button panel used by the dialog.
     *
     * @return JPanel.
     */
    private JPanel initialiseButtonPanel()
    {
        // The actions are created here, during initialise(), before the buttons that use them.
        // Abort stays disabled until a search starts.
        _searchAction = new SearchAction();
        _abortAction  = new AbortAction();

        _abortAction.setEnabled(false);

        JPanel panel = new JPanel(new GridLayout(1,3,5,5));

        panel.setBorder(new EmptyBorder(5,5,5,5));

        JPanel spinPanel = new JPanel(new GridLayout(1,1,0,0));
        panel.add(spinPanel);

        _searchButton = new KeaButton(_searchAction, KeaButtonColour.Green);
        panel.add(_searchButton);

        KeaButton which = new KeaButton(_abortAction, KeaButtonColour.Red);
        panel.add(which);

        // Add spinner to first panel
        JLabel spinLabel = new JLabel("Maximum non-targets: ");
        spinLabel.setHorizontalAlignment(JLabel.RIGHT);

        // Non-target limit runs from 0 up to the number of records outside the target set in steps
        // of 1. For example, 100 records with 12 targets gives 0 to 88, starting at 0.
        _nonTargetSpinner = new JSpinner
            (new SpinnerNumberModel(0, 0, _database.getSize()-_targetCollection.getSize(), 1));

        ((JSpinner.DefaultEditor)_nonTargetSpinner.getEditor()).getTextField().setColumns(5);

        JPanel helper = new JPanel(new BorderLayout());
        helper.add(spinLabel, BorderLayout.CENTER);
        helper.add(_nonTargetSpinner, BorderLayout.EAST);

        spinPanel.add(helper);

        return panel;
    }

    /**
     * Returns the panel containing the table displaying the search results.
     *
     * @return JPanel.
     */
    private JPanel initialiseResultsTablePanel()
    {
        JPanel panel = new JPanel(new GridLayout(1,1));

        panel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new TitledBorder("Results of search")));

        // Starts with an empty oligo array, so the table has columns but no rows until a search
        // completes.
        _resultsTableModel = new SearchDatabaseDialogTableModel(new PrimroseOligo[0]);
        // The sorter wraps the model and sorts when a column header is clicked, so the JTable's
        // model is the sorter, not the table model itself.
        TableSorter sorter = new TableSorter(_resultsTableModel);

        _resultTable = new JTable(sorter);
        sorter.addMouseListenerToHeaderInTable(_resultTable);

        // Renderers are chosen by the column classes the table model reports: Oligo, Float and
        // Integer.
        _resultTable.setDefaultRenderer(oligoClass == null
                                        ? (oligoClass = classForName("kea.database.Oligo"))
                                        : oligoClass, new PrimroseOligoTableCellRenderer());
        _resultTable.setDefaultRenderer(floatClass == null
                                        ? (floatClass = classForName("java.lang.Float"))
                                        : floatClass, new FloatTableCellRenderer());
        _resultTable.setDefaultRenderer(integerClass == null
                                        ? (integerClass = classForName("java.lang.Integer"))
                                        : integerClass, new IntegerTableCellRenderer());

        _resultTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

        // Column widths are applied here and again after every clear or update of the model.
        sizeResultTableColumns();

        _resultTable.setShowGrid(true);

        _resultTable.setCellSelectionEnabled(true);
        _resultTable.setSelectionBackground(Colour.BackgroundSelection);
        _resultTable.setSelectionForeground(Color.BLACK);

        _resultTable.addMouseListener(new ResultTableMouseListener());

        JScrollPane scrollPane = new JScrollPane(_resultTable);

        scrollPane.getViewport().setBackground(Color.WHITE);

        panel.add(scrollPane);

        return panel;
    }

    /**
     * Sets preferred widths by view column index: 180 for the oligo column and 30 to 45 for the
     * numeric columns. Any index past 8 gets 50, which with ten columns covers only the last one.
     */
    private void sizeResultTableColumns()
    {
        int columns = _resultTable.getColumnModel().getColumnCount();

        TableColumn tableColumn = null;

        int width;

        for (int i=0; i<columns; ++i)
        {
            tableColumn = _resultTable.getColumnModel().getColumn(i);

            if (i == 0)
            {
                width = 30;
            }
            else if(i == 1)
            {
                width = 180;
            }
            else if (i == 2)
            {
                width = 30;
            }
            else if (i == 3)
            {
                width = 40;
            }
            else if(i == 4)
            {
                width = 45;
            }
            else if(i == 5)
            {
                width = 45;
            }
            else if(i == 6)
            {
                width = 45;
            }
            else if(i == 7)
            {
                width = 30;
            }
            else if(i == 8)
            {
                width = 30;
            }
            else
            {
                width = 50;
            }
            tableColumn.setPreferredWidth(width);
        }
    }

    /**
     * Returns the progress panel used in the dialog.
     *
     * @return JPanel.
     */
    private JPanel initialiseProgressPanel()
    {
        // Two equal rows: the text message label above the progress component.
        JPanel panel = new JPanel(new GridLayout(2, 1, 2, 2));

        panel.setBorder(new javax.swing.border.EmptyBorder(0, 2, 2, 2));

        _progressMessage = new JLabel();
        // An empty-titled border only draws a frame around the message.
        _progressMessage.setBorder(new TitledBorder(""));
        _progressMessage.setPreferredSize(new Dimension(150, 30));
        panel.add(_progressMessage);

        panel.add(_progressComponent);

        return panel;
    }

    private JMenuBar menuBarComponent()
    {
        JMenuBar menuBar = new JMenuBar();

        menuBar.setBorder(new EmptyBorder(0,0,0,0));

        JMenu fileMenu = new JMenu("File");
        menuBar.add(fileMenu);
        fileMenu.getAccessibleContext().setAccessibleName("File");
        fileMenu.setMnemonic(KeyEvent.VK_F);

        fileMenu.add(_openDatabaseAction);

        _helpMenu = new JMenu("Help");
        menuBar.add(_helpMenu);
        _helpMenu.getAccessibleContext().setAccessibleName("Help");
        _helpMenu.setMnemonic(KeyEvent.VK_H);

        return menuBar;
    }

    /**
     * Adds the specified action to the Help menu.
     * @param helpAction action performed when the Help MenuItem is activated.
     */
    public void addHelpMenuAction(Action helpAction)
    {
        // Keeps the actions named "Help" and "About" so that Report dialogs opened from the
        // results table get the same help entries. Every action passed in is added to the menu,
        // whether it matches or not.
        if (helpAction.getValue("Name") == "Help")
        {
            _helpAction = helpAction;
        }

        if (helpAction.getValue("Name") == "About")
        {
            _aboutAction = helpAction;
        }

        _helpMenu.add(helpAction);
    }

    /**
     * Searches database for oligonucleotide hits.
     */
    private void search()
    {
        // Cleared first, so the AbortListener reports "not aborted" from the very start of the
        // run.
        _abortParser = false;

        // Removes earlier results and progress before starting again.
        _resultsTableModel.clear();
        sizeResultTableColumns();
        _progressComponent.reset();
        _progressMessage.setText("");

        // Calls reset() on every oligo so that a previous run's search state does not carry into
        // this one.
        resetOligoDatabase(_oligoDatabase);

        // Read on the event thread before the worker thread starts, so the limit stays fixed for
        // the whole run.
        final int nonTargetHits = ((Integer)_nonTargetSpinner.getValue()).intValue();

        // Handed to SearchDatabase, so the search can ask whether to stop; it answers true once
        // abort() or window closing sets the flag.
        AbortListener abortListener = new AbortListener()
        {
            public boolean abort()
            {
                return _abortParser;
            }
        };

        final SearchDatabase searchDatabase = new SearchDatabase
            (this,
            _database,
            _oligoDatabase.getOligos(),
            _progressComponent,
            _progressMessage,
            nonTargetHits,
            abortListener);

        // Blocks a second search, changes to the database and changes to record selection while
        // the worker runs; the completion handler reverses all four settings.
        _searchAction.setEnabled(false);
        _abortAction.setEnabled(true);
        _openDatabaseAction.setEnabled(false);
        _databaseTree.enableTreeRecordSelection(false);

        // Run the search in a low-priority background thread.
        Thread thread = new Thread(new Runnable()
        {
            public void run()
            {
                // Runs synchronously on the worker thread, so the code after it executes only once
                // the search has returned.
                searchDatabase.run();

                // All UI updates after the search are posted back to the Swing event thread.
                SwingUtilities.invokeLater(new Runnable()
                {
                    public void run()
                    {
                        // A flag still false means nothing aborted the run, so the results are
                        // valid and can be shown.
                        if (!_abortParser)
                        {
                            displayResults();
                            // Marks the dialog idle again, so closing now asks about losing
                            // results instead of cancelling a search.
                            _abortParser = true;
                        }
                        else
                        {
                            _resultsTableModel.clear();
                            sizeResultTableColumns();
                            _progressComponent.reset();

                            // Clearing the message is queued behind any event-thread updates
                            // already pending, so it happens after them.
                            SwingUtilities.invokeLater(new Runnable()
                            {
                                public void run()
                                {
                                    _progressMessage.setText("");
                                }
                            });

                            resetOligoDatabase(_oligoDatabase);
                        }

                        // Runs after both a completed and an aborted search and restores the
                        // controls disabled in search().
                        SearchDatabaseDialog.this._searchAction.setEnabled(true);
                        SearchDatabaseDialog.this._abortAction.setEnabled(false);
                        SearchDatabaseDialog.this._openDatabaseAction.setEnabled(true);
                        SearchDatabaseDialog.this._databaseTree.enableTreeRecordSelection(true);
                    }
                });
            }
        });

        // The thread runs at minimum priority to favour the user interface.
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     * Displays the search results.
     */
    private void displayResults()
    {
        // Keeps, in their original order, only the oligos whose hasFailed() is false. For example,
        // 5 oligos with 2 failed give 3 result rows.
        ArrayList succeeded = new ArrayList();

        PrimroseOligo[] oligos = _oligoDatabase.getOligos();

        for (int i=0; i<oligos.length; ++i)
        {
            if (!oligos[i].hasFailed())
            {
                succeeded.add(oligos[i]);
            }
        }

        PrimroseOligo[] results = new PrimroseOligo[succeeded.size()];
        succeeded.toArray(results);

        _resultsTableModel.updateModel(results);
        sizeResultTableColumns();
    }

    /**
     * Resets specified PrimroseOligoDatabase's (JPrimrose-specific) fields.
     * @param oligoDatabase database of oligonucleotides.
     */
    private void resetOligoDatabase(PrimroseOligoDatabase oligoDatabase)
    {
        PrimroseOligo[] oligos = oligoDatabase.getOligos();

        for (int i=0; i<oligos.length; ++i)
        {
            oligos[i].reset();
        }
    }

    /**
     * Causes the search to be aborted.
     */
    private void abort()
    {
        // Only sets the flag. The worker thread stops when SearchDatabase next consults the
        // listener, and the completion handler then clears the table.
        _abortParser = true;
    }

    /**
     * Takes appropriate action to ascertain whether OK to close dialog.
     * @return true if OK to close, else false.
     */
    private boolean okToClose()
    {
        // While a search is running, closing needs a Yes to cancel it.
        if (!_abortParser)
        {
            if (JOptionPane.showConfirmDialog(this,
                "<html>This will cancel your search.<p>Are you sure you want to do this?</html>",
                "Closing...", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            {
                return true;
            }

            return false;
        }
        else
        {
            // When idle with an empty table, the dialog closes without asking.
            if (_resultTable.getRowCount() == 0)
            {
                return true;
            }

            // When idle with results shown, closing needs a Yes because the results will be lost.
            if (JOptionPane.showConfirmDialog(this,
                "<html>Results will be lost if you close this window.<p>Do you want to continue?</html>",
                "Closing...", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            {
                return true;
            }

            return false;
        }
    }

    /**
     * Overriden processWindowEvent method that handles WINDOW_CLOSING event.
     *
     * @param windowEvent WindowEvent.
     */
    protected void processWindowEvent(WindowEvent windowEvent)
    {
        // Closing is handled here instead of by the superclass, so a No answer leaves the dialog
        // open; every other window event goes to the superclass.
        if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING)
        {
            if (okToClose())
            {
                // Aborts a running search, so the worker's completion handler clears state instead
                // of displaying results.
                if (!_abortParser)
                {
                    this.abort();
                }

                this.setVisible(false);
                // Disposing ends the modal loop, so showDialog returns to its caller.
                this.dispose();
            }
        }
        else
        {
            super.processWindowEvent(windowEvent);
        }
    }

    /**
     * Handles mouse events for table.
     */
    private class ResultTableMouseListener extends MouseAdapter
    {
        /**
         * Invoked when a mouse button has been clicked (pressed and released)
         *  on a component.
         *
         * @param mouseEvent MouseEvent.
         */
        public void mouseClicked(MouseEvent mouseEvent)
        {
            // Only double-clicks open a report; single clicks just select cells.
            if (mouseEvent.getClickCount() == 2)
            {
                display(mouseEvent);
            }
        }

        private void display(MouseEvent mouseEvent)
        {
            // The row is a view row, read through getModel(), which returns the sorter. The column
            // is converted to a model index so that moving columns does not change which value is
            // read.
            int row = _resultTable.rowAtPoint(mouseEvent.getPoint());
            int column = _resultTable.convertColumnIndexToModel(_resultTable.columnAtPoint(mouseEvent.getPoint()));
            Object value = _resultTable.getModel().getValueAt(row, column);

            // A report opens only for a double-click on the oligo column; other cells are ignored.
            if (value instanceof PrimroseOligo)
            {
                // show details for the oligo.
                final PrimroseOligo oligo = (PrimroseOligo)value;

                Report report = new Report(SearchDatabaseDialog.this, oligo, _database);

                // Passes on whichever Help and About actions this dialog was given, which may be
                // null if none were added.
                report.addHelpMenuAction(_helpAction);
                report.addHelpMenuAction(_aboutAction);

                report.showDialog();
            }
        }
    }

    /**
     * Class that handles aborting the search.
     */
    private class AbortAction extends AbstractAction
    {
        /**
         * The name, tooltip and icon set here are what the Abort button shows.
         */
        public AbortAction()
        {
            putValue(Action.NAME, "Abort Search");
            putValue(Action.SHORT_DESCRIPTION, "Cancels current database search.");
            putValue(Action.SMALL_ICON, KeaIcon.Cancel.getImageIcon());
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            abort();
        }
    }

    /**
     * Class that handles searching the database.
     */
    private class SearchAction extends AbstractAction
    {
        /**
         * The name, tooltip and icon set here are what the Search button shows.
         */
        public SearchAction()
        {
            putValue(Action.NAME, "Search Database Records");
            putValue(Action.SHORT_DESCRIPTION, "Search database records with identified oligonucleotides.");
            putValue(Action.SMALL_ICON, KeaIcon.AnalyseDatabase.getImageIcon());
        }

        public void actionPerformed(ActionEvent actionEvent)
        {
            search();
        }
    }

    /**
     * Lazily filled caches of Class objects, shared by the renderer set-up in this dialog.
     */
    static Class recordClass;

    static Class oligoClass;

    static Class floatClass;

    static Class integerClass;

    /**
     * Turns a checked ClassNotFoundException into a NoClassDefFoundError that keeps the original
     * exception as its cause.
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
        }
    }
}
