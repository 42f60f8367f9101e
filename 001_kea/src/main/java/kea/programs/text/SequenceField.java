package kea.programs.text;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

import kea.exceptions.NonIUBCharacterException;
import kea.io.SequenceFileFilter;
import kea.programs.icons.KeaIcon;
import kea.sequences.nucleicAcid.NucleicAcidFactory;
import kea.sequences.nucleicAcid.NucleicAcidSequence;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.sequences.nucleicAcid.position.PositionKey;
import kea.sequences.nucleicAcid.position.PositionKeyFactory;
import kea.sequences.nucleicAcid.search.SearchOutcome;
import kea.sequences.nucleicAcid.search.SearchOutcomeCollection;
import kea.xml.XMLTag;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Extends a <code>JTextArea</code> to hold a nucleic acid sequence, typed or
 * pasted, with storage of the sequence in a sequence file and highlighting of
 * regions of the sequence (the hits of a search).<br><br>
 *
 * The text may hold gaps ('-' and '.') and line breaks. White space is not part
 * of the sequence; gaps are part of it but not of the sequence without gaps
 * (<code>getSequence(false)</code>), whose positions the position key
 * (<code>getPositionKey()</code>) maps back to the positions with gaps.<br><br>
 *
 * The sequence file is an XML file in the form of the oligo file of
 * <code>OligoField</code>:
 * <pre>
 * &lt;!--Sequence storage file.--&gt;
 * &lt;sequences&gt;&lt;sequenceRecord name="Sequence"&gt;&lt;sequence&gt;AGAG-TTTG...&lt;/sequence&gt;&lt;/sequenceRecord&gt;&lt;/sequences&gt;
 * </pre>
 */
public class SequenceField extends JTextArea implements SequenceRecord
{
	/**
	 * Font to use.
	 */
	public static final Font DEFAULT_FONT = new Font( "Monospaced", Font.BOLD, 14 );

	/**
	 * Background colour.
	 */
	public static final Color DEFAULT_BACKGROUND_COLOUR = Color.WHITE;

	/**
	 * Foreground colour.
	 */
	public static final Color DEFAULT_FOREGROUND_COLOUR = Color.BLUE;

	/**
	 * Colour of highlighted regions.
	 */
	public static final Color DEFAULT_HIGHLIGHT_COLOUR = Color.YELLOW;

	//Undo/redo and edit menu.
	private final TextEditSupport _editSupport;

	//File storage.
	private final XMLRecordFile _sequenceFile;

	//File menu.
	private final Action _openSequenceFileAction;
	private final Action _saveSequenceFileAction;
	private final Action _saveAsSequenceFileAction;

	//Highlighted regions.
	private final Highlighter.HighlightPainter _highlightPainter;
	private final ArrayList _highlights = new ArrayList();

	/**
	 * Constructor for an empty sequence field.
	 */
	public SequenceField()
	{
		super();

		_sequenceFile = new SequenceFile();

		_openSequenceFileAction = new OpenSequenceFileAction();
		_saveSequenceFileAction = new SaveSequenceFileAction();
		_saveAsSequenceFileAction = new SaveAsSequenceFileAction();

		_editSupport = new TextEditSupport( this );

		_highlightPainter = new DefaultHighlighter.DefaultHighlightPainter( DEFAULT_HIGHLIGHT_COLOUR );

		setLineWrap( true );
		setBackground( DEFAULT_BACKGROUND_COLOUR );
		setForeground( DEFAULT_FOREGROUND_COLOUR );
		setFont( DEFAULT_FONT );
	}

	/**
	 * Gets the open action for this class.
	 */
	public Action getOpenAction()
	{
		return _openSequenceFileAction;
	}

	/**
	 * Gets the save action for this class.
	 */
	public Action getSaveAction()
	{
		return _saveSequenceFileAction;
	}

	/**
	 * Gets the save as action for this class.
	 */
	public Action getSaveAsAction()
	{
		return _saveAsSequenceFileAction;
	}

	public JMenu getEditMenu()
	{
		return _editSupport.getEditMenu();
	}

	public Action getUndoAction()
	{
		return _editSupport.getUndoAction();
	}

	public Action getRedoAction()
	{
		return _editSupport.getRedoAction();
	}

	public Action getCutAction()
	{
		return _editSupport.getCutAction();
	}

	public Action getCopyAction()
	{
		return _editSupport.getCopyAction();
	}

	public Action getPasteAction()
	{
		return _editSupport.getPasteAction();
	}

	public Action getDeleteAction()
	{
		return _editSupport.getDeleteAction();
	}

	public Action getSelectAllAction()
	{
		return _editSupport.getSelectAllAction();
	}

	/**
	 * Gets the sequence: the text without white space, and also without gaps
	 * unless <code>withGaps</code> is true.
	 * @see SequenceRecord
	 */
	public NucleicAcidSequence getSequence( boolean withGaps )
	{
		String sequence = getSequenceText();
		if( !withGaps )
			sequence = SequenceConvertor.convertToStringWithoutGaps( sequence );

		return NucleicAcidFactory.createNucleicAcidSequence( sequence );
	}

	/**
	 * Shows the specified sequence.
	 * @see SequenceRecord
	 */
	public void setSequence( NucleicAcidSequence sequence )
	{
		setText( sequence.getSequenceString() );
	}

	/**
	 * Gets the key between the positions of <code>getSequence(false)</code>
	 * and those of <code>getSequence(true)</code>.
	 * @see SequenceRecord
	 */
	public PositionKey getPositionKey() throws NonIUBCharacterException
	{
		return PositionKeyFactory.createPositionKey( getSequenceText() );
	}

	/**
	 * True if the field holds nothing but white space.
	 * @see SequenceRecord
	 */
	public boolean isEmpty()
	{
		return getSequenceText().length() == 0;
	}

	/**
	 * Sets a named property ("sequence") from its string value. Any other
	 * property name is rejected.
	 * @see SequenceRecord
	 */
	public void setProperty( String propertyName, String propertyValue )
		throws IllegalArgumentException, UnsupportedOperationException
	{
		if( propertyName.equals( SEQUENCE_PROPERTY ) )
		{
			setText( propertyValue );
		}
		else
		{
			throw new IllegalArgumentException( "The property '" + propertyName + "' " +
				"is not supported." );
		}
	}

	/**
	 * Delete all contents and highlighted regions.
	 */
	public void reset()
	{
		clearHighlightedRegions();
		setText( "" );
	}

	/**
	 * Highlights the region of each outcome. The outcome positions are those of
	 * the sequence without gaps; the position key, taken from this field, maps
	 * them onto the text.
	 */
	public void setHighlightedRegions( SearchOutcomeCollection outcomes, PositionKey positionKey )
	{
		clearHighlightedRegions();

		for( int i=0; i<outcomes.getSize(); i++ )
		{
			SearchOutcome outcome = outcomes.getSearchOutcome( i );
			int start = getOffset( positionKey.getPositionWithGaps( outcome.getStartPosition() ) );
			int end = getOffset( positionKey.getPositionWithGaps( outcome.getEndPosition() ) );
			if( start < 0 || end < 0 )
				continue;

			try
			{
				_highlights.add( getHighlighter().addHighlight( start, end + 1, _highlightPainter ) );
			}
			catch( BadLocationException e )
			{
				//Cannot happen: both offsets lie within the text.
			}
		}
	}

	/**
	 * Removes the highlighted regions.
	 */
	public void clearHighlightedRegions()
	{
		for( int i=0; i<_highlights.size(); i++ )
		{
			getHighlighter().removeHighlight( _highlights.get( i ) );
		}
		_highlights.clear();
	}

	/**
	 * The text without white space.
	 */
	private String getSequenceText()
	{
		return getText().replaceAll( "\\s", "" );
	}

	/**
	 * Gets the offset in the text of the character at the specified 1-based
	 * position of the text without white space, or -1 if there is none.
	 */
	private int getOffset( int position )
	{
		String text = getText();
		int count = 0;
		for( int i=0; i<text.length(); i++ )
		{
			if( !Character.isWhitespace( text.charAt( i ) ) && ++count == position )
				return i;
		}
		return -1;
	}

	/**
	 * The sequence file: an <code>XMLRecordFile</code> holding the sequence
	 * element (no notes).
	 */
	private class SequenceFile extends XMLRecordFile
	{
		SequenceFile()
		{
			super( SequenceField.this, new SequenceFileFilter(), "sequence",
				   XMLTag.SequenceRoot, XMLTag.SequenceRecord );
		}

		boolean isEmpty()
		{
			return SequenceField.this.isEmpty();
		}

		String getNotes()
		{
			return null;
		}

		void setNotes( String notes )
		{
		}

		void fillRecord( Document document, Element record )
		{
			Element sequence = document.createElement( XMLTag.Sequence.tag() );
			record.appendChild( sequence );
			sequence.appendChild( document.createTextNode( getText() ) );
		}

		void setProperty( String name, String value )
		{
			SequenceField.this.setProperty( name, value );
		}
	}

	/**
	 * Inner class defining an open sequence file action.
	 */
	private class OpenSequenceFileAction extends AbstractAction
	{
		public OpenSequenceFileAction()
		{
			putValue( AbstractAction.NAME, "Open Sequence File" );
			putValue( AbstractAction.SHORT_DESCRIPTION, "Loads sequence from file." );
			putValue( AbstractAction.MNEMONIC_KEY, new Integer( KeyEvent.VK_O ) );
			putValue( AbstractAction.SMALL_ICON, KeaIcon.Open.getImageIcon() );
		}

		public void actionPerformed( ActionEvent e )
		{
			if( _sequenceFile.open( "Open Sequence File" ) )
				clearHighlightedRegions();
		}
	}

	/**
	 * Inner class defining a save sequence file action.
	 */
	private class SaveSequenceFileAction extends AbstractAction
	{
		public SaveSequenceFileAction()
		{
			putValue( AbstractAction.NAME, "Save Sequence File" );
			putValue( AbstractAction.SHORT_DESCRIPTION, "Saves current sequence to file." );
			putValue( AbstractAction.MNEMONIC_KEY, new Integer( KeyEvent.VK_S ) );
			putValue( AbstractAction.SMALL_ICON, KeaIcon.Save.getImageIcon() );
		}

		public void actionPerformed( ActionEvent e )
		{
			//Present a save file as dialog if there is no assigned file.
			_sequenceFile.save( "Save Sequence File As" );
		}
	}

	/**
	 * Inner class defining a save as sequence file action.
	 */
	private class SaveAsSequenceFileAction extends AbstractAction
	{
		public SaveAsSequenceFileAction()
		{
			putValue( AbstractAction.NAME, "Save As (Sequence File)" );
			putValue( AbstractAction.SHORT_DESCRIPTION, "Saves current sequence to file." );
			putValue( AbstractAction.MNEMONIC_KEY, new Integer( KeyEvent.VK_A ) );
			putValue( AbstractAction.SMALL_ICON, KeaIcon.Save.getImageIcon() );
		}

		public void actionPerformed( ActionEvent e )
		{
			_sequenceFile.saveAs( "Save Sequence File As" );
		}
	}
}
