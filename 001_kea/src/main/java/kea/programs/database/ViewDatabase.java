/*
 * Hosts a pluggable display module in a Swing frame, lets the user pick one or more GenBank, FASTA
 * or RDP phylo files, and parses them in a background thread into one shared database that the
 * module's panel is built around. The constructor reads program details from the module, shows a
 * splash screen, builds the menu bar, tool bar and progress panel around the module's component,
 * then packs and shows the window. Each load starts an OpenDatabaseThread that raises the volatile
 * abort flag (which every parser reads through an abort listener) and joins the thread started
 * before it. Only then does it reset the database and hand each file to the parser for its type,
 * queueing a database reload on the event thread after each file. Parse failures are reported in
 * dialogs; a record conflict also clears the database, stops the load and disposes the frame.
 */
package kea.programs.database;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;

import kea.database.Database;
import kea.database.DatabaseFactory;
import kea.event.AbortListener;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.FileTypeException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.io.FastaFileFilter;
import kea.io.FileType;
import kea.io.GenBankFileFilter;
import kea.io.RdpPhyloFileFilter;
import kea.parsers.fasta.FastaFileParser;
import kea.parsers.fasta.FastaFileParserFactory;
import kea.parsers.genBank.GenBankFileParser;
import kea.parsers.genBank.GenBankFileParserFactory;
import kea.parsers.rdp.PhyloFileParser;
import kea.parsers.rdp.PhyloFileParserFactory;
import kea.programs.LookAndFeelManager;
import kea.programs.dialogBoxes.AboutDialogBox;
import kea.programs.icons.KeaIcon;
import kea.programs.progress.ProgressComponent;
import kea.programs.splashScreens.SimpleSplashScreen;
import kea.programs.splashScreens.SplashScreen;
import kea.util.GUIUtils;

/**
 * A basic program for loading databases and displaying them in a module.
*/
public class ViewDatabase extends JFrame
{
  /**
   * Size of the splash screen built in the constructor.
   */
  private static final Dimension SPLASH_SCREEN_DIMENSION = new Dimension(350, 230);
  private static final int SPLASH_SCREEN_DURATION = 1;

  /**
   * Filled once from the module in the constructor; the name and version feed the splash screen,
   * and the name also sets the title bar.
   */
  private String PROGRAM_NAME;
  private String AUTHOR_NAME;
  private String PROGRAM_DESCRIPTION;
  private String PROGRAM_VERSION;

  /** The splash screen to be displayed when loading resources and starting up. */
  private SplashScreen _splashScreen;

  /** Whether tool tips are shown. */
  private boolean _showToolTips;

  /** The database that all information extracted from the modules is to be sent. */
  private Database _database;

  /** The progress component used to show how the parser is progressing. */
  private ProgressComponent _progressComponent;

  /** A flag to the database parsers to abort. */
  private volatile boolean _abortParser;

  /** The thread most recently started to load database files. */
  private OpenDatabaseThread _openDatabaseThread;

  /** The text area where the information is to be displayed. */
  private JTextArea _textArea;

  /** The main panel whereto everything is added. */
  private JPanel _mainPanel;

  /** Gets help on the program. */
  private AbstractAction _helpAction;

  /** Shows information about the program. */
  private AbstractAction _aboutAction;

  /** Opens database files.*/
  private AbstractAction _openAction;

  /** Closes the program.*/
  private AbstractAction _exitAction;

  /** The module that this program displays. */
  private ViewDatabaseModule _module;

  /**
   * Creates a new instance.
  */
  public ViewDatabase(ViewDatabaseModule module)
  {
    // Must be set before initialise(), which asks the module for its centre component.
    _module = module;

    // Read before the splash screen is built, since the splash shows the name and version.
    PROGRAM_NAME = module.getProgramName();
    PROGRAM_VERSION = module.getProgramVersion();
    AUTHOR_NAME = module.getAuthorName();
    PROGRAM_DESCRIPTION = module.getProgramDescription();

    _splashScreen = new SimpleSplashScreen(SPLASH_SCREEN_DIMENSION, PROGRAM_NAME, PROGRAM_VERSION, KeaIcon.LargeProgramIcon.getImageIcon());
    _splashScreen.showSplashScreen(SPLASH_SCREEN_DURATION);

    // Created before initialise() so the module's component is built around this instance; later
    // loads reset and refill it rather than replacing it.
    _database = DatabaseFactory.createDatabase();
    _abortParser = false;

    _showToolTips = true;

    // Created before initialise() because the menu bar and tool bar add these same instances, so
    // one action drives both a menu item and a button.
    _helpAction  = new HelpAction();
    _aboutAction = new AboutAction();
    _exitAction  = new ExitAction();
    _openAction  = new OpenAction();

    initialise();

    // Positioning comes after pack() so it works from the frame's final preferred size.
    pack();
    GUIUtils.setLocationOnceSized(this);

    updateTitleBar();

    setVisible(true);
  }

  /**
   * Returns the database being used in this program.
  */
  public Database getDatabase()
  {
    // The same instance for the frame's whole life; its contents change on every load.
    return _database;
  }

  /**
   * The title bar.
   */
  private void updateTitleBar()
  {
    setTitle(PROGRAM_NAME);
  }

  /**
   * Initiates the instance variables and does the first set up.
   */
  private void initialise()
  {
    setResizable(true);
    setIconImage(KeaIcon.SmallProgramIcon.getImage());

    // Applies the initial flag through the shared ToolTipManager, which affects every Swing
    // component in the JVM, not only this frame.
    showToolTips(_showToolTips);

    // initiate the main panel and set up the menu bar

    _mainPanel = (JPanel) getContentPane();
    // The cast relies on the content pane being a JPanel, as the default JFrame content pane is.
    _mainPanel.setLayout(new BorderLayout());
    setJMenuBar(initialiseMenuBar());
    _mainPanel.add(initialiseToolBar(), BorderLayout.NORTH);
    // Must run before the centre line: initialiseProgressPanel assigns _progressComponent, which
    // is then passed to the module; reversing them would hand the module null.
    _mainPanel.add(initialiseProgressPanel(), BorderLayout.SOUTH);
    _mainPanel.add(_module.getComponent(_database, _progressComponent), BorderLayout.CENTER);
  }

  /**
   * Sets up the menu bar to be presented.
  */
  private JMenuBar initialiseMenuBar()
  {
    JMenuBar menuBar = new JMenuBar();
    menuBar.setBorder(new EmptyBorder(0, 0, 0, 0));

    // the File menu
    JMenu fileMenu = new JMenu("File");
    menuBar.add(fileMenu);
    fileMenu.getAccessibleContext().setAccessibleName("File");
    fileMenu.setMnemonic('F');

    fileMenu.add(_openAction);
    fileMenu.add(new JSeparator());
    fileMenu.add(_exitAction);

    // the Options menu
    JMenu optionsMenu = new JMenu("Options");
    menuBar.add(optionsMenu);
    optionsMenu.getAccessibleContext().setAccessibleName("Options");
    optionsMenu.setMnemonic('O');

    optionsMenu.add(LookAndFeelManager.getAppearancesSubMenu(this));

    ShowToolTipsAction showToolTipsAction = new ShowToolTipsAction();
    JCheckBoxMenuItem showToolTipsItem = new JCheckBoxMenuItem(showToolTipsAction);
    // The checkbox starts in step with the flag; the action toggles the field itself rather than
    // reading the checkbox, so both stay matched only while nothing else changes _showToolTips.
    showToolTipsItem.setSelected(_showToolTips);
    optionsMenu.add(showToolTipsItem);

    // the Help menu
    JMenu helpMenu = new JMenu("Help");
    menuBar.add(helpMenu);
    helpMenu.getAccessibleContext().setAccessibleName("Help");
    helpMenu.setMnemonic('H');

    helpMenu.add(_helpAction);
    helpMenu.add(_aboutAction);

    return menuBar;
  }

  /**
   * Initiates and returns a basic tool bar.
  */
  private JToolBar initialiseToolBar()
  {
    JToolBar toolBar = new JToolBar();

    toolBar.setRollover(true);

    toolBar.add(_openAction);
    toolBar.addSeparator();
    toolBar.add(_helpAction);
    toolBar.addSeparator();

    return toolBar;
  }

  /**
   * Initiate the panel on which the progress will be
   * showed.
   */
  private JPanel initialiseProgressPanel()
  {
    JPanel panel = new JPanel();
    // Assigns the one progress component shared by the module and by every parser as its progress
    // listener.
    _progressComponent = new ProgressComponent();
    panel.add(_progressComponent);
    return panel;
  }

  /**
   * Displays or hides tool tips.
  */
  private void showToolTips(boolean show)
  {
    ToolTipManager.sharedInstance().setEnabled(show);
  }

  /**
   * Handles these pesky window events.
  */
  protected void processWindowEvent(WindowEvent windowEvent)
  {
    // Closing ends the whole JVM with status 0 instead of JFrame's default close handling; every
    // other window event goes to the superclass. ExitAction also comes through here.
    int id = windowEvent.getID();

    if (id == WindowEvent.WINDOW_CLOSING)
    {
      System.exit(0);
    }
    else
    {
      super.processWindowEvent(windowEvent);
    }
  }

  /**
   * Opens a database and parses accordingly.
   *
   * @throws FileTypeException
   */
  private void openDatabase() throws FileTypeException
  {
    DatabaseFileChooser chooser = new DatabaseFileChooser();
    // With the accept-all filter removed, only the GenBank, FASTA and RDP filters are offered.
    chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
    chooser.addChoosableFileFilter(new GenBankFileFilter());
    chooser.addChoosableFileFilter(new FastaFileFilter());
    chooser.addChoosableFileFilter(new RdpPhyloFileFilter());
    chooser.setDialogTitle("Open database file");
    chooser.setMultiSelectionEnabled(true);
    int returnVal = chooser.showOpenDialog(this);

    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      // Constructing the thread starts it; the field then names the newest load, which the next
      // load will join. Cancelling the dialog leaves any running load untouched.
      _openDatabaseThread = new OpenDatabaseThread(chooser.getSelectedDatabaseFiles());
    }

  }

  /**
   * Parses the files according to the detected file type.
  */
  private void parseAccordingToFileType(DatabaseFile databaseFile)
  {
    try
    {
      // The three tests are independent with no else, so a file whose type matches none of them is
      // skipped without any message.
      if (databaseFile.getFileType() == FileType.RDP_PHYLO)
      {
        parseRDPFiles(databaseFile);
      }

      if (databaseFile.getFileType() == FileType.GENBANK)
      {
        parseGenBankFile(databaseFile);
      }

      if (databaseFile.getFileType() == FileType.FASTA)
      {
        parseFastaFile(databaseFile);
      }
    }
    catch (RecordConflictException e)
    {
      // A record conflict shows the error, clears the database and raises the abort flag, so the
      // loop in OpenDatabaseThread stops after this file; the frame is then hidden and disposed on
      // the event thread.
      JOptionPane.showMessageDialog(this,
                                    e.getMessage(),
                                    "Record Conflict Exception Error",
                                    JOptionPane.ERROR_MESSAGE);
      _database.reset();
      _abortParser = true;
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          setVisible(false);
          dispose();
        }
      });
    }
    catch (FileNotFoundException e)
    {
      // Caught ahead of IOException, its superclass, so a missing file gets its own dialog title.
      // This and the later handlers only report: the loop moves on to the next file and records
      // already added stay in the database.
      JOptionPane.showMessageDialog(this, e.toString(),
                                    "File Not Found Exception Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
    catch (IOException e)
    {
      JOptionPane.showMessageDialog(this, e.toString(),
                                    "IOException Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
    catch (DatabaseParserException e)
    {
      JOptionPane.showMessageDialog(this, e.toString(),
                                    "Database Parser Exception Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
    catch (Exception e)
    {
      // Also catches the declared ParseException and NonIUBCharacterException, which have no
      // handler of their own.
      JOptionPane.showMessageDialog(this, e.toString(),
                                    "Exception Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Parses a FASTA file into a database using the progress monitor.
  */
  private void parseFastaFile(DatabaseFile databaseFile)
  throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException, NonIUBCharacterException
  {
    // The handler writes into the shared database; the anonymous listener reads the volatile flag
    // on each call, so a flag raised by a newer load or a record conflict is seen during the
    // parse.
    FastaHandler    fastaHandler = new FastaHandler(_database, databaseFile);
    FastaFileParser parser = FastaFileParserFactory.newInstance().newParser();
    parser.addProgressListener(_progressComponent);
    parser.addAbortListener(new AbortListener()
    {
      public boolean abort()
      {
        return _abortParser;
      }
    });
    parser.parse(databaseFile, fastaHandler);
  }

  /**
   * Parses a GenBank file into a database using the progress monitor.
  */
  private void parseGenBankFile(DatabaseFile databaseFile)
  throws IOException, FileNotFoundException, ParseException, DatabaseParserException, RecordConflictException, NonIUBCharacterException
  {
    // Same wiring as the FASTA path: shared progress component plus an abort listener over the
    // live flag.
    GenBankHandler genBankHandler = new GenBankHandler(_database, databaseFile);
    GenBankFileParser parser = GenBankFileParserFactory.newInstance().newParser();
    parser.addProgressListener(_progressComponent);
    parser.addAbortListener(new AbortListener()
    {
      public boolean abort()
      {
        return _abortParser;
      }
    });
    parser.parse(databaseFile, genBankHandler);
  }

  /**
   * Parses a set of RDP files into a database using the progress monitor.
  */
  private void parseRDPFiles(DatabaseFile databaseFile)
  throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException
  {
    // Same wiring again, using the phylo parser factory.
    RDPPhyloFileHandler handler = new RDPPhyloFileHandler(_database, databaseFile);
    PhyloFileParser parser = PhyloFileParserFactory.newInstance().newPhyloFileParser();
    parser.addProgressListener(_progressComponent);
    parser.addAbortListener(new AbortListener()
    {
      public boolean abort()
      {
        return _abortParser;
      }
    });
    parser.parse(databaseFile, handler);
  }

  /**
   * Gets help on the program.
  */
  private class HelpAction extends AbstractAction
  {
    public HelpAction()
    {
      putValue(Action.NAME, "Help");
      putValue(Action.SHORT_DESCRIPTION, "Get help on this program.");
      // Boxes the character code of 'H' as the mnemonic key.
      putValue(Action.MNEMONIC_KEY, new Integer('H'));
      putValue(Action.SMALL_ICON, KeaIcon.Help.getImageIcon());
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
    }
  }

  /**
   * Basic info about the program.
  */
  private class AboutAction extends AbstractAction
  {
    public AboutAction()
    {
      putValue(Action.NAME, "About");
      putValue(Action.SHORT_DESCRIPTION, "Basic information about this program.");
      putValue(Action.MNEMONIC_KEY, new Integer('A'));
      putValue(Action.SMALL_ICON, KeaIcon.SmallProgramIcon.getImageIcon());
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
      // The about dialog is given the splash screen built in the constructor.
      new AboutDialogBox(ViewDatabase.this, _splashScreen).setVisible(true);
    }
  }

  /**
   * Displays or hides tooltips.
  */
  private class ShowToolTipsAction extends AbstractAction
  {
    public ShowToolTipsAction()
    {
      putValue(Action.NAME, "Show tool tips");
      putValue(Action.SHORT_DESCRIPTION, "Enable or disable these annoying messages.");
      putValue(Action.MNEMONIC_KEY, new Integer('S'));
      putValue(Action.SMALL_ICON, KeaIcon.ShowToolTips.getImageIcon());
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
      // Flips the field first, then applies it globally so the field and ToolTipManager agree.
      _showToolTips = !_showToolTips;
      showToolTips(_showToolTips);
    }
  }

  /**
   * Exits the program.
  */
  private class ExitAction extends AbstractAction
  {
    public ExitAction()
    {
      putValue(Action.NAME, "Exit");
      putValue(Action.SHORT_DESCRIPTION, "Exit program.");
      putValue(Action.MNEMONIC_KEY, new Integer('X'));
      putValue(Action.SMALL_ICON, KeaIcon.Exit.getImageIcon());
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
      // Builds a WINDOW_CLOSING event and passes it straight to processWindowEvent, so Exit takes
      // the same System.exit path as closing the window.
      WindowEvent windowEvent = new WindowEvent(ViewDatabase.this, WindowEvent.WINDOW_CLOSING);
      processWindowEvent(windowEvent);
    }
  }

  /**
   * Opens a database.
  */
  private class OpenAction extends AbstractAction
  {
    public OpenAction()
    {
      putValue(Action.NAME, "Open Database");
      putValue(Action.SHORT_DESCRIPTION, "Open a database file.");
      putValue(Action.MNEMONIC_KEY, new Integer('O'));
      // Ctrl+O opens the chooser from anywhere in the frame.
      putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke('O', KeyEvent.CTRL_DOWN_MASK));
      putValue(Action.SMALL_ICON, KeaIcon.Open.getImageIcon());
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
      try
      {
        openDatabase();
      }
      catch (FileTypeException e)
      {
        // openDatabase declares FileTypeException, reported here as an unrecognised file suffix.
        JOptionPane.showMessageDialog(ViewDatabase.this, "You attempted to load a " +
                                                         "database with an unrecognised " +
                                                         "suffix",
                                                         "File suffix error",
                                                         JOptionPane.ERROR_MESSAGE);
      }
      catch (Exception e)
      {
        JOptionPane.showMessageDialog(ViewDatabase.this,
                                      "General Exception Error: " + e.getMessage(),
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
        e.printStackTrace();
      }
    }
  }

  /**
   * Parses the given database files one after another in the background.
  */
  private class OpenDatabaseThread extends Thread
  {
    private DatabaseFile[] files;
    /**
     * The load running when this one was made, or null for the first load.
     */
    private OpenDatabaseThread previous;

    public OpenDatabaseThread(DatabaseFile[] files)
    {
      this.files = files;
      // Read in the constructor, before openDatabase assigns this new thread to the field, so it
      // still names the earlier thread.
      previous = _openDatabaseThread;
      // Raised before start() so the earlier thread's parser and loop see it and wind down.
      _abortParser = true;
      start();
    }

    public void run()
    {
      if (previous != null)
      {
        try
        {
          // Waits for the earlier load to end; if interrupted while waiting, this load gives up
          // without touching the database.
          previous.join();
        }
        catch (InterruptedException e)
        {
          return;
        }
      }
      // Lowered and reset only after the earlier thread ends, so loads run one after another in
      // the order they were started. Example: files A and B are loading and the user opens C; the
      // new thread raises the flag, so the old loop stops before B, then the new one resets the
      // database and parses C.
      _abortParser = false;
      _database.reset();
      // The flag test ends the loop early when a newer load or a record conflict raises it.
      for (int i = 0; i < files.length && !_abortParser; i++)
      {
        DatabaseFile databaseFile = files[i];
        // Restarts the progress timer for each file.
        _progressComponent.resetTimer();
        parseAccordingToFileType(databaseFile);
        // The reload is queued on the event thread after each file, so the display refreshes on
        // the Swing thread; it may run after the next file has begun parsing.
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            _database.reload();
          }
        });
      }
    }
  }
}
