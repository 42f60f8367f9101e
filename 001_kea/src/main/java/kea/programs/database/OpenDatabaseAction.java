/*
 * Swing action that lets the user pick one or more sequence database files and loads them into a
 * shared Database in the background. openDatabase builds a chooser whose filters follow the show
 * flags, optionally resets the database and starts OpenDatabaseThread. That thread parses each
 * file with the parser and handler that match its type. Every parser reports to the one
 * ProgressComponent and polls _abortParser, which a record conflict sets to stop the remaining
 * work, and the database is reloaded on the event dispatch thread after each file.
 */
package kea.programs.database;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import kea.database.Database;
import kea.event.AbortListener;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.FileTypeException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.ClustalFileFilter;
import kea.io.DatabaseFile;
import kea.io.FastaFileFilter;
import kea.io.FileType;
import kea.io.GenBankFileFilter;
import kea.io.RdpPhyloFileFilter;
import kea.parsers.fasta.FastaFileParser;
import kea.parsers.fasta.FastaFileParserFactory;
import kea.parsers.genBank.GenBankFileParser;
import kea.parsers.rdp.PhyloFileParser;
import kea.parsers.rdp.PhyloFileParserFactory;
import kea.programs.icons.KeaIcon;
import kea.programs.progress.ProgressComponent;

public class OpenDatabaseAction
  extends AbstractAction {

  private final Database _database;
  /**
   * When true, the database is emptied each time the user confirms a selection, so the new files
   * replace the earlier contents instead of adding to them.
   */
  private final boolean _clearDatabaseWhenNewFileOpened;
  private final Window _owner;
  private final ProgressComponent _progressComponent;
  /**
   * Shared stop flag: it is cleared when a loader thread is created, set after a record conflict,
   * and read both by the thread's file loop and by every parser's abort listener.
   */
  private boolean _abortParser;

  /**
   * These flags choose which format filters the chooser offers; Clustal is hidden unless
   * showClustalFiles(true) is called. They are read only when openDatabase builds a chooser, so a
   * change takes effect on the next open.
   */
  private boolean _showClustalFiles = false;
  private boolean _showGenBankFiles = true;
  private boolean _showFastaFiles = true;
  private boolean _showRdpPhyloFiles = true;

  public OpenDatabaseAction(final Window owner,
                            final Database database,
                            final ProgressComponent progressComponent,
                            final boolean clearDatabaseWhenNewFileOpened) {
    // Delegates with accelerators enabled, which binds Ctrl+O and the O mnemonic.
    this(owner, database, progressComponent,
         clearDatabaseWhenNewFileOpened, true);
  }

  public OpenDatabaseAction(final Window owner,
                            final Database database,
                            final ProgressComponent progressComponent,
                            final boolean clearDatabaseWhenNewFileOpened,
                            final boolean enableAccelerators) {
    // Supplies the default name, tooltip and icon.
    this(owner, database, progressComponent, clearDatabaseWhenNewFileOpened,
         enableAccelerators, "Open Database", "Open a database file.",
         KeaIcon.OpenDatabaseFile.getImageIcon());
  }

  public OpenDatabaseAction(final Window owner,
                            final Database database,
                            final ProgressComponent progressComponent,
                            final boolean clearDatabaseWhenNewFileOpened,
                            final boolean enableAccelerators,
                            final String name,
                            final String shortDescription,
                            final ImageIcon icon) {
    _owner = owner;
    _database = database;
    _progressComponent = progressComponent;
    _clearDatabaseWhenNewFileOpened = clearDatabaseWhenNewFileOpened;
    _abortParser = false;
    this.putValue(NAME, name);
    this.putValue(SHORT_DESCRIPTION, shortDescription);
    this.putValue(SMALL_ICON, icon);
    if (enableAccelerators) {
      this.putValue(MNEMONIC_KEY, new Integer(KeyEvent.VK_O));
      this.putValue(ACCELERATOR_KEY,
                    KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
    }
  }

  /**
   * Only the chooser and the start of loading run here; parsing errors arise on the loader thread
   * and are reported by parseAccordingToFileType instead.
   */
  public void actionPerformed(final ActionEvent evt) {
    try {
      openDatabase();
    }
    catch (FileTypeException e) {
      JOptionPane.showMessageDialog(_owner,
        "You attempted to load a database with an unrecognised suffix",
        "File suffix error", JOptionPane.ERROR_MESSAGE);
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(_owner,
        "General Exception Error: "
        + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      e.printStackTrace();
    }
  }

  public void showClustalFiles(final boolean showClustalFiles) {
    _showClustalFiles = showClustalFiles;
  }

  public void showGenBankFiles(final boolean showGenBankFiles) {
    _showGenBankFiles = showGenBankFiles;
  }

  public void showFastaFiles(final boolean showFastaFiles) {
    _showFastaFiles = showFastaFiles;
  }

  public void showRdpPhyloFiles(final boolean showRdpPhyloFiles) {
    _showRdpPhyloFiles = showRdpPhyloFiles;
  }

  private void openDatabase()
    throws
      FileTypeException {
    DatabaseFileChooser dfc = new DatabaseFileChooser();
    // Removing the accept-all filter limits the chooser to the enabled formats; with all four
    // flags false it offers no filter.
    dfc.removeChoosableFileFilter(dfc.getAcceptAllFileFilter());
    if (_showClustalFiles) {
      dfc.addChoosableFileFilter(new ClustalFileFilter());
    }
    if (_showGenBankFiles) {
      dfc.addChoosableFileFilter(new GenBankFileFilter());
    }
    if (_showFastaFiles) {
      dfc.addChoosableFileFilter(new FastaFileFilter());
    }
    if (_showRdpPhyloFiles) {
      dfc.addChoosableFileFilter(new RdpPhyloFileFilter());
    }

    dfc.setDialogTitle("Open database file");
    dfc.setMultiSelectionEnabled(true);
    int returnVal = dfc.showOpenDialog(_owner);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      // The reset happens only after the user approves, before the loader starts; cancelling
      // leaves the database untouched.
      if (_clearDatabaseWhenNewFileOpened) {
        _database.reset();
      }
      // The thread starts itself in its constructor, so openDatabase returns at once while the
      // files load.
      new OpenDatabaseThread(dfc.getSelectedDatabaseFiles());
    }
  }

  /**
   * The file type is tested against four types, and a type with no branch is skipped without a
   * message. Errors are caught per file, so apart from a record conflict a failing file is
   * reported and the loop goes on to the next one.
   */
  private void parseAccordingToFileType(final DatabaseFile df) {
    try {
      if (df.getFileType() == FileType.RDP_PHYLO) {
        parseRDPFiles(df);
      }
      if (df.getFileType() == FileType.GENBANK) {
        parseGenBankFile(df);
      }
      if (df.getFileType() == FileType.FASTA) {
        parseFastaFile(df);
      }
      if (df.getFileType() == FileType.CLUSTAL) {
        parseClustalFile(df);
      }
    }
    catch (RecordConflictException e) {
      JOptionPane.showMessageDialog
      (_owner,
       "<html>"
       + e.getMessage()
       + "<br><br>"
       + "Only one instance of each record is allowed!"
       + "</html>",
       "Record Conflict Exception Error",
       JOptionPane.ERROR_MESSAGE);
      // A duplicate code discards everything loaded, including earlier files of the same
      // selection. The raised flag ends the loop in OpenDatabaseThread before the next file.
      _database.reset();
      _owner.repaint();
      _abortParser = true;
    }
    catch (FileNotFoundException e) {
      // For these errors only a dialog is shown, and records already added from the failing file
      // stay in the database.
      JOptionPane.showMessageDialog(_owner, e.toString(),
        "File Not Found Exception Error", JOptionPane.ERROR_MESSAGE);
    }
    catch (IOException e) {
      JOptionPane.showMessageDialog(_owner, e.toString(), "IOException Error",
        JOptionPane.ERROR_MESSAGE);
    }
    catch (DatabaseParserException e) {
      JOptionPane.showMessageDialog(_owner, e.toString(),
        "Database Parser Exception Error", JOptionPane.ERROR_MESSAGE);
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(_owner, e.toString(), "Exception Error",
        JOptionPane.ERROR_MESSAGE);
      e.printStackTrace();
    }
  }

  private void parseClustalFile(final DatabaseFile df)
    throws
      IOException,
      FileNotFoundException,
      DatabaseParserException,
      RecordConflictException,
      NonIUBCharacterException {
    // Each parse method follows the same pattern: a handler bound to this database and file, a
    // fresh parser from its factory, the shared progress component as listener, an abort listener
    // and then a synchronous parse on the loader thread.
    ClustalHandler handler = new ClustalHandler(_database, df);
    kea.parsers.clustal.ClustalFileParser parser =
      kea.parsers.clustal.ClustalFileParserFactory
      .newInstance().newParser();
    parser.addProgressListener(_progressComponent);
    parser.addAbortListener(new AbortListener() {
      public boolean abort() {
        // Reads the field each time it is polled, so the parser sees the flag's current value and
        // not a copy taken at registration.
        return _abortParser;
      }
    });
    parser.parse(df, handler);
  }

  private void parseFastaFile(final DatabaseFile df)
    throws
      IOException,
      FileNotFoundException,
      DatabaseParserException,
      RecordConflictException,
      NonIUBCharacterException {
    FastaHandler handler = new FastaHandler(_database, df);
    FastaFileParser parser = FastaFileParserFactory
                             .newInstance().newParser();
    parser.addProgressListener(_progressComponent);
    parser.addAbortListener(new AbortListener() {
      public boolean abort() {
        return _abortParser;
      }
    });
    parser.parse(df, handler);
  }

  private void parseGenBankFile(final DatabaseFile df)
    throws
      IOException,
      FileNotFoundException,
      ParseException,
      DatabaseParserException,
      RecordConflictException,
      NonIUBCharacterException {
    GenBankHandler handler = new GenBankHandler(_database, df);
    GenBankFileParser parser =
      kea.parsers.genBank.GenBankFileParserFactory
      .newInstance().newParser();
    parser.addProgressListener(_progressComponent);
    parser.addAbortListener(new AbortListener() {
      public boolean abort() {
        return _abortParser;
      }
    });
    parser.parse(df, handler);
  }

  private void parseRDPFiles(final DatabaseFile df)
    throws
      IOException,
      FileNotFoundException,
      DatabaseParserException,
      RecordConflictException {
    RDPPhyloFileHandler pfh = new RDPPhyloFileHandler(_database, df);
    PhyloFileParser dfp =
      PhyloFileParserFactory.newInstance().newPhyloFileParser();
    dfp.addProgressListener(_progressComponent);
    dfp.addAbortListener(new AbortListener() {
      public boolean abort() {
        return _abortParser;
      }
    });
    dfp.parse(df, pfh);
  }

  private class OpenDatabaseThread
    extends Thread {
    private DatabaseFile[] files;

    public OpenDatabaseThread(final DatabaseFile[] dfs) {
      files = dfs;
      // Clearing the flag before start lets a new selection load even after an earlier run was
      // aborted.
      _abortParser = false;
      start();
    }

    public void run() {
      // The flag is checked before each file, so an abort skips the rest of the selection.
      for (int i = 0; i < files.length && !_abortParser; i++) {
        DatabaseFile df = files[i];
        // The timer restarts for each file, so the progress shown covers the current file only.
        _progressComponent.resetTimer();
        parseAccordingToFileType(df);
        // Reload is queued on the event dispatch thread after each file, whether it loaded or
        // failed, so the view updates while parsing continues.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            _database.reload();
          }
        });
      }
      // Runs once after the last file or after an abort and clears the progress display.
      _progressComponent.reset();
    }
  }
}
