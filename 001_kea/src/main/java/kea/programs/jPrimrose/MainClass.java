/*
 * Main window that walks the user through four steps in order: build a database of sequence
 * records, pick target records, find oligonucleotides, then check them against the database. Each
 * step is one Action, shared by its menu item, toolbar entry or large button. A successful dialog
 * result enables the next step's action and turns the step's button yellow, and resetToDefault
 * disables everything past the first step. The shared state is the current Database plus the
 * target collection, oligo database and design info from the find step, which the later dialogs
 * read. Projects are written as XML through a DOM transform and loaded back by parsing the file
 * into a new Database.
 */
package kea.programs.jPrimrose;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import kea.database.Database;
import kea.database.DatabaseFactory;
import kea.graphics.Colour;
import kea.legal.Copyright;
import kea.programs.LookAndFeelManager;
import kea.programs.buttons.KeaButton;
import kea.programs.buttons.KeaButtonColour;
import kea.programs.dialogBoxes.AboutDialogBox;
import kea.programs.dialogBoxes.DialogResult;
import kea.programs.dialogBoxes.SimpleNotepadDialog;
import kea.programs.dialogBoxes.databaseDialog.OpenDatabaseDialog;
import kea.programs.icons.KeaIcon;
import kea.programs.splashScreens.SimpleSplashScreen;
import kea.programs.splashScreens.SplashScreen;
import kea.system.OperatingSystem;
import kea.system.OperatingSystemName;
import kea.util.FileIO;
import kea.util.GUIUtils;
import kea.xml.XMLDocumentFactory;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class MainClass extends JFrame
{
	/**
	 * Resolved once when the class loads, from the help folder beside this class. The string is
	 * already a full URL, so joining it onto the working-directory base in the constructor leaves
	 * it unchanged; without the folder it is "null", which the help set then fails to load.
	 */
	private static final String
		HELPSET_LOCATION = String.valueOf(MainClass.class.getResource("help/HelpSet.hs"));
		
	private SplashScreen _splashScreen;
	/**
	 * Mirrors the tool tip check box, which starts selected; ShowToolTipsAction flips this field
	 * and reapplies it to the whole program.
	 */
	private boolean _showToolTips;
	/**
	 * Replaced, never cleared, by resetToDefault and openProject. Its isEmpty result decides
	 * whether closing the window or discarding the project asks the user first.
	 */
	private Database _database;
	/**
	 * These three hold the results of the last successful find step; chooseTarget and
	 * resetToDefault set all three to null, so a new target never runs with old results.
	 */
	private PrimroseOligoDatabase _oligoDatabase;
	private TargetCollection _targetCollection;
	private OligoDesignInfo _oligoDesignInfo;
	
	/**
	 * Null means the project has not been saved or opened yet, which makes Save act like Save As
	 * and leaves the title as the bare program name.
	 */
	private File _projectFile;
	private ProjectFileFilter _projectFileFilter;

	private Action
		_helpAction,
		_aboutAction,
		_selectDatabaseAction,
		_chooseTargetAction,
		_findOligosAction,
		_searchDatabaseAction,
		_newProjectAction,
		_openProjectAction,
		_saveProjectAction,
		_saveAsProjectAction,
		_notepadAction,
		_exitAction;

	/**
	 * Green marks a step not yet done and yellow one that has succeeded; resetToDefault turns the
	 * first three back to green.
	 */
	private KeaButton
		_selectDatabaseButton,
		_chooseTargetButton,
		_findOligosButton,
		_searchDatabaseButton;
		
	/**
	 * These stay null when the help set fails to load; HelpAction checks the listener and shows a
	 * message instead.
	 */
	private HelpSet _helpSet;
	private HelpBroker _helpBroker;
	private ActionListener _helpActionListener;
	
	public static void main(String[] arguments)
	{
		LookAndFeelManager.setLookAndFeel();

		// Look and feel is applied before any window exists so every component picks it up; the
		// screen menu bar property on the platform named MaxOSX must be set before the frame
		// builds its menu bar.
		if (OperatingSystem.getName() == OperatingSystemName.MaxOSX)
		{
			System.setProperty("apple.laf.useScreenMenuBar", "true");
			System.setProperty("com.apple.mrj.application.apple.menu.about.name", "Primrose");
		}// if

		// The frame is kept by nothing here; once shown it stays alive through the window system.
		new MainClass();
	}// main

	public MainClass()
	{
		// The splash screen appears before the actions, help set and window are built, and is kept
		// so AboutAction can reuse it.
		_splashScreen = new SimpleSplashScreen(Info.SPLASH_SCREEN_DIMENSION, "Primrose", "2.17", KeaIcon.LargeProgramIcon.getImageIcon());
		_splashScreen.showSplashScreen(Info.getSplashScreenDuration());

		_projectFileFilter = new ProjectFileFilter();
		_showToolTips = true;
		_oligoDatabase = null;

 		// Actions are made before the buttons and before resetToDefault, because each button wraps
 		// its action and resetToDefault enables, disables and recolours them.
 		_helpAction = new HelpAction();
		_aboutAction = new AboutAction();
		_exitAction = new ExitAction();
		_newProjectAction = new NewProjectAction();
		// New, Open and Notepad start disabled here, and resetToDefault does not touch their
		// state.
		_newProjectAction.setEnabled(false);
		_openProjectAction = new OpenProjectAction();
		_openProjectAction.setEnabled(false);
		_saveProjectAction = new SaveProjectAction();
		_saveAsProjectAction = new SaveAsProjectAction();
		_notepadAction = new NotepadAction();
		_notepadAction.setEnabled(false);
		_selectDatabaseAction = new SelectDatabaseAction();
		_chooseTargetAction = new ChooseTargetAction();
		_findOligosAction = new FindOligosAction();
		_searchDatabaseAction = new SearchDatabaseAction();

		// Buttons (for quick access to options)
		_selectDatabaseButton = new KeaButton(_selectDatabaseAction, KeaButtonColour.Green);
		_chooseTargetButton = new KeaButton(_chooseTargetAction, KeaButtonColour.Green);
		_findOligosButton = new KeaButton(_findOligosAction, KeaButtonColour.Green);
		_searchDatabaseButton = new KeaButton(_searchDatabaseAction, KeaButtonColour.Green);

		// set up the helpset system
		URL url = null;

		try
		{
			// If the URL cannot be formed only a message is printed, and url stays null.
			url = new URL(new File(".").toURL(), HELPSET_LOCATION);
		}// try
		catch(MalformedURLException malformedURLException)
		{
			System.out.println(malformedURLException.getMessage());
		}// catch

		try
		{
			_helpSet = new HelpSet(null, url);
			_helpBroker = _helpSet.createHelpBroker();
			_helpActionListener = new CSH.DisplayHelpFromSource(_helpBroker);
		}// try
		catch (HelpSetException helpSetException)
		{
			// A missing help set leaves the help listener null, so Help later shows an apology
			// rather than the help viewer.
			JOptionPane.showMessageDialog(this, "<html>Could not find the help files for this application.<br><br>The program will still run correctly, but help will be unavailable.</html>", "HelpSet Exception", JOptionPane.ERROR_MESSAGE);
			// The finally block still runs after this return, so the window is reset, built and
			// shown whether or not help loaded.
			return;
		}// catch
		finally
		{
			// resetToDefault runs before initialise so the title and action states are in place
			// before the menus and toolbar are built from those actions.
			resetToDefault();
			initialise();
			setVisible(true);
		}// finally
	}// Constructor

	private void initialise()
	{
		setResizable(false);
		setIconImage(KeaIcon.SmallProgramIcon.getImage());
		// Applies the starting tool tip setting to the shared manager before any component with a
		// tool tip appears.
		showToolTips(_showToolTips);

		// The default content pane of a JFrame is a JPanel, which makes this cast hold.
		JPanel contentPane = (JPanel)getContentPane();
		contentPane.setLayout(new BorderLayout());

		// Generate the menu bar
		JMenuBar menuBar = new JMenuBar(); // Generate the menu bar at the top of the window
		setJMenuBar(menuBar);
		menuBar.setBorder(new EmptyBorder(0,0,0,0));

		// File Menu
		JMenu fileMenu = new JMenu ("File");
		menuBar.add(fileMenu);
		fileMenu.getAccessibleContext().setAccessibleName("File");
		fileMenu.setMnemonic(KeyEvent.VK_F);
		fileMenu.add(_newProjectAction);
		fileMenu.add(new JSeparator());
		fileMenu.add(_openProjectAction);
		fileMenu.add(_saveProjectAction);
		fileMenu.add(_saveAsProjectAction);
		fileMenu.add(new JSeparator());
		fileMenu.add(_exitAction);

		// Options Menu
		JMenu optionsMenu = new JMenu ("Options");
		menuBar.add(optionsMenu);
		optionsMenu.getAccessibleContext().setAccessibleName("Options");
		optionsMenu.setMnemonic(KeyEvent.VK_O);
		optionsMenu.add(_selectDatabaseAction);
		optionsMenu.add(_chooseTargetAction);
		optionsMenu.add(_findOligosAction);
		optionsMenu.add(_searchDatabaseAction);
		optionsMenu.add(new JSeparator());
		optionsMenu.add(_notepadAction);
		optionsMenu.add(new JSeparator());
		optionsMenu.add(LookAndFeelManager.getAppearancesSubMenu(this));

		ShowToolTipsAction showToolTipsAction = new ShowToolTipsAction();
		
		// Starts checked to match _showToolTips being true; the action flips the field and does
		// not read the box's state.
		JCheckBoxMenuItem showToolTips = new JCheckBoxMenuItem(showToolTipsAction);
		showToolTips.setSelected(true);
		optionsMenu.add(showToolTips);

		// Help Menu
		JMenu helpMenu = new JMenu ("Help");
		menuBar.add(helpMenu);
		helpMenu.getAccessibleContext().setAccessibleName("Help");
		helpMenu.setMnemonic(KeyEvent.VK_H);
		helpMenu.add(_helpAction);
		helpMenu.add(_aboutAction);

		// Now set up the tool bar
		JToolBar toolBar = new JToolBar();
		contentPane.add(toolBar, BorderLayout.NORTH);
		toolBar.setRollover(true);

		// The toolbar reuses the same Action objects as the menus, so enabling or disabling one
		// updates both places at once.
		toolBar.add(_newProjectAction);
		toolBar.addSeparator();
		toolBar.add(_openProjectAction);
		toolBar.add(_saveAsProjectAction);
		toolBar.addSeparator();
		toolBar.add(_notepadAction);
		toolBar.addSeparator();
		toolBar.add(_helpAction);
		toolBar.addSeparator();

		// Finally the buttons
		JPanel buttonPanel = new JPanel(new GridLayout(4,1,0,20));
		contentPane.add(buttonPanel, BorderLayout.CENTER);
		buttonPanel.setBorder(new EmptyBorder(20, 50, 35, 50));
		buttonPanel.add(_selectDatabaseButton);
		_selectDatabaseButton.setPreferredSize(new Dimension(270, 40));
		buttonPanel.add(_chooseTargetButton);
		buttonPanel.add(_findOligosButton);
		buttonPanel.add(_searchDatabaseButton);

		// pack sizes the fixed-size window to its contents first, and the helper then places it
		// using that size.
		pack();
		GUIUtils.setLocationOnceSized(this);
	}// initialise

	private void showToolTips(boolean showToolTips)
	{
		ToolTipManager.sharedInstance().setEnabled(showToolTips);
	}// showToolTips

	protected void processWindowEvent(WindowEvent event)
	{
		// Only closing is intercepted, and every other window event takes the normal path. Closing
		// never reaches super, so if the user answers No the window simply stays open.
		if (event.getID() == WindowEvent.WINDOW_CLOSING)
		{
			// An empty database has nothing to lose, so the program ends without asking.
			if(_database.isEmpty())
			{
				System.exit(0);
			}// if
			else if(JOptionPane.showConfirmDialog(this, "All unsaved data will be lost. Do you really want to close the program?", "Closing program!", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
			{
				System.exit(0);
			}// else
		}// if
		else
		{
			super.processWindowEvent(event);
		}// else
	}// processWindowEvent

	private void selectDatabase()
	{
		// The dialog is given the current database; on Ok nothing here replaces _database, so the
		// later steps read that same object.
		OpenDatabaseDialog dialog = new OpenDatabaseDialog(this, _database);
		dialog.addHelpMenuAction((HelpAction)_helpAction);
		dialog.addHelpMenuAction((AboutAction)_aboutAction);
		dialog.setTitle("Construct Database Dialog");

  		// On Ok the target step, Save and Save As become available and this step's button turns
  		// yellow.
  		if(dialog.showDatabaseDialog() == DialogResult.Ok)
		{
			_chooseTargetAction.setEnabled(true);
			_saveAsProjectAction.setEnabled(true);
			_saveProjectAction.setEnabled(true);
			_selectDatabaseButton.setColour(KeaButtonColour.Yellow);
		}// if
		else
		{
			// Any other result discards the whole project: a fresh empty database, no project
			// file, and every later step disabled.
			resetToDefault(); // restore everything to initial condition
		}// else
	}// selectDatabase

	private void chooseTarget()
	{
		SimpleChooseTargetDialog dialog = new SimpleChooseTargetDialog(this, _database, _notepadAction);
		dialog.addHelpMenuAction((HelpAction)_helpAction);
		dialog.addHelpMenuAction((AboutAction)_aboutAction);

		dialog.setTitle("Choose target records");

  		// A new target makes earlier find results meaningless, so they are cleared. Searching
  		// waits until findOligos succeeds again, and the find button goes back to green.
  		if(dialog.showDialog() == DialogResult.Ok)
		{
			_findOligosAction.setEnabled(true);
			_findOligosButton.setColour(KeaButtonColour.Green);
			_chooseTargetButton.setColour(KeaButtonColour.Yellow);
			_searchDatabaseAction.setEnabled(false);
			_targetCollection = null;
			_oligoDatabase = null;
			_oligoDesignInfo = null;
		}// if
	}// chooseTarget

	private void findOligos()
	{
		// The previous results are passed in, and they are null right after a new target has been
		// chosen.
		FindOligosDialog dialog = new FindOligosDialog(this, _database, _targetCollection, _oligoDatabase, _oligoDesignInfo, _notepadAction);
		dialog.addHelpMenuAction((HelpAction)_helpAction);
		dialog.addHelpMenuAction((AboutAction)_aboutAction);
		// Only on Ok are the three results taken from the dialog and searching enabled; a
		// cancelled dialog keeps the earlier results.
		if(dialog.showDialog() == DialogResult.Ok)
		{
			_searchDatabaseAction.setEnabled(true);
			_findOligosButton.setColour(KeaButtonColour.Yellow);
			_oligoDatabase = dialog.getOligoDatabase();
			_targetCollection = dialog.getTargetCollection();
			_oligoDesignInfo = dialog.getOligoDesignInfo();
		}// if
	}// findOligos

	private void searchDatabase()
	{
		// Search produces nothing stored here; it reads the shared database and find results, and
		// its closing result is not checked.
		SearchDatabaseDialog dialog = new SearchDatabaseDialog(this, _database, _oligoDatabase, _targetCollection, _oligoDesignInfo, _notepadAction);
		dialog.addHelpMenuAction(_helpAction);
		dialog.addHelpMenuAction(_aboutAction);
		dialog.show();
	}// searchDatabase

	private void resetToDefault()
	{
		// Starts a new empty database and forgets the project file, so the title reverts to the
		// bare program name and Save will ask for a file.
		_database = DatabaseFactory.createDatabase();
		_projectFile = null;
		updateTitleBar();

		// Everything past the first step is disabled; the search button's colour is left as it is.
		_saveAsProjectAction.setEnabled(false);
		_saveProjectAction.setEnabled(false);
		_chooseTargetAction.setEnabled(false);
		_findOligosAction.setEnabled(false);
		_searchDatabaseAction.setEnabled(false);
		_selectDatabaseButton.setColour(KeaButtonColour.Green);
		_chooseTargetButton.setColour(KeaButtonColour.Green);
		_findOligosButton.setColour(KeaButtonColour.Green);
		_targetCollection = null;
		_oligoDatabase = null;
		_oligoDesignInfo = null;
	}// resetToDefault

	private void newProject()
	{
		if(okToTrashProject() == false)
		{
			return;
		}// if

		// Reached only when the user saved or chose to discard the project, leaving it as if the
		// program had just started.
		resetToDefault();
	}// newProject

	private boolean okToTrashProject()
	{
		// An empty database means there is nothing worth saving, so the user is not asked.
		if(_database.isEmpty())
		{
			return true;
		}// if

		// Example: choosing Yes opens Save As, and if the user then cancels that chooser this
		// returns false and the caller leaves the current project in place.
		int result = JOptionPane.showConfirmDialog(this, "Do you want to save the existing project before continuing?",
						 "Question", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

		switch(result)
		{
			case JOptionPane.YES_OPTION:
				return createSaveProjectDialog("Save As");
			case JOptionPane.NO_OPTION:
				return true;
			case JOptionPane.CANCEL_OPTION:
				return false;
			// Any other result, such as the value returned when the prompt is closed from its
			// title bar, throws.
			default:
				throw new UnsupportedOperationException("JOptionPane option not suported.");
		}// switch
	}// okToTrashProject

	private boolean createSaveProjectDialog(String title)
	{
		// ProjectFileChooser adds the extension and asks before overwriting, so the file read back
		// below already carries the extension.
		JFileChooser chooser = new ProjectFileChooser();

		// Set up the file chooser for saving
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
		chooser.setFileFilter(_projectFileFilter);
		// Preselects the current project file, which is null for a project never saved.
		chooser.setSelectedFile(_projectFile);
		chooser.setDialogTitle(title);

		if(chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			// saveProject writes to _projectFile, so the field is set first; the title and the
			// Save action follow.
			_projectFile = chooser.getSelectedFile();
			boolean saved = saveProject();
			updateTitleBar();
			_saveProjectAction.setEnabled(true);
			return saved;
		}// if
		else
		{
			// Cancelling keeps the previous file and title.
			return false;
		}// else
	}// createSaveProjectDialog

	private boolean saveProject()
	{
		try
		{
			// Generate the copyright info
			Copyright copyright = new Copyright("Primrose", "Jordan Fielding");

			// Now create the XML document
			Document document = XMLDocumentFactory.createDocument(_database, copyright);

			// Create the file writer to use
			FileWriter writer = new FileWriter(_projectFile);
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformerXML = transformerFactory.newTransformer();
			transformerXML.transform(new DOMSource(document), new StreamResult(writer));
			writer.close(); // close communication with the file
			return true;
		}// try
		catch(ParserConfigurationException parserConfigurationException)
		{
			// Each failure is reported in a message box and its stack trace printed, and the
			// method then returns false.
			JOptionPane.showMessageDialog(this, "<html>A parser configuration error has occurred which has<br>prevented the project from being saved.</html>", "Parser Configuration Exception", JOptionPane.ERROR_MESSAGE);
			parserConfigurationException.printStackTrace();
		}// catch
		catch(IOException ioException)
		{
			JOptionPane.showMessageDialog(this, "<html>An I/O exception of some sort has occurred which has<br>prevented the project from being saved.</html>", "IO Exception", JOptionPane.ERROR_MESSAGE);
			ioException.printStackTrace();
		}// catch
		catch(TransformerConfigurationException transformerConfigurationException)
		{
			JOptionPane.showMessageDialog(this, "<html>A XML transformer configuration error has occurred which has<br>prevented the project from being saved.</html>", "Transformer Configuration Exception", JOptionPane.ERROR_MESSAGE);
			transformerConfigurationException.printStackTrace();
		}// catch
		catch(TransformerException transformerException)
		{
			JOptionPane.showMessageDialog(this, "<html>A XML transformer error has occurred which has<br>prevented the project from being saved.</html>", "Transformer Configuration Exception", JOptionPane.ERROR_MESSAGE);
			transformerException.printStackTrace();
		}// catch
		return false;
	}// saveProject

	// Used to change the program title to indicate a change in the file being
	// used.
	private void updateTitleBar()
	{
		// Null until the project is saved or opened.
		if(_projectFile == null) // = program has been started without a file
		{
			setTitle("Primrose");
		}// if
		else
		{
			String name = FileIO.getNameWithoutSuffix(_projectFile);
			setTitle("Primrose - " + name);
		}// else
	}// updateTitleBar

	private void createOpenProjectDialog()
	{
		// The question about the current project comes first, so cancelling leaves both the
		// project and its file untouched.
		if(okToTrashProject() == false)
		{
			return;
		}// if

		// A plain chooser is used here because opening needs no extension or overwrite handling.
		JFileChooser chooser = new JFileChooser();

		// Set up the file chooser for opening
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
		chooser.setFileFilter(_projectFileFilter);
		chooser.setDialogTitle("Open Project File");

		if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			// The title and save actions are refreshed after openProject returns even when it
			// reported an error; _projectFile then still names the previous project's file.
			openProject(chooser.getSelectedFile());
			updateTitleBar();
			_saveProjectAction.setEnabled(true);
			_saveAsProjectAction.setEnabled(true);
		}// if
	}// createOpenProjectDialog

	// Uses a DOM parser to coerce the data within a XML file into a Database object
	private void openProject(File file)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities or DTDs from the project file
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse(file);
			// _database and _projectFile are replaced only after the whole file parses and
			// converts, so any exception leaves the old database and its file in place.
			_database = DatabaseFactory.createDatabase(document);
			_projectFile = file;
		}// try
		catch(NullPointerException nullPointerException)
		{
			// A NullPointerException thrown while the document is turned into a database is caught
			// here and reported to the user as a damaged file, with empty fields given as the
			// likely cause.
			JOptionPane.showMessageDialog(this, "<html>Sorry, cannot proceed; there's something wrong with this file.<br><br>This error message may occur if the file contains empty fields (perhaps it has been manually edited?).", "Null Pointer Exception", JOptionPane.ERROR_MESSAGE);
			nullPointerException.printStackTrace();
		}// catch
		catch(ParserConfigurationException parserConfigurationException)
		{
			JOptionPane.showMessageDialog(this, "<html>A parser configuration error has occurred which has<br>prevented the project from being opened.</html>", "Parser Configuration Exception", JOptionPane.ERROR_MESSAGE);
			parserConfigurationException.printStackTrace();
		}// catch
		catch(SAXException saxException)
		{
			JOptionPane.showMessageDialog(this, "<html>An error has occurred which has prevented the project from being opened.<br>This suggests there is a problem with the file itself.</html>", "SAX Exception", JOptionPane.ERROR_MESSAGE);
			saxException.printStackTrace();
		}// catch
		catch(IOException ioException)
		{
			JOptionPane.showMessageDialog(this, "<html>Sorry, can not open '" + file.getName() + "'.<br>" + "There appears to be a problem with the file itself.</html>", "IO Exception", JOptionPane.ERROR_MESSAGE);
			ioException.printStackTrace();
		}// catch
	}// openProject

	private void notepad()
	{
		// The dialog starts with the stored notes; on Ok its whole text replaces them, and any
		// other result leaves them unchanged.
		SimpleNotepadDialog dialog = new SimpleNotepadDialog(this, true, _database.getNotes());
		dialog.setBackground(Colour.Chalk);
		dialog.setForeground(Colour.NavyBlue);
		dialog.setFont(new Font("Dialog", Font.BOLD, 16));

		if(DialogResult.Ok == dialog.showDialog())
		{
			_database.setNotes(dialog.getText());
		}// if
	}// notepad

	// Shows the help system, if it could be loaded
	private class HelpAction extends AbstractAction
	{
		public HelpAction()
		{
			putValue(Action.NAME, "Help");
			putValue(Action.SHORT_DESCRIPTION, "Get help on this program.");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_H));
			putValue(Action.SMALL_ICON, KeaIcon.Help.getImageIcon());
		}// Constructor

		public void actionPerformed(ActionEvent actionEvent)
		{
			// Null when the help set failed to load in the constructor.
			if(_helpActionListener == null)
			{
				JOptionPane.showMessageDialog(MainClass.this, "<html>Help files not available. Sorry!", "HelpSet Error", JOptionPane.ERROR_MESSAGE);
			}// if
			else
			{
				// JavaHelp owns its window by the window holding the source; a menu item's closed
				// menu has none, so the root pane of the window the menu stands in is handed on.
				Component source = (Component) actionEvent.getSource();
				if(source.getParent() instanceof JPopupMenu) source = ((JPopupMenu) source.getParent()).getInvoker();
				_helpActionListener.actionPerformed(new ActionEvent(SwingUtilities.getRootPane(source), actionEvent.getID(), actionEvent.getActionCommand()));
			}// else
		}// actionPerformed

	}// inner class HelpAction
	
	private class AboutAction extends AbstractAction
	{
		public AboutAction()
		{
			putValue(Action.NAME, "About");
			putValue(Action.SHORT_DESCRIPTION, "Basic information about this program.");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
			putValue(Action.SMALL_ICON, KeaIcon.SmallProgramIcon.getImageIcon());
		}// Constructor

		public void actionPerformed(ActionEvent event)
		{
			// Passes the splash screen kept from start-up to the about box.
			new AboutDialogBox(MainClass.this, _splashScreen).show();
		}// actionPerformed
	}// inner class AboutAction

	private class SelectDatabaseAction extends AbstractAction
	{
		public SelectDatabaseAction()
		{
			putValue(Action.NAME, "Construct Database");
			putValue(Action.SHORT_DESCRIPTION, "<html>Load sequence records into the program. </html>");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
			// F1 to F4 follow the order of the four steps.
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0));
			putValue(Action.SMALL_ICON, KeaIcon.Database.getImageIcon());
		}// Constructor

		public void actionPerformed(ActionEvent event)
		{
			selectDatabase();
		}// actionPerformed
	}// inner class SelectDatabaseAction

	private class ChooseTargetAction extends AbstractAction
	{
		public ChooseTargetAction()
		{
			putValue(Action.NAME, "Specify Target Taxon");
			putValue(Action.SHORT_DESCRIPTION, "<html>Identify the target taxon that the oligonucleotides are meant to describe</html>");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_I));
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
			putValue(Action.SMALL_ICON, KeaIcon.ChooseTarget.getImageIcon());
		}// constructor

		public void actionPerformed(ActionEvent event)
		{
			chooseTarget();
		}// actionPerformed
	}// inner class ChooseTargetAction

	private class FindOligosAction extends AbstractAction
	{
		public FindOligosAction()
		{
			putValue(Action.NAME, "Find Oligonucleotides");
			putValue(Action.SHORT_DESCRIPTION, "<html>Identify potentially useful oligonucleotides from the specified target taxon.</html>");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_G));
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0));
			putValue(Action.SMALL_ICON, KeaIcon.InvestigateSequence.getImageIcon());
		}// constructor

		public void actionPerformed(ActionEvent event)
		{
			findOligos();
		}// actionPerformed

	}// class FindOligosAction

	private class SearchDatabaseAction extends AbstractAction
	{
		public SearchDatabaseAction()
		{
			putValue(Action.NAME, "Check Oligonucleotides Against Database");
			putValue(Action.SHORT_DESCRIPTION, "<html>Assesses suitability of identified oligonucleotides.</html>");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0));
			putValue(Action.SMALL_ICON, KeaIcon.AnalyseDatabase.getImageIcon());
		}// constructor

		public void actionPerformed(ActionEvent event)
		{
			searchDatabase();
		}// actionPerformed

	}// class SearchDatabaseAction

	private class NewProjectAction extends AbstractAction
	{
		public NewProjectAction()
		{
			putValue(Action.NAME, "New Project");
			putValue(Action.SHORT_DESCRIPTION, "Start a new project.");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_N));
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK));
			putValue(Action.SMALL_ICON, KeaIcon.New.getImageIcon());
		}// Constructor

		public void actionPerformed(ActionEvent event)
		{
			newProject();
		}// actionPerformed
	}// class NewProjectAction

	private class OpenProjectAction extends AbstractAction
	{
		public OpenProjectAction()
		{
			putValue(Action.NAME, "Open Project");
			putValue(Action.SHORT_DESCRIPTION, "Open a previously saved project.");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_O));
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
			putValue(Action.SMALL_ICON, KeaIcon.Open.getImageIcon());
		}// Constructor

		public void actionPerformed(ActionEvent event)
		{
			createOpenProjectDialog();
		}// actionPerformed
	}// class OpenProjectAction

	private class SaveProjectAction extends AbstractAction
	{
		public SaveProjectAction()
		{
			putValue(Action.NAME, "Save Project");
			putValue(Action.SHORT_DESCRIPTION, "Saves existing project.");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK));
			putValue(Action.SMALL_ICON, KeaIcon.Save.getImageIcon());
		}// Constructor

		public void actionPerformed(ActionEvent event)
		{
			// With no file yet, Save behaves as Save As; otherwise it rewrites the known file
			// without a prompt.
			if(_projectFile == null)
			{
				createSaveProjectDialog("Save Project File As");
			}// if
			else
			{
				saveProject();
			}// else
		}// actionPerformed
	}// class SaveProjectAction

	private class SaveAsProjectAction extends AbstractAction
	{
		public SaveAsProjectAction()
		{
			putValue(Action.NAME, "Save As...");
			putValue(Action.SHORT_DESCRIPTION, "Saves project.");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
			putValue(Action.SMALL_ICON, KeaIcon.Save.getImageIcon());
		}// Constructor

		public void actionPerformed(ActionEvent event)
		{
			createSaveProjectDialog("Save Project File As");
		}// actionPerformed
	}// class SaveAsProjectAction

	private class NotepadAction extends AbstractAction
	{
		public NotepadAction()
		{
			putValue(Action.NAME, "Notepad");
			putValue(Action.SHORT_DESCRIPTION, "Store project comments.");
			putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
			putValue(Action.SMALL_ICON, KeaIcon.Notepad.getImageIcon());
		}// Constructor

		public void actionPerformed(ActionEvent event)
		{
			notepad();
		}// actionPerformed
	}// class NotepadAction

	private class ExitAction extends AbstractAction
	{
		public ExitAction()
		{
			putValue(Action.NAME, "Exit");
			putValue(Action.SHORT_DESCRIPTION, "Exit program.");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_X));
			putValue(Action.SMALL_ICON, KeaIcon.Exit.getImageIcon());
		}// Constructor

		public void actionPerformed(ActionEvent event)
		{
			// Exit sends a synthetic closing event through processWindowEvent, so it shares the
			// unsaved-data confirmation of the window's close button.
			WindowEvent windowEvent = new WindowEvent(MainClass.this, WindowEvent.WINDOW_CLOSING);
			processWindowEvent(windowEvent);
		}// actionPerformed
	}// inner class ExitAction

	private class ShowToolTipsAction extends AbstractAction
	{
		public ShowToolTipsAction()
		{
			putValue(Action.NAME, "Show tool tips");
			putValue(Action.SHORT_DESCRIPTION, "Enable or disable these annoying messages.");
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_S));
			putValue(Action.SMALL_ICON, KeaIcon.ShowToolTips.getImageIcon());
		}// Constructor

		public void actionPerformed(ActionEvent event)
		{
			// Flips the field instead of reading the check box. ToolTipManager is shared, so this
			// turns tool tips on or off for every component in the program.
			_showToolTips = !_showToolTips;
			showToolTips(_showToolTips);
		}// actionPerformed
	}// inner class ShowToolTipsAction

	/**
	 * Save chooser that adds the project extension to the typed name and confirms before replacing
	 * an existing project file.
	 */
	private class ProjectFileChooser extends JFileChooser
	{
		/** Adds the specified file extension to the file name before saving. */
		public void approveSelection()
		{
			// Get the file chooser's currently selected file show that we can add the
			// correct extension to it
			File selectedFile = getFileWithExtension(super.getSelectedFile());

			// Approval goes ahead only after the overwrite check; declining leaves the chooser
			// open so another name can be typed.
			if(okToSave(selectedFile, super.getCurrentDirectory()))
			{
				// Approval comes first and then the name with the extension is swapped in, so
				// getSelectedFile in createSaveProjectDialog returns the extended file.
				super.approveSelection();
				super.setSelectedFile(selectedFile);
			}// if
		}// approveSelection

		private File getFileWithExtension(File file)
		{
			// The filter's accept decides whether the name already has the project extension. For
			// example, a typed path ending in run1 comes back as that same path plus a dot and the
			// filter's extension.
			if(_projectFileFilter.accept(file)) // = file has correct extension already
			{
				return file;
			}// if
			else
			{
				// Append the project file extension to the file name
				return new File(file.getAbsoluteFile() + "." + _projectFileFilter.getExtension());
			}// else
		}// getFileWithExtension

		private boolean okToSave(File file, File directory)
		{
			// Looks only at project files in the chooser's current directory and compares bare
			// names; the first match leads to the overwrite question, and no match allows the
			// save.
			File[] files = directory.listFiles(_projectFileFilter);

			for(int count = 0; count < files.length; count ++)
			{
				String name = files[count].getName();

				if(name.equals(file.getName())) // = file already exists
				{
					return okToOverwrite(name);
				}// if
			}// for

			return true;
		}// okToSave
		
		private boolean okToOverwrite(String fileName)
		{
			int result = JOptionPane.showConfirmDialog(this, "'" + fileName  + "' already exists.  Do you want to replace it?",
							"Warning", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

			// Only an explicit Yes allows overwriting; No or closing the prompt refuses it.
			if(result == JOptionPane.YES_OPTION)
			{
				return true;
			}// if
			else
			{
				return false;
			}// else
		}// okToOverwrite
		
	}// inner class ProjectFileChooser
}
