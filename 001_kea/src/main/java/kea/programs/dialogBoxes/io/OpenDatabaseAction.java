/*
 * Loads one or more sequence files chosen in a file dialog into a shared Database on a background
 * thread. openDatabase builds a chooser that offers only the enabled formats and may reset the
 * database. It then hands the chosen files to OpenDatabaseThread. That thread sends each file
 * through parseAccordingToFileType to a format-specific parser, which feeds a handler bound to the
 * database and reports progress to the ProgressComponent. The worker loop and every parser's abort
 * listener share the _abortParser flag. After each file, a database reload is queued on the event
 * dispatch thread.
 */
package kea.programs.dialogBoxes.io;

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
import kea.parsers.clustal.ClustalFileParser;
import kea.parsers.clustal.ClustalFileParserFactory;
import kea.parsers.fasta.FastaFileParser;
import kea.parsers.fasta.FastaFileParserFactory;
import kea.parsers.genBank.GenBankFileParser;
import kea.parsers.genBank.GenBankFileParserFactory;
import kea.parsers.rdp.PhyloFileParser;
import kea.parsers.rdp.PhyloFileParserFactory;
import kea.programs.icons.KeaIcon;
import kea.programs.progress.ProgressComponent;

public class OpenDatabaseAction extends AbstractAction {

    private final Database _database;

    private final ProgressComponent _progressComponent;

    /**
     * When true, the database is reset after the user approves a selection and before parsing
     * starts, so the new files replace the current contents instead of adding to them.
     */
    private final boolean _clearDatabaseWhenNewFileOpened;

    private final Window _owner;

    /**
     * Set to false when each worker starts and set to true after a record conflict. The flag then
     * stops the worker loop before the next file, and each parser polls it through its abort
     * listener.
     */
    private boolean _abortParser;

    /**
     * These four flags are read each time openDatabase builds a chooser, so a setter call affects
     * the next dialog only. By default every format except Clustal is offered.
     */
    private boolean _showClustalFiles = false;

    private boolean _showGenBankFiles = true;

    private boolean _showFastaFiles = true;

    private boolean _showRdpPhyloFiles = true;

    /**
     * Uses the defaults: the database is cleared on each open, keyboard shortcuts are installed,
     * and the standard text, tooltip and icon are used.
     */
    public OpenDatabaseAction( final Window owner , final Database database , final ProgressComponent progressComponent ) {
        this(
                owner ,
                database ,
                progressComponent ,
                true ,
                true
        );
    }

    /**
     * Custom text and tooltip, with the database still cleared on each open, shortcuts installed
     * and the standard icon.
     */
    public OpenDatabaseAction( final Window owner , final Database database , final ProgressComponent progressComponent , final String text , final String shortDesc ) {
        this(
                owner ,
                database ,
                progressComponent ,
                true ,
                true ,
                text ,
                shortDesc ,
                KeaIcon.OpenDatabaseFile.getImageIcon( )
        );
    }

    public OpenDatabaseAction( final Window owner , final Database database , final ProgressComponent progressComponent , final boolean clearDatabaseWhenNewFileOpened ) {
        this(
                owner ,
                database ,
                progressComponent ,
                clearDatabaseWhenNewFileOpened ,
                true
        );
    }

    public OpenDatabaseAction( final Window owner , final Database database , final ProgressComponent progressComponent , final boolean clearDatabaseWhenNewFileOpened , final boolean mnemonic ) {
        this(
                owner ,
                database ,
                progressComponent ,
                clearDatabaseWhenNewFileOpened ,
                mnemonic ,
                "Open Database" ,
                "Open a database file." ,
                KeaIcon.OpenDatabaseFile.getImageIcon( )
        );
    }

    public OpenDatabaseAction( final Window owner , final Database database , final ProgressComponent progressComponent , final boolean clearDatabaseWhenNewFileOpened , final boolean mnemonic , final String text , final String shortDesc , final ImageIcon icon ) {
        _owner = owner;
        _database = database;
        _progressComponent = progressComponent;
        _clearDatabaseWhenNewFileOpened = clearDatabaseWhenNewFileOpened;
        _abortParser = false;
        putValue( NAME , text );
        putValue( SHORT_DESCRIPTION , shortDesc );
        putValue( SMALL_ICON , icon );
        // With mnemonic true the action gets mnemonic O and the Ctrl+O accelerator; with false it
        // has no keyboard binding.
        if ( mnemonic ) {
            putValue( MNEMONIC_KEY , new Integer( KeyEvent.VK_O ) );
            putValue( ACCELERATOR_KEY , KeyStroke.getKeyStroke( KeyEvent.VK_O , InputEvent.CTRL_DOWN_MASK ) );
        }
    }

    /**
     * Returns as soon as the worker thread has started, so this handler only sees failures raised
     * before parsing. Errors in individual files are reported inside parseAccordingToFileType.
     */
    public void actionPerformed( final ActionEvent e ) {
        try {
            openDatabase( );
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

    public void showClustalFiles( final boolean showClustalFiles ) {
        _showClustalFiles = showClustalFiles;
    }

    public void showGenBankFiles( final boolean showGenBankFiles ) {
        _showGenBankFiles = showGenBankFiles;
    }

    public void showFastaFiles( final boolean showFastaFiles ) {
        _showFastaFiles = showFastaFiles;
    }

    public void showRdpPhyloFiles( final boolean showRdpPhyloFiles ) {
        _showRdpPhyloFiles = showRdpPhyloFiles;
    }

    /**
     * Builds a fresh chooser on each call, so the current show flags decide which formats are
     * listed.
     */
    private void openDatabase( ) throws FileTypeException {

        final DatabaseFileChooser chooser = new DatabaseFileChooser( );
        // Removing the accept-all filter limits the list to the formats whose flag is set.
        chooser.removeChoosableFileFilter( chooser.getAcceptAllFileFilter( ) );
        if ( _showClustalFiles ) {
            chooser.addChoosableFileFilter( new ClustalFileFilter( ) );
        }
        if ( _showGenBankFiles ) {
            chooser.addChoosableFileFilter( new GenBankFileFilter( ) );
        }
        if ( _showFastaFiles ) {
            chooser.addChoosableFileFilter( new FastaFileFilter( ) );
        }
        if ( _showRdpPhyloFiles ) {
            chooser.addChoosableFileFilter( new RdpPhyloFileFilter( ) );
        }
        chooser.setDialogTitle( "Open database file" );
        // Multi-selection lets several files load in one run; the worker parses them in the order
        // of the returned array.
        chooser.setMultiSelectionEnabled( true );

        final int result = chooser.showOpenDialog( _owner );
        if ( result == JFileChooser.APPROVE_OPTION ) {
            // The reset runs on the calling thread before the worker exists, and only on approval;
            // cancelling the dialog leaves the database untouched.
            if ( _clearDatabaseWhenNewFileOpened ) {
                _database.reset( );
            }
            // The thread's constructor starts it, so no separate start call is needed.
            new OpenDatabaseThread( chooser.getSelectedDatabaseFiles( ) );
        }

    }

    private class OpenDatabaseThread extends Thread {

        private DatabaseFile files[];

        public OpenDatabaseThread( final DatabaseFile files[] ) {
            super( );
            this.files = files;
            // Clearing the flag here keeps a conflict from an earlier run from stopping this run
            // before its first file.
            _abortParser = false;
            this.start( );
        }

        public void run( ) {

            // The flag is checked before each file. For example, with three files and a conflict
            // in the second, the flag becomes true and the third file is never parsed.
            for ( int i = 0; i < files.length && !_abortParser; i++ ) {

                final DatabaseFile file = files[ i ];
                // The timer is reset for each file, so progress timing covers only the current
                // file.
                _progressComponent.resetTimer( );
                parseAccordingToFileType( file );

                // The reload is posted to the event dispatch thread after every file, including
                // one whose parse failed, because parseAccordingToFileType catches its own errors.
                SwingUtilities.invokeLater(
                        new Runnable( ) {
                            public void run( ) {
                                _database.reload( );
                            }
                        }
                );

            }
            // Runs once the loop ends, whether every file was read or the run was aborted.
            _progressComponent.reset( );

        }

    }

    private void parseAccordingToFileType( final DatabaseFile file ) {

        // Each type is tested separately. A file whose type matches none of the four is skipped
        // with no message.
        try {
            if ( file.getFileType( ) == FileType.RDP_PHYLO ) {
                parseRDPFiles( file );
            }
            if ( file.getFileType( ) == FileType.GENBANK ) {
                parseGenBankFile( file );
            }
            if ( file.getFileType( ) == FileType.FASTA ) {
                parseFastaFile( file );
            }
            if ( file.getFileType( ) == FileType.CLUSTAL ) {
                parseClustalFile( file );
            }
        } catch ( final RecordConflictException e ) {
            // A conflict empties the whole database, including records loaded from earlier files
            // in this run. It then repaints the owner and raises the abort flag, so the remaining
            // files are skipped.
            JOptionPane.showMessageDialog(
                    _owner ,
                    "<html>" + e.getMessage( ) + "<br><br>Only one instance of each record is allowed!</html>" ,
                    "Record Conflict Exception Error" ,
                    JOptionPane.ERROR_MESSAGE
            );
            _database.reset( );
            _owner.repaint( );
            _abortParser = true;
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
     * Each parse method follows the same pattern: a handler bound to the database and this file, a
     * new parser from its factory, the progress component as listener, and an abort listener that
     * polls the shared flag on each call.
     */
    private void parseClustalFile( final DatabaseFile file ) throws IOException , FileNotFoundException , DatabaseParserException , RecordConflictException , NonIUBCharacterException {
        final ClustalHandler handler = new ClustalHandler( _database , file );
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
                handler
        );
    }

    private void parseFastaFile( final DatabaseFile file ) throws IOException , FileNotFoundException , DatabaseParserException , RecordConflictException , NonIUBCharacterException {
        final FastaHandler handler = new FastaHandler( _database , file );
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
                handler
        );
    }

    private void parseGenBankFile( final DatabaseFile file ) throws IOException , FileNotFoundException , ParseException , DatabaseParserException , RecordConflictException , NonIUBCharacterException {
        final GenBankHandler handler = new GenBankHandler( _database , file );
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
                handler
        );
    }

    /**
     * The RDP phylo path obtains its parser through newPhyloFileParser and, unlike the other
     * three, does not declare NonIUBCharacterException.
     */
    private void parseRDPFiles( final DatabaseFile file ) throws IOException , FileNotFoundException , DatabaseParserException , RecordConflictException {
        final RDPPhyloFileHandler phyloFileHandler = new RDPPhyloFileHandler( _database , file );
        final PhyloFileParser parser = PhyloFileParserFactory.newInstance( ).newPhyloFileParser( );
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
                phyloFileHandler
        );
    }

}
