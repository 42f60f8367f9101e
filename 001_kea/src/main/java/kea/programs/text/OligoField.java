package kea.programs.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JTextField;

import kea.database.OligoRecord;
import kea.database.Record;
import kea.io.OligoFileFilter;
import kea.programs.icons.KeaIcon;
import kea.sequences.nucleicAcid.NucleicAcidFactory;
import kea.sequences.nucleicAcid.Oligonucleotide;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.search.SearchResult;
import kea.xml.XMLTag;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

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
	
	//Undo/redo and edit menu.
	private TextEditSupport _editSupport;
	
	//File storage.
	private XMLRecordFile _oligoFile;
	
	//File menu.
	private Action _openOligoFileAction;
	private Action _saveOligoFileAction;
	private Action _saveAsOligoFileAction;
	
	//Notes for file storage.
	private String _notes;
	
	
	/**
	 * Constructor initialising with a <code>DEFAULT_OLIGONUCLEOTIDE</code>.
	 */
	public OligoField()
	{
		super();
		
		//Create file storage.
		_oligoFile = new OligoFile();
		_notes = "<ENTER NOTES HERE>";
		
		//Initialise attributes.
		_orientation = DEFAULT_ORIENTATION;
		_oligo = DEFAULT_OLIGONUCLEOTIDE;
		_position = DEFAULT_POSITION;
		
		//Initialise file actions.
		_openOligoFileAction = new OpenOligoFileAction( );
		_saveOligoFileAction = new SaveOligoFileAction( );
		_saveAsOligoFileAction = new SaveAsOligoFileAction( );

		//Initialise undo/redo and copy/paste actions.
		_editSupport = new TextEditSupport( this );
		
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
		return _editSupport.getEditMenu();
	}
	
	/**
	 * Gets the undo action for this class.
	 */
	public Action getUndoAction()
	{
		return _editSupport.getUndoAction();
	}
	
	/**
	 * Gets the redo action for this class.
	 */
	public Action getRedoAction()
	{
		return _editSupport.getRedoAction();
	}
	
	/**
	 * Gets the cut action for this class.
	 */
	public Action getCutAction()
	{
		return _editSupport.getCutAction();
	}
	
	/**
	 * Gets the copy action for this class.
	 */
	public Action getCopyAction()
	{
		return _editSupport.getCopyAction();
	}
	
	/**
	 * Gets the paste action for this class.
	 */
	public Action getPasteAction()
	{
		return _editSupport.getPasteAction();
	}
	
	/**
	 * Gets the delete action for this class.
	 */
	public Action getDeleteAction()
	{
		return _editSupport.getDeleteAction();
	}
	
	/**
	 * Gets the select all action for this class.
	 */
	public Action getSelectAllAction()
	{
		return _editSupport.getSelectAllAction();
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
	}
	
	/**
	 * Creates a dialog for opening an oligo file.
	 */
	private void createOpenOligoFileDialog()
	{
		if( _oligoFile.open( "Open Oligo File" ) )
			updateFileActions( true );
	}
	
	/**
	 * Updates actions associated with file.
	 */
	private void updateFileActions( boolean update )
	{
		_saveOligoFileAction.setEnabled( update );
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
		if( _oligoFile.saveAs( title ) )
		{
			//Update the file actions.
			updateFileActions( true );
			
			return true;
		}

		//Continue...
		return false;
	}

	/**
	 * Stores the oligo properties in the oligo element of the XML document.
	 */
	private void fillOligoDocument( Document document, Element oligo )
	{
		Element sequence, position;
		
		//Oligo properties: sequence, position.
		sequence = document.createElement( XMLTag.Sequence.tag() );
		oligo.appendChild( sequence );
		sequence.appendChild( document.createTextNode( this.getText() ) );

		//Position of the oligo.
		position = document.createElement( XMLTag.Position.tag() );
		oligo.appendChild( position );
		position.appendChild( document.createTextNode( 
											String.valueOf( _position ) ) );
	}

	/**
	 * Gets the title bar text derived from the name of the current oligo file.
	 */
	public String getTitleBarText()
	{
		return _oligoFile.getTitleBarText();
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
			if( _oligoFile.save( "Save Oligo File As" ) )
				updateFileActions( true );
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
	 * Inner class.  The oligo file: an <code>XMLRecordFile</code> holding the
	 * notes and the oligo element.
	 */
	private class OligoFile extends XMLRecordFile
	{
		OligoFile()
		{
			super( OligoField.this, new OligoFileFilter(), "oligonucleotide",
				   XMLTag.OligoRoot, XMLTag.Oligo );
		}

		boolean isEmpty()
		{
			return OligoField.this.isEmpty();
		}

		String getNotes()
		{
			return _notes;
		}

		void setNotes( String notes )
		{
			_notes = notes;
		}

		void fillRecord( Document document, Element record )
		{
			fillOligoDocument( document, record );
		}

		void setProperty( String name, String value )
		{
			OligoField.this.setProperty( name, value );
		}
	}
}
