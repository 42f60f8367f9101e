/*
 * Swing window that takes two sequences, aligns them with ClustalW together with a built-in
 * reference named ECOLI, and plots window scores of their consensus against expected curves and
 * the errors between them. run starts the alignment on a worker thread and passes the consensus
 * back to the event thread through invokeLater. update then recomputes scores, statistics,
 * regression and both graphs from the cached consensus, and is also re-run when either spinner
 * changes. Save, Print and Show Data stay disabled until plot has drawn the main graph, and they
 * read the shared _graph and _scoresCoordinateCollection fields.
 */
package kea.programs.pintail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import kea.alignment.ConsensusTrimmer;
import kea.alignment.SimpleConsensusGenerator;
import kea.database.aligned.AlignedSequence;
import kea.database.aligned.AlignedSequenceCollection;
import kea.exceptions.MissingDataException;
import kea.io.JpegFileFilter;
import kea.io.KeaFileFilter;
import kea.io.PngFileFilter;
import kea.io.PostScriptFileFilter;
import kea.programs.LookAndFeelManager;
import kea.programs.ProgramInfo;
import kea.programs.buttons.KeaButton;
import kea.programs.buttons.KeaButtonColour;
import kea.programs.dialogBoxes.AboutDialogBox;
import kea.programs.icons.KeaIcon;
import kea.programs.plot.AxisFactory;
import kea.programs.plot.AxisType;
import kea.programs.plot.CoordinateCollection;
import kea.programs.plot.DefaultAxisRenderer;
import kea.programs.plot.DefaultPlotLineFormatter;
import kea.programs.plot.Graph;
import kea.programs.plot.LineStyle;
import kea.programs.plot.PlotLineFormatter;
import kea.programs.plot.PlotStyle;
import kea.programs.plot.ScaleType;
import kea.programs.plot.TickLocation;
import kea.programs.splashScreens.SimpleSplashScreen;
import kea.programs.splashScreens.SplashScreen;
import kea.programs.text.NumberField;
import kea.programs.text.SequencePanel;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.statistics.Statistic;
import kea.statistics.regression.LeastSquaresRegression;
import kea.statistics.regression.RegressionFactory;
import kea.thirdParty.clustal.Clustal;
import kea.thirdParty.clustal.ClustalException;
import kea.thirdParty.clustal.ClustalFactory;
import kea.util.FileIO;
import kea.util.GUIUtils;

/**
 * Main frame; all computation results are held in its fields and shown in one score graph, one
 * error graph and four number fields.
 */
public class OLD_MainClass extends JFrame {

  private static final String PROGRAM_NAME = "Pintail";
  private static final String AUTHOR_NAME = "Sam Placeholder";
  private static final String PROGRAM_DESCRIPTION = "a program for detecting 16S rRNA chimeras.";
  private static final String PROGRAM_VERSION = "1.0";

  private final static Dimension SPLASH_SCREEN_DIMENSION = new Dimension(350, 230);
  private final static int SPLASH_SCREEN_DURATION = 1;

  /**
   * Built once in the constructor and passed to the About dialog, so that dialog can reuse the
   * splash content.
   */
  private final SplashScreen _splashScreen;
  
  /**
   * Shared by initialise, which applies it to the global ToolTipManager, and initialiseMenuBar,
   * which uses it for the checkbox's initial state; ShowToolTipsAction flips it afterwards.
   */
  private boolean _showToolTips;
  
  private final Action _helpAction;
  private final Action _aboutAction;
  private final Action _showToolTipsAction;

  /**
   * Created in initialiseButtonPanel rather than the constructor; run, update and the worker
   * callback toggle it so only one analysis runs at a time.
   */
  private Action _runAction;
  /**
   * Created in initialiseButtonPanel alongside the run action; its handler recomputes from the
   * cached consensus.
   */
  private Action _updateAction;
  
  private JProgressBar _progressBar;

  private SequencePanel _sequencePanel1;
  private SequencePanel _sequencePanel2;
  private JSpinner _windowSizeSpinner;
  private JSpinner _stepSizeSpinner;

  private Graph _graph;
  private Graph _errorGraph;
  private Action _printGraphAction;
  private Action _saveGraphAction;
  private Action _showDataAction;
  private JPopupMenu _graphPopupMenu;
  /**
   * Only read in saveGraph to pre-fill the chooser with its name minus suffix; nothing here
   * assigns it, so the prefill is skipped while it stays null.
   */
  private File _graphFile;

  /**
   * Observed-score coordinates from the latest update; ShowDataAction reads this field to fill its
   * table.
   */
  private CoordinateCollection _scoresCoordinateCollection;
  
  /**
   * Consensus from the last successful alignment, set on the event thread by run's callback; the
   * spinner listener and UpdateAction recompute from it without aligning again.
   */
  private String _consensus = null;

  /**
   * One listener instance is registered on both spinners, so a change to either window size or
   * step size triggers the same recompute.
   */
  private final ChangeListener _spinnerChangeListener;
  
  private NumberField _meanField;
  private NumberField _sdField;
  private NumberField _cvField;
  private NumberField _rcField;

  /**
   * <code>main</code> creates a new
   * <code>OLD_MainClass</code> object.
   *
   * @param args a
   * <code>String[]</code> value
   */
  public static void main(String[] args) {
    // The look and feel is set before any component exists so the whole frame is built with it.
    LookAndFeelManager.setLookAndFeel();
    new OLD_MainClass();
  }

  /**
   * Creates a new <code>OLD_MainClass</code> instance.
   */
  public OLD_MainClass() {

    _splashScreen = new SimpleSplashScreen(
        SPLASH_SCREEN_DIMENSION, PROGRAM_NAME, PROGRAM_VERSION, KeaIcon.LargeProgramIcon.getImageIcon());

    // Shown before initialise so it is visible while the window is being built.
    _splashScreen.showSplashScreen(SPLASH_SCREEN_DURATION);

    _showToolTips = true;
    
    _helpAction = new HelpAction();
    _aboutAction = new AboutAction();
    _showToolTipsAction = new ShowToolTipsAction();
    _saveGraphAction = new SaveGraphAction();
    _printGraphAction = new PrintGraphAction();
    _showDataAction = new ShowDataAction();

    _spinnerChangeListener = new SpinnerChangeListener();

    initialise();

    // pack must come first: positioning and the minimum size both use the packed size, so the
    // window can't be shrunk below its initial layout.
    pack();
    GUIUtils.setLocationOnceSized(this);
    GUIUtils.setWindowMinimumSize(this, getSize());

    updateTitleBar();
    setVisible(true);
  }

  /**
   * <code>initialise</code> builds the menu bar, tool bar and panels of the frame.
   *
   */
  private void initialise() {
    setResizable(true);
    setIconImage(KeaIcon.SmallProgramIcon.getImage());

    // ToolTipManager is application-wide, so this switches tool tips for every component, not just
    // this frame.
    ToolTipManager.sharedInstance().setEnabled(_showToolTips);

    this.setJMenuBar(initialiseMenuBar());

    JPanel contentPane = (JPanel) getContentPane();
    contentPane.setLayout(new BorderLayout());

    contentPane.add(initialiseToolBar(), BorderLayout.NORTH);
    
    // Left column holds the sequence inputs and controls, right column the graphs and statistics.
    JPanel mainPanel = new JPanel(new GridLayout(1, 2, 5, 5));
    contentPane.add(mainPanel, BorderLayout.CENTER);
    
    contentPane.add(initialiseProgressPanel(), BorderLayout.SOUTH);
    
    JPanel inputPanel = new JPanel(new BorderLayout());
    mainPanel.add(inputPanel);

    JPanel outputPanel = new JPanel(new GridLayout(1, 1));
    mainPanel.add(outputPanel);

    // initialiseInputPanel runs before initialiseButtonPanel, but neither depends on the other;
    // both only assign their own fields.
    inputPanel.add(initialiseInputPanel(), BorderLayout.CENTER);
    inputPanel.add(initialiseButtonPanel(), BorderLayout.SOUTH);

    // initialiseOutputPanel disables the save, print and data actions, which the tool bar already
    // holds, so they start greyed out.
    outputPanel.add(initialiseOutputPanel());

  }

  private void updateTitleBar() {
    setTitle(PROGRAM_NAME);
  }

  /**
   * Creates and populates
   * JToolBar
   * @return
   * JToolBar
   */
  private JToolBar initialiseToolBar() {
    // Adds the three graph actions; a component added from an Action follows that action's enabled
    // state, so the buttons grey out with them.
    JToolBar toolBar = new JToolBar();
    toolBar.setRollover(true);
    
    toolBar.add(_printGraphAction);
    toolBar.add(_saveGraphAction);
    toolBar.add(_showDataAction);

    toolBar.addSeparator();

    return toolBar;
  }

  /**
   * Creates the File, Options and Help menus.
   *
   * @return a
   * <code>JMenuBar</code> value
   */
  private JMenuBar initialiseMenuBar() {

    JMenuBar menuBar = new JMenuBar();
    menuBar.setBorder(new EmptyBorder(0, 0, 0, 0));

    // The File menu is added to the bar but gets no items in this method.
    JMenu menu = new JMenu("File");
    menuBar.add(menu);
    menu.getAccessibleContext().setAccessibleName("File");
    menu.setMnemonic(KeyEvent.VK_F);

    JMenu menu2 = new JMenu("Options");
    menuBar.add(menu2);
    menu2.getAccessibleContext().setAccessibleName("Options");
    menu2.setMnemonic(KeyEvent.VK_O);

    menu2.add(LookAndFeelManager.getAppearancesSubMenu(this));
    // The checkbox item is bound to ShowToolTipsAction; its selected state starts from
    // _showToolTips and is then toggled by the item itself on each click.
    JCheckBoxMenuItem showToolTipsMenuItem = new JCheckBoxMenuItem(_showToolTipsAction);
    showToolTipsMenuItem.setSelected(_showToolTips);
    menu2.add(showToolTipsMenuItem);
    
    JMenu menu4 = new JMenu("Help");
    menuBar.add(menu4);
    menu4.getAccessibleContext().setAccessibleName("Help");
    menu4.setMnemonic(KeyEvent.VK_H);

    menu4.add(_helpAction);
    menu4.add(_aboutAction);

    return menuBar;
  }

  /**
   * <code>initialiseProgressPanel</code> creates the panel where the progress of the currently executing program is displayed.
   *
   * @return a
   * <code>JPanel</code> value
   */
  private JPanel initialiseProgressPanel() {
    JPanel panel = new JPanel(new GridLayout());
    panel.setBorder(new EmptyBorder(5, 5, 5, 5));
    // Kept in a field so run can switch it into indeterminate mode while the alignment runs.
    _progressBar = new JProgressBar();
    panel.add(_progressBar);
    return panel;
  }

  /**
   * <code>initialiseInputPanel</code> creates the panel holding the two sequence inputs.
   *
   * @return a
   * <code>JPanel</code> value
   */
  private JPanel initialiseInputPanel() {

    // Two rows, one SequencePanel each; run reads the first as seq1 and the second as seq2.
    JPanel sequencesPanel = new JPanel(new GridLayout(2, 1, 5, 5));
    _sequencePanel1 = new SequencePanel();
    _sequencePanel2 = new SequencePanel();

    sequencesPanel.add(_sequencePanel1);
    sequencesPanel.add(_sequencePanel2);

    return sequencesPanel;
  }

  /**
   * Creates panel containing controls for certain parameters (e.g. step size).
   * Also creates buttons for user to initiate processing.
   * @return panel containing buttons for user to initiate action.
   */
  private JPanel initialiseButtonPanel() {

    _runAction = new RunAction();
    _updateAction = new UpdateAction();
    
    final JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 5, 5));
    buttonPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new TitledBorder("")));

    final JPanel controlsPanel = new JPanel(new GridLayout(2, 1, 5, 5));

    KeaButton runButton = new KeaButton(_runAction, KeaButtonColour.Green);
    // This button is created from the update action but is not added to any panel here.
    JButton updateButton = new JButton(_updateAction);

    buttonPanel.add(controlsPanel);
    buttonPanel.add(runButton);

    final JPanel windowSizePanel = new JPanel(new BorderLayout());
    final JPanel stepSizePanel = new JPanel(new BorderLayout());

    controlsPanel.add(windowSizePanel);
    controlsPanel.add(stepSizePanel);
    
    windowSizePanel.add(new JLabel("Windows size: "), BorderLayout.WEST);

    // Window size starts at 300 and is limited to 1..500 in steps of 1; update reads it with an
    // Integer cast, which matches this integer model.
    _windowSizeSpinner = new JSpinner(new SpinnerNumberModel(300, 1, 500, 1));
    windowSizePanel.add(_windowSizeSpinner, BorderLayout.EAST);
    ((JSpinner.DefaultEditor)_windowSizeSpinner.getEditor()).getTextField().setColumns(4);
    _windowSizeSpinner.addChangeListener(_spinnerChangeListener);
    
    stepSizePanel.add(new JLabel("Step size: "), BorderLayout.WEST);

    // Step size starts at 25 with the same 1..500 range; in the default layout a score is produced
    // every 25 bases over a 300-base window.
    _stepSizeSpinner = new JSpinner(new SpinnerNumberModel(25, 1, 500, 1));
    stepSizePanel.add(_stepSizeSpinner, BorderLayout.EAST);
    ((JSpinner.DefaultEditor)_stepSizeSpinner.getEditor()).getTextField().setColumns(4);
    _stepSizeSpinner.addChangeListener(_spinnerChangeListener);

    return buttonPanel;
  }

  /**
   * <code>initialiseOutputPanel</code> creates the graphs and the calculated values display.
   *
   * @return a
   * <code>JPanel</code> value
   */
  private JPanel initialiseOutputPanel() {

    final JPanel mainPanel = new JPanel(new BorderLayout());
    final JPanel graphsPanel = new JPanel(new GridLayout(2, 1));

    mainPanel.add(graphsPanel, BorderLayout.CENTER);
    
    // Four rows of label and value: mean, regression coefficient, error SD, coefficient of
    // variation, in that order.
    final JPanel calculationsOutputPanel = new JPanel(new GridLayout(4,2,2,2));
    mainPanel.add(calculationsOutputPanel, BorderLayout.SOUTH);

    final JLabel meanLabel = new JLabel("Observed scores mean: ");
    final JLabel sdLabel = new JLabel("Error standard deviation: ");
    final JLabel rcLabel = new JLabel("Regression coefficient: ");
    final JLabel cvLabel = new JLabel("Coefficient of variation: ");
    
    // These fields are written only by update: mean after scoring, SD and CV after the error
    // calculation, the regression coefficient after the fit.
    _meanField = new NumberField(0.0, 2);
    _sdField = new NumberField(0, 4.75, 2);
    _rcField = new NumberField(0, -0.018f, 0.001f, 4);
    _cvField = new NumberField(0, 20, 1);
    
    calculationsOutputPanel.add(meanLabel);
    calculationsOutputPanel.add(_meanField);

    calculationsOutputPanel.add(rcLabel);
    calculationsOutputPanel.add(_rcField);

    calculationsOutputPanel.add(sdLabel);
    calculationsOutputPanel.add(_sdField);

    calculationsOutputPanel.add(cvLabel);
    calculationsOutputPanel.add(_cvField);
    
    _graph = new Graph();
    graphsPanel.add(_graph);
    _graph.setPreferredSize(new Dimension(400, 325));

    _errorGraph = new Graph();
    graphsPanel.add(_errorGraph);
    _errorGraph.setPreferredSize(new Dimension(400, 325));

    // set up axis
    _graph.setXAxis(
        AxisFactory.createAxis(
        "Base number",
        AxisType.X,
        0.0F,
        1500.0F,
        250.0F,
        4,
        ScaleType.Linear));

    // Y axis covers 0 to 50 percent; its increment comes from yAxisIncrement, which gives 10, so
    // major ticks fall at 0, 10, ..., 50.
    _graph.setYAxis(
        AxisFactory.createAxis("Difference (%)",
        AxisType.Y,
        0.0F,
        50.0F,
        yAxisIncrement(),
        9,
        ScaleType.Linear));

    // curve key
    _graph.setKeyVisible(true);
    _graph.setKeyBorderVisible(true);
    _graph.setKeyBackground(Color.WHITE);
    _graph.setKeyForeground(Color.BLACK);
    _graph.setKeyMargin(10);
    _graph.setKeyFont(new Font("Dialog", Font.PLAIN, 12));
    _graph.setKeyBorderWidth(2.0F);
    _graph.setKeyBorderColor(Color.BLACK);
    _graph.setKeyOpaque(true);
    // The key is placed by the graph rather than at its default location.
    _graph.setKeyDefaultLocation(false);

    // One renderer per graph; the error graph gets its own instance below with the same settings.
    DefaultAxisRenderer axisRenderer = new DefaultAxisRenderer();
    // set axis label
    axisRenderer.setAxisLabelColor(Color.BLACK);
    axisRenderer.setAxisLabelVisible(true);
    axisRenderer.setAxisLabelFont(new Font("Dialog", Font.PLAIN, 18));

    // set margin lengths
    axisRenderer.setEndMargin(0.0F);
    axisRenderer.setStartMargin(0.0F);

    // set axis line
    axisRenderer.setLineColor(Color.BLACK);
    axisRenderer.setLineWidth(2.0F);

    // set tick label
    axisRenderer.setMajorTickLabelColor(Color.BLACK);
    axisRenderer.setMajorTickLabelFont(new Font("Dialog", Font.PLAIN, 14));
    axisRenderer.setMajorTickLabelVisible(true);

    // set major tick size
    axisRenderer.setMajorTickLength(10);

    // set minor tick size
    axisRenderer.setMinorTickLength(5);
    axisRenderer.setMajorTickLocation(TickLocation.Out);
    axisRenderer.setMinorTickLocation(TickLocation.Out);
    axisRenderer.setTickLabelDecimalPlaces(0);

    // set major grid fields
    axisRenderer.setMajorGridLinesVisible(false);
    axisRenderer.setMajorGridLineColor(Color.GREEN);
    axisRenderer.setMajorGridLineStyle(LineStyle.Dash);
    axisRenderer.setMajorGridLineWidth(1.0F);

    // set minor grid fields
    axisRenderer.setMinorGridLinesVisible(false);
    axisRenderer.setMinorGridLineColor(Color.CYAN);
    axisRenderer.setMinorGridLineStyle(LineStyle.ShortDot);
    axisRenderer.setMinorGridLineWidth(1.0F);

    // set axis renderer
    _graph.setAxisRenderer(axisRenderer);

    // Stay disabled until plot enables them after the first successful analysis, so nothing can
    // save, print or show an empty graph.
    _saveGraphAction.setEnabled(false);
    _printGraphAction.setEnabled(false);
    _showDataAction.setEnabled(false);

    _graphPopupMenu = new JPopupMenu();
    _graphPopupMenu.add(_showDataAction);
    _graphPopupMenu.add(_printGraphAction);
    _graphPopupMenu.add(_saveGraphAction);
    // Right-click on the score graph opens the popup holding the same three actions as the tool
    // bar.
    _graph.addMouseListener(new GraphMouseListener());

    // Error graph - no input from user allowed
    
    // set up axis
    _errorGraph.setXAxis(
        AxisFactory.createAxis(
        "Base number",
        AxisType.X,
        0.0F,
        1500.0F,
        250.0F,
        4,
        ScaleType.Linear));

    // Errors are observed minus expected scores, so the axis is centred on zero, from -50 to 50
    // with ticks every 10.
    _errorGraph.setYAxis(
        AxisFactory.createAxis("Error",
        AxisType.Y,
        -50.0F,
        50.0F,
        10.0F,
        4,
        ScaleType.Linear));

    // curve key
    _errorGraph.setKeyVisible(true);
    _errorGraph.setKeyBorderVisible(true);
    _errorGraph.setKeyBackground(Color.WHITE);
    _errorGraph.setKeyForeground(Color.BLACK);
    _errorGraph.setKeyMargin(10);
    _errorGraph.setKeyFont(new Font("Dialog", Font.PLAIN, 12));
    _errorGraph.setKeyBorderWidth(2.0F);
    _errorGraph.setKeyBorderColor(Color.BLACK);
    _errorGraph.setKeyOpaque(true);
    _errorGraph.setKeyDefaultLocation(false);

    DefaultAxisRenderer errorAxisRenderer = new DefaultAxisRenderer();
    // set axis label
    errorAxisRenderer.setAxisLabelColor(Color.BLACK);
    errorAxisRenderer.setAxisLabelVisible(true);
    errorAxisRenderer.setAxisLabelFont(new Font("Dialog", Font.PLAIN, 18));

    // set margin lengths
    errorAxisRenderer.setEndMargin(0.0F);
    errorAxisRenderer.setStartMargin(0.0F);

    // set axis line
    errorAxisRenderer.setLineColor(Color.BLACK);
    errorAxisRenderer.setLineWidth(2.0F);

    // set tick label
    errorAxisRenderer.setMajorTickLabelColor(Color.BLACK);
    errorAxisRenderer.setMajorTickLabelFont(new Font("Dialog", Font.PLAIN, 14));
    errorAxisRenderer.setMajorTickLabelVisible(true);

    // set major tick size
    errorAxisRenderer.setMajorTickLength(10);

    // set minor tick size
    errorAxisRenderer.setMinorTickLength(5);
    errorAxisRenderer.setMajorTickLocation(TickLocation.Out);
    errorAxisRenderer.setMinorTickLocation(TickLocation.Out);
    errorAxisRenderer.setTickLabelDecimalPlaces(0);

    // set major grid fields
    errorAxisRenderer.setMajorGridLinesVisible(false);
    errorAxisRenderer.setMajorGridLineColor(Color.GREEN);
    errorAxisRenderer.setMajorGridLineStyle(LineStyle.Dash);
    errorAxisRenderer.setMajorGridLineWidth(1.0F);

    // set minor grid fields
    errorAxisRenderer.setMinorGridLinesVisible(false);
    errorAxisRenderer.setMinorGridLineColor(Color.CYAN);
    errorAxisRenderer.setMinorGridLineStyle(LineStyle.ShortDot);
    errorAxisRenderer.setMinorGridLineWidth(1.0F);

    // set axis renderer
    _errorGraph.setAxisRenderer(errorAxisRenderer);

    return mainPanel;
  }

  /**
   * Returns the major tick spacing of the score graph's Y axis; (int)10.0F is 10, widened back to
   * float where the axis factory takes it.
   */
  private int yAxisIncrement() {
    return (int)10.0F;
  }

  /**
   * Starts an analysis on a worker thread. Validation happens first, so an early return leaves
   * every control as it was. The enabled state of the three graph actions is saved before they are
   * disabled, so it can be restored even when no new plot is made.
   */
  private void run() {
    
    // Both sequences are read here on the event thread; the worker thread only uses these local
    // strings, never the Swing panels.
    String sequence1 = _sequencePanel1.getSequenceRecord().getSequence(false).getSequenceString();
    String sequence2 = _sequencePanel2.getSequenceRecord().getSequence(false).getSequenceString();

    if(PintailUtil.badSequences(this, sequence1, sequence2)) {
      return;
    }

    _runAction.setEnabled(false);

    // Remembered so the callback can restore them: for example, if a previous run had plotted (all
    // true) and this run fails, the OR below re-enables them.
    final boolean saveEnabled = _saveGraphAction.isEnabled();
    final boolean printEnabled = _printGraphAction.isEnabled();
    final boolean showDataEnabled = _showDataAction.isEnabled();
    _saveGraphAction.setEnabled(false);
    _printGraphAction.setEnabled(false);
    _showDataAction.setEnabled(false);

    // Indeterminate because Clustal gives no progress; the callback turns it off whether or not a
    // consensus was produced.
    _progressBar.setIndeterminate(true);
    Thread runThread = new Thread(new Runnable() {

      public void run() {

        // getConsensus runs on this worker thread and only shows errors through invokeLater, so no
        // Swing component is touched off the event thread.
        final String consensus = getConsensus(sequence1, sequence2);
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            // The field is assigned on the event thread, where the spinner listener and
            // UpdateAction read it.
            _consensus = consensus;
            if(_consensus != null) {
              // update re-enables Run itself at its end or on a regression failure; on a null
              // consensus Run is re-enabled on the next line instead.
              update(_consensus);
            }
            else {
              _runAction.setEnabled(true);
            }
            _progressBar.setIndeterminate(false);
            // OR keeps an action enabled if either update's plot enabled it or it was enabled
            // before this run started.
            _saveGraphAction.setEnabled(_saveGraphAction.isEnabled() || saveEnabled);
            _printGraphAction.setEnabled(_printGraphAction.isEnabled() || printEnabled);
            _showDataAction.setEnabled(_showDataAction.isEnabled() || showDataEnabled);
          }
        });

      } // run()

    });

    // Minimum priority lets the alignment yield to the event thread so the window keeps
    // repainting.
    runThread.setPriority(Thread.MIN_PRIORITY);
    runThread.start();

  } // run()
  
  /**
   * Recomputes every result from a consensus using the current spinner values, fills the four
   * number fields and redraws both graphs. Runs on the event thread, from run's callback, the
   * spinner listener and UpdateAction. Re-enables Run on both of its exits.
   */
  private void update(String consensus) {

    int windowSize = ((Integer)_windowSizeSpinner.getValue()).intValue();
    int stepSize = ((Integer)_stepSizeSpinner.getValue()).intValue();
    
    // Trimming strips leading and trailing parts of the consensus; the two removed lengths are
    // passed to the expected-score and coordinate builders so positions still line up with the
    // untrimmed sequence.
    final ConsensusTrimmer consensusTrimmer = new ConsensusTrimmer(consensus);

    consensus = consensusTrimmer.getTrimmedConsensus();
    final int lengthRemovedFromStart = consensusTrimmer.getLengthRemovedFromStart();
    final int lengthRemovedFromEnd = consensusTrimmer.getLengthRemovedFromEnd();


    // calculate scores
    final float[] scores = PintailUtil.generateObservedScores(windowSize, stepSize, consensus);

    // calculate arithmetic average of scores
    float meanObservedScore = Statistic.getArithmeticMean(scores);
    _meanField.setValue(meanObservedScore);

    // The expected curve is computed three times from the same model with the mean shifted by 0,
    // -5 and +5, giving a centre curve and a band of five on either side.
    float[] expectedScores = PintailUtil.generateExpectedScores(PintailUtil.MODEL, windowSize, stepSize,
        meanObservedScore, lengthRemovedFromStart, lengthRemovedFromEnd);
    float[] expectedScoresMinus5 = PintailUtil.generateExpectedScores(PintailUtil.MODEL, windowSize, stepSize,
        meanObservedScore - 5, lengthRemovedFromStart, lengthRemovedFromEnd);
    float[] expectedScoresPlus5 = PintailUtil.generateExpectedScores(PintailUtil.MODEL, windowSize, stepSize,
        meanObservedScore + 5, lengthRemovedFromStart, lengthRemovedFromEnd);

    // Calculate errors.
    ErrorCalculator errorCalculator = new ErrorCalculator(scores, expectedScores);
    float[] errors = errorCalculator.getErrors();

    // Calculate error standard deviation. (Implemented as a separate class).
    final float errorStandardDeviation = errorCalculator.getStandardDeviation();
    _sdField.setValue(errorStandardDeviation);

    // Calculate coefficient of variation.
    final double coefficentOfVariation = Statistic.getCoefficentOfVariation(meanObservedScore, errorStandardDeviation);
    _cvField.setValue(coefficentOfVariation);

    // Create error coordinates.
    final CoordinateCollection errorsCollection = PintailUtil.scoresCoordinateCollection(errors, stepSize, windowSize, "Errors",
        lengthRemovedFromStart);

    // Create coordinates for zero line.
    final CoordinateCollection zeroLine = PintailUtil.straightLineCoordinateCollection(0.0F, 0.0F, "y = 0");
    final CoordinateCollection minus5Line = PintailUtil.straightLineCoordinateCollection(0.0F, -5.0F, "y = -5");
    final CoordinateCollection plus5Line = PintailUtil.straightLineCoordinateCollection(0.0F, 5.0F, "y = +5");

    // Create coordinates for average.
    final CoordinateCollection averageLine = PintailUtil.straightLineCoordinateCollection(0.0F,
        meanObservedScore, "Mean");

    // Stored in a field rather than a local because ShowDataAction later lists these coordinates.
    _scoresCoordinateCollection = PintailUtil.scoresCoordinateCollection(scores, stepSize, windowSize, "Observed",
        lengthRemovedFromStart);
    final CoordinateCollection expectedScoresCoordinateCollection = PintailUtil.scoresCoordinateCollection(
        expectedScores,
        stepSize,
        windowSize,
        "Expected",
        lengthRemovedFromStart);
    final CoordinateCollection expectedScoresCoordinateCollectionMinus5 = PintailUtil.scoresCoordinateCollection(
        expectedScoresMinus5,
        stepSize,
        windowSize,
        "Expected - 5",
        lengthRemovedFromStart);
    final CoordinateCollection expectedScoresCoordinateCollectionPlus5 = PintailUtil.scoresCoordinateCollection(
        expectedScoresPlus5,
        stepSize,
        windowSize,
        "Expected + 5",
        lengthRemovedFromStart);

    // Create coordinates for regression line.

    LeastSquaresRegression regression = null;

    // The fit is made on the observed-score coordinates; on MissingDataException the message goes
    // to stderr, Run is re-enabled and nothing is plotted, so both graphs keep their previous
    // content.
    try {
      regression = RegressionFactory.createLeastSquaresRegression(_scoresCoordinateCollection);
    }
    catch(MissingDataException mde) {
      System.err.println(mde.getMessage());
      _runAction.setEnabled(true);
      return;
    }

    // Only the gradient is shown in the field; gradient and intercept together give the regression
    // line below.
    _rcField.setValue(regression.getGradient());

    final CoordinateCollection regressionLine = PintailUtil.straightLineCoordinateCollection((float)regression.getGradient(),
        (float)regression.getIntercept(), "Regression");

    // Both graphs are redrawn only after every value and coordinate set above was built, so a
    // failed regression never leaves one graph updated and the other stale.
    plot(
        averageLine,
        _scoresCoordinateCollection,
        regressionLine,
        expectedScoresCoordinateCollection,
        expectedScoresCoordinateCollectionMinus5,
        expectedScoresCoordinateCollectionPlus5);

    errorPlot(errorsCollection, zeroLine, minus5Line, plus5Line);

    _runAction.setEnabled(true);

  }

  /**
   * Draws the six curves on the score graph. At its one call in update, the fourth to sixth
   * parameters receive the Expected, Expected - 5 and Expected + 5 collections in that order, so
   * Expected is drawn gray solid and the two shifted curves light-gray dotted.
   */
  private void plot(
      CoordinateCollection averageCollection,
      CoordinateCollection scoresCollection,
      CoordinateCollection regressionCollection,
      CoordinateCollection observedPlusCoordinateCollection,
      CoordinateCollection observedMinusCoordinateCollection,
      CoordinateCollection expectedScoresCollection
      ) {

    // Observed scores come last in this array, so in collection order they follow the five
    // reference curves.
    CoordinateCollection[] wdl = {
        averageCollection,
        regressionCollection,
        observedPlusCoordinateCollection,
        observedMinusCoordinateCollection,
        expectedScoresCollection,
        scoresCollection};

    _graph.getGraphModel().setCoordinateCollections(wdl);

    PlotLineFormatter averagePlf = new DefaultPlotLineFormatter(averageCollection);
    averagePlf.setLineColor(Color.BLUE);
    averagePlf.setLineStyle(LineStyle.Solid);
    // Zero width for the mean line, against 2.0 for most other curves here.
    averagePlf.setLineWidth(0.0F);
    averagePlf.setPlotStyle(PlotStyle.Line);

    PlotLineFormatter scoresPlf = new DefaultPlotLineFormatter(scoresCollection);
    scoresPlf.setLineColor(Color.RED);
    scoresPlf.setLineStyle(LineStyle.Solid);
    scoresPlf.setLineWidth(2.0F);
    scoresPlf.setPlotStyle(PlotStyle.Line);

    PlotLineFormatter cp2Plf = new DefaultPlotLineFormatter(regressionCollection);
    cp2Plf.setLineColor(Color.GREEN);
    cp2Plf.setLineStyle(LineStyle.Dot);
    cp2Plf.setLineWidth(1.0F);
    cp2Plf.setPlotStyle(PlotStyle.Line);

    PlotLineFormatter observedPlf = new DefaultPlotLineFormatter(observedPlusCoordinateCollection);
    observedPlf.setLineColor(Color.GRAY);
    observedPlf.setLineStyle(LineStyle.Solid);
    observedPlf.setLineWidth(2.0F);
    observedPlf.setPlotStyle(PlotStyle.Line);

    PlotLineFormatter observedMinusPlf = new DefaultPlotLineFormatter(observedMinusCoordinateCollection);
    observedMinusPlf.setLineColor(Color.LIGHT_GRAY);
    observedMinusPlf.setLineStyle(LineStyle.Dot);
    observedMinusPlf.setLineWidth(2.0F);
    observedMinusPlf.setPlotStyle(PlotStyle.Line);

    PlotLineFormatter observedPlus = new DefaultPlotLineFormatter(expectedScoresCollection);
    observedPlus.setLineColor(Color.LIGHT_GRAY);
    observedPlus.setLineStyle(LineStyle.Dot);
    observedPlus.setLineWidth(2.0F);
    observedPlus.setPlotStyle(PlotStyle.Line);

    // Formatters are listed in the same order as the coordinate collections array above, one per
    // collection.
    PlotLineFormatter[] wdt = {
        averagePlf,
        cp2Plf,
        observedPlf,
        observedMinusPlf,
        observedPlus,
        scoresPlf};
    _graph.getCoordinateCollectionRenderer().setPlotLineFormatters(wdt);

    // The graph actions are enabled only after this draw, which is what first makes saving,
    // printing and showing data available.
    _graph.plot();

    _saveGraphAction.setEnabled(true);
    _printGraphAction.setEnabled(true);
    _showDataAction.setEnabled(true);
  }

  /**
   * Draws the errors with three dashed reference lines at 0, -5 and +5; the errors come last in
   * the collection array, like the observed scores in plot.
   */
  private void errorPlot(
      CoordinateCollection errorCollection,
      CoordinateCollection zeroCollection,
      CoordinateCollection minus5Collection,
      CoordinateCollection plus5Collection) {

    CoordinateCollection[] wdl = {
        zeroCollection,
        minus5Collection,
        plus5Collection,
        errorCollection};

    _errorGraph.getGraphModel().setCoordinateCollections(wdl);

    PlotLineFormatter errorPlf = new DefaultPlotLineFormatter(errorCollection);
    errorPlf.setLineColor(Color.RED);
    errorPlf.setLineStyle(LineStyle.Solid);
    errorPlf.setLineWidth(2.0F);
    errorPlf.setPlotStyle(PlotStyle.Line);

    PlotLineFormatter zeroPlf = new DefaultPlotLineFormatter(zeroCollection);
    zeroPlf.setLineColor(Color.GRAY);
    zeroPlf.setLineStyle(LineStyle.Dash);
    zeroPlf.setLineWidth(2.0F);
    zeroPlf.setPlotStyle(PlotStyle.Line);

    PlotLineFormatter minus5Plf = new DefaultPlotLineFormatter(minus5Collection);
    minus5Plf.setLineColor(Color.LIGHT_GRAY);
    minus5Plf.setLineStyle(LineStyle.Dash);
    minus5Plf.setLineWidth(2.0F);
    minus5Plf.setPlotStyle(PlotStyle.Line);

    PlotLineFormatter plus5Plf = new DefaultPlotLineFormatter(plus5Collection);
    plus5Plf.setLineColor(Color.LIGHT_GRAY);
    plus5Plf.setLineStyle(LineStyle.Dash);
    plus5Plf.setLineWidth(2.0F);
    plus5Plf.setPlotStyle(PlotStyle.Line);

    PlotLineFormatter[] wdt = {
        zeroPlf,
        minus5Plf,
        plus5Plf,
        errorPlf};
    _errorGraph.getCoordinateCollectionRenderer().setPlotLineFormatters(wdt);

    _errorGraph.plot();
  }

  /**
   * Aligns both inputs with the ECOLI reference through ClustalW and returns the processed
   * consensus of the two aligned inputs, or null on any failure. Runs on the worker thread, so
   * errors are reported through showErrorLater. This local _consensus is separate from the field;
   * the field is set only by run's callback.
   */
  private String getConsensus(String sequence1, String sequence2) {

    String _consensus = null;

    // Both inputs are converted to DNA before alignment; the reference below is given directly as
    // a literal.
    final String sequence1DNA = SequenceConvertor.convertTo(NucleicAcidType.DNA, sequence1);
    final String sequence2DNA = SequenceConvertor.convertTo(NucleicAcidType.DNA, sequence2);

    // The names must match the ones used to fetch aligned sequences after Clustal runs, since
    // lookup is by name.
    String[] names = {"seq1", "seq2", "ECOLI"};

    String[] sequences = {sequence1DNA, sequence2DNA,
        "AAATTGAAGAGTTTGATCATGGCTCAGATTGAACGCTGGCGGCAGGCCTAACACATGCAAGTCGAACGGTAACAGGAAGAAGCTTGCTTCTTTGCTGACGAGTGGCGGACGGGTGAGTAATGTCTGGGAAACTGCCTGATGGAGGGGGATAACTACTGGAAACGGTAGCTAATACCGCATAACGTCGCAAGACCAAAGAGGGGGACCTTCGGGCCTCTTGCCATCGGATGTGCCCAGATGGGATTAGCTAGTAGGTGGGGTAACGGCTCACCTAGGCGACGATCCCTAGCTGGTCTGAGAGGATGACCAGCCACACTGGAACTGAGACACGGTCCAGACTCCTACGGGAGGCAGCAGTGGGGAATATTGCACAATGGGCGCAAGCCTGATGCAGCCATGCCGCGTGTATGAAGAAGGCCTTCGGGTTGTAAAGTACTTTCAGCGGGGAGGAAGGGAGTAAAGTTAATACCTTTGCTCATTGACGTTACCCGCAGAAGAAGCACCGGCTAACTCCGTGCCAGCAGCCGCGGTAATACGGAGGGTGCAAGCGTTAATCGGAATTACTGGGCGTAAAGCGCACGCAGGCGGTTTGTTAAGTCAGATGTGAAATCCCCGGGCTCAACCTGGGAACTGCATCTGATACTGGCAAGCTTGAGTCTCGTAGAGGGGGGTAGAATTCCAGGTGTAGCGGTGAAATGCGTAGAGATCTGGAGGAATACCGGTGGCGAAGGCGGCCCCCTGGACGAAGACTGACGCTCAGGTGCGAAAGCGTGGGGAGCAAACAGGATTAGATACCCTGGTAGTCCACGCCGTAAACGATGTCGACTTGGAGGTTGTGCCCTTGAGGCGTGGCTTCCGGAGCTAACGCGTTAAGTCGACCGCCTGGGGAGTACGGCCGCAAGGTTAAAACTCAAATGAATTGACGGGGGCCCGCACAAGCGGTGGAGCATGTGGTTTAATTCGATGCAACGCGAAGAACCTTACCTGGTCTTGACATCCACAGAACTTTCCAGAGATGGATTGGTGCCTTCGGGAACTGTGAGACAGGTGCTGCATGGCTGTCGTCAGCTCGTGTTGTGAAATGTTGGGTTAAGTCCCGCAACGAGCGCAACCCTTATCTTTTGTTGCCAGCGGTCCGGCCGGGAACTCAAAGGAGACTGCCAGTGATAAACTGGAGGAAGGTGGGGATGACGTCAAGTCATCATGGCCCTTACGACCAGGGCTACACACGTGCTACAATGGCGCATACAAAGAGAAGCGACCTCGCGAGAGCAAGCGGACCTCATAAAGTGCGTCGTAGTCCGGATTGGAGTCTGCAACTCGACTCCATGAAGTCGGAATCGCTAGTAATCGTGGATCAGAATGCCACGGTGAATACGTTCCCGGGCCTTGTACACACCGCCCGTCACACCATGGGAGTGGGTTGCAAAAGAAGTAGGTAGCTTAACCTTCGGGAGGGCGCTTACCACTTTGTGATTCATGACTGGGGTGAAGTCGTAACAAGGTAACCGTAGGGGAACCTGCGGTTGGATCACCTCCTTA"};

    try {

      Clustal clustal = ClustalFactory.createClustal();

      clustal.run(names, sequences);

      final AlignedSequenceCollection alignedSequenceCollection = clustal.getAlignedSequenceCollection();

      AlignedSequence seq1AlignedSequence = alignedSequenceCollection.getAlignedSequence("seq1");
      AlignedSequence seq2AlignedSequence = alignedSequenceCollection.getAlignedSequence("seq2");
      AlignedSequence ecoliAlignedSequence = alignedSequenceCollection.getAlignedSequence("ECOLI");

      // The consensus is made from the two aligned inputs only; the aligned reference is then
      // passed to editConsensusString alongside it, and the edited result is converted by
      // convertToSimpleConsensusString.
      _consensus = PintailUtil.convertToSimpleConsensusString(PintailUtil.editConsensusString(SimpleConsensusGenerator.
          getConsensus(new String[] {seq1AlignedSequence.getSequence(), seq2AlignedSequence.getSequence()}), ecoliAlignedSequence.getSequence()));

    } // try
    catch(ClustalException ce) {
      // Each failure only queues a message; the method still returns null, which makes run's
      // callback re-enable Run instead of calling update.
      showErrorLater("Can't access ClustalW.\n\n" + ce.getMessage(), "Clustal Exception");
    } // catch(ClustalException ce)
    catch(IOException ioe) {
      showErrorLater("Problem with ClustalW: " + ioe.getMessage(), "Input/Output Exception");
    } // catch(IOException ioe)
    catch(Exception e) {
      showErrorLater("Unexpected error whilst generating consensus: " + e.getMessage(), "Exception");
    } // catch(Exception e)

    return _consensus;
  }

  /**
   * Wraps the dialog in invokeLater because callers may be on the worker thread, where Swing
   * components must not be shown directly.
   */
  private void showErrorLater(final String message, final String title) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        JOptionPane.showMessageDialog(OLD_MainClass.this, message, title, JOptionPane.ERROR_MESSAGE);
      }
    });
  }

  /**
   * Asks for a file and writes the graph in the format of the chosen filter. Filters are compared
   * by identity with the three instances created here, which works because the chooser hands back
   * the same objects. With the accept-all filter removed, the final else only runs if some other
   * filter is selected.
   */
  private void saveGraph() throws IOException {
    JpegFileFilter jpegFileFilter = new JpegFileFilter();
    PngFileFilter pngFileFilter = new PngFileFilter();
    PostScriptFileFilter postScriptFileFilter = new PostScriptFileFilter();

    GraphFileChooser fileChooser = new GraphFileChooser();
    fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
    fileChooser.addChoosableFileFilter(jpegFileFilter);
    fileChooser.addChoosableFileFilter(pngFileFilter);
    fileChooser.addChoosableFileFilter(postScriptFileFilter);

    if(_graphFile != null) {
      // Pre-fills the chooser with the last graph file's name minus its suffix, so the chosen
      // filter's extension can be added on approval.
      fileChooser.setSelectedFile(new File(FileIO.getNameWithoutSuffix(_graphFile)));
    }

    File saveFile = null;
    fileChooser.setDialogTitle("Save graph image");

    final int returnedValue = fileChooser.showSaveDialog(this);
    if(returnedValue == JFileChooser.APPROVE_OPTION) {
      // GraphFileChooser.approveSelection has already corrected the extension and confirmed any
      // overwrite before this file is returned.
      saveFile = fileChooser.getSelectedFile();

      if(fileChooser.getFileFilter() == jpegFileFilter) {
        saveGraphAsJPEG(saveFile);
      }
      else {
        if(fileChooser.getFileFilter() == pngFileFilter) {
          saveGraphAsPNG(saveFile);
        }
        else {
          if(fileChooser.getFileFilter() == postScriptFileFilter) {
            saveGraphAsPostScript(saveFile);
          }
          else {
            throw new IllegalArgumentException("Could not identify correct FileFilter: " + fileChooser.getFileFilter().getDescription());
          }
        }
      }
    }
  }

  private void saveGraphAsJPEG(File saveFile) throws IOException {

    // Image formats take a rendered copy of the graph from createImage, while PostScript below
    // prints the graph component itself.
    ImageIO.write(_graph.createImage(), "jpeg", saveFile);

  }

  private void saveGraphAsPNG(File saveFile) throws IOException {

    ImageIO.write(_graph.createImage(), "png", saveFile);

  }

  /**
   * Writes PostScript by printing the graph to a stream print service that targets the file. The
   * first matching factory is used. The stream is closed in finally, so the file handle is
   * released even if printing throws.
   */
  private void saveGraphAsPostScript(File saveFile) throws IOException {

    final StreamPrintServiceFactory[] factories = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript");

    final StreamPrintServiceFactory factory = factories[0];
    final FileOutputStream fileOutputStream = new FileOutputStream(saveFile);

    try {
      final PrintService printService = factory.getPrintService(fileOutputStream);
      // Null attributes mean the stream service's defaults are used; printGraph passes a landscape
      // request instead.
      printToService(printService, null);
    }
    finally {
      fileOutputStream.close();
    }
  }

  /**
   * Shared by printing and PostScript export: wraps _graph as printable service-formatted data and
   * sends it to the given service with the given attributes, which may be null. A PrintException
   * is reported in a dialog rather than passed to the caller.
   */
  private void printToService(PrintService printService, PrintRequestAttributeSet printRequestAttributeSet) {

    final DocFlavor.SERVICE_FORMATTED docFlavour = DocFlavor.SERVICE_FORMATTED.PRINTABLE;
    final SimpleDoc doc = new SimpleDoc(_graph, docFlavour, null);

    DocPrintJob job = printService.createPrintJob();
    try {
      job.print(doc, printRequestAttributeSet);
    }
    catch (PrintException pe) {
      JOptionPane.showMessageDialog(this, "Unable to print.", "Print Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Shows the platform-independent print dialog over the services that accept printable data, with
   * landscape preselected; a null result means the user cancelled.
   */
  private void printGraph() {

    final PrintService[] allServices =
        PrintServiceLookup.lookupPrintServices(DocFlavor.SERVICE_FORMATTED.PRINTABLE, null);

    final PrintRequestAttributeSet printRequestAttributeSet = new HashPrintRequestAttributeSet();
    printRequestAttributeSet.add(OrientationRequested.LANDSCAPE);

    // The dialog is unparented and placed at screen position 100,100; the attribute set passed in
    // is updated with the user's choices before printing.
    final PrintService printService = ServiceUI.printDialog(null, 100, 100,
                                                            allServices, null, null, printRequestAttributeSet);
    if(printService == null) {
      // printing cancelled.
      return;
    }

    printToService(printService, printRequestAttributeSet);
  }

  /**
   * Closing the window ends the whole JVM, including any alignment thread still running; all other
   * window events take the normal JFrame path.
   */
  protected void processWindowEvent(WindowEvent windowEvent) {
    if(windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
      System.exit(0);
    }
    else {
      super.processWindowEvent(windowEvent);
    }
  }

  /**
   * Opens an About dialog built from this frame and the splash screen.
   */
  private class AboutAction extends AbstractAction {
    public AboutAction() {
      putValue(Action.NAME, "About");
      putValue(Action.SHORT_DESCRIPTION, "Basic information about this program.");
      putValue(Action.MNEMONIC_KEY, new Integer('A'));
      putValue(Action.SMALL_ICON, KeaIcon.SmallProgramIcon.getImageIcon());
    }

    public void actionPerformed(ActionEvent actionEvent) {
      new AboutDialogBox(OLD_MainClass.this, _splashScreen).setVisible(true);
    }
  }

  /**
   * Defines the Help menu item's label, description, mnemonic and icon; its handler has an empty
   * body.
   */
  private class HelpAction extends AbstractAction {
    public HelpAction() {
      putValue(Action.NAME, "Help");
      putValue(Action.SHORT_DESCRIPTION, "Get help on this program.");
      putValue(Action.MNEMONIC_KEY, new Integer('H'));
      putValue(Action.SMALL_ICON, KeaIcon.Help.getImageIcon());
    }

    public void actionPerformed(ActionEvent actionEvent) {
    }
  }

  /**
   * Backs the Options menu checkbox; each action flips _showToolTips and applies it to the shared
   * ToolTipManager.
   */
  private class ShowToolTipsAction extends AbstractAction {
    public ShowToolTipsAction() {
      putValue(Action.NAME, "Show tool tips");
      putValue(Action.SHORT_DESCRIPTION, "Enable or disable these annoying messages.");
      putValue(Action.MNEMONIC_KEY, new Integer('S'));
      putValue(Action.SMALL_ICON, KeaIcon.ShowToolTips.getImageIcon());
    }

    public void actionPerformed(ActionEvent actionEvent) {
      _showToolTips = !_showToolTips;
      showToolTips(_showToolTips);
    }

    private void showToolTips(boolean showToolTips) {
      ToolTipManager.sharedInstance().setEnabled(showToolTips);
    }
  }

  /**
   * Ctrl+G. Wraps saveGraph: I/O failures get a dialog, and any other exception, such as the
   * unknown-filter IllegalArgumentException, is only printed to stderr.
   */
  private class SaveGraphAction extends AbstractAction {
    public SaveGraphAction() {
      putValue(Action.NAME, "Save Graph...");
      putValue(Action.SHORT_DESCRIPTION, "Saves graph image.");
      putValue(Action.MNEMONIC_KEY, new Integer('G'));
      putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK));
      putValue(Action.SMALL_ICON, KeaIcon.SaveGraph.getImageIcon());
    }

    public void actionPerformed(ActionEvent actionEvent) {
      try {
        saveGraph();
      }
      catch(IOException ioe) {
        JOptionPane.showMessageDialog(OLD_MainClass.this, "Unable to save graph to file.", "IOException Error", JOptionPane.ERROR_MESSAGE);
      }
      catch(Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Ctrl+P; opens the print dialog through printGraph.
   */
  private class PrintGraphAction extends AbstractAction {

    public PrintGraphAction() {
      putValue(Action.NAME, "Print Graph...");
      putValue(Action.SHORT_DESCRIPTION, "Prints graph.");
      putValue(Action.MNEMONIC_KEY, new Integer('P'));
      putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK));
      putValue(Action.SMALL_ICON, ProgramInfo.getPrintIcon());
    }

    public void actionPerformed(ActionEvent actionEvent) {
      printGraph();
    }
  }

  /**
   * Ctrl+D. Shows only the observed-score coordinates from the last update, labelled by base
   * position and percentage mismatch; it is enabled only after a plot, so that field has been set.
   */
  private class ShowDataAction extends AbstractAction {

    public ShowDataAction() {
      putValue(Action.NAME, "Show Data");
      putValue(Action.SHORT_DESCRIPTION, "Displays graph data.");
      putValue(Action.MNEMONIC_KEY, new Integer('D'));
      putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_DOWN_MASK));
      putValue(Action.SMALL_ICON, KeaIcon.Table.getImageIcon());
    }

    public void actionPerformed(ActionEvent actionEvent) {
      SimpleTableDialog dialog =
          new SimpleTableDialog(OLD_MainClass.this, "Data", "Base position", "% mismatches", _scoresCoordinateCollection);
      dialog.showDialog();
    }
  }

  /**
   * Save chooser that adds the filter's extension to the typed name and asks before overwriting.
   * getFileFilter is cast to KeaFileFilter, which holds because saveGraph installs only its three
   * filters.
   */
  private class GraphFileChooser extends JFileChooser {

    /**
     * The file is corrected before the overwrite check, so typing "graph" with the PNG filter
     * checks the corrected file name rather than the bare "graph". After approval the selected
     * file is reset to the corrected one, and that is the file saveGraph reads.
     */
    public void approveSelection() {
      File selectedFile = FileIO.ensureCorrectFileExtension(
          getSelectedFile(),
          (KeaFileFilter)getFileFilter());

      final File currentDirectory = super.getCurrentDirectory();

      if(okToSave(selectedFile, currentDirectory)) {
        super.approveSelection();
        setSelectedFile(selectedFile);
      }
      else {
        // Returning without calling super keeps the dialog open, so the user can pick another
        // name.
        return;
      }
    }

    /**
     * <code>okToSave</code> checks whether the selectedFile may be saved, asking before an existing file is replaced.
     *
     * @param selectedFile a
     * <code>File</code> value
     * @param currentDirectory a
     * <code>File</code> value
     * @return a
     * <code>boolean</code> value
     */
    private boolean okToSave(File selectedFile, File currentDirectory) {

      File[] files = currentDirectory.listFiles((KeaFileFilter)getFileFilter());

      for(int i = 0; i < files.length; i++) {
        final String fileString = files[i].getName();
        if(fileString.equals(selectedFile.getName())) {
          return okToOverwrite(fileString);
        }
      }

      return true;
    }

    /**
     * <code>okToOverwrite</code> asks the user whether an existing file may be replaced.
     *
     * @param file a
     * <code>String</code> value
     * @return a
     * <code>boolean</code> value
     */
    private boolean okToOverwrite(String file) {

      // Returns true only for an explicit Yes; No or closing the dialog both refuse the overwrite.
      int choice = JOptionPane.showConfirmDialog(
          this,
          "'" + file + "' already exists.  Do you want to replace it?",
          "Warning",
          JOptionPane.YES_NO_OPTION,
          JOptionPane.INFORMATION_MESSAGE);

      if(choice == JOptionPane.YES_OPTION) {
        return true;
      }
      else {
        return false;
      }
    }

  }

  /**
   * Triggers run; the button for it is the green KeaButton in the control panel.
   */
  private class RunAction extends AbstractAction {
    public RunAction() {
      putValue(Action.NAME, "Run");
      putValue(Action.SHORT_DESCRIPTION, "Analyse sequences.");
      putValue(Action.SMALL_ICON, KeaIcon.Ok.getImageIcon());
    }

    public void actionPerformed(ActionEvent actionEvent) {
      run();
    }
  }

  /**
   * Recomputes the graphs from the cached consensus with the current spinner values, without
   * running Clustal again.
   */
  private class UpdateAction extends AbstractAction {
    public UpdateAction() {
      putValue(Action.NAME, "Update");
    }

    public void actionPerformed(ActionEvent actionEvent) {
      update(_consensus);
    }
  }
  
  /**
   * Recomputes only once a consensus exists, so changing a spinner before the first successful run
   * does nothing. Each change redraws both graphs at once.
   */
  private class SpinnerChangeListener implements ChangeListener {

    public void stateChanged(ChangeEvent changeEvent) {
      if(_consensus != null) {
        update(_consensus);
      }
    }
    
  }
  
  /**
   * isPopupTrigger is checked on press, release and click because platforms differ on which mouse
   * event reports the popup trigger.
   */
  private class GraphMouseListener extends MouseAdapter {
    public void mouseClicked(final MouseEvent mouseEvent) {
      if(mouseEvent.isPopupTrigger()) {
        popupMenu(mouseEvent);
      }
    }

    public void mousePressed(MouseEvent mouseEvent) {
      if(mouseEvent.isPopupTrigger()) {
        popupMenu(mouseEvent);
      }
    }

    public void mouseReleased(MouseEvent mouseEvent) {
      if(mouseEvent.isPopupTrigger()) {
        popupMenu(mouseEvent);
      }
    }

    private void popupMenu(MouseEvent mouseEvent) {
      _graphPopupMenu.show(_graph, mouseEvent.getX(), mouseEvent.getY());
    }
  }

  /**
   * Computes errors as observed minus expected and their spread with n - 2 degrees of freedom. For
   * example, observed {10,12,14,16} and expected {11,11,15,15} give errors {-1,1,-1,1}, a sum of
   * squares of 4, variance 4 / 2 = 2 and standard deviation about 1.414. Standardised errors are
   * then about -0.707 and 0.707.
   */
  private class ErrorCalculator {
    final int n;
    final float[] errors;
    final float[] squaredErrors;
    final float[] standardisedErrors;
    final float errorSumOfSquares;
    /**
     * Held as float, so variance below is float division; n of 2 or fewer leaves it at zero or
     * negative.
     */
    final float degreesOfFreedom;
    final float variance;
    final float standardDeviation;
    
    public ErrorCalculator(float[] observedScores, float[] expectedScores) {

      // n comes from the observed array; expectedScores must hold at least n values.
      n = observedScores.length;
      errors = new float[n];
      squaredErrors = new float[n];
      standardisedErrors = new float[n];

      // Calculate errors
      for(int i = 0; i < n; i++) {
        errors[i] = observedScores[i] - expectedScores[i];
        squaredErrors[i] = errors[i] * errors[i];
      }

      // Calculate sum of squared errors
      errorSumOfSquares = Statistic.getSum(squaredErrors);
      
      // Calculate degrees of freedom
      degreesOfFreedom = n - 2;

      // Calculate variance
      variance = errorSumOfSquares / degreesOfFreedom;
      
      // Calculate standard deviation
      standardDeviation = (float)Math.sqrt(variance);

      // Calculate standardised errors
      for(int i = 0; i < n; i++) {
        // Each error divided by the standard deviation, so values express errors in SD units; with
        // the example above, -1 / 1.414 gives about -0.707.
        standardisedErrors[i] = errors[i] / standardDeviation;
      }
    }
    
    /**
     * Returns the internal array itself, so changes by the caller alter this calculator's data.
     */
    public float[] getErrors() {
      return errors;
    }
    
    public float[] getSquaredErrors() {
      return squaredErrors;
    }

    public float[] getstandardisedErrors() {
      return standardisedErrors;
    }
    
    public float getSumOfSquares() {
      return errorSumOfSquares;
    }
    
    public float getVariance() {
      return variance;
    }
    
    public float getStandardDeviation() {
      return standardDeviation;
    }
  }

}
