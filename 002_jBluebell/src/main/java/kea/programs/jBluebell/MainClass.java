/*
 * Builds a Swing window that searches a nucleic acid sequence for an oligonucleotide, allows a
 * chosen number of mismatches, and lists each match. The constructor first shows a splash screen
 * and creates the actions, some of which are borrowed from the oligo and sequence panels. It then
 * tries to load a JavaHelp set and builds the menus, toolbar and panels in a finally block, so the
 * window still appears when help fails. Pressing Find calls run, which checks the oligo and then
 * the sequence before calling doSearch. doSearch reverse-complements an antisense oligo, runs a
 * mismatch search, writes one line per outcome and highlights the matches. Closing the window and
 * choosing Exit both end the JVM through processWindowEvent.
 */
package kea.programs.jBluebell;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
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
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;
import javax.swing.ToolTipManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import kea.exceptions.NonIUBCharacterException;
import kea.graphics.Colour;
import kea.programs.LookAndFeelManager;
import kea.programs.buttons.KeaButton;
import kea.programs.buttons.KeaButtonColour;
import kea.programs.dialogBoxes.AboutDialogBox;
import kea.programs.dialogBoxes.DialogResult;
import kea.programs.dialogBoxes.SimpleNotepadDialog;
import kea.programs.icons.KeaIcon;
import kea.programs.splashScreens.SimpleSplashScreen;
import kea.programs.splashScreens.SplashScreen;
import kea.programs.text.OligoPanel;
import kea.programs.text.SequencePanel;
import kea.sequences.nucleicAcid.NucleicAcidSequence;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.Oligonucleotide;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.sequences.nucleicAcid.position.PositionKey;
import kea.sequences.nucleicAcid.search.Search;
import kea.sequences.nucleicAcid.search.SearchFactory;
import kea.sequences.nucleicAcid.search.SearchOutcome;
import kea.sequences.nucleicAcid.search.SearchOutcomeCollection;
import kea.sequences.nucleicAcid.search.SearchResult;
import kea.system.OperatingSystem;
import kea.system.OperatingSystemName;
import kea.util.GUIUtils;

/**
 *
 * Main class for OligoLocator
 *
 * Takes an oligonucleotide and finds entries in a sequence
 *
 */
public class MainClass extends JFrame
{
	// Static variables
	private static final String HELPSET_LOCATION   = String.valueOf(MainClass.class.getResource("help/HelpSet.hs"));
	/**
	 * Used as the window title, as the splash screen text and, under the MaxOSX check, as the
	 * application menu name.
	 */
	private static final String PROGRAM_NAME       = "OligoLocator";
    private static final String AUTHOR_NAME        = "Morgan Tillery";
    private static final String PROGRAM_DESCRIPTION = "a program for locating oligonucleotides within sequences.";
    private static final String PROGRAM_VERSION = "1.0";

	// Constants
    private static final Dimension SPLASH_SCREEN_DIMENSION = new Dimension(350,230);
    /**
     * Passed unchanged to showSplashScreen at the start of the constructor.
     */
    private static final int       SPLASH_SCREEN_DURATION = 1;

	/**
	 * Passed to the oligo panel's check in run as the minimum length it accepts.
	 */
	private static final int MINIMUM_OLIGO_LENGTH = 3;

	// Variables
	private final SplashScreen _splashScreen = new SimpleSplashScreen(SPLASH_SCREEN_DIMENSION,
																	  PROGRAM_NAME,
																	  PROGRAM_VERSION,
																	  KeaIcon.LargeProgramIcon.getImageIcon());

	/**
	 * Starts true in the constructor, is applied to the shared ToolTipManager in initialise, and
	 * is flipped by ShowToolTipsAction.
	 */
	private boolean _showToolTips;

	private Action _helpAction;
	private Action _aboutAction;

	/**
	 * These file actions are the panels' own Action objects, so the menu and toolbar entries share
	 * their behaviour and enabled state with the panels.
	 */
	private Action _openOligoFileAction;
	private Action _saveOligoFileAction;
	private Action _saveAsOligoFileAction;

	private Action _openSequenceFileAction;
	private Action _saveSequenceFileAction;
	private Action _saveAsSequenceFileAction;

	private Action _exitAction;

	private Action _showToolTipsAction;

	private SequencePanel _sequencePanel;
	private OligoPanel _oligoPanel;
	private JTextPane _resultTextPane;
	/**
	 * Created in initialiseButtonPanel, so it is null until initialise has run;
	 * getAllowedMismatches reads it on every search.
	 */
	private JSpinner _mismatchSpinner;

	private static final NucleicAcidType DEFAULT_NUCLEIC_ACID_TYPE = NucleicAcidType.Unknown;
	/**
	 * Passed to both the oligo check and the sequence check in run.
	 */
	private NucleicAcidType _nucleicAcidType;

	private final Action _notepadAction;
	/**
	 * Stays null when the HelpSet cannot be loaded; HelpAction tests for null before delegating to
	 * it.
	 */
	private ActionListener _helpActionListener;

	/**
	 * Main method
	 *
	 * First, sets the look and feel and then the application
	 */
	public static void main ( String[] args )
	{
    	// The look and feel is set before any component exists, so every window and component
    	// built afterwards uses it.
    	LookAndFeelManager.setLookAndFeel();
    	// On MaxOSX the two properties move the menu bar to the screen menu bar and name the
    	// application menu; they are set before the frame is created.
    	if ( OperatingSystem.getName() == OperatingSystemName.MaxOSX )
    	{
     		System.setProperty("apple.laf.useScreenMenuBar", "true");
    		System.setProperty("com.apple.mrj.application.apple.menu.about.name", PROGRAM_NAME);
    	}

    	// The constructor does all the setup and makes the frame visible, so no reference needs to
    	// be kept.
    	new MainClass();
	}

	/**
	 * Constructor
	 */
	public MainClass()
	{
		_splashScreen.showSplashScreen(SPLASH_SCREEN_DURATION);

		// Initialisation
		_showToolTips = true;

		// The panels must exist before the actions below are fetched from them.
		_oligoPanel = new OligoPanel();
		_sequencePanel = new SequencePanel();

		_notepadAction = new NotepadAction();
		_helpAction = new HelpAction();
		_aboutAction = new AboutAction();
		_exitAction = new ExitAction();

		_openOligoFileAction = _oligoPanel.getOpenAction();
		_saveOligoFileAction = _oligoPanel.getSaveAction();
		_saveAsOligoFileAction = _oligoPanel.getSaveAsAction();

		_openSequenceFileAction = _sequencePanel.getOpenAction();
		_saveSequenceFileAction = _sequencePanel.getSaveAction();
		_saveAsSequenceFileAction = _sequencePanel.getSaveAsAction();

		_showToolTipsAction = new ShowToolTipsAction();

		// Setup help files
    	URL url = null;
    	try
    	{
    	  // Resolves HELPSET_LOCATION against the URL of the current directory; a location that is
    	  // already an absolute URL replaces that base.
    	  url = new URL(new File(".").toURL(), HELPSET_LOCATION);
    	}
    	catch (MalformedURLException exception)
    	{
    		// On failure url stays null and is still passed to HelpSet below.
    		System.out.println(exception.getMessage());
    	}

    	try
    	{
    	  // A HelpSetException skips the next two lines and leaves _helpActionListener null.
    	  HelpSet helpSet = new HelpSet(null,url);
    	  HelpBroker helpBroker = helpSet.createHelpBroker();
    	  // When invoked with an action event, this listener opens the help viewer.
    	  _helpActionListener = new CSH.DisplayHelpFromSource(helpBroker);
    	}
    	catch(HelpSetException exception)
    	{
    		// The frame is not yet visible here, so this dialog can appear before the main window.
    		JOptionPane.showMessageDialog(this,
										  "<html>Could not find the help files for this application.<br><br>The program will still run correctly, but help will be unavailable.</html>",
										  "HelpSet Exception",
										  JOptionPane.ERROR_MESSAGE);
    	}
    	finally
    	{
    		// Setup main window
    		this.initialise();
    		// The size is set first so that the placement call below works from the final 700 by
    		// 500 size.
    		this.setSize(new Dimension(700,500));

    		GUIUtils.setLocationOnceSized(this);

    		// The title is always PROGRAM_NAME.
    		this.updateTitleBar();
    		// Done last so that the window appears fully built.
    		this.setVisible(true);
    	}
	}

	private void initialise()
	{
		// Initialisation
		this.setResizable(true);
		this.setIconImage(KeaIcon.SmallProgramIcon.getImage());

		// The shared ToolTipManager is global, so this setting turns tool tips on or off for every
		// component in the application.
		ToolTipManager.sharedInstance().setEnabled(_showToolTips);

		// Get menu bar and add to JFrame
		this.setJMenuBar(this.initialiseMenuBar());

		// Set base layout
		final JPanel contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout());

		// Add toolbar
		contentPane.add(this.initialiseToolBar(), BorderLayout.NORTH);

		// Layout: the oligo panel sits at the top of mainPanel, the sequence panel with the button
		// row below it fills the centre, and the results panel sits at the bottom.
		final JPanel mainPanel = new JPanel(new BorderLayout());
		contentPane.add(mainPanel, BorderLayout.CENTER);

		final JPanel displayPanel = new JPanel(new BorderLayout());
		mainPanel.add(displayPanel, BorderLayout.CENTER);

		mainPanel.add(this.initialiseOligoPanel(), BorderLayout.NORTH);

		displayPanel.add(this.initialiseSequencePanel(),BorderLayout.CENTER);
		displayPanel.add(this.initialiseButtonPanel(), BorderLayout.SOUTH);

		mainPanel.add(this.initialiseResultsPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Creates menu bar
	 *
	 * @return menu bar
	 */
	private JMenuBar initialiseMenuBar()
	{
		JMenuBar menuBar = new JMenuBar();
		menuBar.setBorder(new EmptyBorder(0, 0, 0, 0));

		JMenu fileMenu = new JMenu("File");
		menuBar.add(fileMenu);

		fileMenu.getAccessibleContext().setAccessibleName("File");
		fileMenu.setMnemonic(KeyEvent.VK_F);

		// The same Action instances are added to the toolbar, so enabling or disabling one updates
		// both places.
		fileMenu.add(_openOligoFileAction);
		fileMenu.add(_saveOligoFileAction);
		fileMenu.add(_saveAsOligoFileAction);

		fileMenu.add(new JSeparator());

		fileMenu.add(_openSequenceFileAction);
		fileMenu.add(_saveSequenceFileAction);
		fileMenu.add(_saveAsSequenceFileAction);

		fileMenu.add(new JSeparator());
		fileMenu.add(_exitAction);

		// The Edit menu is supplied by the oligo panel, so its commands act on the oligo text.
		menuBar.add(_oligoPanel.getEditMenu());

		JMenu optionsMenu = new JMenu("Options");
		menuBar.add(optionsMenu);

		optionsMenu.add(_notepadAction);

		optionsMenu.add(new JSeparator());
		optionsMenu.getAccessibleContext().setAccessibleName("Options");
		optionsMenu.setMnemonic(KeyEvent.VK_O);

		// Appearance
		optionsMenu.add(LookAndFeelManager.getAppearancesSubMenu(this));

		// Show tool tips
		JCheckBoxMenuItem showToolTipsCheckBoxMenuItem = new JCheckBoxMenuItem(_showToolTipsAction);
		// The check box starts in step with the true flag. The action flips the flag itself rather
		// than reading the check box, so the two stay matched only while every change goes through
		// this item.
		showToolTipsCheckBoxMenuItem.setSelected(_showToolTips);
		optionsMenu.add(showToolTipsCheckBoxMenuItem);

		// Help Menu
		JMenu helpMenu = new JMenu("Help");
		menuBar.add(helpMenu);

		helpMenu.getAccessibleContext().setAccessibleName("Help");
		helpMenu.setMnemonic(KeyEvent.VK_H);

		helpMenu.add(_helpAction);
		helpMenu.add(_aboutAction);

		return menuBar;
	}

    private JToolBar initialiseToolBar()
    {
    	JToolBar toolBar = new JToolBar();
    	toolBar.setRollover(true);
    	toolBar.add(_openOligoFileAction);
    	// The toolbar offers Save As, not Save, for both the oligo and the sequence.
    	toolBar.add(_saveAsOligoFileAction);

    	toolBar.add(_notepadAction);

    	// The edit buttons are the oligo panel's actions and act only on the oligo.
    	toolBar.add(_oligoPanel.getCutAction());
    	toolBar.add(_oligoPanel.getCopyAction());
    	toolBar.add(_oligoPanel.getPasteAction());
    	toolBar.add(_oligoPanel.getDeleteAction());
    	toolBar.add(_oligoPanel.getUndoAction());
    	toolBar.add(_oligoPanel.getRedoAction());

       	toolBar.addSeparator();
    	toolBar.add(_openSequenceFileAction);
    	toolBar.add(_saveAsSequenceFileAction);
    	toolBar.addSeparator();

    	return toolBar;
    }

	private void updateTitleBar()
	{
		final String title = PROGRAM_NAME;

		this.setTitle(title);
	}

	private JPanel initialiseOligoPanel()
	{
		// A GridLayout with no arguments has one cell, so the single child fills the whole panel.
		final JPanel panel = new JPanel(new GridLayout());
		panel.add(_oligoPanel);

		return panel;
	}

	private JPanel initialiseSequencePanel()
	{
		final JPanel panel = new JPanel(new GridLayout());
		panel.setBorder(new CompoundBorder(new EmptyBorder(5,5,5,5),
										   new TitledBorder("")));
		panel.add(_sequencePanel);
		// The preferred size of 500 by 200 lets the BorderLayout centre grow or shrink it with the
		// window.
		_sequencePanel.setPreferredSize(new Dimension(500,200));

		return panel;
	}

	private JPanel initialiseButtonPanel()
	{
		final JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		panel.setBorder(new EmptyBorder(5,5,5,5));

		panel.add(new JLabel("Number of mismatches: "));
		// The spinner starts at 0, steps by 1 and is limited to the range 0 to 7, so
		// getAllowedMismatches only ever sees a value from 0 to 7.
		_mismatchSpinner = new JSpinner(new SpinnerNumberModel(0,0,7,1));
		panel.add(_mismatchSpinner);

		// The Find button is the only trigger for run.
		final KeaButton goButton = new KeaButton(new FindAction(),KeaButtonColour.Green);
		goButton.setPreferredSize(new Dimension(200,40));
		panel.add(goButton);

		return panel;
	}

	private JPanel initialiseResultsPanel()
	{
		final JPanel panel = new JPanel(new GridLayout());
		panel.setBorder(new CompoundBorder(new EmptyBorder(5,5,5,5),
										   new TitledBorder("Results")));
		_resultTextPane = new JTextPane();
		final JScrollPane scrollPane = new JScrollPane(_resultTextPane);
		panel.add(scrollPane);
		// The results area asks for 600 by 50 pixels; the scroll pane handles longer result lists.
		scrollPane.setPreferredSize(new Dimension(600,50));
		return panel;
	}

	private void run()
	{
		// The oligo is checked first because the sequence check needs the oligo's length. Either
		// failed check ends the search with no change to the results.
		if ( ! _oligoPanel.oligoOk(this,MINIMUM_OLIGO_LENGTH,_nucleicAcidType,false) )
		{
			return;
		}

		// The oligo length is passed so that the sequence panel can check the sequence against it.
		if ( ! _sequencePanel.sequenceOk(this,
				  				   	 	 _oligoPanel.getOligoRecord().getLength(),
										 _nucleicAcidType,
										 true) )
		{
			return;
		}

		try
		{
			doSearch();
		}
		catch (NonIUBCharacterException e)
		{
			// Catches the exception declared by doSearch, for example one raised while building
			// the reverse complement.
			JOptionPane.showMessageDialog(this,
					  					  "Sequence contains one or more illegal base characters.",
					  					  "Non IUB Character Exception",
					  					  JOptionPane.ERROR_MESSAGE);
		}
	}

	private void doSearch() throws NonIUBCharacterException
	{
		// An antisense oligo is reverse-complemented so that the search compares it directly with
		// the given strand; for example, ACG becomes CGT.
		final Orientation oligoOrientation = _oligoPanel.getOligoRecord().getOrientation();
		Oligonucleotide oligo = _oligoPanel.getOligoRecord().getOligo();
		if ( oligoOrientation == Orientation.ANTISENSE)
		{
			oligo = (Oligonucleotide) SequenceConvertor.createReverseComplement(oligo);
		}

		final PositionKey positionKey = _sequencePanel.getSequenceRecord().getPositionKey();
		final NucleicAcidSequence sequence = _sequencePanel.getSequenceRecord().getSequence(false);
		// The allowed mismatch count comes from the spinner at the moment Find is pressed.
		final Search search = SearchFactory.createMismatchSearch(this.getAllowedMismatches());

		try
		{
			// If the search throws, a message is shown and the code goes on to report any outcomes
			// the search already holds.
			search.run(oligo,sequence);
		}
		catch (NonIUBCharacterException e)
		{
			JOptionPane.showMessageDialog(this,
										  "One or more illegal base characters present.",
										  "Non IUB Character Exception",
										  JOptionPane.ERROR_MESSAGE);
		}

		final SearchOutcomeCollection results = search.getSearchOutcomeCollection();

		SearchOutcome outcome = null;
		String s = null;
		final StringBuffer allResults = new StringBuffer();
		for ( int count=0; count<results.getSize(); count++ )
		{
			outcome = results.getSearchOutcome(count);

			// Each line reads "start, end, result". Both positions are mapped through the position
			// key, so an outcome with start 10 and end 15 is reported with the gapped values the
			// key gives for 10 and 15.
			s = positionKey.getPositionWithGaps(outcome.getStartPosition()) + ", " +
				positionKey.getPositionWithGaps(outcome.getEndPosition()) + ", " +
				outcome.getSearchResult();

			allResults.append(s+"\n");
		}

		// This replaces all earlier results; an empty collection leaves the pane blank.
		_resultTextPane.setText(allResults.toString());

		// Highlighting uses the same key and outcomes as the text, so the two views match.
		_sequencePanel.setHighlightedRegions(results,positionKey);
	}

	private SearchResult getAllowedMismatches()
	{
		// The cast holds because a SpinnerNumberModel built from int arguments stores Integer
		// values.
		final Integer allowedMismatches = (Integer) _mismatchSpinner.getValue();

		// Maps a count from 0 to 7 to the SearchResult used to build the mismatch search.
		return SearchResult.getEnum(allowedMismatches);
	}

	private void notepad()
	{
		// The dialog opens with the oligo panel's current notes.
		final SimpleNotepadDialog dialog = new SimpleNotepadDialog(this,true,_oligoPanel.getNotes());

		dialog.setBackground(Color.WHITE);
		dialog.setForeground(Colour.NavyBlue);

		dialog.setFont(new Font("Monospaced",Font.PLAIN,14));

		dialog.setUndecorated(false);

		// The notes change only when the dialog returns Ok; any other result discards the edits.
		if ( DialogResult.Ok == dialog.showDialog() )
		{
			_oligoPanel.setNotes(dialog.getText());
		}
	}

    protected void processWindowEvent(WindowEvent windowEvent)
    {
    	// A window-closing event ends the JVM at once with status 0. ExitAction sends its own
    	// closing event here, so both ways of leaving the program behave the same.
    	if ( windowEvent.getID() == WindowEvent.WINDOW_CLOSING )
    	{
    		System.exit(0); // Artificially force exit; must be same as ExitAction
    	}
    	else
    	{
    		// All other window events get the default frame handling.
    		super.processWindowEvent(windowEvent);
    	}
    }

    /**
	 * Opens oligonucleotide notepad
	 */
	private class NotepadAction extends AbstractAction
	{
		public NotepadAction()
		{
			this.putValue(Action.NAME,"Notepad");
			this.putValue(Action.SHORT_DESCRIPTION,"Notes typed here will be saved if the oligonucleotide is saved.");
			this.putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke(116,0)); // F5
			this.putValue(Action.SMALL_ICON,KeaIcon.Notepad.getImageIcon());
		}

		public void actionPerformed(ActionEvent e)
		{
			notepad();
		}
	}

	/**
	 * Exit program
	 */
	private class ExitAction extends AbstractAction
	{
		public ExitAction()
		{
			this.putValue(Action.NAME,"Exit");
			this.putValue(Action.SHORT_DESCRIPTION,"Exit program.");
			this.putValue(Action.MNEMONIC_KEY,new Integer(KeyEvent.VK_X));
			this.putValue(Action.SMALL_ICON,KeaIcon.Exit.getImageIcon());
		}

		public void actionPerformed(ActionEvent e)
		{
			// Builds a synthetic closing event and passes it straight to processWindowEvent
			// instead of closing the frame directly.
			WindowEvent windowEvent = new WindowEvent(MainClass.this,WindowEvent.WINDOW_CLOSING);
			processWindowEvent(windowEvent);
		}
	}

	/**
	 * Show about dialog box
	 */
	private class AboutAction extends AbstractAction
	{
		public AboutAction()
		{
			this.putValue(Action.NAME,"About");
			this.putValue(Action.SHORT_DESCRIPTION,"Basic information about this program.");
			this.putValue(Action.MNEMONIC_KEY,new Integer(KeyEvent.VK_A));
			this.putValue(Action.SMALL_ICON,KeaIcon.SmallProgramIcon.getImageIcon());
		}

		public void actionPerformed(ActionEvent e)
		{
			// Each use builds a new dialog and passes it the same splash screen instance.
			final AboutDialogBox aboutDialogBox = new AboutDialogBox(MainClass.this,
																	 _splashScreen);
			aboutDialogBox.show();
		}
	}

	/**
	 * Provide help on program
	 */
	private class HelpAction extends AbstractAction
	{
		public HelpAction()
		{
			this.putValue(Action.NAME,"Help");
			this.putValue(Action.SHORT_DESCRIPTION,"Get help on this program.");
			this.putValue(Action.MNEMONIC_KEY,new Integer(KeyEvent.VK_H));
			this.putValue(Action.SMALL_ICON,KeaIcon.Help.getImageIcon());
		}

		public void actionPerformed(ActionEvent e)
		{
			// The listener is null when the constructor could not load the HelpSet.
			if ( _helpActionListener == null )
			{
				JOptionPane.showMessageDialog(MainClass.this,
											  "<html>Help files not available. Sorry!",
											  "HelpSet Error",
											  JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				// The menu event is forwarded unchanged to the help listener.
				_helpActionListener.actionPerformed(e);
			}
		}
	}
	
	/**
	 * Enable or disable tool tips
	 */
	private class ShowToolTipsAction extends AbstractAction
	{
		public ShowToolTipsAction()
		{
			this.putValue(Action.NAME,"Show tool tips");
			this.putValue(Action.SHORT_DESCRIPTION,"Enable or disable these annoying messages.");
			this.putValue(Action.MNEMONIC_KEY,new Integer(KeyEvent.VK_S));
			this.putValue(Action.SMALL_ICON,KeaIcon.ShowToolTips.getImageIcon());
		}

		public void actionPerformed(ActionEvent e)
		{
			// The flag is flipped and then applied to the global ToolTipManager; the check box
			// item changes its own selected state.
			_showToolTips = ! _showToolTips;
			showToolTips(_showToolTips);
		}

		private void showToolTips(boolean selected)
		{
			ToolTipManager.sharedInstance().setEnabled(selected);
		}
	}

	private class FindAction extends AbstractAction
	{
		public FindAction()
		{
			this.putValue(Action.NAME,"Find");
			this.putValue(Action.SHORT_DESCRIPTION,"Locate oligonucleotide within sequence.");
			this.putValue(Action.SMALL_ICON,KeaIcon.Search.getImageIcon());
		}

		public void actionPerformed(ActionEvent e)
		{
			// All validation and searching happen in run, on the event thread.
			run();
		}
	}
}
