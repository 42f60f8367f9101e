/*
 * Shows a modal report window that searches a sequence database with one oligonucleotide and
 * charts how many records it hits at each number of mismatches. A search runs on a low-priority
 * background thread and hands back to the Swing event thread, which switches the tree and table
 * renderers and builds the graph from the records held by the oligo. The volatile `_abortParser`
 * flag is shared by the worker's abort listener, the Abort button, the close handler and the
 * mismatch spinner, and it is true whenever no search is running. Graph data is kept whole in
 * `_graphData`, so lowering the spinner only trims the plotted series. The graph can also be shown
 * as a table, printed, or saved as JPEG, PNG or PostScript.
 */
package kea.programs.jPrimrose;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Stack;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.SimpleDoc;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.database.RecordType;
import kea.event.AbortListener;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.graphics.Colour;
import kea.io.JpegFileFilter;
import kea.io.KeaFileFilter;
import kea.io.PngFileFilter;
import kea.io.PostScriptFileFilter;
import kea.programs.ProgramInfo;
import kea.programs.buttons.KeaButton;
import kea.programs.buttons.KeaButtonColour;
import kea.programs.database.DatabaseTree;
import kea.programs.database.OpenDatabaseAction;
import kea.programs.dialogBoxes.DialogResult;
import kea.programs.dialogBoxes.SimpleNotepadDialog;
import kea.programs.dialogBoxes.databaseDialog.Info;
import kea.programs.icons.KeaIcon;
import kea.programs.plot.Axis;
import kea.programs.plot.AxisFactory;
import kea.programs.plot.AxisType;
import kea.programs.plot.Coordinate;
import kea.programs.plot.CoordinateCollection;
import kea.programs.plot.CoordinateCollectionFactory;
import kea.programs.plot.CoordinateFactory;
import kea.programs.plot.DefaultAxisRenderer;
import kea.programs.plot.DefaultPlotLineFormatter;
import kea.programs.plot.Graph;
import kea.programs.plot.LineStyle;
import kea.programs.plot.PlotLineFormatter;
import kea.programs.plot.PlotStyle;
import kea.programs.plot.ScaleType;
import kea.programs.plot.Symbol;
import kea.programs.progress.ProgressComponent;
import kea.programs.text.OligoPanel;
import kea.sequences.nucleicAcid.search.SearchResult;
import kea.util.FileIO;
import kea.util.GUIUtils;

/**
 * Modal dialog that holds the database tree, the record table, the mismatch graph and the search
 * controls. A caller builds it with an oligo and a database and then calls showDialog, which
 * blocks until the window is closed.
 */
public class Report extends JDialog
{
    
    //
    // Private members
    //
    private static final int DEFAULT_MAX_MISMATCHES = 3;
    /**
     * Highest mismatch count that is graphed. It is kept in step with the spinner by
     * mismatchChange, and it sets both the x-axis range and the number of points (this value plus
     * one) in each series.
     */
    private int _maxMismatches;
    private OligoPanel _oligoPanel;
    private Database _database;
    private PrimroseOligo _oligo;
    private JMenu _helpMenu;
    private Action _searchAction;
    private Action _abortAction;
    private Action _showDataAction;
    private Action _printGraphAction;
    private Action _saveGraphAction;
    private Action _enableSelectionAction;
    private Action _notepadAction;
    private JSpinner _mismatchSpinner;
    /**
     * True while idle or when an abort has been asked for, false only while a search runs. It is
     * volatile because the worker thread reads it through the AbortListener while the event thread
     * writes it.
     */
    private volatile boolean _abortParser;
    /**
     * Set once any search has finished, aborted or not. okToClose then warns that results would be
     * lost.
     */
    private boolean _dataGenerated;
    private ProgressComponent _progressComponent;
    private DatabaseTree _databaseTree;
    /**
     * Tracks whether the graph data dialog should be showing. ShowDataAction flips it, and the
     * dialog's window listener flips it back when the user closes that dialog.
     */
    private boolean _dataTableVisible;
    private ReportGraphTableDialog _graphTableDialog;
    private JPopupMenu _graphPopupMenu;
    private Graph _graph;
    /**
     * Full series from the last updateGraph, with targets first and non-targets second.
     * replotGraph reads it to redraw fewer points without searching again, and null means there is
     * nothing to replot.
     */
    private CoordinateCollection[] _graphData;
    /**
     * Last file the graph was saved to, or null. saveGraph uses it to prefill the chooser with the
     * name without its suffix.
     */
    private File _graphFile;
    private JTable _table;
    private PrimroseTreeCellRenderer _primroseTreeCellRenderer;
    private PrimroseTableCellRenderer _primroseTableCellRenderer;
    private ReportTreeCellRenderer _reportTreeCellRenderer;
    private ReportTableCellRenderer _reportTableCellRenderer;
    /**
     * Adds sequence files to the open database. It is disabled while a search runs, so the
     * database cannot change under the worker thread.
     */
    OpenDatabaseAction _openDatabaseAction;


    /**
     * Creates a new modal dialog window.
     *
     * @param parentFrame Parent frame.
     * @param oligo Oligonucleotide to search with.
     * @param db Database to search.
     */
    public Report(Frame parentFrame, PrimroseOligo oligo, Database db)
    {
        super(parentFrame, "Report", true);
        // Both constructors only pick the owner window; all set-up is shared in initialise.
        initialise(oligo, db);
    }


    /**
     * Creates a new modal dialog window.
     *
     * @param parentDialog Parent dialog.
     * @param oligo Oligonucleotide to search with.
     * @param db Database to search.
     */
    public Report(Dialog parentDialog, PrimroseOligo oligo, Database db)
    {
        super(parentDialog, "Report", true);
        initialise(oligo, db);
    }


    /**
     * Builds every part of the dialog in a fixed order. The actions must exist before the menu
     * bar, the toolbar and the graph popup menu use them. Panels are added to the content pane
     * last, and the window is then sized to 800 by 600, placed, and given that size as its
     * minimum.
     */
    private void initialise(PrimroseOligo oligo, Database db)
    {
        // Start in the idle state, so the close handler treats the dialog as having no running
        // search.
        this._abortParser = true;
        this._maxMismatches = DEFAULT_MAX_MISMATCHES;

        // Action - Edit notes notepad
        this._notepadAction = new NotepadAction();

        // Our trees and table renderers
        this._primroseTreeCellRenderer = new PrimroseTreeCellRenderer();
        this._reportTreeCellRenderer = new ReportTreeCellRenderer();
        this._primroseTableCellRenderer = new PrimroseTableCellRenderer();
        this._reportTableCellRenderer = new ReportTableCellRenderer();

        // Our database to search
        this._database = db;

        // Progress component used for db searches
        this._progressComponent = new ProgressComponent(true);

        // The two false flags are passed straight to OpenDatabaseAction; the action shares this
        // dialog's progress component, so its work shows in the same bar as searches.
        this._openDatabaseAction = new OpenDatabaseAction(this,
                this._database, this._progressComponent, false, false,
                "Add Sequences to Database",
                "Add additional sequence files to existing database.",
                KeaIcon.OpenDatabaseFile.getImageIcon());

        this._oligo = oligo;
        this._oligoPanel = new OligoPanel(oligo.getSequence(),
                oligo.getOrientation(),
                "Oligonucleotide (5' - 3')", true);
        this._graphFile = null;
        this._dataTableVisible = false;

        // Create the actions before we create the menubar
        this._showDataAction = new ShowDataAction();
        this._printGraphAction = new PrintGraphAction();
        this._saveGraphAction = new SaveGraphAction();
        this._enableSelectionAction = new EnableSelectionAction();

        // Graph-related actions stay disabled until a search has produced data; the search
        // completion handler enables them.
        this._showDataAction.setEnabled(false);
        this._printGraphAction.setEnabled(false);
        this._saveGraphAction.setEnabled(false);
        this._enableSelectionAction.setEnabled(false);
        // The data table dialog is created once, hidden, and refilled by updateGraph after each
        // completed search.
        this._graphTableDialog = new ReportGraphTableDialog(this, false);

        // Special listener because when data table is closed by the user, then
        // we want to know about this so we can track its state consistently
        // and display or not display it as required.
        this._graphTableDialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // The user closing the table window directly would otherwise leave the flag true,
                // and the next Show Data press would try to show it again instead of toggling it.
                _dataTableVisible = !_dataTableVisible;
            }
        });

        // Set our menubar
        setJMenuBar(menuBarComponent());

        JPanel topPanel = (JPanel) getContentPane();
        topPanel.setLayout(new BorderLayout());

        JPanel primPanel = new JPanel(new BorderLayout());
        topPanel.add(toolBarComponent(), BorderLayout.NORTH);
        topPanel.add(primPanel, BorderLayout.CENTER);
        topPanel.add(initialiseProgressPanel(), BorderLayout.SOUTH);

        primPanel.add(_oligoPanel, BorderLayout.NORTH);
        primPanel.add(initialiseDatabasePanel(), BorderLayout.CENTER);
        primPanel.add(initialiseButtonPanel(), BorderLayout.SOUTH);

        setSize(800, 600);
        // Location is set after setSize so the helper positions a window whose real size is
        // already known.
        GUIUtils.setLocationOnceSized(this);
        GUIUtils.setWindowMinimumSize(this, getSize());
    }


    /**
     * Show dialog.
     *
     * @return Dialog result - here this is always Ok.
     */
    public DialogResult showDialog()
    {
        // The dialog is modal, so this call does not return until the window is hidden by
        // processWindowEvent. Ok is returned whatever happened inside.
        setVisible(true);

        return DialogResult.Ok;
    }


    /**
     * Toolbar that reuses the same Action objects as the menus, so enabling or disabling an action
     * updates both places together.
     */
    private JToolBar toolBarComponent()
    {
        JToolBar bar = new JToolBar();
        bar.setRollover(true);
        bar.add(this._openDatabaseAction);
        bar.addSeparator();
        bar.add(this._oligoPanel.getOpenAction());
        bar.add(this._oligoPanel.getSaveAsAction());
        bar.add(this._notepadAction);
        bar.addSeparator();
        bar.add(this._showDataAction);
        bar.add(this._printGraphAction);
        bar.add(this._saveGraphAction);

        bar.addSeparator();
        bar.add(this._oligoPanel.getCutAction());
        bar.add(this._oligoPanel.getCopyAction());
        bar.add(this._oligoPanel.getPasteAction());
        bar.add(this._oligoPanel.getDeleteAction());
        bar.add(this._oligoPanel.getUndoAction());
        bar.add(this._oligoPanel.getRedoAction());

        bar.addSeparator();
        bar.add(this._enableSelectionAction);
        bar.addSeparator();

        return bar;
    }


    /**
     * Lays out the tree on the left and, on the right, the record table above the graph, with
     * split panes between them. The tree listeners fill the table from whichever record is
     * selected or expanded.
     */
    private JPanel initialiseDatabasePanel()
    {
        JPanel panel = new JPanel(new GridLayout());

        // Left-hand view (tree view)
        //--------------------------------------------------------------------
        this._databaseTree = new DatabaseTree(this._database);
        // Before any search the tree uses the Primrose renderer; updateDisplays switches it to the
        // Report renderer once results exist.
        this._databaseTree.getTree().setCellRenderer(this._primroseTreeCellRenderer);
        this._databaseTree.getTree().addTreeSelectionListener(
                new SelectionListener());
        this._databaseTree.getTree().addTreeExpansionListener(
                new ExpansionListener());
        this._databaseTree.getTree().addMouseListener(new TreeMouseListener());

        // Right-hand view (table + graph display)
        //--------------------------------------------------------------------
        JSplitPane view = new JSplitPane(JSplitPane.VERTICAL_SPLIT, table(),
                graph());
        // Divider positions are in pixels: the table gets the top 200 and the tree the left 300,
        // and both dividers can be collapsed with one click.
        view.setDividerLocation(200);
        view.setBorder(new javax.swing.border.EmptyBorder(0, 0, 0, 0));
        view.setDividerSize(7);
        view.setOneTouchExpandable(true);
        //--------------------------------------------------------------------

        // View which houses both left-hand and right-hand views
        //--------------------------------------------------------------------
        JSplitPane mainView = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                this._databaseTree, view);
        mainView.setDividerLocation(300);
        mainView.setBorder(new javax.swing.border.EmptyBorder(0, 0, 0, 0));
        mainView.setDividerSize(7);
        mainView.setOneTouchExpandable(true);
        //--------------------------------------------------------------------

        panel.add(mainView);
        panel.setEnabled(false);

        return panel;
    }


    /**
     * Creates the record table with a placeholder model, a dummy record and no oligo, so the table
     * can exist before any record is chosen. Cells of type Record are drawn by the renderer
     * swapped in by search and updateDisplays.
     */
    private JComponent table()
    {
        // updateTable and search later replace this model's contents in place, so the cast to
        // ReportTableModel elsewhere relies on this model type staying.
        ReportTableModel model = new ReportTableModel(
                RecordFactory.createDummyRecord(), null);
        this._table = new JTable(model);
        this._table.setDefaultRenderer(Record.class,
                this._primroseTableCellRenderer);
        this._table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        model.setColumnWidths(this._table);
        this._table.setShowGrid(false);
        this._table.setSelectionBackground(Info.BACKGROUND_SELECTION_COLOUR);
        this._table.setSelectionForeground(Color.BLACK);
        this._table.addMouseListener(new TableMouseListener());

        JScrollPane scrollPane = new JScrollPane(this._table);
        scrollPane.getViewport().setBackground(Color.WHITE);

        return scrollPane;
    }


    /**
     * Builds the results graph with an x axis of mismatch counts from 0 to _maxMismatches and a y
     * axis of percent from 0 to 100. It also sets the margins, key, grid lines and a right-click
     * menu. The graph starts empty; updateGraph supplies the data.
     */
    private JComponent graph()
    {
        // With the default of 3, the x axis runs 0 to 3 in steps of 1, one tick per mismatch
        // count. mismatchChange moves the upper bound later.
        Axis xAxis = AxisFactory.createAxis("Number of mismatches",
                AxisType.X, 0, this._maxMismatches, 1,
                0, ScaleType.Linear);
        // The y values are percentages of a group, so the axis is fixed at 0 to 100 whatever the
        // search returns.
        Axis yAxis = AxisFactory.createAxis("% records targeted",
                AxisType.Y, 0, 100, 20,
                4, ScaleType.Linear);

        _graph = new Graph(xAxis, yAxis);

        //
        // Graph margins and key settings
        //
        this._graph.setAntiAliasing(true);
        this._graph.setTopMargin(30);
        this._graph.setBottomMargin(50);
        this._graph.setLeftMargin(80);
        this._graph.setRightMargin(50);
        _graph.setTickToLabelGap(5);
        _graph.setXAxisLabelToBorderGap(10);
        _graph.setYAxisLabelToBorderGap(25);
        this._graph.setKeyVisible(true);
        this._graph.setKeyBorderVisible(true);
        this._graph.setKeyOpaque(true);
        this._graph.setKeyMargin(5);
        this._graph.setKeyFont(new Font("Dialog", Font.PLAIN, 12));
        this._graph.setKeyDefaultLocation(false);

        // Use a basic axis renderer
        DefaultAxisRenderer renderer = new DefaultAxisRenderer();
        renderer.setTickLabelDecimalPlaces(0);
        renderer.setMajorGridLinesVisible(true);
        renderer.setMajorGridLineColor(Color.GREEN);
        renderer.setMajorGridLineStyle(LineStyle.Solid);
        renderer.setMajorGridLineWidth(1);
        renderer.setMinorGridLinesVisible(true);
        renderer.setMinorGridLineColor(Color.CYAN);
        renderer.setMinorGridLineStyle(LineStyle.Solid);
        renderer.setMinorGridLineWidth(1);
        this._graph.setAxisRenderer(renderer);

        // Create a popup menu for the graph
        this._graphPopupMenu = new JPopupMenu();
        // The popup holds the same actions as the Options menu, so it shares their enabled state
        // and is greyed out until a search finishes.
        this._graphPopupMenu.add(this._showDataAction);
        this._graphPopupMenu.add(this._printGraphAction);
        this._graphPopupMenu.add(this._saveGraphAction);

        // GraphMouseListener opens the popup on the platform's popup trigger.
        this._graph.addMouseListener(new GraphMouseListener());

        this._graph.setMinimumSize(new Dimension(300, 200));

        return _graph;
    }


    private JPanel initialiseProgressPanel()
    {
        JPanel panel = new JPanel(new GridLayout(1, 1, 2, 2));
        panel.setBorder(new EmptyBorder(0, 2, 2, 2));
        panel.add(this._progressComponent);

        return panel;
    }


    /**
     * Creates the Search and Abort buttons and the mismatch spinner. Abort starts disabled because
     * no search is running yet.
     */
    private JPanel initialiseButtonPanel()
    {
        this._searchAction = new SearchAction();
        this._abortAction = new AbortAction();
        this._abortAction.setEnabled(false);

        JPanel panel = new JPanel(new GridLayout(1, 3, 5, 5));
        panel.setBorder(new EmptyBorder(5, 5, 5, 5));

        JPanel ph = new JPanel(new GridLayout(1, 1, 0, 0));
        panel.add(ph);

        panel.add(new KeaButton(this._searchAction, KeaButtonColour.Green));
        panel.add(new KeaButton(this._abortAction, KeaButtonColour.Red));

        // Label and spinner for the maximum number of mismatches
        JLabel label = new JLabel(" maximum mismatches allowed");
        // The spinner allows 0 to 7 mismatches in steps of 1. Seven is also the largest search
        // result value that updateGraph counts.
        this._mismatchSpinner = new JSpinner(
                new SpinnerNumberModel(this._maxMismatches, 0, 7, 1));
        this._mismatchSpinner.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                mismatchChange();
            }
        });
        // Reaches the spinner's text field to narrow it to two columns and colour it; this cast
        // assumes the spinner still uses a DefaultEditor.
        JTextField text = ((JSpinner.DefaultEditor)
                this._mismatchSpinner.getEditor()).getTextField();
        text.setColumns(2);
        text.setFont(new Font("Dialog", Font.BOLD, 12));
        text.setForeground(Color.BLUE);

        // Add label and spinner to text panel
        JPanel textPanel = new JPanel(new BorderLayout());
        textPanel.add(label, BorderLayout.CENTER);
        textPanel.add(this._mismatchSpinner, BorderLayout.WEST);

        ph.add(textPanel);

        return panel;
    }


    /**
     * Applies a new spinner value: it moves the x-axis upper bound and then trims the stored
     * series to fit, without a new search.
     */
    private void mismatchChange()
    {
        this._maxMismatches = (Integer) this._mismatchSpinner.getValue();
        // At 0 mismatches the axis would run 0 to 0 with no span, so its top is held at 1. For
        // example, a value of 0 gives an axis of 0 to 1 with a single plotted point at x = 0.
        if (this._maxMismatches == 0) {
            this._graph.getXAxis().setTo(1);
        } else {
            this._graph.getXAxis().setTo(this._maxMismatches);
        }
        this._graph.repaint();
        // Replots after the axis change. Before the first search _graphData is null and only the
        // new axis is shown.
        this.replotGraph();
    }


    /**
     * Rebuilds the plotted series from the stored full data, keeping at most _maxMismatches + 1
     * points per line. The stored data is not changed, so raising the spinner again can bring back
     * points up to the size last computed.
     */
    private void replotGraph()
    {
        // Replot the graph using the new axis limits
        //
        CoordinateCollection[] cfrom = this._graphData;
        if (cfrom == null) {
            return;
        }
        // Two output slots, matching the targets and non-targets series that updateGraph always
        // stores.
        CoordinateCollection[] cto = new CoordinateCollection[2];

        for (int i = 0; i < cfrom.length; i++) {
            String title = cfrom[i].getTitle();
            // Worked example: data computed at 3 mismatches has 4 points per series. Lowering the
            // spinner to 1 keeps points 0 and 1. Raising it to 5 keeps all 4, because min caps the
            // size at what was stored.
            int size = Math.min(cfrom[i].size(), this._maxMismatches + 1);
            Coordinate[] c = new Coordinate[size];
            for (int j = 0; j < c.length; j++) {
                c[j] = cfrom[i].getCoordinate(j);
            }
            cto[i] = CoordinateCollectionFactory.createCoordinateCollection(
                    c, title);
        }

        // New collections need new formatters, since each formatter is built around one particular
        // collection.
        this._graph.getGraphModel().setCoordinateCollections(cto);
        setPlotLineFormatters(this._graph, cto);
        this._graph.plot();
    }


    /**
     * Creates menu bar component.
     *
     * @return The menu bar component.
     */
    private JMenuBar menuBarComponent()
    {
        // Create the menu bar
        JMenuBar menuBar = new JMenuBar();
        menuBar.setBorder(new EmptyBorder(0, 0, 0, 0));

        //
        // First menu - File
        //
        JMenu fileMenu = new JMenu("File");
        menuBar.add(fileMenu);
        fileMenu.getAccessibleContext().setAccessibleName("File");
        fileMenu.setMnemonic(KeyEvent.VK_F);
        fileMenu.add(this._openDatabaseAction);
        fileMenu.add(new JSeparator());
        fileMenu.add(this._oligoPanel.getOpenAction());
        fileMenu.add(this._oligoPanel.getSaveAction());
        fileMenu.add(this._oligoPanel.getSaveAsAction());

        //
        // Second menu - Edit
        //
        menuBar.add(this._oligoPanel.getEditMenu());

        //
        // Third menu - Options
        //
        JMenu opt = new JMenu("Options");
        menuBar.add(opt);
        opt.getAccessibleContext().setAccessibleName("Options");
        opt.setMnemonic(KeyEvent.VK_O);
        opt.add(this._showDataAction);
        opt.add(this._printGraphAction);
        opt.add(this._saveGraphAction);
        opt.add(new JSeparator());
        opt.add(this._enableSelectionAction);

        //
        // Fourth menu - Help
        //
        this._helpMenu = new JMenu("Help");
        menuBar.add(this._helpMenu);
        this._helpMenu.getAccessibleContext().setAccessibleName("Help");
        this._helpMenu.setMnemonic(KeyEvent.VK_H);

        return menuBar;
    }


    /**
     * Add menu item action to Help menu.
     *
     * @param action Menu item action.
     */
    public void addHelpMenuAction(Action action)
    {
        this._helpMenu.add(action);
    }


    private void abort()
    {
        this._abortParser = true;
    }


    /**
     * Starts a search: it validates the oligo text, resets the displays, locks the controls, and
     * runs the search on a background thread. When the thread ends, a task on the event thread
     * either resets progress (after an abort) or shows the results, then unlocks the controls. An
     * invalid oligo shows an error and returns before any state changes.
     */
    private void search()
    {
        try {
            this._oligo = getOligoFromDisplay();
        } catch (NullSequenceException e) {
            JOptionPane.showMessageDialog(this,
                    "No oligonucleotide has been entered!",
                    "Error", JOptionPane.ERROR_MESSAGE);
            return;
        } catch (NonIUBCharacterException e) {
            JOptionPane.showMessageDialog(this,
                    "Oligonucleotide contains one or more illegal base " +
                    "characters.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        } catch (IllegalSequenceException e) {
            JOptionPane.showMessageDialog(this,
                    "Oligonucleotide contains both T and U bases!",
                    "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Marks a search as running. This must happen before the worker starts, or its abort
        // listener would report an abort at once.
        this._abortParser = false;

        // Reset progress display ready for the new search
        //
        this._progressComponent.reset();

        // Switch the database tree and table back to the pre-search
        // renderers.
        this._databaseTree.getTree().setCellRenderer(
                this._primroseTreeCellRenderer);
        this._table.setDefaultRenderer(Record.class,
                this._primroseTableCellRenderer);

        // Reset the oligo status now that a new search is starting.
        this._oligo.setSearchComplete(false);

        //----------------------------------------------------------------
        ReportTableModel tableModel = (ReportTableModel) this._table.getModel();
        // Points the table at the new oligo so its rows no longer show results from the previous
        // search.
        tableModel.updateModel(this._oligo);
        tableModel.setColumnWidths(this._table);
        //----------------------------------------------------------------

        // Clear any existing graph (this is before processing begins)
        //
        this._graph.clear();
        // Clearing the stored data keeps a spinner change during the search from replotting old
        // results.
        this._graphData = null;

        // Menu options not relevant when search in progress
        //
        this._showDataAction.setEnabled(false);
        this._printGraphAction.setEnabled(false);
        this._saveGraphAction.setEnabled(false);

        // Disable the Edit menu
        //
        this._oligoPanel.getClearAction().setEnabled(false);
        this._oligoPanel.getCopyAction().setEnabled(false);
        this._oligoPanel.getPasteAction().setEnabled(false);
        this._oligoPanel.getDeleteAction().setEnabled(false);
        this._oligoPanel.getCutAction().setEnabled(false);
        this._oligoPanel.getUndoAction().setEnabled(false);
        this._oligoPanel.getRedoAction().setEnabled(false);
        this._oligoPanel.getSelectAllAction().setEnabled(false);

        // Disable record selection/deselection
        //
        this._databaseTree.enableTreeRecordSelection(false);

        //
        // This is the search methodology
        //
        SearchResult result = SearchResult.getEnum(
                ((Integer) this._mismatchSpinner.getValue()).intValue());

        // Listener which listens out for when the user clicks on the abort
        // button and then stops the search.
        //
        AbortListener listener = new AbortListener() {

            // Polled by the search with the shared volatile flag; it returns true after the Abort
            // button or closing the window sets the flag.
            public boolean abort()
            {
                return _abortParser;
            }
        };

        // The search is given the mismatch limit as a SearchResult value, the progress component
        // to update, and the abort listener to poll.
        SearchDatabase2 db = new SearchDatabase2(this,
                this._database, this._oligo, this._progressComponent,
                result, listener);

        // Locks every control that could change the oligo, the mismatch limit or the database
        // while the worker runs.
        this._searchAction.setEnabled(false);
        this._abortAction.setEnabled(true);
        this._oligoPanel.setEnabled(false);
        this._mismatchSpinner.setEnabled(false);
        this._openDatabaseAction.setEnabled(false);

        // Final copy so the anonymous Runnable can capture it.
        final SearchDatabase2 db_final = db;

        // The search runs off the event thread so the window stays responsive and Abort can be
        // pressed; MIN_PRIORITY keeps it from starving the interface.
        Thread thread = new Thread(new Runnable() {

            public void run()
            {
                // Runs the search on this worker thread and blocks until it finishes or notices
                // the abort flag.
                db_final.run();

                // All display changes after the search are posted to the event thread, because
                // Swing components must not be touched from the worker.
                SwingUtilities.invokeLater(new Runnable() {

                    public void run()
                    {
                        // The flag is still true only if Abort or a window close set it during the
                        // search; otherwise results are shown and the flag is set back to true for
                        // the idle state.
                        if (_abortParser == true) {
                            _progressComponent.reset();
                        } else {
                            // Update the display once searching has been completed.
                            //-------------------------------------------------------
                            updateDisplays(_oligo);
                            //-------------------------------------------------------

                            // Reset abort flag ready for next search
                            //
                            _abortParser = true;
                        }

                        // Change GUI elements
                        //
                        _searchAction.setEnabled(true);
                        _abortAction.setEnabled(false);
                        _oligoPanel.setEnabled(true);
                        _mismatchSpinner.setEnabled(true);
                        _showDataAction.setEnabled(true);
                        _printGraphAction.setEnabled(true);
                        _saveGraphAction.setEnabled(true);
                        _enableSelectionAction.setEnabled(true);
                        _openDatabaseAction.setEnabled(true);

                        // Enable the Edit menu
                        //
                        _oligoPanel.getClearAction().setEnabled(true);
                        _oligoPanel.getCopyAction().setEnabled(true);
                        _oligoPanel.getPasteAction().setEnabled(true);
                        _oligoPanel.getDeleteAction().setEnabled(true);
                        _oligoPanel.getCutAction().setEnabled(true);
                        _oligoPanel.getUndoAction().setEnabled(true);
                        _oligoPanel.getRedoAction().setEnabled(true);
                        _oligoPanel.getSelectAllAction().setEnabled(true);

                        // Set even after an abort, so okToClose asks before closing any dialog
                        // that has run a search.
                        _dataGenerated = true;
                    }
                });
            }
        });

        // The thread is not a daemon and holds no reference to the dialog's closing state, so
        // closing the window relies on the abort flag to stop it.
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }


    /**
     * Builds a fresh PrimroseOligo from the text and orientation currently in the panel, so edits
     * made since the last search are used. Empty text, non-IUB characters, or a mix of T and U
     * lead to the three exceptions handled in search.
     */
    private PrimroseOligo getOligoFromDisplay() throws
            NonIUBCharacterException, NullSequenceException,
            IllegalSequenceException
    {
        return new PrimroseOligo(this._oligoPanel.getOligoRecord()
                .getOligo().getSequenceString(),
                this._oligoPanel.getOligoRecord().getOrientation());
    }


    /**
     * Switches the tree and table to the result renderers and marks the oligo complete before
     * redrawing, so the renderers read finished results. The graph is rebuilt last.
     */
    private void updateDisplays(PrimroseOligo oligo)
    {
        this._databaseTree.getTree().setCellRenderer(
                this._reportTreeCellRenderer);
        this._oligo.setSearchComplete(true);
        this._table.setDefaultRenderer(Record.class,
                this._reportTableCellRenderer);
        this._table.repaint();
        updateGraph();
    }


    /**
     * Counts the selected database records whose type is Target; this is the denominator for the
     * targets percentages.
     */
    private int totalTargets()
    {
        Record[] records = this._database.getSelectedRecords();
        int total = 0;
        for (int j = 0; j < records.length; j++) {
            if (records[j].getRecordType() == RecordType.Target) {
                total++;
            }
        }

        return total;
    }


    /**
     * Builds two cumulative series: for each mismatch count x, the percentage of selected targets,
     * and separately of selected non-targets, found with at most x mismatches. It then plots them
     * and refreshes the data table.
     */
    private void updateGraph()
    {
        int totalTargets = this.totalTargets();

        // Create the graph x and y values
        //
        int xCount = this._maxMismatches + 1;
        // The records the search attached to the oligo; each has a search result read below.
        Record[] list = this._oligo.getRecords();
        int[] yTargets = new int[xCount];
        int[] yNonTargets = new int[xCount];

        // Number of selected sequences
        int selectedSequences = this._database.getSelectedRecords().length;
        // Non-targets are every selected record that is not a Target, so the two groups together
        // cover the whole selection.
        int selectedNonTargets = selectedSequences - totalTargets;

        // Count targets and non-targets per number of mismatches
        for (int j = 0; j < list.length; j++) {
            // The search result's value is used directly as the mismatch-count index into the
            // per-count tallies.
            int x = this._oligo.getSearchResult(list[j]).getValue();
            // Result values above 7 are left out of both tallies.
            if (x <= 7) {
                if (list[j].getRecordType() == RecordType.Target) {
                    yTargets[x]++;
                } else {
                    yNonTargets[x]++;
                }
            }
        }

        // Co-ordinates convert to percent of group
        //
        Coordinate[] cTargets = new Coordinate[xCount];
        Coordinate[] cNonTargets = new Coordinate[xCount];

        int ttargets = 0;
        int tnontargets = 0;
        // The running totals make each point cumulative. Example: 4 targets and yTargets = [1, 2,
        // 0, 1] give 25%, 75%, 75% and 100% at x = 0 to 3.
        for (int i = 0; i < yTargets.length; i++) {
            ttargets += yTargets[i];
            tnontargets += yNonTargets[i];
            // A group with no selected records would divide by zero, so its line is drawn flat at
            // 0% instead.
            if (totalTargets == 0) {
                cTargets[i] = CoordinateFactory.create(i, 0.0f);
            } else {
                cTargets[i] = CoordinateFactory.create(i,
                        (((float) ttargets) /
                        ((float) totalTargets) * 100.0f));
            }
            if (selectedNonTargets == 0) {
                cNonTargets[i] = CoordinateFactory.create(i, 0.0f);
            } else {
                cNonTargets[i] = CoordinateFactory.create(i,
                        (((float) tnontargets) /
                        ((float) selectedNonTargets) * 100.0f));
            }
        }

        // Index 0 is targets and index 1 non-targets; setPlotLineFormatters and replotGraph rely
        // on this order.
        CoordinateCollection[] cc = new CoordinateCollection[2];
        cc[0] = CoordinateCollectionFactory.createCoordinateCollection(
                cTargets, "Targets");
        cc[1] = CoordinateCollectionFactory.createCoordinateCollection(
                cNonTargets, "Non-targets");

        this._graph.getGraphModel().setCoordinateCollections(cc);
        this._graphData = cc;
        setPlotLineFormatters(this._graph, cc);

        // Plot the graph
        this._graph.plot();

        // And also any data table that is generated
        this._graphTableDialog.update(cc);
    }


    /**
     * Styles the two series: index 0 as a blue line with filled squares, index 1 as a red line
     * with filled circles. The array must have at least two collections. The formatters replace
     * whatever the graph's renderer held before.
     */
    private void setPlotLineFormatters(Graph g, CoordinateCollection[] cc)
    {
        //
        // Build a plot line formatter for each line that is to be drawn
        //
        PlotLineFormatter targetLine =
                new DefaultPlotLineFormatter(cc[0]);
        targetLine.setGapToSymbol(false);
        targetLine.setLineColor(Color.BLUE);
        targetLine.setLineStyle(LineStyle.Solid);
        targetLine.setLineWidth(1);
        targetLine.setPlotStyle(PlotStyle.LineAndScatter);
        targetLine.setSymbol(Symbol.ClosedSquare);
        targetLine.setSymbolColor(Color.BLUE);
        targetLine.setSymbolSize(10);
        PlotLineFormatter cutoffLine =
                new DefaultPlotLineFormatter(cc[1]);
        cutoffLine.setGapToSymbol(false);
        cutoffLine.setLineColor(Color.RED);
        cutoffLine.setLineStyle(LineStyle.Solid);
        cutoffLine.setLineWidth(1);
        cutoffLine.setPlotStyle(PlotStyle.LineAndScatter);
        cutoffLine.setSymbol(Symbol.ClosedCircle);
        cutoffLine.setSymbolColor(Color.RED);
        cutoffLine.setSymbolSize(10);

        // Then set on renderer
        g.getCoordinateCollectionRenderer().setPlotLineFormatters(
                new PlotLineFormatter[] {targetLine, cutoffLine});
    }


    /**
     * Asks the user to choose a printer from the services that accept Printable data, with
     * landscape preselected, and prints the graph there.
     */
    private void printGraph()
    {
        PrintService[] printServices =
                PrintServiceLookup.lookupPrintServices(
                DocFlavor.SERVICE_FORMATTED.PRINTABLE, null);
        PrintRequestAttributeSet printAttributes =
                new HashPrintRequestAttributeSet();
        // Landscape is only requested; the print dialog lets the user change it, and the chosen
        // attributes go to the job.
        printAttributes.add(OrientationRequested.LANDSCAPE);

        // The dialog appears at screen position 100,100 with no owner; it returns null when the
        // user cancels or no printer is chosen.
        PrintService printService = ServiceUI.printDialog(null, 100, 100,
                printServices, null, null, printAttributes);

        if (printService == null) {
            return;
        }

        printToService(printService, printAttributes);
    }


    /**
     * Sends the graph to any print service, whether a printer or the PostScript stream service.
     * PrintException is shown as a warning; other runtime failures pass to the caller.
     */
    private void printToService(PrintService printService, 
                PrintRequestAttributeSet printAttributes)
    {
        DocFlavor flavor = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
        // SERVICE_FORMATTED.PRINTABLE requires the document object to be a
        // java.awt.print.Printable, so the graph component itself is printed.
        SimpleDoc doc = new SimpleDoc(this._graph, flavor, null);
        DocPrintJob job = printService.createPrintJob();

        try {
            job.print(doc, printAttributes);
        } catch (PrintException e) {
            JOptionPane.showMessageDialog(this, "Unable to print.",
                    "Print Error", JOptionPane.WARNING_MESSAGE);
        }
    }


    /**
     * Lets the user pick a file and a format and writes the graph in that format. It remembers the
     * file for next time. IOException from writing is passed up to SaveGraphAction, which reports
     * it.
     */
    private void saveGraph() throws IOException
    {
        JpegFileFilter jpegFilter = new JpegFileFilter();
        PngFileFilter pngFilter = new PngFileFilter();
        PostScriptFileFilter postScriptFilter =
                new PostScriptFileFilter();

        ResultsDialogFileChooser chooser =
                new ResultsDialogFileChooser();
        // Removing "All Files" means the chosen filter is always one of the three below, which
        // both the format choice and the extension fix-up depend on.
        chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
        chooser.addChoosableFileFilter(jpegFilter);
        chooser.addChoosableFileFilter(pngFilter);
        chooser.addChoosableFileFilter(postScriptFilter);

        // Set the selected filename to that last used if one exists
        if (this._graphFile != null) {
            // Only the base name is prefilled, so the extension can follow whichever filter the
            // user picks next.
            chooser.setSelectedFile(
                    new File(FileIO.getNameWithoutSuffix(this._graphFile)));
        }

        String title = "Save graph image";
        chooser.setDialogTitle(title);

        // By the time the dialog returns, approveSelection has added the right extension and
        // confirmed any overwrite.
        if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
            this._graphFile = chooser.getSelectedFile();

            // Filters are compared by identity with the local instances, since the chooser holds
            // these same objects.
            if (chooser.getFileFilter() == jpegFilter) {
                saveGraphAsJPEG(this._graphFile);
            } else if (chooser.getFileFilter() == pngFilter) {
                saveGraphAsPNG(this._graphFile);
            } else if (chooser.getFileFilter() == postScriptFilter) {
                saveGraphAsPostScript(this._graphFile);
            } else {
                throw new IllegalArgumentException(
                        "Could not identify correct FileFilter: " +
                        chooser.getFileFilter().getDescription());
            }
        }
    }


    /**
     * Writes a raster image of the graph with ImageIO; a false result from write, meaning no
     * writer was found, is not checked.
     */
    private void saveGraphAsJPEG(File f) throws IOException
    {
        ImageIO.write(this._graph.createImage(), "jpeg", f);
    }


    private void saveGraphAsPNG(File f) throws IOException
    {
        ImageIO.write(this._graph.createImage(), "png", f);
    }


    /**
     * Prints the graph through a stream print service that writes PostScript into the chosen file,
     * using the same path as printing to a printer.
     */
    private void saveGraphAsPostScript(File f) throws IOException
    {
        StreamPrintServiceFactory[] printerFactory =
                StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PRINTABLE,
                "application/postscript");
        // Takes the first factory found; this assumes the Java runtime supplies at least one
        // PostScript stream service.
        StreamPrintServiceFactory factory = printerFactory[0];

        // The stream is closed in finally, so the file handle is released even when printing
        // fails.
        FileOutputStream fos = new FileOutputStream(f);
        try {
            printToService(factory.getPrintService(fos), null);
        } finally {
            fos.close();
        }
    }


    /**
     * Asks whether to replace an existing file; only an explicit Yes returns true, while No or
     * closing the prompt returns false.
     */
    private boolean okToOverwrite(String fileName)
    {
        int result = JOptionPane.showConfirmDialog(this, "'" + fileName +
                "' already exists.  Do you want to replace it?",
                "Warning", JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE);

        if (result == JOptionPane.YES_OPTION) {
            return true;
        }

        return false;
    }


    /**
     * Shows the children of a branch record in the table; a leaf returns early and leaves the
     * table unchanged.
     */
    private void updateTable(Record r)
    {
        if (r.isLeaf()) {
            return; // No children to show in table
        }

        ReportTableModel tableModel = (ReportTableModel) this._table.getModel();
        tableModel.updateModel(r, this._oligo);
        tableModel.setColumnWidths(this._table);
    }


    /**
     * Expands the tree down to the given record by building its full TreePath from the root, using
     * each record's parent link.
     */
    private void expandTree(Record r)
    {
        // Walking up the parent links gives the nodes from the record to the root; a stack
        // reverses them into root-first order.
        Stack s = new Stack();
        s.push(r);

        Object o = null;

        // Push all of the current branch of the tree onto the stack.
        while ((o = r.getParent()) != null) {
            s.push(o);
            r = (Record) o;
        }

        // Example: a record C with parent B under root A is pushed as C, B, A and popped into [A,
        // B, C], the order TreePath expects.
        Object[] oa = new Object[s.size()];
        int i = 0;
        while (!s.empty()) {
            oa[i] = s.pop();
            i++;
        }

        TreePath tp = new TreePath(oa);
        this._databaseTree.getTree().expandPath(tp);
    }


    /**
     * Decides whether the window may close. An idle dialog with no results closes at once. A
     * running search asks whether to cancel it. Any finished results ask whether to discard them.
     * A value of 0 from showConfirmDialog is YES_OPTION.
     */
    private boolean okToClose()
    {
        // Being idle with no completed search is the only case that needs no confirmation.
        if (_abortParser == true && _dataGenerated == false) {
            return true; // No results exist so ok to close
        } else if (_abortParser == false) {
            // Search in progress -> abort searching
            // NB.  Returns 0 if yes to change!!
            if (JOptionPane.showConfirmDialog(this,
                    "<html>This will cancel your search.<p>" +
                    "Are you sure you want to do this?</html>", "Closing...",
                    JOptionPane.YES_NO_OPTION) == 0) {
                return true;
            } else {
                return false; // Continue with search
            }
        }

        // Results would be lost.
        // NB.  Returns 0 if yes to change!!
        if (JOptionPane.showConfirmDialog(this,
                "<html>Results will be lost if you close this window.<p>" +
                "Do you want to continue?</html>", "Closing...",
                JOptionPane.YES_NO_OPTION) == 0) {
            return true;
        } else {
            return false; // Don't close
        }
    }


    /**
     * Opens a modal notepad filled with the oligo panel's notes and writes the text back only on
     * Ok, so Cancel leaves the notes unchanged.
     */
    private void notepad()
    {
        SimpleNotepadDialog dlg = new SimpleNotepadDialog(this, true,
                this._oligoPanel.getNotes());
        dlg.setBackground(Color.WHITE);
        dlg.setForeground(Colour.NavyBlue);
        Font f = new Font("Monospaced", Font.PLAIN, 14);
        dlg.setFont(f);
        dlg.setUndecorated(false);

        // Compared with the constant on the left, so a null result just fails the test.
        if (DialogResult.Ok == dlg.showDialog()) {
            this._oligoPanel.setNotes(dlg.getText());
        }
    }


    /**
     * Takes over window closing so the user can be asked first. Closing events never reach super,
     * so the default close operation does not run; all other window events go to super as usual.
     */
    protected void processWindowEvent(WindowEvent e)
    {
        // Confirm before closing, aborting any running search
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            // Declining the prompt keeps the window open and any search running.
            if (okToClose()) {
                // Setting the abort flag lets the worker thread stop once the window is gone; its
                // completion task still runs afterwards on the disposed dialog.
                if (!_abortParser) {
                    abort();
                }
                setVisible(false);
                dispose();
            }
        } else {
            super.processWindowEvent(e);
        }
    }


    //
    // Private inner classes
    //
    private class SearchAction extends AbstractAction
    {

        public SearchAction()
        {
            this.putValue(Action.NAME, "Search Database Records");
            this.putValue(Action.SHORT_DESCRIPTION,
                    "Search database records with oligonucleotide.");
            this.putValue(Action.SMALL_ICON,
                    KeaIcon.AnalyseDatabase.getImageIcon());
        }


        /**
         * Runs the search directly on the event thread; search itself starts the background work.
         */
        public void actionPerformed(ActionEvent e)
        {
            search();
        }
    }


    private class AbortAction extends AbstractAction
    {

        public AbortAction()
        {
            this.putValue(Action.NAME, "Abort Search");
            this.putValue(Action.SHORT_DESCRIPTION,
                    "Cancels current database search.");
            this.putValue(Action.SMALL_ICON, KeaIcon.Cancel.getImageIcon());
        }


        /**
         * Only raises the flag; the worker stops when the search next polls it, and the completion
         * task then resets progress and unlocks the controls.
         */
        public void actionPerformed(ActionEvent e)
        {
            abort();
        }
    }

    private class NotepadAction extends AbstractAction
    {

        public NotepadAction()
        {
            this.putValue(Action.NAME, "Notepad");
            this.putValue(Action.SHORT_DESCRIPTION,
                    "Notes typed here will be saved if the oligonucleotide " +
                    "is saved.");
            // F5 with no modifiers opens the notepad from anywhere in the dialog where this action
            // is installed.
            this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
            this.putValue(Action.SMALL_ICON, KeaIcon.Notepad.getImageIcon());
        }


        public void actionPerformed(ActionEvent e)
        {
            notepad();
        }
    }

    // Filechooser class
    private class ResultsDialogFileChooser extends JFileChooser
    {

        /**
         * Adds the extension of the chosen filter to the typed name, asks before replacing an
         * existing file, and closes the chooser only if the save may go ahead.
         */
        public void approveSelection()
        {
            File f = getSelectedFile();
            // Casting to KeaFileFilter relies on saveGraph having added only Kea filters and
            // removed "All Files".
            f = FileIO.ensureCorrectFileExtension(f, (KeaFileFilter) this.getFileFilter());
            if (okToSave(f, super.getCurrentDirectory())) {
                super.approveSelection();
                // Setting the extended file after approval makes getSelectedFile in saveGraph
                // return the name with its extension.
                this.setSelectedFile(f); // Set file chooser box text to the new filename
            } else {
                return; // Must have selected not to replace an existing file
            }
        }


        /**
         * Looks for a name clash among files in the chooser's current directory that match the
         * chosen filter. On a clash the user decides; otherwise it returns true.
         */
        private boolean okToSave(File f, File dir)
        {
            // Is there a file with this name already?
            File[] list = dir.listFiles((KeaFileFilter) this.getFileFilter());
            // Names are compared exactly, by case-sensitive String.equals.
            for (int i = 0; i < list.length; i++) {
                String s = list[i].getName();
                if (s.equals(f.getName())) {
                    return okToOverwrite(s);
                }
            }

            return true; // No filename clashes
        }
    }

    private class ShowDataAction extends AbstractAction
    {

        public ShowDataAction()
        {
            this.putValue(Action.NAME, "Show Data");
            this.putValue(Action.SHORT_DESCRIPTION,
                    "Displays graph data.");
            this.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_D));
            this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK));
            this.putValue(Action.SMALL_ICON, KeaIcon.Table.getImageIcon());
        }


        /**
         * Toggles the data table window; the shared flag keeps this in step with closes made from
         * the table window itself.
         */
        public void actionPerformed(ActionEvent e)
        {
            _dataTableVisible = !_dataTableVisible;
            _graphTableDialog.setVisible(_dataTableVisible);
        }
    }

    private class PrintGraphAction extends AbstractAction
    {

        public PrintGraphAction()
        {
            this.putValue(Action.NAME, "Print Graph...");
            this.putValue(Action.SHORT_DESCRIPTION,
                    "Prints graph.");
            this.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_P));
            this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK));
            this.putValue(Action.SMALL_ICON,
                    ProgramInfo.getPrintIcon());
        }


        public void actionPerformed(ActionEvent e)
        {
            printGraph();
        }
    }

    private class SaveGraphAction extends AbstractAction
    {

        public SaveGraphAction()
        {
            this.putValue(Action.NAME, "Save Graph...");
            this.putValue(Action.SHORT_DESCRIPTION,
                    "Saves graph image.");
            this.putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_G));
            this.putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_G, KeyEvent.CTRL_DOWN_MASK));
            this.putValue(Action.SMALL_ICON, KeaIcon.SaveGraph.getImageIcon());
        }


        /**
         * IOException from writing is reported to the user; any other exception, including the
         * IllegalArgumentException for an unknown filter, is only printed.
         */
        public void actionPerformed(ActionEvent e)
        {
            try {
                saveGraph();
            } catch (IOException e1) {
                JOptionPane.showMessageDialog(Report.this,
                        "Unable to save graph to file.", "IOException Error",
                        JOptionPane.ERROR_MESSAGE);
            } catch (Exception e2) {
                //
                // Really for debugging
                //
                e2.printStackTrace();
            }
        }
    }

    private class EnableSelectionAction extends AbstractAction
    {

        public EnableSelectionAction()
        {
            this.putValue(Action.NAME,
                    "Enable Record Selection/Deselection");
            this.putValue(Action.SHORT_DESCRIPTION,
                    "Allows sequence records to be selected or de-selected.");
            this.putValue(Action.SMALL_ICON,
                    KeaIcon.EnableRecordSelection.getImageIcon());
        }


        /**
         * Lets the user change which records are selected after a search. It marks the results as
         * stale and returns the tree and table to the pre-search renderers, then disables itself
         * until the next search completes.
         */
        public void actionPerformed(ActionEvent e)
        {
            // The off-then-on order resets the tree's selection mode.
            _databaseTree.enableTreeRecordSelection(false);
            _databaseTree.enableTreeRecordSelection(true);
            _oligo.setSearchComplete(false);

            // Change database tree and table renderers
            _databaseTree.getTree().setCellRenderer(_primroseTreeCellRenderer);
            _table.setDefaultRenderer(Record.class,
                    _primroseTableCellRenderer);
            _table.repaint();

            // Re-enabled only by the completion task of a later search.
            this.setEnabled(false);
        }
    }


    private class GraphMouseListener extends MouseAdapter
    {

        /**
         * The popup trigger arrives on press on some platforms and on release on others, so all
         * three mouse events are checked.
         */
        public void mouseClicked(MouseEvent e)
        {
            if (e.isPopupTrigger()) {
                popupMenu(e);
            }
        }


        public void mousePressed(MouseEvent e)
        {
            if (e.isPopupTrigger()) {
                popupMenu(e);
            }
        }


        public void mouseReleased(MouseEvent e)
        {
            if (e.isPopupTrigger()) {
                popupMenu(e);
            }
        }


        /**
         * Shows the popup at the click point in graph coordinates.
         */
        private void popupMenu(MouseEvent e)
        {
            _graphPopupMenu.show(_graph, e.getX(), e.getY());
        }
    }


    private class SelectionListener implements TreeSelectionListener
    {

        public void valueChanged(TreeSelectionEvent e)
        {
            TreePath t = e.getPath();
            // Now you have a tree path, get the current record
            // and display it in the table
            Record currentRecord = (Record) t.getLastPathComponent();
            // The cast assumes every tree node is a Record, which holds because the tree is built
            // from the database's records.
            updateTable(currentRecord);
        }
    }


    private class ExpansionListener implements TreeExpansionListener
    {

        public void treeCollapsed(TreeExpansionEvent event)
        {
            return; // Do nothing
        }


        /**
         * Expanding a branch also shows its children in the table, as selecting it does.
         */
        public void treeExpanded(TreeExpansionEvent event)
        {
            TreePath tp = event.getPath();
            Record record = (Record) tp.getLastPathComponent();
            updateTable(record);
        }
    }


    private class TreeMouseListener implements MouseListener
    {

        public void mouseClicked(MouseEvent e)
        {
            if (e.isPopupTrigger()) {
                selectRecordToggle(e);
            }
        }


        public void mouseEntered(MouseEvent e)
        {
        }


        public void mouseExited(MouseEvent e)
        {
        }


        public void mousePressed(MouseEvent e)
        {
            if (e.isPopupTrigger()) {
                selectRecordToggle(e);
            }
        }


        public void mouseReleased(MouseEvent e)
        {
            if (e.isPopupTrigger()) {
                selectRecordToggle(e);
            }
        }


        /**
         * On a popup trigger it finds the row nearest the pointer and repaints the table so the
         * cells reflect any change in record selection. If there is no row, nothing happens.
         */
        private void selectRecordToggle(MouseEvent e)
        {
            TreePath tp = _databaseTree.getTree().getClosestPathForLocation(
                    e.getX(), e.getY());
            // getClosestPathForLocation returns null only when the tree has no rows.
            if (tp == null) {
                return;
            }

            _table.repaint();
        }
    }


    private class TableMouseListener extends MouseAdapter
    {

        /**
         * Only a double-click opens a record; single clicks keep the table's normal selection
         * behaviour.
         */
        public void mouseClicked(MouseEvent e)
        {
            if (e.getClickCount() == 2) {
                openRecord(e);
            }
        }


        /**
         * On a double-click over a Record cell it opens that record: the table shows its children
         * and the tree expands down to it. Other cell values are ignored.
         */
        private void openRecord(MouseEvent e)
        {
            JTable table = _table;
            int row = table.rowAtPoint(e.getPoint());
            int column = table.columnAtPoint(e.getPoint());
            // Only Record values lead anywhere; text and other cell types fail the instanceof
            // test.
            Object o = table.getValueAt(row, column);
            if (o instanceof Record) {
                // Expand record table and tree view.
                Record r = (Record) o;
                updateTable(r);
                expandTree(r);
            }
        }
    }
}
