package kea.programs.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import kea.database.OligoRecord;
import kea.database.Record;
import kea.io.OligoFileFilter;
import kea.programs.icons.KeaIcon;
import kea.programs.menu.AbstractRedoAction;
import kea.programs.menu.AbstractUndoAction;
import kea.programs.menu.EditMenuFactory;
import kea.sequences.nucleicAcid.NucleicAcidFactory;
import kea.sequences.nucleicAcid.Oligonucleotide;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.search.SearchResult;
import kea.xml.XMLTag;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Extends a <code>JTextField</code> to include storage of an oligonucleotide
 * sequence and associated general properties.
 */
public class OligoField extends JTextField implements OligoRecord
{
	/**
	 * Number of characters to display.
	 */
	public static final int DEFAULT_WIDTH = 30;
	
	/**
	 * Font to use.
	 */
	public static final Font DEFAULT_FONT = new Font( "Monospaced", 
																	Font.BOLD, 14 );
	
	/**
	 * Background colour.
	 */
	public static final Color DEFAULT_BACKGROUND_COLOUR = Color.WHITE;
	
	/**
	 * Foreground colour.
	 */
	public static final Color DEFAULT_FOREGROUND_COLOUR = Color.BLUE;
	
	/**
	 * Orientation of a default oligonucleotide.
	 */
	public static final Orientation DEFAULT_ORIENTATION = Orientation.SENSE;
	
	/**
	 * Default starting position.
	 */
	public static final int DEFAULT_POSITION = 0;

	/**
	 * Default oligonucleotide.
	 */
	public static final Oligonucleotide DEFAULT_OLIGONUCLEOTIDE = null;
	
	//Instance variables.
	private Orientation _orientation;
	private int _position;
	private Oligonucleotide _oligo;
	
	//Undo/redo components.
	private UndoAction _undoAction;
	private RedoAction _redoAction;
	private UndoManager _undoManager;

	//Edit menu.
	private EditMenuFactory _editMenuFactory;
	
	//File storage.
	private File _oligoFile;
	private OligoFileFilter _oligoFileFilter;
	
	//File menu.
	private Action _openOligoFileAction;
	private Action _saveOligoFileAction;
	private Action _saveAsOligoFileAction;
	
	//Title bar text.
	private String _titleBarText;
	
	//Notes for file storage.
	private String _notes;
	
	
	/**
	 * Constructor initialising with a <code>DEFAULT_OLIGONUCLEOTIDE</code>.
	 */
	public OligoField()
	{
		super();
		
		//Create file filter.
		_oligoFileFilter = new OligoFileFilter();
		_notes = "<ENTER NOTES HERE>";
		
		//Initialise title bar text.
		updateTitleBarText();
		
		//Initialise attributes.
		_orientation = DEFAULT_ORIENTATION;
		_oligo = DEFAULT_OLIGONUCLEOTIDE;
		_position = DEFAULT_POSITION;
		
		//Initialise file actions.
		_openOligoFileAction = new OpenOligoFileAction( );
		_saveOligoFileAction = new SaveOligoFileAction( );
		_saveAsOligoFileAction = new SaveAsOligoFileAction( );

		//Initialise undo/redo actions (note that undo and redo must have both been
		//instantiated before the edit menu factory is instantiated as they must be 
		//passed to it in the constructor).
		_undoAction = new UndoAction();
		_redoAction = new RedoAction();
		_undoManager = new UndoManager();
		
		//Initialise copy/paste actions.
		_editMenuFactory = new EditMenuFactory( _undoAction, _redoAction ); 
		
		initialise();
	}
	
	/**
	 * Sets notes description for the oligo file storage.
	 */
	public void setNotes( String notes )
	{
		_notes = notes;
	}
	
	/**
	 * Gets the notes description for the oligo file storage.
	 */
	public String getNotes()
	{
		return _notes;
	}
	
	/**
	 * Gets the open action for this class.
	 */
	public Action getOpenAction( )
	{
		return _openOligoFileAction;	
	}
	
	/**
	 * Gets the save action for this class.
	 */
	public Action getSaveAction( )
	{
		return _saveOligoFileAction;	
	}
	
	/**
	 * Gets the save as action for this class.
	 */
	public Action getSaveAsAction( )
	{
		return _saveAsOligoFileAction;	
	}
	
	/**
	 * Increase/decrease the width of the oligo field.
	 */
	public void setOligoFieldWidth( int width )
	{
		this.setColumns( width );
	}
	
	/**
	 * Gets the width of the oligo field.
	 */
	public int getOligoFieldWidth( )
	{
		return this.getColumns( );
	}
	
	/**
	 * Gets the font of the oligo field.
	 */
	public Font getFont( )
	{
		return super.getFont( ); 
	}
	
	/**
	 * Sets the font of the oligo field.
	 */
	public void setFont(Font font)
	{
		super.setFont( font );
	}
	
	/**
	 * Gets the background colour of the oligo field.
	 */
	public Color getBackground( )
	{
		return super.getBackground( ); 
	}
	
	/**
	 * Sets the background colour of the oligo field.
	 */
	public void setBackground( Color color )
	{
		super.setBackground( color );
	}
	
	/**
	 * Gets the foreground colour of the oligo field.
	 */
	public Color getForeGround( )
	{
		return super.getForeground( ); 
	}
	
	/**
	 * Sets the foreground colour of the oligo field.
	 */
	public void setForeground( Color color )
	{
		super.setForeground( color );
	}
	

	
	/**
	 * Gets the edit menu for this class.
	 */
	public JMenu getEditMenu()
	{
		return _editMenuFactory.getMenu();
	}
	
	/**
	 * Gets the undo action for this class.
	 */
	public Action getUndoAction()
	{
		return _undoAction;
	}
	
	/**
	 * Gets the redo action for this class.
	 */
	public Action getRedoAction()
	{
		return _redoAction;
	}
	
	/**
	 * Gets the cut action for this class.
	 */
	public Action getCutAction()
	{
		return _editMenuFactory.getCutAction();
	}
	
	/**
	 * Gets the copy action for this class.
	 */
	public Action getCopyAction()
	{
		return _editMenuFactory.getCopyAction();
	}
	
	/**
	 * Gets the paste action for this class.
	 */
	public Action getPasteAction()
	{
		return _editMenuFactory.getPasteAction();
	}
	
	/**
	 * Gets the delete action for this class.
	 */
	public Action getDeleteAction()
	{
		return _editMenuFactory.getDeleteAction();
	}
	
	/**
	 * Gets the select all action for this class.
	 */
	public Action getSelectAllAction()
	{
		return _editMenuFactory.getSelectAllAction();
	}
	
	/**
	 * Overrides inherited setEnabled to deal with background.
	 */
	public void setEnabled( boolean enabled )
	{
		super.setEnabled( enabled );
		
		//Set background depending on status.
		if( enabled )
			this.setOpaque( true );
		else
			this.setOpaque( false );
	}

	/**
	 * Initialise the oligo field.
	 */
	private void initialise()
	{
		//Set initial display properties.
		this.setColumns( DEFAULT_WIDTH );
		this.setBackground( DEFAULT_BACKGROUND_COLOUR );
		this.setForeground( DEFAULT_FOREGROUND_COLOUR );
		this.setFont( DEFAULT_FONT );
		
		//Listen for undoable edits.
		this.getDocument().addUndoableEditListener(
                                          new TextFieldUndoableEditListener() );
		
		//Listen for document events (insert/remove).
		this.getDocument().addDocumentListener(
                                           new TextFieldDocumentListener());

		//Listen for gain of focus.
		this.addFocusListener( new TextFieldFocusListener() );
		
		//Listen for right mouse clicks.
		this.addMouseListener( new TextFieldMouseListener() );
	}
	
	/**
	 * Creates a dialog for opening an oligo file.
	 */
	private void createOpenOligoFileDialog()
	{
		//Return if user does not wish to trash oligos.
		if( !okToTrashOligos() )
			return;
		
		JFileChooser chooser = new JFileChooser();
		
		//Remove All files filter and add OligoFileFilter.
		chooser.removeChoosableFileFilter( chooser.getAcceptAllFileFilter() );
		chooser.setFileFilter( _oligoFileFilter );
		chooser.setDialogTitle( "Open Oligo File" );
		
		int choice = chooser.showOpenDialog( this );
		
		if( choice == JFileChooser.APPROVE_OPTION )
			openOligoFile( chooser.getSelectedFile() );
	}
	
	/**
	 * Opens an oligo file and displays the file name in the title bar.
	 */
	private void openOligoFile( File file )
	{
		try
		{
			//Import document.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			//Do not resolve external entities.
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.parse( file );

			//Document element.
			Element root = document.getDocumentElement();

			//Set notes.
			Node notesNode = root.getElementsByTagName( XMLTag.Notes.tag() ).item(0);
			Node firstChild = null;

			//Store notes contents.
			if( ( firstChild = notesNode.getFirstChild() ) != null )
			{
				_notes = firstChild.getNodeValue();
			}

			NodeList oligos = root.getElementsByTagName( XMLTag.Oligo.tag() );
			
			if( oligos.getLength() > 1 )
			{
				JOptionPane.showMessageDialog( this, file.getName() + " contains " + 
					oligos.getLength() + " oligonucleotides. Only the first will be " + 
					"considered.", "Warning", JOptionPane.WARNING_MESSAGE );	
			}

			//Child list for first oligo element.
			NodeList children = oligos.item(0).getChildNodes();

			//Attach string values to oligo class for each entry in the document.
			for( int i=0; i<children.getLength(); i++ )
			{
				Node node = children.item(i);

				//Only note element nodes.
				if( node.getNodeType() == Node.ELEMENT_NODE )
				{
					setProperty( children.item(i).getNodeName(), 
								children.item(i).getFirstChild().getNodeValue() );
				}
			}

			//Set the current oligo file.
			_oligoFile = file;
	
			//Update title bar text.
			updateTitleBarText();
			
			//Update the file actions.
			updateFileActions( true );
		}
		catch( ParserConfigurationException e )
		{
			JOptionPane.showMessageDialog( this,
					"Error whilst reading the file '" + file.getName() + "'", 
					"Parser Configuration Exception", JOptionPane.ERROR_MESSAGE  );
		}
		catch( SAXException e )
		{
			JOptionPane.showMessageDialog( this,
					"Error whilst reading the file '" + file.getName() + "'",
					"SAX Exception", JOptionPane.ERROR_MESSAGE );
		}
		catch( IOException e )
		{
			JOptionPane.showMessageDialog( this, 
					"Could not open '" + file.getName() + "'",
					"IO Exception", JOptionPane.ERROR_MESSAGE );
		}
		catch( Exception e )
		{
			JOptionPane.showMessageDialog( this,
					"Unexpected exception: " + e.getMessage(),
							"Exception", JOptionPane.ERROR_MESSAGE );
		}
	}
	
	/**
	 * Updates actions associated with file.
	 */
	private void updateFileActions( boolean update )
	{
		_saveOligoFileAction.setEnabled( update );
	}
	
	/**
	 * Returns true if the oligos were successfully saved or if there were no
	 * oligos needing saving.  Returns false if the save was cancelled or if
	 * the user decided not to save.
	 */
	private boolean okToTrashOligos( )
	{
		//Return true if there are no oligos loaded.
		if( isEmpty() )
			return true;
		
		int choice = JOptionPane.showConfirmDialog( this,
         "Do you want to save the existing oligonucleotide before continuing?",
         "Question", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE );
     
		switch( choice )
		{
			case JOptionPane.YES_OPTION :
				return createSaveDialog( "Save As" );
			case JOptionPane.NO_OPTION :
				return true;
			case JOptionPane.CANCEL_OPTION :
			case JOptionPane.CLOSED_OPTION :
				return false;
			default :
				throw new IllegalArgumentException( "dialog result error!" );
		}
	}
	
	/**
	 * Gets the length of the oligo in the <code>OligoField</code>.
	 * @see OligoRecord
	 */
	public int getLength()
	{
		return getOligo().getLength();
	}
	
	/**
	 * Gets the oligo as an Oligonucleotide object from the <code>Factory</code>.
	 * @see OligoRecord
	 */
	public Oligonucleotide getOligo()
	{
		_oligo = NucleicAcidFactory.createOligonucleotide( getText() );
		return _oligo;
	}
	
	/**
	 * Gets the orientation property for the oligo.
	 * @see OligoRecord
	 */
	public Orientation getOrientation()
	{
		return _orientation;
	}
	
	/**
	 * Gets the position property for the oligo.
	 * @see OligoRecord
	 */
	public int getPosition()
	{
		return _position;
	}
	
	/**
	 * Not implemented.
	 * @see OligoRecord
	 */
	public int getTotalMatches()
		throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException( "Not implemented." );
	}
	
	/**
	 * Not implemented.
	 * @see OligoRecord
	 */
	public void incrementTotalMatches()
		throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException( "Not implemented." );
	}
	
	/**
	 * Check whether the oligo field is empty.  If the field contains only the
	 * empty string then it is empty.  Note however, that this method will not
	 * detect a field filled with whitespaces as being empty.
	 */
	public boolean isEmpty()
	{
		if( getText().length() == 0 )
			return true;
		
		return false;
	}
	
	/**
	 * Delete all contents (set to default).
	 * @see OligoRecord
	 */
	public void reset()
	{
		_oligo       = DEFAULT_OLIGONUCLEOTIDE;
		_orientation = DEFAULT_ORIENTATION;
		_position    = DEFAULT_POSITION;
		
		//Empties oligo field.
		setText( "" );
	}
	
	/**
	 * Sets the oligonucleotide and updates the associated text field.
	 * @see OligoRecord
	 */
	public void setOligo( Oligonucleotide oligo )
	{
		_oligo = oligo;
		
		setText( _oligo.getSequenceString() );
	}
	
	/**
	 * Sets the orientation of the oligo.
	 * @see OligoRecord
	 */
	public void setOrientation( Orientation orientation )
	{
		_orientation = orientation;
	}
	
	/**
	 * Sets the position with respect to a template.
	 * @see OligoRecord
	 */
	public void setPosition( int basePosition )
	{
		_position = basePosition;
	}
	
	/**
	 * Sets a named property ("position" or "sequence") from its string value.
	 * Any other property name is rejected.
	 * @see OligoRecord
	 */
	public void setProperty( String field, String value )
		throws IllegalArgumentException, UnsupportedOperationException
	{
		if( field.equals( "position" ) )
		{
			setPosition( Integer.parseInt( value ) );	
		}
		else if( field.equals( "sequence" ) )
		{
			setOligo( NucleicAcidFactory.createOligonucleotide( value ) );	
		}
		else
		{
			throw new IllegalArgumentException( "The property '" + field + "' " +
				"is not supported." );
		}
	}
	
	/**
	 * Not implemented.
	 * @see OligoRecord
	 */
	public void storeResult( Record record, SearchResult result, 
							int allowedMismatches )
		throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException( "Not implemented." );
	}
	
	/**
	 * Creates a save file dialog.
	 */
	private boolean createSaveDialog( String title )
	{
		//Create a file chooser with an anonymous inner JFileChoooser and a
		//custom approveSelection method to ensure that the resultant file
		//has an extension.
		JFileChooser chooser = new JFileChooser()
		{
			public void approveSelection() 
			{
				//Get the selected file and add extension if necessary.
				File file = getFileWithExtension( super.getSelectedFile() );
				File directory = super.getCurrentDirectory();

				//Overwrite or not.
				if( okToSave( file, directory ) )
				{
					super.approveSelection();
					super.setSelectedFile( file );
				}
			}
		};

		//Remove All files filter and add OligoFileFilter.  Doing this here means
		//the editable 'File Name:' box will not show an extension added to a
		//file.  But it ensures that the file type selection box shows the oligo
		//file filter rather than all files.
		chooser.removeChoosableFileFilter( chooser.getAcceptAllFileFilter() );
		chooser.setFileFilter( _oligoFileFilter );

		chooser.setSelectedFile( _oligoFile );
		chooser.setDialogTitle( title );
		int dialogResult = chooser.showSaveDialog( this );

		if( dialogResult == JFileChooser.APPROVE_OPTION )
		{
			_oligoFile = chooser.getSelectedFile();
			
			saveOligoFile();
			
			//Update title bar text.
			updateTitleBarText();
				
			//Update the file actions.
			updateFileActions( true );
			
			return true;
		}

		//Continue...
		return false;
	}

	
	/**
	 * Saves oligomer to file.
	 */
	private void saveOligoFile()
	{
		try
		{
			//Create document
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.newDocument();

			//Fill document
			fillOligoDocument( document );

			//Save document
			FileWriter writer = new FileWriter( _oligoFile );
			TransformerFactory xformFactory = TransformerFactory.newInstance();
			Transformer idTransform = xformFactory.newTransformer();
			Source input = new DOMSource( document );
			Result output = new StreamResult( writer );
			idTransform.transform( input, output );		
			writer.close(); 
		}
		catch( ParserConfigurationException e )
		{
			JOptionPane.showMessageDialog( this, "<html>Although " + 
				 _oligoFile.getName() + " was successfully" + 
				" created, the program was unable to save data to it. <br>" +
				"This error indicates a serious configuration problem " +
				"which may be caused by a program bug." + "</html>",
				"Parser Configuration Exception", JOptionPane.ERROR_MESSAGE  );
		}
		catch( IOException e )
		{
			JOptionPane.showMessageDialog( this, _oligoFile.getName() +
					" could not be created", "IO Exception", 
					JOptionPane.ERROR_MESSAGE );
		}
		catch( TransformerConfigurationException e )
		{
			JOptionPane.showMessageDialog( this, "<html>Although " + 
				 _oligoFile.getName() + " was successfully" + 
				" created, the program was unable to save data to it. <br>" +
				"This error indicates a serious configuration problem " +
				"which may be caused by a program bug." + "</html>",
				 "Transformer Configuration Exception", 
				 JOptionPane.ERROR_MESSAGE );
		}
		catch( TransformerException e )
		{
			JOptionPane.showMessageDialog( this, "<html>Although " + 
				 _oligoFile.getName() + " was successfully" + 
				" created, the program was unable to save data to it. <br>" +
				"This error indicates may be caused by a program bug." + 
				"</html>",  "Transformer Exception", JOptionPane.ERROR_MESSAGE );
		}
		catch( Exception e )
		{
			JOptionPane.showMessageDialog( this, _oligoFile.getName() +
											" could not be created", 
											"Exception", JOptionPane.ERROR_MESSAGE );
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores the oligo as XML document.
	 */
	private void fillOligoDocument( Document document )
	{
		Comment comment;
		Element root, notesNode, oligo, sequence, position;
		
		comment = document.createComment( "Oligonucleotide storage file." );
		document.appendChild( comment );

		//Root element.
		root = document.createElement( XMLTag.OligoRoot.tag() );
		document.appendChild( root );

		//Notes element.
		//Store text contents of oligo file field in document.
		notesNode = document.createElement( XMLTag.Notes.tag() );
		root.appendChild( notesNode );
		notesNode.appendChild( document.createTextNode( _notes ) );
		
		//Oligo element.
		oligo = document.createElement( XMLTag.Oligo.tag() );
		root.appendChild( oligo );
		oligo.setAttribute( XMLTag.Name.tag(), "Sequence" );
		
		//Oligo properties: sequence, position.
		sequence = document.createElement( XMLTag.Sequence.tag() );
		oligo.appendChild( sequence );
		sequence.appendChild( document.createTextNode( this.getText() ) );

		//Position is always stored as 0.
		position = document.createElement( XMLTag.Position.tag() );
		oligo.appendChild( position );
		position.appendChild( document.createTextNode( "0" ) );
	}

	/**
	 * Returns a file with extension ensured.
	 */
	private File getFileWithExtension( File selectedFile )
	{
		//Return original file if accepted.
		if( _oligoFileFilter.accept( selectedFile ) )
			return selectedFile;

		//Return new file.
		return new File( selectedFile.getAbsolutePath() + "." + 
		_oligoFileFilter.getExtension() );
	}

	/**
	 * Returns true if the intended save (overwrite) operation is approved.
	 * Otherwise, returns false.
	 */
	private boolean okToSave( File selectedFile, File directory )
	{
		//Array of files in directory.
		File[] files = directory.listFiles( _oligoFileFilter );

		//Search file array.
		for( int i=0; i<files.length; i++ )
		{
			String name = files[i].getName();

			if( name.equals( selectedFile.getName() ) )
				return okToOverwrite( name );
		}

		//Continue...
		return true;
	}
	
	/**
	 * Ask whether to overwrite.  If the answer is yes, return true.  Otherwise,
	 * return false.
	 */
	private boolean okToOverwrite( String name )
	{
		int optionDialogResult = JOptionPane.showConfirmDialog( this,
			"'" + name + "'" + " already exists.  Do you want to replace it?",
			"Warning", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE );

		if( optionDialogResult == JOptionPane.YES_OPTION )
		{	
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Updates the internal title bar text based on the value of the current
	 * oligo file (if it exists). 
	 */
	private void updateTitleBarText()
	{
		if( _oligoFile == null )
			_titleBarText = "";
		else
			_titleBarText = _oligoFile.getName().replace( "." + 
												_oligoFileFilter.getExtension(), "" );
	}
	
	/**
	 * Gets the title bar text derived from the name of the current oligo file.
	 */
	public String getTitleBarText()
	{
		return _titleBarText;
	}
	
	/**
	 * Inner class defining a save as oligo file action.
	 */
	private class SaveAsOligoFileAction extends AbstractAction
	{
		/**
		 * Constructor.
		 */
		public SaveAsOligoFileAction()
		{
			putValue( AbstractAction.NAME,
					"Save As (Oligonucleotide File)" );
		
			putValue( AbstractAction.SHORT_DESCRIPTION,
								"Saves current oligonucleotide to file." );
		
			putValue( AbstractAction.MNEMONIC_KEY, 
							new Integer( KeyEvent.VK_E ) );
		
			putValue( AbstractAction.SMALL_ICON, KeaIcon.Save.getImageIcon() );
		}

		/**
		 * Saves the oligo file.
		 */
		public void actionPerformed( ActionEvent e )
		{
			createSaveDialog( "Save Oligo File As" );
		}
	}
	
	/**
	 * Inner class defining a save oligo file action.
	 */
	private class SaveOligoFileAction extends AbstractAction
	{
		/**
		 * Constructor.
		 */
		public SaveOligoFileAction()
		{
			putValue( AbstractAction.NAME,
					"Save Oligonucleotide File" );
		
			putValue( AbstractAction.SHORT_DESCRIPTION,
								"Saves current oligonucleotide to file." );
		
			putValue( AbstractAction.MNEMONIC_KEY, 
							new Integer( KeyEvent.VK_V ) );
		
			putValue( AbstractAction.SMALL_ICON, KeaIcon.Save.getImageIcon() );
		}

		/**
		 * Saves the oligo file.
		 */
		public void actionPerformed( ActionEvent e )
		{	
			//Present a save file as dialog if there is no assigned file.
			if( _oligoFile == null )
				createSaveDialog( "Save Oligo File As" );
			else
				saveOligoFile();
		}
	}
	
	/**
	 * Inner class defining a open oligo file action.
	 */
	private class OpenOligoFileAction extends AbstractAction
	{
		/**
		 * Constructor.
		 */
		public OpenOligoFileAction()
		{
			putValue( AbstractAction.NAME,
					"Open Oligonucleotide File" );
		
			putValue( AbstractAction.SHORT_DESCRIPTION,
								"Loads oligonucleotide from file." );
		
			putValue( AbstractAction.MNEMONIC_KEY, 
							new Integer( KeyEvent.VK_L ) );
		
			putValue( AbstractAction.SMALL_ICON, KeaIcon.OpenOligoFile.getImageIcon() );
		}

		/**
		 * Opens the oligo file.
		 */
		public void actionPerformed( ActionEvent e )
		{	
			createOpenOligoFileDialog();
		}
	}
	
	/**
	 * Inner class.  This is a <code>MouseListener</code> for the text box,
	 * implemented to produce a pop up menu.
	 */
	private class TextFieldMouseListener extends MouseAdapter
	{
		/**
		 * Show popup menu on mouse down.
		 */
		public void mousePressed( MouseEvent e )
		{
			checkPopup( e );
		}
		
		/**
		 * Show popup menu on mouse click.
		 */
		public void mouseClicked( MouseEvent e )
		{
			checkPopup( e );
		}
		
		/**
		 * Show popup menu on mouse up.
		 */
		public void mouseReleased( MouseEvent e )
		{
			checkPopup( e );
		}
		
		/**
		 * Check trigger and display.
		 */
		private void checkPopup( MouseEvent e )
		{
			if( e.isPopupTrigger() )
			{
				_editMenuFactory.getPopupMenu().show(
											e.getComponent(), e.getX(), e.getY() );
			}
		}
	}
	
	/**
	 * Inner class.  This is a <code>FocusListener</code> for the text box,
	 * implemented to update the actions associated with the text box when
	 * a focus gained event occurs.
	 */
	private class TextFieldFocusListener extends FocusAdapter
	{
		/**
		 * The text box has gained focus.
		 */
		@Override
		public void focusGained( FocusEvent e )
		{
			//Update actions because a focus gain event implies that the field has
			//become the target of any edit action.
			_undoAction.update();
			_redoAction.update();
			_editMenuFactory.updateClipboardActions( 
						((JTextComponent) e.getComponent()).getDocument() );
		}
	}
	
	/**
	 * Inner class.  This is a <code>DocumentListener</code> for the text box.
	 * On an update event (insert or remove) the document information about
	 * the current selection is checked so that the menu actions can be
	 * updated accordingly.
	 */
	private class TextFieldDocumentListener implements DocumentListener
	{
		/**
		 * Update event.  Do nothing.
		 */
		public void changedUpdate( DocumentEvent e )
		{
		}
		
		/**
		 * Insert update.  Check document information about selected text and update
		 * action menu.
		 */
		public void insertUpdate( DocumentEvent e )
		{	
			_editMenuFactory.updateClipboardActions( e.getDocument() );
		}

		/**
		 * Remove update.  Check document information about selected text and update
		 * action menu.
		 */
		public void removeUpdate( DocumentEvent e )
		{
			_editMenuFactory.updateClipboardActions( e.getDocument() );
		}
	}
	
	/**
	 * Inner class.  This is an <code>AbstractRedoAction</code> for the class.
	 */
	private class RedoAction extends AbstractRedoAction
	{
		/**
		 * Implementation of action.
		 */
		public void actionPerformed( ActionEvent e )
		{
			_undoManager.redo();
			update();
			_undoAction.update();
		}
		
		/**
		 * Update method.
		 */
		public void update()
		{
			setEnabled( _undoManager.canRedo() );
		}
	}
	
	/**
	 * Inner class.  This is an <code>AbstractUndoAction</code> for the class.
	 */
	private class UndoAction extends AbstractUndoAction
	{
		/**
		 * Implementation of action.
		 */
		public void actionPerformed( ActionEvent e )
		{
			_undoManager.undo();
			update();
			_redoAction.update();
		}
		
		/**
		 * Update method.
		 */
		public void update()
		{
			setEnabled( _undoManager.canUndo() );
		}
	}
	
	/**
	 * Inner class.  This is a <code>UndoableEditListener</code> for the
	 * text box.
	 */
	private class TextFieldUndoableEditListener 
                              implements UndoableEditListener
	{
		/**
		 * Undoable edit.
		 */
		public void undoableEditHappened( UndoableEditEvent e )
		{
			//Remember the edit and update the menus.
			_undoManager.addEdit(  e.getEdit() );
			
			//Update undo/redo action.
			_undoAction.update();
			_redoAction.update();
		}
	}
}
