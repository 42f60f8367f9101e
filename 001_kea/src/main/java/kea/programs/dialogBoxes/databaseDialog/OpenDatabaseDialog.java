package kea.programs.dialogBoxes.databaseDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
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
import kea.programs.dialogBoxes.DialogResult;
import kea.programs.icons.KeaIcon;
import kea.programs.progress.ProgressComponent;

/**
 * Dialog box for opening database. Note that:
 * 1) Any created <code>OpenDatabaseDialog</code> must be
 * set to visible, either by calling <code>setVisible</code> or
 * calling the <code>showDatabaseDialog</code> method which itself
 * calls <code>setVisible</code>.
 * 2) The dialog must be set to invisible after the user has made
 * his choices so that <code>showDatabaseDialog</code> returns the correct
 * <code>DialogResult</code>.
 * 3) Clients should be aware that the methods of this class called by Swing
 * must/should run inside the Swing thread. Operations that take time (i.e.,
 * that do not return quickly) e.g. the loading of a database, must not be
 * performed inside the Swing thread but delegated to worker threads. In
 * effect, this means that all the parsing work and initial database population
 * should be carried out in worker threads. In this class this is done by
 * delegating the parsing and database population to a
 * <code>LoadDatabaseThread</code>.
 */

public class OpenDatabaseDialog
        extends AbstractTreeAndTableDatabaseDialog {

    private AbstractAction _okAction;
    private Database _database;
    private ProgressComponent _progressComponent = new ProgressComponent();
    private JMenu _helpMenu;
    private DialogResult _dialogResult = DialogResult.Cancel;
    /**
     * The following boolean is used to keep track of whether
     * to abort the parse. It needs to be a class member so
     * that the life of the listeners attached to the database
     * parsers can be longer than the methods that start the
     * parsing.
     */
    private volatile boolean _abortParser;

    /**
     * Constructs a new OpenDatabaseDialog with the given
     * <code>parent</code>
     */
    public OpenDatabaseDialog(final JFrame parent) {
        this(parent, DatabaseFactory.createDatabase());
    }

    /**
     * Constructs a new database dialog with the given <code>Database</code>
     */
    public OpenDatabaseDialog(final JFrame parent, final Database database) {
        super(parent, database);
        _database = getDatabase();
        _abortParser = false;
        addButtonPanel(buttonPanel());
    }

    /**
     * Shows the dialog. Note that this is equivalent to
     * calling the <code>setVisible</code> method with the
     * parameter passed in as <code>true</code>. This method is
     * not thread-friendly and should only be called from the
     * Swing thread.
     *
     * @return the <code>DialogResult</code> chosen by the user
     */
    public DialogResult showDatabaseDialog() {
        setVisible(true);
        return _dialogResult;
    }

    private JPanel buttonPanel() {
        final OpenAction openAction = new OpenAction();
        _okAction = new OkAction();
        if (_database.isEmpty()) _okAction.setEnabled(false);
        final CancelAction cancelAction = new CancelAction();

        final JMenuBar menuBar = new JMenuBar();
        setJMenuBar(menuBar);
        menuBar.setBorder(new EmptyBorder(0, 0, 0, 0));

        final JMenu fileMenu = new JMenu("File");
        menuBar.add(fileMenu);
        fileMenu.getAccessibleContext().setAccessibleName("File");
        fileMenu.setMnemonic(KeyEvent.VK_F);
        fileMenu.add(openAction);
        fileMenu.add(_okAction);
        fileMenu.add(cancelAction);

        _helpMenu = new JMenu("Help");
        menuBar.add(_helpMenu);
        _helpMenu.getAccessibleContext().setAccessibleName("Help");
        _helpMenu.setMnemonic(KeyEvent.VK_H);

        final JPanel northEastPanelWrapper = new JPanel();
        northEastPanelWrapper.setLayout(new BorderLayout());

        final JPanel panelWrapper1 = new JPanel();
        northEastPanelWrapper.add(panelWrapper1, BorderLayout.NORTH);
        panelWrapper1.setBorder(new EmptyBorder(5, 5, 5, 5));
        panelWrapper1.setLayout(new GridLayout(1, 3, 5, 5));

        final JButton openButton = new JButton(openAction);
        panelWrapper1.add(openButton);
        openButton.setPreferredSize(new Dimension(100, 30));
        panelWrapper1.add(new JButton(_okAction));
        panelWrapper1.add(new JButton(cancelAction));

        final JPanel panelWrapper2 = new JPanel();
        northEastPanelWrapper.add(panelWrapper2, BorderLayout.SOUTH);
        panelWrapper2.setLayout(new GridLayout(1, 1));
        panelWrapper2.add(_progressComponent);

        return northEastPanelWrapper;
    }

    /**
     * Adds the <code>AbstractAction</code> to the Help menu
     */
    public void addHelpMenuAction(final AbstractAction helpAction) {
        _helpMenu.add(helpAction);
    }

    /**
     * Invites user to select a database file to open and then opens it.
     * Should be called from the swing thread.
     */
    private void loadDatabase() throws FileTypeException {
        final DatabaseFileChooser fileChooser = new DatabaseFileChooser();

        fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
        fileChooser.addChoosableFileFilter(new GenBankFileFilter());
        fileChooser.addChoosableFileFilter(new FastaFileFilter());
        fileChooser.addChoosableFileFilter(new RdpPhyloFileFilter());
        fileChooser.setDialogTitle("Open database file");
        fileChooser.setMultiSelectionEnabled(true);
        final int returnVal = fileChooser.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION)
            new LoadDatabaseThread(fileChooser.getSelectedDatabaseFiles());
    }

    private void parseAccordingToFileType(final DatabaseFile file) {
        try {
            if (file.getFileType() == FileType.RDP_PHYLO)
                parseRDPFiles(file);
            if (file.getFileType() == FileType.GENBANK)
                parseGenBankFile(file);
            if (file.getFileType() == FileType.FASTA)
                parseFastaFile(file);
        } catch (RecordConflictException r) {
            _abortParser = true;
            final String message = r.getMessage();
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    JOptionPane.showMessageDialog(OpenDatabaseDialog.this, message, "Record Conflict Exception Error", JOptionPane.ERROR_MESSAGE);
                    _database.reset();
                    setVisible(false);
                    dispose();
                }
            });
            return;
        } catch (FileNotFoundException f) {
            showError(f.toString(), "File Not Found Exception Error");
            return;
        } catch (IOException i) {
            showError(i.toString(), "IOException Error");
            return;
        } catch (DatabaseParserException d) {
            showError(d.toString(), "Database Parser Exception Error");
            return;
        } catch (Exception e) {
            showError(e.toString(), "Exception Error");
            return;

        }
    }

    private void showError(final String message, final String title) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                JOptionPane.showMessageDialog(OpenDatabaseDialog.this, message, title, JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    /**
     * Parses the given FASTA file and populates the database.
     */
    private void parseFastaFile(final DatabaseFile file)
            throws IOException,
            FileNotFoundException,
            DatabaseParserException,
            RecordConflictException, NonIUBCharacterException {
        final FastaHandler handler = new FastaHandler(_database, file);
        final FastaFileParser parser = FastaFileParserFactory.newInstance().newParser();
        parser.addProgressListener(_progressComponent);
        parser.addAbortListener(new AbortListener() {
            public boolean abort() {
                return _abortParser;
            }
        });
        parser.parse(file, handler);
    }

    /**
     * Parses the given GenBank file and populates the database.
     */
    private void parseGenBankFile(final DatabaseFile file)
            throws IOException,
            FileNotFoundException,
            ParseException,
            DatabaseParserException,
            RecordConflictException, NonIUBCharacterException {

        final GenBankHandler handler = new GenBankHandler(_database, file);
        final GenBankFileParser parser = GenBankFileParserFactory.newInstance().newParser();
        parser.addProgressListener(_progressComponent);
        parser.addAbortListener(new AbortListener() {
            public boolean abort() {
                return _abortParser;
            }
        });
        parser.parse(file, handler);
    }

    /**
     * Parses the given RDP file (in tree format) and populates
     * the database.
     */
    private void parseRDPFiles(final DatabaseFile file)
            throws IOException,
            FileNotFoundException,
            DatabaseParserException,
            RecordConflictException {
        final RDPPhyloFileHandler handler = new RDPPhyloFileHandler(_database, file);
        final PhyloFileParser parser = PhyloFileParserFactory.newInstance().newPhyloFileParser();
        parser.addProgressListener(_progressComponent);
        parser.addAbortListener(new AbortListener() {
            public boolean abort() {
                return _abortParser;
            }
        });
        parser.parse(file, handler);

    }

    /**
     * <code>AbstractAction</code> concrete class for the OK button
     */
    private class OkAction extends AbstractAction {
        /**
         * Constructs the <code>OkAction</code> dialog box result action
         */
        public OkAction() {
            putValue(Action.NAME, "Accept");
            putValue(Action.SHORT_DESCRIPTION, "Return to main window.");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
            putValue(Action.SMALL_ICON, KeaIcon.Ok.getImageIcon());
        } // Constructor OkAction

        /**
         * The action to be performed when activated
         */
        public void actionPerformed(final ActionEvent event) {
            _dialogResult = DialogResult.Ok;
            setVisible(false);
            dispose();
        }
    }

    /**
     * <code>AbstractAction</code> concrete class for the Cancel button
     */
    private class CancelAction extends AbstractAction {
        /**
         * Constructs the <code>CancelAction</code> dialog box result action
         */
        public CancelAction() {
            putValue(Action.NAME, "Cancel");
            putValue(Action.SHORT_DESCRIPTION, "Cancel without loading database(s).");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
            putValue(Action.SMALL_ICON, KeaIcon.Cancel.getImageIcon());
        } // Constructor CancelAction

        /**
         * The action to be performed when activated
         */
        public void actionPerformed(final ActionEvent event) {
            _dialogResult = DialogResult.Cancel;
            _abortParser = true;
            _database.reset();
            setVisible(false);
            dispose();
        }
    }

    /**
     * Inner class that extends <code>AbstractAction</code> for opening
     * a database file
     */
    private class OpenAction extends AbstractAction {
        /**
         * Constructs the <code>OpenAction</code>
         */
        public OpenAction() {
            putValue(Action.NAME, "Load Sequence File(s)");
            putValue(Action.SHORT_DESCRIPTION, "Load one or more sequence files.");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_L));
            putValue(Action.SMALL_ICON, KeaIcon.OpenDatabaseFile.getImageIcon());

        } // Constructor OpenAction

        /**
         * Defines what the action should do when activated
         */
        public void actionPerformed(final ActionEvent event) {
            try {
                loadDatabase();
            } catch (FileTypeException ftex) {
                JOptionPane.showMessageDialog(OpenDatabaseDialog.this, "You attempted to load a database with an unrecognised suffix", "File suffix error", JOptionPane.ERROR_MESSAGE);
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(OpenDatabaseDialog.this, "General Exception Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }

        } // method actionPerformed
    } // inner class OpenAction

    private class LoadDatabaseThread extends Thread {

        private DatabaseFile files[];

        public LoadDatabaseThread(final DatabaseFile files[]) {
            super();
            this.files = files;
            _abortParser = false;
            start();
        }

        public void run() {
            for (int i = 0; i < files.length; i++) {
                final DatabaseFile file = files[i];
                _progressComponent.resetTimer();
                parseAccordingToFileType(file);
                if (_abortParser) {
                    // a record added while Cancel reset the database is cleared once the parser has stopped
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            _database.reset();
                        }
                    });
                    break;
                }
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        _database.reload();
                    }
                });
            }//end for
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    _okAction.setEnabled(true);
                }
            });

        }
    }


}
