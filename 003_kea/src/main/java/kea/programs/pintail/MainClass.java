/*
 * Swing window that takes a query and a subject nucleic-acid sequence, checks them, aligns them
 * with a third reference sequence through Clustal, and plots how their window-by-window
 * differences compare with a model. A Run click calls run(), which validates the input with
 * badSequences() and then starts a worker thread. That thread calls getConsensus() and hands the
 * result to update() on the event thread. update() trims the consensus, scores it in windows,
 * builds expected curves from MODEL and computes the error standard deviation with
 * ErrorCalculator. The results go to ResultsPanel.
 * Controls are disabled while a run is in progress and re-enabled on the event thread once the
 * worker thread finishes, and from update().
 */
package kea.programs.pintail;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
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
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.KeaPropertiesException;
import kea.programs.LookAndFeelManager;
import kea.programs.buttons.KeaButton;
import kea.programs.buttons.KeaButtonColour;
import kea.programs.dialogBoxes.AboutDialogBox;
import kea.programs.icons.KeaIcon;
import kea.programs.plot.CoordinateCollection;
import kea.programs.splashScreens.SimpleSplashScreen;
import kea.programs.splashScreens.SplashScreen;
import kea.programs.text.SequencePanel;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.sequences.nucleicAcid.SequenceUtil;
import kea.statistics.Statistic;
import kea.system.OperatingSystem;
import kea.system.OperatingSystemName;
import kea.thirdParty.clustal.Clustal;
import kea.thirdParty.clustal.ClustalFactory;
import kea.util.GUIUtils;

/**
 * Implementing Constants lets CUT_OFF_TYPE and MODEL be used unqualified here and in update().
 */
public class MainClass extends JFrame implements Constants
{
	// Helpfile locations
	private static final String HELPSET_LOCATION = String.valueOf(MainClass.class.getResource("help/HelpSet.hs"));

	// Basic parameters about the program.
	private static final String PROGRAM_NAME = "Pintail";
	private static final String AUTHOR_NAME = "Jordan Fenwick";
	private static final String PROGRAM_DESCRIPTION = "a program for comparing two 16S rRNA sequences.";
	private static final String PROGRAM_VERSION = "1.0";
	
	// Parameters for the splash screen.
	private static final Dimension SPLASH_SCREEN_DIMENSION = new Dimension(350, 230);
	private static final int SPLASH_SCREEN_DURATION = 1;
	
	// Some GUI components.
	private final ResultsPanel _resultsPanel = new ResultsPanel(this, CUT_OFF_TYPE, 300, 25);
	/**
	 * Kept after start-up so the About dialog can reuse the same splash screen.
	 */
	private final SplashScreen _splashScreen;
	private boolean _showToolTips;										// Whether to show tool tips.
	
	// Actions.
	private final Action _helpAction, _aboutAction, _showToolTipsAction;
	/**
	 * Not final because it is only created inside initialiseButtonPanel(), which the constructor
	 * reaches through initialise().
	 */
	private Action _runAction;
	
	// Progress bar.
	private JProgressBar _progressBar;
	
	/**
	 * Query (1) and subject (2) input boxes; run() and update() both read their sequences again
	 * rather than caching them.
	 */
	private SequencePanel _sequencePanel1, _sequencePanel2;
	private JSpinner _windowSizeSpinner, _stepSizeSpinner;
	/**
	 * Written by the worker thread in run() and read again by UpdateAction, so it holds the last
	 * consensus produced, or null if generation failed.
	 */
	private String _consensus;
	/**
	 * One shared listener is registered on both spinners.
	 */
	private final ChangeListener _spinnerChangeListener;
	
	/**
	 * Stays null when ClustalFactory throws KeaPropertiesException; getConsensus() reports any
	 * resulting exception through its generic handler.
	 */
	private Clustal _clustal = null;			// Performs alignment.
	
	// HelpSet elements.
	private HelpSet _helpSet;
	private HelpBroker _helpBroker;
	/**
	 * Left null when the HelpSet cannot be loaded; HelpAction tests for null before delegating to
	 * it.
	 */
	private ActionListener _helpActionListener;
	
	/**
	 * Starts the program.
	 * @param args	Command line arguments.
	 */
	public static void main(String[] args) 
	{
		// Set before any Swing component is built, so every component created afterwards picks up
		// the chosen look and feel.
		LookAndFeelManager.setLookAndFeel();
		
		// Special code for Max OSX.
		if (OperatingSystem.getName() == OperatingSystemName.MaxOSX)
		{
			// These properties are set before the frame exists, because the screen menu bar
			// setting is read when Swing components are first created.
			System.setProperty("apple.laf.useScreenMenuBar", "true");
			System.setProperty("com.apple.mrj.application.apple.menu.about.name", PROGRAM_NAME);
		}
		
		// The constructor builds, sizes and shows the window itself, so no reference needs to be
		// kept.
		new MainClass();
	}

	/**
	 * Constructor.
	 */
	public MainClass()
	{
		// Show the splash screen.
		_splashScreen = new SimpleSplashScreen(SPLASH_SCREEN_DIMENSION, PROGRAM_NAME,
			PROGRAM_VERSION, KeaIcon.LargeProgramIcon.getImageIcon());
		// Shown first so it is visible while the rest of the constructor runs.
		_splashScreen.showSplashScreen(SPLASH_SCREEN_DURATION);
		
		// Initialise the main window.
		_showToolTips = true;
		
		// Initialise actions.
		_helpAction = new HelpAction();
		_aboutAction = new AboutAction();
		_showToolTipsAction = new ShowToolTipsAction();
		// These must exist before initialise() runs, since the menu bar and spinners are wired to
		// them.
		_spinnerChangeListener = new SpinnerChangeListener();
		
		// Initialise clustal.
		try
		{
			// If this fails the error is shown, and construction still continues to build the GUI.
			_clustal = ClustalFactory.createClustal();
		}
		catch (KeaPropertiesException e)
		{
			JOptionPane.showMessageDialog(this, "Problem with properties file. " + e.getMessage(),
				"Kea Properties Exception", JOptionPane.ERROR_MESSAGE);
		}
		
		// Try and read the HelpSet information.
		URL url = null;
		try 
		{
			// HELPSET_LOCATION is already an absolute URL from getResource, so resolving it
			// against the current directory leaves it unchanged ("null" without the help folder).
			url = new URL(new File(".").toURL(), HELPSET_LOCATION);
 		}
 		catch (MalformedURLException e)
		{ 
 			System.out.println(e.getMessage());
 		}
 		try 	// Now try and use the help file.
 		{
			// A null class loader makes HelpSet use its default loading for the URL.
			_helpSet = new HelpSet(null, url);
			_helpBroker = _helpSet.createHelpBroker();
			// The listener shows help for whichever component fired the action event.
			_helpActionListener = new CSH.DisplayHelpFromSource(_helpBroker); 			
 		}
 		catch (HelpSetException e)	// Display an error message if the HelpSet can't be found.
 		{
			JOptionPane.showMessageDialog(this,
				"<html>Could not find the help files for this application." +
				"<br><br>The program will still run correctly, but help will be unavailable.</html>",
				"HelpSet Exception",
				JOptionPane.ERROR_MESSAGE);
			// This return does not skip the GUI, because the finally block below still runs.
			// Without help, the window is still built and shown.
			return;
 		}
		finally
		{
			// Initialise the GUI.
			initialise();
			
			// Set the size for the main window, limited to the screen size.
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Default size 900x768, clamped to the screen. For example, a 1024x600 screen gives
			// 900x600.
			int width = 900;
			int height = 768;
			if (screenSize.width < width)
			{
				width = screenSize.width;
			}
			if (screenSize.height < height)
			{
				height = screenSize.height;
			}
			setSize(width, height);
			
			// Center the GUI.
			GUIUtils.setLocationOnceSized(this);
				
			// Prevent the window from being resized too small.
			GUIUtils.setWindowMinimumSize(this, new Dimension(600, 500));
			
			// Update the title bar.
			updateTitleBar();
			
			// And show the GUI.
			setVisible(true);			
		}
	}
	
	/**
	 * Initialises the GUI.
	 */
	private void initialise()
	{
		setResizable(true);
		setIconImage(KeaIcon.SmallProgramIcon.getImage());
		// ToolTipManager is global, so this switches tool tips for every component in the JVM. The
		// default is on.
		ToolTipManager.sharedInstance().setEnabled(_showToolTips);

		// Menubar.
		setJMenuBar(initialiseMenuBar());

		// Content pane.
		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout());
		// The toolbar reads actions from _resultsPanel, which is a field initialiser and therefore
		// already exists here.
		contentPane.add(initialiseToolBar(), BorderLayout.WEST);
		
		// Split pane.
		JSplitPane pane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// In a horizontal split the "top" component is the left side and the "bottom" component is
		// the right side.
		pane.setOneTouchExpandable(true);
		contentPane.add(pane, BorderLayout.CENTER);
		
		// Left pane.
		JPanel panel = new JPanel(new BorderLayout());
		pane.setTopComponent(panel);
		
		// Right pane.
		JPanel panel2 = new JPanel(new GridLayout(1, 1));
		pane.setBottomComponent(panel2);
		
		// Add the parts of the GUI to the left panel.
		panel.add(initialiseInputPanel(), BorderLayout.CENTER);
		JPanel panel3 = new JPanel(new BorderLayout());
		panel.add(panel3, BorderLayout.SOUTH);
		// initialiseButtonPanel() creates _runAction and the spinners, and
		// initialiseProgressPanel() creates _progressBar. Both must run before any Run click
		// reaches run().
		panel3.add(initialiseButtonPanel(), BorderLayout.CENTER);
		panel3.add(initialiseProgressPanel(), BorderLayout.SOUTH);
		
		// Add the graph to the right panel.
		_resultsPanel.setPreferredSize(new Dimension(450, 710));
		// The scroll pane keeps the 450x710 preferred size usable on smaller windows.
		panel2.add(new JScrollPane(_resultsPanel));
	}

	/**
	 * Updates the title bar with the program name and description.
	 */
	private void updateTitleBar()
	{
		// Update text	
		setTitle(PROGRAM_NAME + " - " + PROGRAM_DESCRIPTION);
	}
		
	/**
	 * Initialises the toolbar.
	 * @return a toolbar.
	 */
	private JToolBar initialiseToolBar()
	{
		JToolBar bar = new JToolBar();
		bar.setOrientation(JToolBar.VERTICAL);
		bar.setRollover(true);
		// The graph's print, save and show-data actions are shared with run(), which disables them
		// while a run is in progress.
		bar.add(_resultsPanel.getGraphPanel().getPrintGraphAction());
		bar.add(_resultsPanel.getGraphPanel().getSaveGraphAction());
		bar.add(_resultsPanel.getGraphPanel().getShowDataAction());
		bar.addSeparator();
		return bar;
	}
	
	/**
	 * Initialises the menubar.
	 * @return a menubar.
	 */
	private JMenuBar initialiseMenuBar()
	{
		JMenuBar bar = new JMenuBar();
		bar.setBorder(new EmptyBorder(0, 0, 0, 0));
		
		// Options.
		JMenu menu = new JMenu("Options");
		bar.add(menu);
		menu.getAccessibleContext().setAccessibleName("Options");
		menu.setMnemonic(KeyEvent.VK_O);
		// The appearance submenu is given this frame, presumably so it can refresh the frame after
		// a look-and-feel change.
		menu.add(LookAndFeelManager.getAppearancesSubMenu(this));
		JCheckBoxMenuItem item1 = new JCheckBoxMenuItem(_showToolTipsAction);
		// The checkbox starts in step with _showToolTips. ShowToolTipsAction flips the flag on
		// each click, which keeps the two in step.
		item1.setSelected(_showToolTips);
		menu.add(item1);
		
		// Help.
		menu = new JMenu("Help");
		bar.add(menu);
		menu.getAccessibleContext().setAccessibleName("Help");
		menu.setMnemonic(KeyEvent.VK_H);
		menu.add(_helpAction);
		menu.add(_aboutAction);
		
		return bar;
	}
	
	/**
	 * Initialises the progress panel.
	 * @return a panel.
	 */
	private JPanel initialiseProgressPanel()
	{
		JPanel panel = new JPanel(new GridLayout());
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));
		// Held as a field so run() can switch it to and from indeterminate
		// mode.
		_progressBar = new JProgressBar();
		panel.add(_progressBar);
		return panel;
	}
	
	/**
	 * Initialises the input panel.
	 * @return a panel.
	 */
	private JPanel initialiseInputPanel()
	{
		// Two equal rows: the query box on top and the subject box below.
		JPanel panel1 = new JPanel(new GridLayout(2, 1, 5, 5));

		// Query sequence.
		_sequencePanel1 = new SequencePanel("Enter query sequence (5'-3'; sense)", true,
			"Clear query sequence", "Clears query sequence box.");

		// Subject sequence.
		_sequencePanel2 = new SequencePanel("Enter subject sequence (5'-3'; sense)", true,
			"Clear subject sequence", "Clears subject sequence box.");
		
		panel1.add(_sequencePanel1);
		panel1.add(_sequencePanel2);
		
		return panel1;
	}
	
	/**
	 * Initialises the button panel.
	 * @return a panel.
	 */
	private JPanel initialiseButtonPanel()
	{
		// Created here rather than in the constructor, so this method must run before the button
		// below can use it.
		_runAction = new RunAction();
		
		// Panel containing parameters.
		JPanel panel1 = new JPanel(new GridLayout(1, 2, 5, 5));
		// The empty TitledBorder draws a frame with no caption inside a 5-pixel margin.
		panel1.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new TitledBorder("")));
		JPanel panel2 = new JPanel(new GridLayout(2, 1, 5, 5));
		KeaButton button1 = new KeaButton(_runAction, KeaButtonColour.Green);
		panel1.add(panel2);
		panel1.add(button1);
		
		
		JPanel panel2_1 = new JPanel(new BorderLayout());
		JPanel panel2_2 = new JPanel(new BorderLayout());
		
		panel2.add(panel2_1);
		panel2.add(panel2_2);

		// Window size spinner.
		panel2_1.add(new JLabel("Window size: "), BorderLayout.WEST);
		// Window size starts at 300 and ranges from 1 to 500 in steps of 1. badSequences()
		// requires each sequence to be at least twice this value.
		_windowSizeSpinner = new JSpinner(new SpinnerNumberModel(300, 1, 500, 1));
		panel2_1.add(_windowSizeSpinner, BorderLayout.EAST);
		((JSpinner.DefaultEditor) _windowSizeSpinner.getEditor()).getTextField().setColumns(4);
		// The shared listener does nothing, so changing a spinner has no effect until the next run
		// or update.
		_windowSizeSpinner.addChangeListener(_spinnerChangeListener);
		// Step size spinner.
		panel2_2.add(new JLabel("Step size: "), BorderLayout.WEST);
		// Step size starts at 25 and ranges from 1 to 500. It is the offset between successive
		// scoring windows.
		_stepSizeSpinner = new JSpinner(new SpinnerNumberModel(25, 1, 500, 1));
		panel2_2.add(_stepSizeSpinner, BorderLayout.EAST);
		((JSpinner.DefaultEditor) _stepSizeSpinner.getEditor()).getTextField().setColumns(4);
		_stepSizeSpinner.addChangeListener(_spinnerChangeListener);
		
		return panel1;
	}
	
	/**
	 * Validates the input on the calling thread, disables the inputs, then runs the slow alignment
	 * on a separate thread and the analysis back on the event thread.
	 */
	private void run()
	{
		final String sequence1 = _sequencePanel1.getSequenceRecord().getSequence(false).getSequenceString();
		final String sequence2 = _sequencePanel2.getSequenceRecord().getSequence(false).getSequenceString();
		
		// Error check the sequences before proceeding.
		if (badSequences(sequence1, sequence2) == true)
		{
			// On invalid input nothing has been disabled yet, so there is nothing to undo.
			return;
		}
		
		// Disable controls.
		_runAction.setEnabled(false);
		_sequencePanel1.setEnabled(false);
		_sequencePanel2.setEnabled(false);
		_windowSizeSpinner.setEnabled(false);
		_stepSizeSpinner.setEnabled(false);
		// Disabling the graph actions stops printing, saving or viewing data while the graph is
		// being rebuilt.
		_resultsPanel.getGraphPanel().getSaveGraphAction().setEnabled(false);
		_resultsPanel.getGraphPanel().getPrintGraphAction().setEnabled(false);
		_resultsPanel.getGraphPanel().getShowDataAction().setEnabled(false);
		
		// Process the sequences... call up clustal... run it... parse the alignment... get consensus...
		// An indeterminate bar is used because the Clustal run reports no progress.
		_progressBar.setIndeterminate(true);
		Thread thread = new Thread(new Runnable()
		{
			public void run()
			{
				// This is null if the alignment failed; then update() is skipped.
				_consensus = getConsensus(sequence1, sequence2);
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						// update() re-enables _runAction on every return path. Controls are
						// re-enabled here, and the graph actions again once a graph has been drawn.
						if (_consensus != null) update(_consensus);
						_runAction.setEnabled(true);
						_progressBar.setIndeterminate(false);
						
						// Enable controls.
						_sequencePanel1.setEnabled(true);
						_sequencePanel2.setEnabled(true);
						_windowSizeSpinner.setEnabled(true);
						_stepSizeSpinner.setEnabled(true);
						_resultsPanel.getGraphPanel().enableActionsIfDrawn();
					}
				});
			}
		});
		// Minimum priority keeps the alignment from competing with the user interface for CPU
		// time.
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}
	
	/**
	 * Checks for bad sequences (length, format etc.) inputted by the user.
	 * @param sequence1
	 * @param sequence2
	 * @return true if one or more problematic sequence is found.
	 */
	public boolean badSequences(String sequence1, String sequence2)
	{
		// Error checking - no input.
		if (sequence1.length() == 0 || sequence2.length() == 0)
		{ 
			// Both empty checks run first, so an empty box always produces this message and never
			// a length message.
			JOptionPane.showMessageDialog(this, "Both sequence fields must be filled to proceed!",
				"Sequence Error", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		
		// Error checking - length.
		if (sequence1.length() < 2*window())
		{ 
			// With the default window of 300, a query shorter than 600 nt is rejected. For
			// example, 550 nt with a window of 300 fails here.
			JOptionPane.showMessageDialog(this, "The query sequence is too short to be analysed sensibly " +
				"with a window size of " + window() + ".", "Error", JOptionPane.ERROR_MESSAGE); 
			return true;
		}
		if (sequence2.length() < 2*window())
		{ 
			JOptionPane.showMessageDialog(this, "The subject sequence is too short to be analysed sensibly " +
				"with a window size of " + window() + ".", "Error", JOptionPane.ERROR_MESSAGE); 
			return true;
		}
		
		// Sequence too big to just be a 16S rRNA sequence.
		if (sequence1.length() > 1800)
		{
			// Over 1800 nt only produces an informational caution; the checks below still run.
			JOptionPane.showMessageDialog(this, "<html>Note: with a length of " + sequence1.length() +
				" nt, the " + "query" + " sequence is too big to be just a 16S rRNA gene. <br><br>" + 
				"This is not necessarily a problem, provided a sufficient " +
				"length of 16S rRNA gene is included!<html>", "Caution", JOptionPane.INFORMATION_MESSAGE); 
		}
		else if (sequence2.length() > 1800)
		{
			JOptionPane.showMessageDialog(this, "<html>Note: with a length of " + sequence2.length() +
				" nt, the " + "subject" + " sequence is too big to be just a 16S rRNA gene. <br><br>" + 
				"This is not necessarily a problem, provided a sufficient " +
				"length of 16S rRNA gene is included!<html>", "Caution", JOptionPane.INFORMATION_MESSAGE); 
		}
		
		// Sequences too different in length.
		if (sequence2.length() < sequence1.length() - 100)
		{ 
			// Only a subject more than 100 nt shorter than the query triggers this. For example,
			// query 1500 and subject 1380 gives "120 nt shorter". A subject longer than the query
			// never does.
			JOptionPane.showMessageDialog(this,
				"<html>The subject sequence is " + (sequence1.length() - sequence2.length()) + " nt shorter than the " +
				"query" + " sequence." +
				"<br><br>" + "Be aware that this may lead to an inaccurate " +
				"result, particularly if an " + "<br>abnomality is located at one or other extreme of the " +
				"query" + " sequence." +
				"<br><br>" + "Ideally, to avoid any ambiguity, a " + "subject" +
				" covering the entire length <br>of the " + "query" +
				", should be used.</html>",
				"Caution", JOptionPane.INFORMATION_MESSAGE);
		}

		// Error checking - only valid IUB characters allowed in the sequences.
		if (SequenceUtil.containsNonIUBCharacter(sequence1) == true)
		{
			// The listed characters are the IUB codes this check accepts.
			JOptionPane.showMessageDialog(this,
				"<html>The query sequence contains " +
				"one or more illegal base characters." +
				"<p>Valid bases are: A, T, G, C, U, Y, R, M, S, W, K, B, H, V, D, N</html>",
				"Sequence Error", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		if (SequenceUtil.containsNonIUBCharacter(sequence2) == true)
		{
			JOptionPane.showMessageDialog(this,
				"<html>The subject sequence contains " +
				"one or more illegal base characters." +
				"<p>Valid bases are: A, T, G, C, U, Y, R, M, S, W, K, B, H, V, D, N</html>",
				"Sequence Error", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		

		// Error checking - no DNA/RNA mixtures.
		if (SequenceUtil.containsBothTAndUBases(sequence1) == true)
		{
			// A sequence with both T and U is rejected here, so getNucleicAcidType() below only
			// sees single-type sequences.
			JOptionPane.showMessageDialog(this,
				"The query sequence contains both T and U bases!",
				"Sequence Error", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		if (SequenceUtil.containsBothTAndUBases(sequence2) == true)
		{
			JOptionPane.showMessageDialog(this,
				"The subject sequence contains both T and U bases!",
				"Sequence Error", JOptionPane.ERROR_MESSAGE);
			return true;
		}

		// Error checking - no DNA/RNA mixtures.
		NucleicAcidType type1 = null, type2 = null;
		// If this throws, type1 and/or type2 stay null and neither of the mismatch tests below
		// matches.
		try
		{
			type1 = SequenceUtil.getNucleicAcidType(sequence1);
			type2 = SequenceUtil.getNucleicAcidType(sequence2);
		}
		catch (IllegalSequenceException e)
		{
			System.out.println("This exception should not be thrown! " + e.getMessage());
			e.printStackTrace();
		}
		
		// Error checking - same type of sequences only allowed.
		// This should have been picked up by the previous check...
		if (type1 == NucleicAcidType.DNA && type2 == NucleicAcidType.RNA)
		{
			// Query and subject must both be DNA or both be RNA. Mixed pairs stop the run.
			JOptionPane.showMessageDialog(this,
				"The query" + "sequence is DNA whilst the subject sequence is RNA!",
				"Sequence Error", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		if (type1 == NucleicAcidType.RNA && type2 == NucleicAcidType.DNA)
		{
			JOptionPane.showMessageDialog(this,
				"The query" + "sequence is RNA whilst the subject sequence is DNA!",
				"Sequence Error", JOptionPane.ERROR_MESSAGE);
			return true;
		}
		
		// Every check passed, or only cautions were shown.
		return false;
	}
	
	private int window()
	{
		// The cast holds because SpinnerNumberModel was built with int arguments, so its values
		// are Integers.
		return ((Integer) _windowSizeSpinner.getValue()).intValue();
	}
	private int step()
	{
		// Read live from the spinner, so a change between runs affects the next update().
		return ((Integer) _stepSizeSpinner.getValue()).intValue();
	}
	
	/**
	 * Turns a consensus into observed and expected curves, checks the statistics, and hands
	 * everything to ResultsPanel. It re-enables _runAction on every exit path.
	 */
	private void update(String consensus)
	{
		final int WINDOW = window();
		final int STEP = step();
		
		ConsensusTrimmer trimmer = new ConsensusTrimmer(consensus);
		// The trimmed lengths are kept so that expected scores and plot x-positions stay aligned
		// with the untrimmed coordinates.
		String trimmedConsensus = trimmer.getTrimmedConsensus();
		final int trimmedFromStart = trimmer.getLengthRemovedFromStart();
		final int trimmedFromEnd = trimmer.getLengthRemovedFromEnd();
		
		// One score per window of WINDOW columns, with windows STEP columns apart across the
		// trimmed consensus.
		final float[] observed = PintailUtil.generateObservedScores(WINDOW, STEP, trimmedConsensus);

		// Calculate the general average for the overall consensus using a conventional
		// means and this will be used at the additional parameter in the MODEL algorithm.
		float average = Statistic.getArithmeticMean(observed);
		
		// A NaN mean is treated as no usable windows, so the run stops here with an error.
		if (Float.isNaN(average))
		{
			JOptionPane.showMessageDialog(this,
				"One or more of the sequences are too short to carry out a proper analysis.", "Error Message",
				JOptionPane.ERROR_MESSAGE);
			_runAction.setEnabled(true);
			return;
		}
		
		// The expected curve is built from MODEL, scaled by the observed average and offset by the
		// trimmed ends. The two calls below repeat this with the average lowered and raised by 5
		// to make a band.
		float[] expected = PintailUtil.generateExpectedScores(MODEL, WINDOW, STEP, average,
			trimmedFromStart, trimmedFromEnd);
		float[] expectedFive = PintailUtil.generateExpectedScores(MODEL, WINDOW, STEP,
			average - 5, trimmedFromStart, trimmedFromEnd);
		float[] expectedPlusFive = PintailUtil.generateExpectedScores(MODEL, WINDOW, STEP,
			average + 5, trimmedFromStart, trimmedFromEnd);
		
		// Create an ErrorCalculator.
		ErrorCalculator errorCalculator = new ErrorCalculator(observed, expected);
		// Measures how far the observed scores fall from the expected curve. It is the spread
		// value passed to ResultsPanel.
		float standardDeviation = errorCalculator.getStandardDeviation();
		
		// Fewer than three windows leave no degrees of freedom, and a NaN or negative spread is no
		// spread either: each shows the same "too short" message and re-enables Run without
		// touching the graph.
		if (observed.length < 3 || Float.isNaN(standardDeviation) || standardDeviation < 0)
		{
			JOptionPane.showMessageDialog(this,
				"One or more of the sequences are too short to carry out a proper analysis.", "Error Message",
				JOptionPane.ERROR_MESSAGE);
			_runAction.setEnabled(true);
			return;
		}
		
		// Create the CoordinateCollections.
		final CoordinateCollection observedCollection = PintailUtil.scoresCoordinateCollection(observed, STEP,
			WINDOW, "Observed % differences", trimmedFromStart);
			
		// All four collections share STEP, WINDOW and trimmedFromStart, so their points line up on
		// one x-axis.
		final CoordinateCollection expectedCollection = PintailUtil.scoresCoordinateCollection(expected, STEP,
			WINDOW, "Expected % differences", trimmedFromStart);
			
		final CoordinateCollection expectedCollectionFive = PintailUtil.scoresCoordinateCollection(expectedFive, STEP,
			WINDOW, "Expected - 5", trimmedFromStart);
			
		final CoordinateCollection expectedCollectionPlusFive = PintailUtil.scoresCoordinateCollection(expectedPlusFive, STEP,
			WINDOW, "Expected + 5", trimmedFromStart);
		
		// Get the two sequences.
		String query = _sequencePanel1.getSequenceRecord().getSequence(false).getSequenceString();
		// Read again from the input boxes, which were disabled during the run so they still hold
		// what was analysed.
		String subject = _sequencePanel2.getSequenceRecord().getSequence(false).getSequenceString();
		
		// window() and step() are read again here and match WINDOW and STEP only if the spinners
		// have not changed since the start of this method.
		_resultsPanel.update(window(), step(), query, subject, observedCollection, expectedCollection, expectedCollectionFive, expectedCollectionPlusFive, average,
			standardDeviation);
		
		// Re-enable controls.
		_runAction.setEnabled(true);
	}
	
	/**
	 * Runs ClustalW and finds the consensus for the two input sequences.
	 * @param sequence1
	 * @param sequence2
	 * @return the consensus, or null if it could not be generated.
	 */
	private String getConsensus(String sequence1, String sequence2)
	{
		// Remains null if either catch block runs, and that null is what the worker thread passes
		// to update().
		String sequence = null;
		
		// Both inputs are converted to DNA so they share one alphabet with the reference sequence
		// in the alignment.
		String newSequence1 = SequenceConvertor.convertTo(NucleicAcidType.DNA, sequence1);
		String newSequence2 = SequenceConvertor.convertTo(NucleicAcidType.DNA, sequence2);
		// These names must match the lookups after the alignment; the arrays are paired by index.
		String[] names = {"seq1", "seq2", "ECOLI"};
		String E_COLI = "AAATTGAAGAGTTTGATCATGGCTCAGATTGAACGCTGGCGGCAGGCCTAACACATGCAAGTCGAACGGTAACAGGAAGAAGCTTGCTTCTTTGCTGACGAGTGGCGGACGGGTGAGTAATGTCTGGGAAACTGCCTGATGGAGGGGGATAACTACTGGAAACGGTAGCTAATACCGCATAACGTCGCAAGACCAAAGAGGGGGACCTTCGGGCCTCTTGCCATCGGATGTGCCCAGATGGGATTAGCTAGTAGGTGGGGTAACGGCTCACCTAGGCGACGATCCCTAGCTGGTCTGAGAGGATGACCAGCCACACTGGAACTGAGACACGGTCCAGACTCCTACGGGAGGCAGCAGTGGGGAATATTGCACAATGGGCGCAAGCCTGATGCAGCCATGCCGCGTGTATGAAGAAGGCCTTCGGGTTGTAAAGTACTTTCAGCGGGGAGGAAGGGAGTAAAGTTAATACCTTTGCTCATTGACGTTACCCGCAGAAGAAGCACCGGCTAACTCCGTGCCAGCAGCCGCGGTAATACGGAGGGTGCAAGCGTTAATCGGAATTACTGGGCGTAAAGCGCACGCAGGCGGTTTGTTAAGTCAGATGTGAAATCCCCGGGCTCAACCTGGGAACTGCATCTGATACTGGCAAGCTTGAGTCTCGTAGAGGGGGGTAGAATTCCAGGTGTAGCGGTGAAATGCGTAGAGATCTGGAGGAATACCGGTGGCGAAGGCGGCCCCCTGGACGAAGACTGACGCTCAGGTGCGAAAGCGTGGGGAGCAAACAGGATTAGATACCCTGGTAGTCCACGCCGTAAACGATGTCGACTTGGAGGTTGTGCCCTTGAGGCGTGGCTTCCGGAGCTAACGCGTTAAGTCGACCGCCTGGGGAGTACGGCCGCAAGGTTAAAACTCAAATGAATTGACGGGGGCCCGCACAAGCGGTGGAGCATGTGGTTTAATTCGATGCAACGCGAAGAACCTTACCTGGTCTTGACATCCACAGAACTTTCCAGAGATGGATTGGTGCCTTCGGGAACTGTGAGACAGGTGCTGCATGGCTGTCGTCAGCTCGTGTTGTGAAATGTTGGGTTAAGTCCCGCAACGAGCGCAACCCTTATCTTTTGTTGCCAGCGGTCCGGCCGGGAACTCAAAGGAGACTGCCAGTGATAAACTGGAGGAAGGTGGGGATGACGTCAAGTCATCATGGCCCTTACGACCAGGGCTACACACGTGCTACAATGGCGCATACAAAGAGAAGCGACCTCGCGAGAGCAAGCGGACCTCATAAAGTGCGTCGTAGTCCGGATTGGAGTCTGCAACTCGACTCCATGAAGTCGGAATCGCTAGTAATCGTGGATCAGAATGCCACGGTGAATACGTTCCCGGGCCTTGTACACACCGCCCGTCACACCATGGGAGTGGGTTGCAAAAGAAGTAGGTAGCTTAACCTTCGGGAGGGCGCTTACCACTTTGTGATTCATGACTGGGGTGAAGTCGTAACAAGGTAACCGTAGGGGAACCTGCGGTTGGATCACCTCCTTA";
		// The reference sequence is aligned together with the two inputs so its aligned form can
		// be used to edit the consensus.
		String[] sequences = {newSequence1, newSequence2, E_COLI};
		
		try
		{
			// Run ClustalW.
			_clustal.run(names, sequences);
			
			// Retrieve the alignment.
			AlignedSequenceCollection alignment = _clustal.getAlignedSequenceCollection();
			
			// Get the required sequences.
			AlignedSequence seq1 = alignment.getAlignedSequence("seq1");
			// A lookup that finds nothing would surface through the generic Exception handler
			// below.
			AlignedSequence seq2 = alignment.getAlignedSequence("seq2");
			AlignedSequence ecoli = alignment.getAlignedSequence("ECOLI");
			
			// Get the consensus.
			String[] seqs = {seq1.getSequence(), seq2.getSequence()};
			// The consensus is built from the two aligned input sequences only.
			String consensus = SimpleConsensusGenerator.getConsensus(seqs);
			// The consensus is adjusted using the aligned reference, then reduced to the simple
			// form that the scoring in update() reads.
			String newConsensus = PintailUtil.editConsensusString(consensus, ecoli.getSequence());
			sequence = PintailUtil.convertToSimpleConsensusString(newConsensus);
		}
		catch (IOException e)
		{
			// These dialogs are handed to the event thread.
			showErrorLater("Problem with ClustalW: " + e.getMessage(), "Input/Output Exception");
		}
		catch (Exception e)
		{
			showErrorLater("Unexpected error whilst generating consensus: " + e.getMessage(), "Exception");
		}
		
		return sequence;
	}
	
	private void showErrorLater(final String message, final String title)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				JOptionPane.showMessageDialog(MainClass.this, message, title, JOptionPane.ERROR_MESSAGE);
			}
		});
	}
	
	/**
	 * Override to implement clean shutdown.
	 */
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing the window exits the JVM at once, which also stops any worker thread still
		// running. All other window events keep their default handling.
		int id = e.getID();
		if (id == WindowEvent.WINDOW_CLOSING)
		{
			System.exit(0);
		}
		else
		{
			super.processWindowEvent(e);
		}	
	}
	
	/**
	 * Handles Help action.
	 */
	private class HelpAction extends AbstractAction
	{
		/**
		 * Constructor.
		 */
		public HelpAction()
		{
			putValue(NAME, "Help");
			putValue(SHORT_DESCRIPTION, "Get help on this program.");
			putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_H));
			// The same Action object serves as the Help menu item, so these values set its label,
			// tooltip and icon.
			putValue(SMALL_ICON, KeaIcon.Help.getImageIcon());
		}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e)
		{
			// Null means the HelpSet failed to load in the constructor.
			if (_helpActionListener == null)
			{
				JOptionPane.showMessageDialog(MainClass.this, 
					"<html>Help files not available. Sorry!", "HelpSet Error",
					JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				_helpActionListener.actionPerformed(e);
			}
		}
	}

	/**
	 * Handles the About action.
	 */	
	private class AboutAction extends AbstractAction
	{
		/**
		 * Constructor.
		 */
		public AboutAction()
		{
			putValue(NAME, "About");
			putValue(SHORT_DESCRIPTION, "Basic information about this program.");
			putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
			putValue(SMALL_ICON, KeaIcon.SmallProgramIcon.getImageIcon());
		}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e)
		{
			// A new dialog is created on every click. It reuses the splash screen.
			new AboutDialogBox(MainClass.this, _splashScreen).show();
		}
	}
	
	/**
	 * Handles the Show tool tips action.
	 */	
	private class ShowToolTipsAction extends AbstractAction
	{
		/**
		 * Constructor.
		 */
		public ShowToolTipsAction()
		{
			putValue(NAME, "Show tool tips");
			putValue(SHORT_DESCRIPTION, "Enable or disable these annoying messages."); 
			putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
			putValue(SMALL_ICON, KeaIcon.ShowToolTips.getImageIcon());
		}
		
		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent e)
		{
			// Toggle whether to show tool tips or not.
			_showToolTips = _showToolTips ? false : true;
			// The new flag value is applied to the global ToolTipManager; the checkbox shows its
			// own toggled state.
			showToolTips(_showToolTips);
		}
		
		/**
		 * Enables or disables tool tips.
		 * @param show
		 */
		private void showToolTips(boolean show)
		{
			ToolTipManager.sharedInstance().setEnabled(show);
		}
	}
	
	/**
	 * Re-analyses the last consensus with the current spinner values without running Clustal
	 * again.
	 */
	private class UpdateAction extends AbstractAction
	{
		public UpdateAction()
		{
			putValue(NAME, "Update");
		}
		
		public void actionPerformed(ActionEvent e)
		{
			update(_consensus);
		}
	}
	
	/**
	 * Registered only on the green button in the button panel; run() disables it for the duration
	 * of a run.
	 */
	private class RunAction extends AbstractAction
	{
		public RunAction()
		{
			putValue(NAME, "Run");
			putValue(SHORT_DESCRIPTION, "Analyse sequences.");
			putValue(SMALL_ICON, KeaIcon.Ok.getImageIcon());
		}
		
		public void actionPerformed(ActionEvent e)
		{
			run();
		}
	}
	
	/**
	 * Empty on purpose in behaviour: spinner changes currently trigger nothing.
	 */
	private class SpinnerChangeListener implements ChangeListener
	{
		public SpinnerChangeListener()
		{
		}
		public void stateChanged(ChangeEvent e)
		{
		}
	}
	
	/**
	 * Calculates the error.
	 */
	private class ErrorCalculator
	{
		/**
		 * Number of windows, taken from the observed array; expected must be at least this long.
		 */
		private final int n;
		private final float[] errors;
		private final float[] squaredErrors;
		private final float[] standardisedErrors;
		private final float errorSumOfSquares;
		/**
		 * Two less than the number of points, which is used as the divisor for the variance.
		 */
		private final float degreesOfFreedom;
		private final float variance;
		private final float standardDeviation;

		/**
		 * Constructor.
		 */
		public ErrorCalculator(float[] observed, float[] expected)
		{
			n = observed.length;
			errors = new float[n];
			squaredErrors = new float[n];
			standardisedErrors = new float[n];
			
			for (int i = 0; i < n; i++)
			{
				// Error is observed minus expected, so a positive error means the pair differ more
				// than the model predicts.
				errors[i] = observed[i] - expected[i];				
				squaredErrors[i] = errors[i] * errors[i];
			}
			
			errorSumOfSquares = Statistic.getSum(squaredErrors);
			degreesOfFreedom = n - 2;
			// Worked example: n = 12 and a sum of squares of 60 give 10 degrees of freedom, a
			// variance of 6 and a standard deviation of about 2.449.
			variance = errorSumOfSquares / degreesOfFreedom;
			// With fewer than three points the divisor is zero or negative, so the square root is
			// NaN, infinite or -0; update() refuses such runs.
			standardDeviation = (float) Math.sqrt(variance);
			
			for (int i = 0; i < n; i++)
			{
				// Each error is expressed in units of the standard deviation; with the example
				// above, an error of 4.9 becomes about 2.
				standardisedErrors[i] = errors[i] / standardDeviation;
			}
		}
		
		/**
		 * These getters return the internal arrays themselves, so callers share them with this
		 * object.
		 */
		public float[] getErrors()
		{
			return errors;
		}
		
		public float[] getSquaredErrors()
		{
			return squaredErrors;
		}
		
		public float[] getstandardisedErrors()
		{
			return standardisedErrors;
		}
		
		public float getSumOfSquares()
		{
			return errorSumOfSquares;
		}
		
		public float getVariance()
		{
			return variance;
		}
		
		public float getStandardDeviation()
		{
			return standardDeviation;
		}
	}
}
