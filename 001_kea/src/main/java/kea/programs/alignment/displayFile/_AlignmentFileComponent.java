/*
 * Concrete alignment component that lets the user pick a FASTA or Clustal file and parses it on a
 * background thread into an AlignedSequenceCollection. The result is shown in the wrapped
 * SequenceAlignmentPanel. OpenFileAction runs the chooser and then starts ParseAndDisplayThread,
 * which sends the file to a parser for its type. That parser feeds a fresh handler, and the
 * handler builds the collection once parsing ends. Every parsing error becomes an error dialog and
 * a null collection. The component owns only the open and close actions and forwards the rest to
 * the panel, and all listeners given at construction are optional.
 */
package kea.programs.alignment.displayFile;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import kea.database.aligned.AlignedSequenceCollection;
import kea.database.aligned.AlignedSequenceCollectionFactory;
import kea.event.CloseFileListener;
import kea.event.OpenFileListener;
import kea.event.SequenceSelectedListener;
import kea.exceptions.AlignmentException;
import kea.exceptions.ConsensusException;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.FileTypeException;
import kea.exceptions.MissingDataException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.ClustalFileFilter;
import kea.io.DatabaseFile;
import kea.io.FastaFileFilter;
import kea.io.FileType;
import kea.parsers.clustal.ClustalFileHandler;
import kea.parsers.clustal.ClustalFileParser;
import kea.parsers.clustal.ClustalFileParserFactory;
import kea.parsers.fasta.FastaFileHandler;
import kea.parsers.fasta.FastaFileParser;
import kea.parsers.fasta.FastaFileParserFactory;
import kea.programs.alignment.summaryTable.ButtonPressedListener;
import kea.programs.alignment.summaryTable.SequenceAlignmentPanel;
import kea.programs.alignment.summaryTable.SequenceAlignmentPanelFactory;
import kea.programs.dialogBoxes.io.DatabaseFileChooser;
import kea.programs.icons.KeaIcon;
import kea.programs.progress.ProgressComponent;
import kea.sequences.nucleicAcid.SequenceUtil;

class _AlignmentFileComponent extends AlignmentFileComponent {

    private final Action _openFileAction;

    private final Action _closeFileAction;
    
    /**
     * Holds the table display, the current collection and the cancel and select actions, and most
     * public methods here simply forward to it.
     */
    private final SequenceAlignmentPanel _sequenceAlignmentPanel;
    
    /**
     * Parent only of the file-type error dialog, because the other dialogs are parented to this
     * component.
     */
    private final JFrame _owner;
    
    /**
     * Registered on each parser as a progress listener. Its bar is switched to indeterminate once
     * parsing returns and switched back in the finally block of parseAccordingToFileType.
     */
    private final ProgressComponent _progressComponent;

    /**
     * This listener and the next two may be null, and each use is guarded.
     */
    private final UpdateTitleBarListener _updateTitleBarListener;
    
    private final OpenFileListener _openFileListener;
    
    private final CloseFileListener _closeFileListener;

    public _AlignmentFileComponent(JFrame owner, ProgressComponent progressComponent, 
            ButtonPressedListener buttonPressedListener,
            SequenceSelectedListener selectListener,
            SequenceSelectedListener selectReferenceListener,
            UpdateTitleBarListener updateTitleBarListener,
            OpenFileListener openFileListener,
            CloseFileListener closeFileListener,
            boolean showReferenceSequenceColumn,
            boolean displayButtonPanel) {
        
        _owner = owner;
        _progressComponent = progressComponent;
        _updateTitleBarListener = updateTitleBarListener;
        _openFileListener = openFileListener;
        _closeFileListener = closeFileListener;

        // The panel must exist before resetInitialActionEnabledStatus runs, because that method
        // reaches into the panel's own actions.
        _sequenceAlignmentPanel = SequenceAlignmentPanelFactory.create(buttonPressedListener, selectListener, 
                selectReferenceListener, showReferenceSequenceColumn, displayButtonPanel);
        
        _openFileAction = new OpenFileAction();
        _closeFileAction = new CloseFileAction();

        setLayout(new BorderLayout());
        add(_sequenceAlignmentPanel, BorderLayout.CENTER);
        
        // Runs last, once both the component's actions and the panel's actions exist.
        resetInitialActionEnabledStatus();
    }

    /**
     * Sets the start state, in which only Open is usable. After a successful or failed load,
     * ParseAndDisplayThread enables Close, and nothing in this class re-enables the panel's
     * selection actions. The reference action is null-checked because the panel may not supply
     * one.
     */
    private void resetInitialActionEnabledStatus() {
        _openFileAction.setEnabled(true);
        _closeFileAction.setEnabled(false);
        _sequenceAlignmentPanel.getCancelAllAction().setEnabled(false);
        _sequenceAlignmentPanel.getSelectAllAction().setEnabled(false);
        _sequenceAlignmentPanel.getSelectAction().setEnabled(false);
        if (_sequenceAlignmentPanel.getSelectReferenceAction() != null) {
            _sequenceAlignmentPanel.getSelectReferenceAction().setEnabled(false);
        }
    }
    
    public SequenceAlignmentPanel getSequenceAlignmentPanel() {
        return _sequenceAlignmentPanel;
    }
    
    /**
     * Overrides JPanel.setEnabled so that the wrapped panel takes the same state before this
     * component does.
     */
    public void setEnabled(boolean flag) {
        _sequenceAlignmentPanel.setEnabled(flag);
        super.setEnabled(flag);
    }

    public void updateDisplay() {
        _sequenceAlignmentPanel.updateDisplay();
    }
    
    public void clearDisplay() {
        _sequenceAlignmentPanel.clearDisplay();
    }
    
    public AlignedSequenceCollection getAlignedSequenceCollection() {
        return _sequenceAlignmentPanel.getAlignedSequenceCollection();
    }
    
    public Action getOpenFileAction() {
        return _openFileAction;
    }

    public Action getCloseFileAction() {
        return _closeFileAction;
    }

    public Action getCancelAllAction() {
        return _sequenceAlignmentPanel.getCancelAllAction();
    }

    public Action getSelectAllAction() {
        return _sequenceAlignmentPanel.getSelectAllAction();
    }
    
    public Action getSelectAction() {
        return _sequenceAlignmentPanel.getSelectAction();
    }

    public Action getSelectReferenceAction() {
        return _sequenceAlignmentPanel.getSelectReferenceAction();
    }
    
    /**
     * Shows a modal single-selection chooser limited to the FASTA and Clustal filters, since the
     * accept-all filter is removed. On approval it returns the chosen DatabaseFile, and on cancel
     * it returns null and leaves the current display untouched. A FileTypeException is not caught
     * here but left for OpenFileAction to report.
     */
    private DatabaseFile openDatabase() throws FileTypeException {
        DatabaseFileChooser fc = new DatabaseFileChooser();
        fc.removeChoosableFileFilter(fc.getAcceptAllFileFilter());
        fc.addChoosableFileFilter(new FastaFileFilter());
        fc.addChoosableFileFilter(new ClustalFileFilter());
        fc.setDialogTitle("Open database file");
        fc.setMultiSelectionEnabled(false);

        int returnVal = fc.showOpenDialog(this);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            // The previous file's display is cleared before parsing begins, so the old data is
            // gone even if the new parse then fails.
            clearDisplay();
            return fc.getSelectedDatabaseFile();
        }
        
        return null;
    }

    /**
     * Chooses the parser by FileType, and any other type gives null. Every exception becomes an
     * error dialog and a null result, so the caller only ever sees null on failure.
     * NonIUBCharacterException and MissingDataException have no handler of their own, so they
     * reach the generic Exception branch.
     */
    private AlignedSequenceCollection parseAccordingToFileType(DatabaseFile file) {
        try {
            if (file.getFileType() == FileType.CLUSTAL) {
                return parseClustalFile(file);       
            } else if (file.getFileType() == FileType.FASTA) {
                return parseFastaFile(file);
            } else {
                return null;
            }
            
        } catch (RecordConflictException rce) {
            JOptionPane.showMessageDialog(this, "<html>" + rce.getMessage() + "<br><br>" +  
                    "Only one instance of each record is allowed!" + "</html>",
                    "Record Conflict Exception Error", JOptionPane.ERROR_MESSAGE);
            return null;
            
        } catch (FileNotFoundException fnfe) {
            JOptionPane.showMessageDialog(this, fnfe.toString(), "File Not Found Exception Error",  
                    JOptionPane.ERROR_MESSAGE);
            return null;
            
        } catch (IOException ioe) {
            JOptionPane.showMessageDialog(this, ioe.toString(), "IOException Error", 
                    JOptionPane.ERROR_MESSAGE);
            return null;
            
        } catch (DatabaseParserException dpe) {
            JOptionPane.showMessageDialog(this, dpe.toString(), 
                    "Database Parser Exception Error", JOptionPane.ERROR_MESSAGE);
            return null;

        } catch (AlignmentException ae) {
            JOptionPane.showMessageDialog(this, ae.toString(), 
                    "Alignment Exception", JOptionPane.ERROR_MESSAGE);
            return null;
            
        } catch (ConsensusException ce) {
            // This message treats any consensus failure as unaligned input, so the exception's own
            // text and stack trace go only to standard error.
            String msg = "Could not generate consensus sequence: sequences do not appear to be aligned.\n\n" + 
                "Program can only accept aligned sequence files.\n" +
                "Please try again with an aligned dataset.";
            JOptionPane.showMessageDialog(this, msg, "Consensus Exception", JOptionPane.ERROR_MESSAGE);
            System.err.println(ce.getMessage());
            ce.printStackTrace();
            return null;
            
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.toString(), "Exception Error", 
                    JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
            return null;
            
        } finally {
            // Always runs, so the indeterminate bar set by the parse methods is turned off even
            // when an exception skipped that step or the type was unknown.
            _progressComponent.getProgressBar().setIndeterminate(false);
        }
    } 
    
    /**
     * A fresh parser streams the file into a new ClustalHandler and reports progress to the shared
     * component, so no names or sequences carry over between opens. Once parse returns, the bar
     * goes indeterminate while the handler builds the collection.
     */
    private AlignedSequenceCollection parseClustalFile(DatabaseFile file) throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException, NonIUBCharacterException, MissingDataException, AlignmentException, ConsensusException {
        
        ClustalHandler handler = new ClustalHandler();

        ClustalFileParserFactory factory = ClustalFileParserFactory.newInstance();
        ClustalFileParser parser = factory.newParser();
        parser.addProgressListener(_progressComponent);
        parser.parse(file, handler);

        _progressComponent.getProgressBar().setIndeterminate(true);

        return handler.getAlignedSequenceCollection();
    }
    
    /**
     * Follows the same flow as parseClustalFile but uses FastaHandler, which checks each
     * sequence's characters as it arrives.
     */
    private AlignedSequenceCollection parseFastaFile(DatabaseFile file) throws IOException, DatabaseParserException, RecordConflictException, NonIUBCharacterException, AlignmentException, MissingDataException, ConsensusException {

        FastaHandler handler = new FastaHandler();

        FastaFileParserFactory factory = FastaFileParserFactory.newInstance();

        FastaFileParser parser = factory.newParser();
        parser.addProgressListener(_progressComponent);
        parser.parse(file, handler);

        _progressComponent.getProgressBar().setIndeterminate(true);

        return handler.getAlignedSequenceCollection();
    }
    
    /**
     * The constructor calls start, so the expression new ParseAndDisplayThread(file) is the whole
     * launch.
     */
    private class ParseAndDisplayThread extends Thread {
        
        private DatabaseFile file;
        
        public ParseAndDisplayThread(DatabaseFile file) {
            this.file = file;
            start();
        }
        
        /**
         * Parses the file, then on the event thread resets progress and hands the result to the
         * panel, where the result may be null after an error. It then refreshes the panel, sets the
         * title to the file name and enables Close. The last two steps happen even when parsing failed.
         */
        public void run() {
            _progressComponent.resetTimer();
            final AlignedSequenceCollection alignedSequenceCollection = parseAccordingToFileType(file);
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    _progressComponent.reset();
                    _sequenceAlignmentPanel.setAlignedSequenceCollection(alignedSequenceCollection);
                    _sequenceAlignmentPanel.updateDisplay();
                    if (_updateTitleBarListener != null) {
                        _updateTitleBarListener.titleBarChange(file.getName());
                    }
                    _closeFileAction.setEnabled(true);
                }
            });
        }
        
    }

    /**
     * Pairs names and sequences by position. The header callback adds one name, and the sequence
     * callback adds one sequence, so the index-th header belongs to the index-th sequence.
     */
    public class FastaHandler implements FastaFileHandler {
        
        private final ArrayList names;
        
        private final ArrayList sequences;

        private String currentName;
        
        public FastaHandler() {
            names = new ArrayList();
            sequences = new ArrayList();
        }

        public AlignedSequenceCollection getAlignedSequenceCollection() throws 
                MissingDataException, AlignmentException, ConsensusException {
            // A header with no sequence makes the counts differ, for example 3 names and 2
            // sequences, and gives this error. Only when both lists are empty does the second
            // check apply.
            if (sequences.size() != names.size()) {
                throw new MissingDataException("Sequences (n=" + sequences.size() + ") and names (n=" + 
                        names.size() + ") do not match!");
            }
            if (sequences.size() == 0) {
                throw new MissingDataException(
                "No sequence or name data stored: method must be called after file has been parsed");
            }

            // The arrays are sized exactly, so toArray fills them in place and the order of the
            // lists is kept.
            String[] sequenceArray = new String[sequences.size()];
            sequences.toArray(sequenceArray);
            
            String[] nameArray = new String[names.size()];
            names.toArray(nameArray);
            
            // FASTA carries no consensus line, so the two-argument factory call is used. Any
            // ConsensusException that the caller reports as unaligned input can only come from
            // this call.
            return AlignedSequenceCollectionFactory.createAlignedSequenceCollection(nameArray, sequenceArray);    
        }
        public void header (String name, String description) throws DatabaseParserException, RecordConflictException, NonIUBCharacterException {
            currentName = name;
            names.add(name);
        }

        public void recordEnd () throws DatabaseParserException {}

        public void recordStart () throws DatabaseParserException {}

        /**
         * The check runs before the add, so a rejected sequence never enters the list and the
         * exception ends the parse.
         */
        public void sequence (String sequence) throws DatabaseParserException, NonIUBCharacterException{
            if (SequenceUtil.containsNonIUBCharacter(sequence, true)) {
                throw new NonIUBCharacterException ("Sequence contains one or more illegal base characters.");
            }

            sequences.add(sequence);
        }

    }   
    
    /**
     * Each sequence callback adds its name and its sequence together, so the two lists always grow
     * in step. Sequence characters are not validated here, unlike in FastaHandler.
     */
    private class ClustalHandler implements ClustalFileHandler {

        private final ArrayList names;
        
        private final ArrayList sequences;

        private String consensus;
        
        public ClustalHandler() {
            names = new ArrayList();
            sequences = new ArrayList();
        }

        public AlignedSequenceCollection getAlignedSequenceCollection() throws 
                MissingDataException, AlignmentException {
            // The consensus check comes first, so a file with no consensus line fails with this
            // message even when sequences were read.
            if (consensus == null) {
                throw new MissingDataException(
                "No consensus string stored: method must be called after file has been parsed");
            }
            if (sequences.size() != names.size()) {
                throw new MissingDataException("Sequences (n=" + sequences.size() + ") and names (n=" + 
                        names.size() + ") do not match!");
            }
            if (sequences.size() == 0) {
                throw new MissingDataException(
                "No sequence or name data stored: method must be called after file has been parsed");
            }

            String[] sequenceArray = new String[sequences.size()];
            sequences.toArray(sequenceArray);
            
            String[] nameArray = new String[names.size()];
            names.toArray(nameArray);
            
            return AlignedSequenceCollectionFactory.
            createAlignedSequenceCollection(nameArray, sequenceArray, consensus);    
        }

        /**
         * Each call replaces the stored value, so only the last consensus delivered is kept.
         */
        public void consensus (String consensus) throws DatabaseParserException {
            this.consensus = consensus;
        }

        public void sequence (String name, String sequence) throws DatabaseParserException,
                NonIUBCharacterException, RecordConflictException {
            sequences.add(sequence);
            names.add(name);
        }

    }
    
    /**
     * Opens a file with Ctrl+O as the accelerator, which takes effect where the action is a menu
     * item, and with O as the mnemonic.
     */
    private class OpenFileAction extends AbstractAction {
        
        public OpenFileAction() {
            putValue(Action.NAME, "Open Sequence File");
            putValue(Action.SHORT_DESCRIPTION, "Load aligned sequence file into program.");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_O));
            putValue(Action.SMALL_ICON,  KeaIcon.OpenDatabaseFile.getImageIcon());
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
        }
        
        /**
         * A FileTypeException is reported and leaves file null, so nothing is parsed, and a
         * cancelled chooser ends the same way. The open listener is notified before the thread
         * starts, and by then the old display has already been cleared.
         */
        public void actionPerformed(ActionEvent ae) {
            DatabaseFile file = null;
            try {
                file = openDatabase();
            } catch (FileTypeException fte) {
                JOptionPane.showMessageDialog(_owner, "Incorrect file type : " + fte.getMessage(), 
                        "File Type Exception", JOptionPane.ERROR_MESSAGE);
                fte.printStackTrace();
            }
            if (file != null) {
                if (_openFileListener != null) {
                    _openFileListener.openFileAction();
                }
                new ParseAndDisplayThread(file);
            } 
        }

    }
    
    /**
     * Defines only a mnemonic, C, and no accelerator key.
     */
    private class CloseFileAction extends AbstractAction {
        
        public CloseFileAction() {
            putValue(Action.NAME, "Close Sequence File");
            putValue(Action.SHORT_DESCRIPTION, "Close current sequence file.");
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
            putValue(Action.SMALL_ICON,  KeaIcon.CloseFile.getImageIcon());
        }
        
        /**
         * Resets the title to null, clears the display, disables this action and then notifies the
         * close listener. The open action stays enabled the whole time.
         */
        public void actionPerformed(ActionEvent ae) {
            if (_updateTitleBarListener != null) {
                _updateTitleBarListener.titleBarChange(null);
            }
            clearDisplay();
            // Inside this inner class, setEnabled resolves to AbstractAction's method, so this
            // call disables the close action and not the outer component.
            setEnabled(false);
            if (_closeFileListener != null) {
                _closeFileListener.closeFileAction();
            }
        }
    }
    
}
