/*
 * Lets the user pick sequence files and parses them on a background thread into a new
 * SequenceCollection, not into a database. openFile shows a chooser limited to the caller's
 * filters and passes the approved files to OpenFileThread. That thread creates the collection,
 * disables the action, and dispatches each file by type to a GenBank, FASTA or Clustal parser.
 * Each parse installs a new inner handler in _handler; the handlers all add to the same run's
 * collection. When the run ends, the optional OpenFileListener is notified and the action is
 * re-enabled. Callers then read results through getSequenceCollection and the file getters.
 */
package kea.programs.dialogBoxes.io;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileFilter;

import kea.database.SequenceCollection;
import kea.database.SequenceCollectionFactory;
import kea.database.SequenceFactory;
import kea.event.AbortListener;
import kea.event.OpenFileListener;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.FileTypeException;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.MissingDataException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.io.FileType;
import kea.parsers.SequenceFileHandler;
import kea.parsers.clustal.ClustalFileHandler;
import kea.parsers.clustal.ClustalFileParser;
import kea.parsers.clustal.ClustalFileParserFactory;
import kea.parsers.fasta.FastaFileHandler;
import kea.parsers.fasta.FastaFileParser;
import kea.parsers.fasta.FastaFileParserFactory;
import kea.parsers.genBank.GenBankDivision;
import kea.parsers.genBank.GenBankFileHandler;
import kea.parsers.genBank.GenBankFileParser;
import kea.parsers.genBank.GenBankFileParserFactory;
import kea.parsers.genBank.MoleculeType;
import kea.programs.icons.KeaIcon;
import kea.programs.progress.ProgressComponent;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.sequences.nucleicAcid.SequenceUtil;

public class OpenFileAction extends AbstractAction {

    private final ProgressComponent _progressComponent;

    private final Window _owner;

    /**
     * Supplied by the caller and added to every chooser in array order; with accept-all removed,
     * these are the only filters offered.
     */
    private final FileFilter[] _fileFilters;

    /**
     * May be null, because several constructors pass null. When set, it is called on the worker
     * thread after all files of a run are processed.
     */
    private final OpenFileListener _openFileListener;

    /**
     * Reset to false when each worker starts; every parser's abort listener returns its current
     * value.
     */
    private boolean _abortParser;

    /**
     * Replaced each time a parse method runs, so after a run it holds the handler of the last
     * GenBank, FASTA or Clustal file. Because all handlers of one run share _sequenceCollection,
     * that handler still reaches every sequence of the run.
     */
    private SequenceFileHandler _handler;

    /**
     * Holds the files of the most recent approved dialog and stays null until the first one.
     */
    private DatabaseFile _files[];

    /**
     * A new empty collection is created for each run before any handler exists, so handlers built
     * during the run capture it when they are constructed.
     */
    private SequenceCollection _sequenceCollection;

    /**
     * Wraps the single filter in a one-element array and uses the default text and icon with no
     * listener.
     */
    public OpenFileAction( final Window owner , final ProgressComponent progressComponent , final FileFilter fileFilter , final boolean mnemonic ) {
        this(
                owner ,
                progressComponent ,
                new FileFilter[]{fileFilter} ,
                mnemonic ,
                "Open Sequence File" ,
                "Open sequence file" ,
                KeaIcon.Open.getImageIcon( )
        );
    }

    public OpenFileAction( final Window owner , final ProgressComponent progressComponent , final FileFilter fileFilter , final boolean mnemonic , final OpenFileListener openFileListener ) {
        this(
                owner ,
                progressComponent ,
                new FileFilter[]{fileFilter} ,
                mnemonic ,
                "Open Sequence File" ,
                "Open sequence file" ,
                KeaIcon.Open.getImageIcon( ) ,
                openFileListener
        );
    }

    public OpenFileAction( final Window owner , final ProgressComponent progressComponent , final FileFilter fileFilters[] , final boolean mnemonic ) {
        this(
                owner ,
                progressComponent ,
                fileFilters ,
                mnemonic ,
                "Open Sequence File" ,
                "Open sequence file" ,
                KeaIcon.Open.getImageIcon( )
        );
    }

    public OpenFileAction( final Window owner , final ProgressComponent progressComponent , final FileFilter fileFilters[] , final boolean mnemonic , final OpenFileListener openFileListener ) {
        this(
                owner ,
                progressComponent ,
                fileFilters ,
                mnemonic ,
                "Open Sequence File" ,
                "Open sequence file" ,
                KeaIcon.Open.getImageIcon( ) ,
                openFileListener
        );
    }

    public OpenFileAction( final Window owner , final ProgressComponent progressComponent , final FileFilter fileFilters[] , final boolean mnemonic , final String text , final String shortDesc ) {
        this(
                owner ,
                progressComponent ,
                fileFilters ,
                mnemonic ,
                text ,
                shortDesc ,
                KeaIcon.Open.getImageIcon( )
        );
    }

    public OpenFileAction( final Window owner , final ProgressComponent progressComponent , final FileFilter fileFilters[] , final boolean mnemonic , final String text , final String shortDesc , final OpenFileListener openFileListener ) {
        this(
                owner ,
                progressComponent ,
                fileFilters ,
                mnemonic ,
                text ,
                shortDesc ,
                KeaIcon.Open.getImageIcon( ) ,
                openFileListener
        );
    }

    /**
     * Passes a null listener, so runs started through this path notify nobody when they finish.
     */
    public OpenFileAction( final Window owner , final ProgressComponent progressComponent , final FileFilter fileFilters[] , final boolean mnemonic , final String text , final String shortDesc , final ImageIcon icon ) {
        this(
                owner ,
                progressComponent ,
                fileFilters ,
                mnemonic ,
                text ,
                shortDesc ,
                icon ,
                null
        );
    }

    /**
     * All other constructors end here. The mnemonic flag controls whether the O mnemonic and the
     * Ctrl+O accelerator are installed.
     */
    public OpenFileAction( final Window owner , final ProgressComponent progressComponent , final FileFilter fileFilters[] , final boolean mnemonic , final String text , final String shortDesc , final ImageIcon icon , final OpenFileListener openFileListener ) {
        _owner = owner;
        _progressComponent = progressComponent;
        _abortParser = false;
        _fileFilters = fileFilters;
        _openFileListener = openFileListener;
        putValue( NAME , text );
        putValue( SHORT_DESCRIPTION , shortDesc );
        putValue( SMALL_ICON , icon );
        if ( mnemonic ) {
            putValue( MNEMONIC_KEY , new Integer( KeyEvent.VK_O ) );
            putValue( ACCELERATOR_KEY , KeyStroke.getKeyStroke( KeyEvent.VK_O , InputEvent.CTRL_DOWN_MASK ) );
        }
    }

    /**
     * Returns once the worker has started; errors in individual files are reported by
     * parseAccordingToFileType.
     */
    public void actionPerformed( final ActionEvent e ) {
        try {
            openFile( );
        } catch ( final FileTypeException exception ) {
            JOptionPane.showMessageDialog(
                    _owner ,
                    "You attempted to load a database with an unrecognised suffix" ,
                    "File suffix error" ,
                    JOptionPane.ERROR_MESSAGE
            );
        } catch ( final Exception exception ) {
            JOptionPane.showMessageDialog( _owner , "General Exception Error: " + exception.getMessage( ) , "Error" , JOptionPane.ERROR_MESSAGE );
            exception.printStackTrace( );
        }
    }

    /**
     * Delegates to the handler of the last parsed file, so a file of a supported type must have
     * been parsed first. The result is the whole collection of the latest run. A
     * MissingDataException is thrown if the collection is empty, for example when every file
     * failed.
     */
    public SequenceCollection getSequenceCollection( ) throws MissingDataException {
        return _handler.getSequenceCollection( );
    }

    /**
     * Returns the first file of the latest selection and raises IOException when that slot is
     * null.
     */
    public DatabaseFile getDatabaseFile( ) throws IOException {

        if ( _files[ 0 ] == null ) {
            throw new IOException( "No file associated with object." );
        } else {
            return ( _files[ 0 ] );
        }

    }

    /**
     * Only the first element is checked; on success the array itself is returned.
     */
    public DatabaseFile[] getDatabaseFiles( ) throws IOException {

        if ( _files[ 0 ] == null ) {
            throw new IOException( "No file associated with object." );
        } else {
            return ( _files );
        }

    }

    private void openFile( ) throws FileTypeException {

        final DatabaseFileChooser chooser = new DatabaseFileChooser( );
        chooser.removeChoosableFileFilter( chooser.getAcceptAllFileFilter( ) );

        // Filters are added in the order of the array, and a new chooser is built each time, so
        // the same filters are offered on every open.
        for ( int i = 0; i < _fileFilters.length; i++ ) {
            chooser.addChoosableFileFilter( _fileFilters[ i ] );
        }

        chooser.setDialogTitle( "Open sequence file" );
        chooser.setMultiSelectionEnabled( true );

        final int result = chooser.showOpenDialog( _owner );
        if ( result == JFileChooser.APPROVE_OPTION ) {
            // Nothing is cleared here; the thread's constructor replaces the file array and the
            // collection.
            new OpenFileThread( chooser.getSelectedDatabaseFiles( ) );
        }

    }

    private class OpenFileThread extends Thread {

        public OpenFileThread( final DatabaseFile files[] ) {
            super( );
            // These fields are set on the calling thread before start, so getDatabaseFile and
            // getDatabaseFiles return the new selection as soon as actionPerformed returns.
            _files = files;
            // A fresh collection per run means sequences from the previous run are not carried
            // into this one.
            _sequenceCollection = SequenceCollectionFactory.createSequenceCollection( );
            _abortParser = false;
            // Thread has no setEnabled, so this disables the enclosing action. Buttons and menu
            // items bound to the action stay inactive until run re-enables it, so a second run
            // cannot replace the shared fields during parsing.
            setEnabled( false );
            this.start( );
        }

        public void run( ) {

            // Every file is attempted. A failure in one is reported inside
            // parseAccordingToFileType, and the loop moves on to the next file.
            for ( int i = 0; i < _files.length; i++ ) {
                final DatabaseFile file = _files[ i ];
                _progressComponent.resetTimer( );
                parseAccordingToFileType( file );
            }
            _progressComponent.reset( );
            // The listener runs on this worker thread, not on the event dispatch thread, and after
            // the progress component has been reset.
            if ( _openFileListener != null ) {
                _openFileListener.openFileAction( );
            }
            // Re-enabling comes last, after the listener has returned, so a new run cannot start
            // while the listener is still reading results.
            setEnabled( true );

        }

    }

    /**
     * Handles only GenBank, FASTA and Clustal. Any other type, such as RDP phylo, is skipped with
     * no message and leaves _handler unchanged.
     */
    private void parseAccordingToFileType( final DatabaseFile file ) {

        try {
            if ( file.getFileType( ) == FileType.GENBANK ) {
                parseGenBankFile( file );
            } else if ( file.getFileType( ) == FileType.FASTA ) {
                parseFastaFile( file );
            } else if ( file.getFileType( ) == FileType.CLUSTAL ) {
                parseClustalFile( file );
            }
        } catch ( final RecordConflictException e ) {
            // Unlike a failed read, a conflict only shows a message. The collection keeps the
            // sequences already added, and the run continues with the next file.
            JOptionPane.showMessageDialog(
                    _owner ,
                    "<html>" + e.getMessage( ) + "<br><br>Only one instance of each record is allowed!</html>" ,
                    "Record Conflict Exception Error" ,
                    JOptionPane.ERROR_MESSAGE
            );
        } catch ( final FileNotFoundException e ) {
            JOptionPane.showMessageDialog( _owner , e.toString( ) , "File Not Found Exception Error" , JOptionPane.ERROR_MESSAGE );
        } catch ( final IOException e ) {
            JOptionPane.showMessageDialog( _owner , e.toString( ) , "IOException Error" , JOptionPane.ERROR_MESSAGE );
        } catch ( final DatabaseParserException e ) {
            JOptionPane.showMessageDialog( _owner , e.toString( ) , "Database Parser Exception Error" , JOptionPane.ERROR_MESSAGE );
        } catch ( final Exception e ) {
            JOptionPane.showMessageDialog( _owner , e.toString( ) , "Exception Error" , JOptionPane.ERROR_MESSAGE );
            e.printStackTrace( );
        }

    }

    /**
     * Each parse method stores a new handler in _handler before parsing, gets a parser from its
     * factory, and attaches the progress component and an abort listener. The cast is needed
     * because _handler is declared only as SequenceFileHandler.
     */
    private void parseClustalFile( final DatabaseFile file ) throws IOException , FileNotFoundException , DatabaseParserException , RecordConflictException , NonIUBCharacterException {
        _handler = new MyClustalHandler( );
        final ClustalFileParser parser = ClustalFileParserFactory.newInstance( ).newParser( );
        parser.addProgressListener( _progressComponent );
        parser.addAbortListener(
                new AbortListener( ) {
                    public boolean abort( ) {
                        return _abortParser;
                    }
                }
        );
        parser.parse(
                file ,
                ( MyClustalHandler ) _handler
        );
    }

    private void parseFastaFile( final DatabaseFile file ) throws IOException , FileNotFoundException , DatabaseParserException , RecordConflictException , NonIUBCharacterException {
        _handler = new MyFastaHandler( );
        final FastaFileParser parser = FastaFileParserFactory.newInstance( ).newParser( );
        parser.addProgressListener( _progressComponent );
        parser.addAbortListener(
                new AbortListener( ) {
                    public boolean abort( ) {
                        return _abortParser;
                    }
                }
        );
        parser.parse(
                file ,
                ( MyFastaHandler ) _handler
        );
    }

    private void parseGenBankFile( final DatabaseFile file ) throws IOException , FileNotFoundException , ParseException , DatabaseParserException , RecordConflictException , NonIUBCharacterException {
        _handler = new MyGenBankHandler( );
        final GenBankFileParser parser = GenBankFileParserFactory.newInstance( ).newParser( );
        parser.addProgressListener( _progressComponent );
        parser.addAbortListener(
                new AbortListener( ) {
                    public boolean abort( ) {
                        return _abortParser;
                    }
                }
        );
        parser.parse(
                file ,
                ( MyGenBankHandler ) _handler
        );
    }

    /**
     * Builds one sequence per record from the accession given to locus, the text given to
     * definition and the residues given to origin. Every other GenBank callback discards its data.
     */
    private class MyGenBankHandler implements GenBankFileHandler ,
            SequenceFileHandler {

        /**
         * Neither value is cleared between records. A record with no definition therefore reuses
         * the text of the previous record.
         */
        private String currentAccession = null;

        private String currentText = null;

        /**
         * Captured when the handler is constructed, so it refers to the collection of the run that
         * was active when this file began parsing.
         */
        private final SequenceCollection sc = _sequenceCollection;

        public SequenceCollection getSequenceCollection( ) throws MissingDataException {

            // An empty collection counts as missing data, because nothing has been added yet.
            if ( sc.getSize( ) == 0 ) {
                throw new MissingDataException( "No sequence or name data stored: method must be called after file has been parsed" );
            } else {
                return ( sc );
            }

        }

        public void locus( final String accession , final int length , final MoleculeType moleculeType , final GenBankDivision division , final Date date ) throws DatabaseParserException , RecordConflictException {
            currentAccession = accession;
        }

        public void definition( final String text ) throws DatabaseParserException {
            currentText = text;
        }

        public void origin( final String originLine ) throws DatabaseParserException , NonIUBCharacterException {

            // Gaps are removed before the sequence is built. Unlike the FASTA handler, this path
            // makes no non-IUB character check of its own.
            final String sequence = SequenceConvertor.convertToStringWithoutGaps( originLine );

            // Both locus and definition must have arrived before the origin line. Otherwise
            // parsing of this file stops with a DatabaseParserException.
            if ( ( currentAccession != null ) && ( currentText != null ) ) {
                try {
                    sc.addSequence(
                            SequenceFactory.createSequence(
                                    sequence ,
                                    currentText ,
                                    currentAccession
                            )
                    );
                } catch ( final NullSequenceException e ) {
                    // Errors from building the sequence are rethrown as DatabaseParserException
                    // with the same message, so the caller reports them under the parser-error
                    // title.
                    throw new DatabaseParserException( e.getMessage( ) );
                } catch ( final IllegalSequenceException e ) {
                    throw new DatabaseParserException( e.getMessage( ) );
                }
            } else {
                throw new DatabaseParserException( "Fasta parser error: sequence read but no corresponding accession or text." );
            }

        }

        /**
         * The remaining callbacks discard their data; only the accession, definition and origin
         * reach the collection.
         */
        public void authors( final String[] authors ) throws DatabaseParserException {
        }

        public void accession( final String text ) throws DatabaseParserException , RecordConflictException {
        }

        public void version( final String text ) throws DatabaseParserException {
        }

        public void journal( final String text ) throws DatabaseParserException {
        }

        public void medline( final String text ) throws DatabaseParserException {
        }

        public void title( final String text ) throws DatabaseParserException {
        }

        public void source( final String text ) throws DatabaseParserException {
        }

        public void organism( final String text ) throws DatabaseParserException {
        }

        public void reference( final String text ) throws DatabaseParserException {
        }

        public void comment( final String text ) throws DatabaseParserException {
        }

        public void features( final String text ) throws DatabaseParserException {
        }

        public void featuresSource( final String text ) throws DatabaseParserException {
        }

        public void featuresGene( final String text ) throws DatabaseParserException {
        }

        public void featuresCDS( final String text ) throws DatabaseParserException {
        }

        public void baseCount( final int a , final int c , final int g , final int t , final int other , final int total ) throws DatabaseParserException {
        }

        public void keywords( final String text ) throws DatabaseParserException {
        }

    }

    /**
     * Turns each FASTA header and the sequence that follows it into one entry of the run's
     * collection.
     */
    private class MyFastaHandler implements FastaFileHandler , SequenceFileHandler {

        private final SequenceCollection sc = _sequenceCollection;

        private String currentAccession = null;

        private String currentText = null;

        public SequenceCollection getSequenceCollection( ) throws MissingDataException {

            if ( sc.getSize( ) == 0 ) {
                throw new MissingDataException( "No sequence or name data stored: method must be called after file has been parsed" );
            } else {
                return sc;
            }

        }

        /**
         * Both values are set together. The null check in sequence therefore fails only when no
         * header came first or the parser passed null.
         */
        public void header( final String accession , final String text ) throws DatabaseParserException , RecordConflictException , NonIUBCharacterException {
            currentAccession = accession;
            currentText = text;
        }

        /**
         * Record boundaries carry no data this handler uses.
         */
        public void recordStart( ) throws DatabaseParserException {
        }

        public void recordEnd( ) throws DatabaseParserException {
        }

        public void sequence( final String sequence ) throws DatabaseParserException , NonIUBCharacterException {

            // The check runs on the raw text before gaps are removed. Any non-IUB character ends
            // parsing of this file with a NonIUBCharacterException.
            if ( SequenceUtil.containsNonIUBCharacter( sequence , true ) ) {
                throw new NonIUBCharacterException( "Sequence contains one or more illegal base characters." );
            }

            final String sequenceWithoutGaps = SequenceConvertor.convertToStringWithoutGaps( sequence );

            // The header values are not cleared after use. A second sequence callback before a new
            // header would reuse the same accession and text.
            if ( ( currentAccession != null ) && ( currentText != null ) ) {
                try {
                    sc.addSequence(
                            SequenceFactory.createSequence(
                                    sequenceWithoutGaps ,
                                    currentText ,
                                    currentAccession
                            )
                    );
                } catch ( final IllegalSequenceException e ) {
                    throw new DatabaseParserException( e.getMessage( ) );
                } catch ( final NullSequenceException e ) {
                    throw new DatabaseParserException( e.getMessage( ) );
                }
            } else {
                throw new DatabaseParserException( "Fasta parser error: sequence read but no corresponding accession or text." );
            }

        }

    }

    /**
     * Ignores the consensus line and turns each named aligned row into one sequence of the run's
     * collection.
     */
    private class MyClustalHandler implements ClustalFileHandler ,
            SequenceFileHandler {

        private final SequenceCollection sc = _sequenceCollection;

        public void consensus( final String consensus ) throws DatabaseParserException {
            // DO NOTHING
        }

        public SequenceCollection getSequenceCollection( ) throws MissingDataException {

            if ( sc.getSize( ) == 0 ) {
                throw new MissingDataException( "No sequence or name data stored: method must be called after file has been parsed" );
            } else {
                return ( sc );
            }

        }

        /**
         * The gaps that align the rows are removed first. The row name is then passed as both the
         * name and the accession argument, and there is no null check before the sequence is
         * built.
         */
        public void sequence( final String name , final String alignedSequence ) throws DatabaseParserException , NonIUBCharacterException , RecordConflictException {

            final String sequence = SequenceConvertor.convertToStringWithoutGaps( alignedSequence );

            try {
                sc.addSequence(
                        SequenceFactory.createSequence(
                                sequence ,
                                name ,
                                name
                        )
                );
            } catch ( final IllegalSequenceException e ) {
                // Construction errors become DatabaseParserException, as in the other two
                // handlers.
                throw new DatabaseParserException( e.getMessage( ) );
            } catch ( final NullSequenceException e ) {
                throw new DatabaseParserException( e.getMessage( ) );
            }

        }

    }

}
