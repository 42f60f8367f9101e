/*
 * Swing action that lets the user pick a FASTA or Clustal alignment file, loads it into a database
 * on a background thread, and keeps the resulting aligned sequence collection. actionPerformed
 * clears the database and shows the chooser. An approved choice starts OpenDatabaseThread, which
 * stores the file, selects a parser and handler by file type, and on success stores the
 * collection. The thread then posts a database reload to the event thread, resets progress, and
 * notifies the optional listener only when a collection was built. The getters read _file and
 * _asc, both of which are written by the worker thread.
 */
package kea.programs.dialogBoxes.io.aligned;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import kea.database.Database;
import kea.database.DatabaseFactory;
import kea.database.aligned.AlignedSequenceCollection;
import kea.event.AbortListener;
import kea.event.OpenFileListener;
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
import kea.parsers.AlignedFileHandler;
import kea.parsers.clustal.ClustalFileHandler;
import kea.parsers.clustal.ClustalFileParser;
import kea.parsers.clustal.ClustalFileParserFactory;
import kea.parsers.fasta.FastaFileHandler;
import kea.parsers.fasta.FastaFileParser;
import kea.parsers.fasta.FastaFileParserFactory;
import kea.programs.dialogBoxes.io.DatabaseFileChooser;
import kea.programs.icons.KeaIcon;
import kea.programs.progress.ProgressComponent;

public class OpenAlignedFileAction extends AbstractAction
{
	//======================================= INSTANCE VARIABLES ===========================================
	
	private final Database _database;
	private final ProgressComponent _progressComponent;
	private final Window _owner;
	/**
	 * The parsers poll this flag through AbortListener while parsing. Each new load resets it to
	 * false.
	 */
	private boolean _abortParser;
	/**
	 * Handler created by the latest parse, typed by its shared interface and cast to the
	 * parser-specific one when it is passed to the parser.
	 */
	private AlignedFileHandler _handler;
	private AlignedSequenceCollection _asc;
	private DatabaseFile _file;
	private final OpenFileListener _openFileListener;
	
	//======================================== CONSTRUCTOR ===============================================
	
	public OpenAlignedFileAction(Window window,ProgressComponent progressComponent, String name, String
				shortDesc){
		// Both named-action constructors keep the Ctrl+O mnemonic and pass no listener. Every
		// constructor chain ends in the eight-argument form.
		this(window,DatabaseFactory.createDatabase(),progressComponent,true,name,shortDesc,KeaIcon.OpenDatabaseFile.getImageIcon(),null);
	}
	
	public OpenAlignedFileAction(Window window,ProgressComponent progressComponent, String name, String
				shortDesc, ImageIcon icon){
		this(window,DatabaseFactory.createDatabase(),progressComponent,true,name,shortDesc,icon,null);
	}
	public OpenAlignedFileAction(Window window){
		// Constructors without a Database create a fresh one; those without a name use "Open
		// Database" with Ctrl+O.
		this(window,DatabaseFactory.createDatabase(),new ProgressComponent());
	}
	public OpenAlignedFileAction(Window window,ProgressComponent progressComponent){
		this(window,DatabaseFactory.createDatabase(),progressComponent);
	}
	
	public OpenAlignedFileAction(Window window,ProgressComponent progressComponent, OpenFileListener listener){
		this(window,DatabaseFactory.createDatabase(),progressComponent,listener);
	}
	
	public OpenAlignedFileAction(Window window,Database database,ProgressComponent progressComponent){
		this(window,database,progressComponent,true);
	}
	
	public OpenAlignedFileAction(Window window,Database database,ProgressComponent progressComponent,OpenFileListener listener){
		this(window,database,progressComponent,true,listener);
	}

	public OpenAlignedFileAction(Window window,Database database,ProgressComponent progressComponent,boolean addMnemonic){
		this(window,database,progressComponent,addMnemonic,"Open Database", "Open a database file.",KeaIcon.OpenDatabaseFile.getImageIcon(),null);
	}
	
	public OpenAlignedFileAction(Window window,Database database,ProgressComponent progressComponent,boolean addMnemonic,OpenFileListener listener){
		this(window,database,progressComponent,addMnemonic,"Open Database", "Open a database file.",KeaIcon.OpenDatabaseFile.getImageIcon(),listener);
	}
	
	public OpenAlignedFileAction(Window window,Database database,ProgressComponent progressComponent,boolean addMnemonic,
									String name,String shortDesc, ImageIcon icon,OpenFileListener listener){
		
		super();
		
		_owner = window;
		_database = database;
		_progressComponent = progressComponent;
		_openFileListener = listener;
		_abortParser = false;
		
		putValue(Action.NAME,name); 
		putValue(Action.SHORT_DESCRIPTION,shortDesc);
		putValue(Action.SMALL_ICON,icon);

		// The mnemonic and the Ctrl+O accelerator are installed only when addMnemonic is true.
		if (addMnemonic){
			putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_O));
			putValue(Action.ACCELERATOR_KEY,KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_DOWN_MASK));
		}
	}
		
	//======================================== PROPERTIES ===============================================
	
	public AlignedSequenceCollection getAlignedSequenceCollection(){
		return _asc;
	}
	
	//======================================= PUBLIC METHODS ===========================================
	
	public void actionPerformed(ActionEvent e){

		try{
			// The database is cleared before the chooser opens, so cancelling the dialog still
			// leaves it empty.
			_database.reset();
			this.openDatabase();
			
		}catch(FileTypeException fte){
			JOptionPane.showMessageDialog(_owner,"You attempted to load a database with " +
					"an unrecognised suffix","File suffix error",JOptionPane.ERROR_MESSAGE);
			fte.printStackTrace();
		}catch(Exception ex){
			// Errors caught here come only from choosing the file. Parse errors occur on the
			// worker thread and are reported in parseAccordingToFileType.
			JOptionPane.showMessageDialog(_owner,"General Exception Error: " + 
					ex.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
	}
	
	/*-------------------------------------- PRIVATE METHODS ------------------------------------------------*/
	
	private void openDatabase() throws FileTypeException{
		
		DatabaseFileChooser chooser = new DatabaseFileChooser();
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
		chooser.addChoosableFileFilter(new FastaFileFilter());
		chooser.addChoosableFileFilter(new ClustalFileFilter());

		chooser.setDialogTitle("Open Aligned file"); 
		chooser.setMultiSelectionEnabled(false);

		int returnValue = chooser.showOpenDialog(_owner);

		if(returnValue == JFileChooser.APPROVE_OPTION) {

			// The thread starts itself in its constructor, so no reference is kept.
			// actionPerformed returns while parsing continues.
			new OpenDatabaseThread(chooser.getSelectedDatabaseFile());

		} 
	}

	private void parseAccordingToFileType(DatabaseFile file){

		// _asc is cleared first, so a failed parse or an unhandled file type leaves it null, and
		// the listener is then not notified.
		_asc = null;
		try {

			if(file.getFileType() == FileType.CLUSTAL){
				this.parseClustalFile(file);
			}else if ((file.getFileType() == FileType.FASTA)){
				this.parseFastaFile(file);
			}

		}catch(RecordConflictException rce){
			// The HTML wrapper lets the dialog show line breaks. A record conflict clears the
			// database and repaints the owner. A missing file or an IO error leaves behind any
			// records already added.
			JOptionPane.showMessageDialog(_owner,"<html>" + rce.getMessage() + "<br><br>" +
					"Only one instance of each record is allowed!" + "</html>",
					"Record Conflict Exception Error",JOptionPane.ERROR_MESSAGE);

			_database.reset();
			_owner.repaint();
		}catch(FileNotFoundException fnfe){
			JOptionPane.showMessageDialog(_owner,fnfe.toString(),"File Not Found Exception Error",JOptionPane.ERROR_MESSAGE);
		}catch(IOException ioe){
			JOptionPane.showMessageDialog(_owner,ioe.toString(),"IOException Error",JOptionPane.ERROR_MESSAGE);
		}catch(DatabaseParserException dpe){
			JOptionPane.showMessageDialog(_owner,dpe.toString(),"Database Parser Exception Error",JOptionPane.ERROR_MESSAGE);
			_database.reset();
		}catch(Exception e){
			JOptionPane.showMessageDialog(_owner,e.toString(),"Exception Error",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
			_database.reset();
		}finally{
			// Runs on every outcome and undoes the indeterminate state set after parsing.
			_progressComponent.getProgressBar().setIndeterminate(false);
		}

	}

	private void parseClustalFile(DatabaseFile file) throws IOException,
												FileNotFoundException,
												DatabaseParserException,
												RecordConflictException,
												NonIUBCharacterException,
												MissingDataException,
												AlignmentException,
												ConsensusException{
		// The handler adds its parent record to the database on construction, before parsing
		// starts.
		_handler = new ClustalHandler(_database,file);
		ClustalFileParser parser = ClustalFileParserFactory.newInstance().newParser();
		parser.addProgressListener(_progressComponent);
		parser.addAbortListener(
				new AbortListener(){
					public boolean abort(){
						return _abortParser;
					}
				}
		);
		parser.parse(file,(ClustalFileHandler)_handler);
		// Progress events drive the bar during parsing. It is switched to indeterminate while the
		// collection is built from the handler's data.
		_progressComponent.getProgressBar().setIndeterminate(true);
		
		// Missing-data or alignment failures thrown here reach parseAccordingToFileType's catch
		// blocks, and _asc stays null.
		_asc = _handler.getAlignedSequenceCollection();
	}
	
	private void parseFastaFile(DatabaseFile file) throws IOException,
												DatabaseParserException,
												RecordConflictException,
												NonIUBCharacterException,
												AlignmentException,
												MissingDataException,
												ConsensusException{
		
		// Follows the same steps as the Clustal path, with a handler whose collection carries no
		// consensus.
		_handler = new FastaHandler(_database,file);
		FastaFileParser parser = FastaFileParserFactory.newInstance().newParser();
		parser.addProgressListener(_progressComponent);
		parser.addAbortListener(
				new AbortListener(){
					public boolean abort(){
						return _abortParser;
					}
				}
		);
		parser.parse(file,(FastaFileHandler)_handler);
		_progressComponent.getProgressBar().setIndeterminate(true);
		
		_asc = _handler.getAlignedSequenceCollection();
	}
	
	/*------------------------------------ Properties ------------------------------------------------*/
	
	public DatabaseFile getDatabaseFile()
	{
		return _file;
	}
	
	/*--------------------------------- Open Database Thread Inner Class -----------------------------*/
	
	private class OpenDatabaseThread extends Thread{
		
		public OpenDatabaseThread(DatabaseFile file){
			// These assignments run on the calling thread before start(), so run sees the new file
			// and a cleared abort flag.
			_file = file;
			_abortParser = false;
			this.start();
		}
		
		public void run(){
			_progressComponent.resetTimer();
			parseAccordingToFileType(_file);
			
			// Only the reload is posted to the event thread. The progress reset and the listener
			// call below run on this worker thread and may happen before the reload does.
			SwingUtilities.invokeLater(new Runnable(){public void run(){_database.reload();}});
			_progressComponent.reset();
			
			// Fires only when a collection was built, meaning the parse succeeded.
			if(_openFileListener != null && _asc != null)_openFileListener.openFileAction();
			
		}
		
	}
	
}
