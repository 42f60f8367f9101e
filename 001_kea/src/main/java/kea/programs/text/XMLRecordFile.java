package kea.programs.text;

import java.awt.Component;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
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

import kea.io.KeaFileFilter;
import kea.xml.XMLTag;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The file storage shared by the text fields of this package that keep their
 * record in an XML file (<code>OligoField</code>, <code>SequenceField</code>):
 * the open and save as dialogs, the question before an unsaved record is
 * replaced, and the reading and writing of the file.<br><br>
 *
 * The file holds a comment, a root element, a Notes element (when the field
 * has notes) and one record element, whose child elements are the properties
 * of the record:
 * <pre>
 * &lt;!--Oligonucleotide storage file.--&gt;
 * &lt;oligos&gt;&lt;Notes&gt;...&lt;/Notes&gt;&lt;oligo name="Sequence"&gt;&lt;sequence&gt;...&lt;/sequence&gt;...&lt;/oligo&gt;&lt;/oligos&gt;
 * </pre>
 * On reading, each child element of the first record element is handed to
 * <code>setProperty</code>.
 */
abstract class XMLRecordFile
{
	private final Component _owner;
	private final KeaFileFilter _fileFilter;
	private final String _recordName;
	private final XMLTag _rootTag;
	private final XMLTag _recordTag;

	//File storage.
	private File _file;

	//True if the last write to the current file succeeded.
	private boolean _written;

	/**
	 * @param owner The component the dialogs belong to.
	 * @param fileFilter The filter for the files (and the extension given to saved files).
	 * @param recordName What the record is called in messages ("oligonucleotide").
	 * @param rootTag The root element.
	 * @param recordTag The record element.
	 */
	XMLRecordFile( Component owner, KeaFileFilter fileFilter, String recordName,
				   XMLTag rootTag, XMLTag recordTag )
	{
		_owner = owner;
		_fileFilter = fileFilter;
		_recordName = recordName;
		_rootTag = rootTag;
		_recordTag = recordTag;
	}

	/**
	 * True if there is no record that would be lost.
	 */
	abstract boolean isEmpty();

	/**
	 * Gets the notes to store, or null to store no Notes element.
	 */
	abstract String getNotes();

	/**
	 * Takes the notes read from a file.
	 */
	abstract void setNotes( String notes );

	/**
	 * Appends the properties of the record to the record element.
	 */
	abstract void fillRecord( Document document, Element record );

	/**
	 * Takes a property read from the record element.
	 */
	abstract void setProperty( String name, String value );

	/**
	 * Gets the name of the current file without its extension, or the empty
	 * string if there is no file.
	 */
	String getTitleBarText()
	{
		if( _file == null )
			return "";

		return _file.getName().replace( "." + _fileFilter.getExtension(), "" );
	}

	/**
	 * Asks whether to save the record shown, then shows an open dialog and
	 * reads the chosen file. Returns true if a file was read.
	 */
	boolean open( String title )
	{
		//Return if user does not wish to trash the record.
		if( !okToTrash() )
			return false;

		JFileChooser chooser = new JFileChooser();

		//Remove All files filter and add the file filter.
		chooser.removeChoosableFileFilter( chooser.getAcceptAllFileFilter() );
		chooser.setFileFilter( _fileFilter );
		chooser.setDialogTitle( title );

		int choice = chooser.showOpenDialog( _owner );

		if( choice == JFileChooser.APPROVE_OPTION )
			return open( chooser.getSelectedFile() );

		return false;
	}

	/**
	 * Reads the record from the specified file, which becomes the current file.
	 * Returns true if the file was read; shows an error dialog otherwise.
	 */
	private boolean open( File file )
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

			//Store notes contents.
			Node notesNode = root.getElementsByTagName( XMLTag.Notes.tag() ).item(0);
			if( notesNode != null )
			{
				setNotes( notesNode.getTextContent() );
			}
			else
			{
				setNotes( "" );
			}

			NodeList records = root.getElementsByTagName( _recordTag.tag() );

			if( records.getLength() > 1 )
			{
				JOptionPane.showMessageDialog( _owner, file.getName() + " contains " +
					records.getLength() + " " + _recordName + "s. Only the first will be " +
					"considered.", "Warning", JOptionPane.WARNING_MESSAGE );
			}

			//Child list for first record element.
			NodeList children = records.item(0).getChildNodes();

			//Hand each property element to the field.
			for( int i=0; i<children.getLength(); i++ )
			{
				Node node = children.item(i);

				//Only note element nodes.
				if( node.getNodeType() == Node.ELEMENT_NODE )
				{
					setProperty( node.getNodeName(), node.getTextContent() );
				}
			}

			//Set the current file.
			_file = file;

			return true;
		}
		catch( ParserConfigurationException e )
		{
			JOptionPane.showMessageDialog( _owner,
					"Error whilst reading the file '" + file.getName() + "'",
					"Parser Configuration Exception", JOptionPane.ERROR_MESSAGE  );
		}
		catch( SAXException e )
		{
			JOptionPane.showMessageDialog( _owner,
					"Error whilst reading the file '" + file.getName() + "'",
					"SAX Exception", JOptionPane.ERROR_MESSAGE );
		}
		catch( IOException e )
		{
			JOptionPane.showMessageDialog( _owner,
					"Could not open '" + file.getName() + "'",
					"IO Exception", JOptionPane.ERROR_MESSAGE );
		}
		catch( Exception e )
		{
			JOptionPane.showMessageDialog( _owner,
					"Unexpected exception: " + e.getMessage(),
							"Exception", JOptionPane.ERROR_MESSAGE );
		}
		return false;
	}

	/**
	 * Returns true if the record was successfully saved or if there was no
	 * record needing saving.  Returns false if the save was cancelled or if
	 * the user decided not to save.
	 */
	private boolean okToTrash()
	{
		//Return true if there is no record loaded.
		if( isEmpty() )
			return true;

		int choice = JOptionPane.showConfirmDialog( _owner,
         "Do you want to save the existing " + _recordName + " before continuing?",
         "Question", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE );

		switch( choice )
		{
			case JOptionPane.YES_OPTION :
				return saveAs( "Save As" ) && _written;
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
	 * Saves to the current file, or as <code>saveAs</code> if there is none yet.
	 * Returns true if the file was chosen.
	 */
	boolean save( String saveAsTitle )
	{
		//Present a save file as dialog if there is no assigned file.
		if( _file == null )
			return saveAs( saveAsTitle );

		write();
		return true;
	}

	/**
	 * Shows a save dialog and saves to the chosen file, which becomes the
	 * current file. Returns true if a file was chosen.
	 */
	boolean saveAs( String title )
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

		//Remove All files filter and add the file filter.  Doing this here means
		//the editable 'File Name:' box will not show an extension added to a
		//file.  But it ensures that the file type selection box shows the
		//file filter rather than all files.
		chooser.removeChoosableFileFilter( chooser.getAcceptAllFileFilter() );
		chooser.setFileFilter( _fileFilter );

		chooser.setSelectedFile( _file );
		chooser.setDialogTitle( title );
		int dialogResult = chooser.showSaveDialog( _owner );

		if( dialogResult == JFileChooser.APPROVE_OPTION )
		{
			_file = chooser.getSelectedFile();

			write();

			return true;
		}

		//Continue...
		return false;
	}

	/**
	 * Writes the record to the current file.
	 */
	private void write()
	{
		_written = false;
		try
		{
			//Create document
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document document = builder.newDocument();

			//Fill document
			fillDocument( document );

			//Save document
			FileWriter writer = new FileWriter( _file );
			try
			{
				TransformerFactory xformFactory = TransformerFactory.newInstance();
				Transformer idTransform = xformFactory.newTransformer();
				Source input = new DOMSource( document );
				Result output = new StreamResult( writer );
				idTransform.transform( input, output );
			}
			finally
			{
				writer.close();
			}
			_written = true;
		}
		catch( ParserConfigurationException e )
		{
			JOptionPane.showMessageDialog( _owner, "<html>Although " +
				 _file.getName() + " was successfully" +
				" created, the program was unable to save data to it. <br>" +
				"This error indicates a serious configuration problem " +
				"which may be caused by a program bug." + "</html>",
				"Parser Configuration Exception", JOptionPane.ERROR_MESSAGE  );
		}
		catch( IOException e )
		{
			JOptionPane.showMessageDialog( _owner, _file.getName() +
					" could not be created", "IO Exception",
					JOptionPane.ERROR_MESSAGE );
		}
		catch( TransformerConfigurationException e )
		{
			JOptionPane.showMessageDialog( _owner, "<html>Although " +
				 _file.getName() + " was successfully" +
				" created, the program was unable to save data to it. <br>" +
				"This error indicates a serious configuration problem " +
				"which may be caused by a program bug." + "</html>",
				 "Transformer Configuration Exception",
				 JOptionPane.ERROR_MESSAGE );
		}
		catch( TransformerException e )
		{
			JOptionPane.showMessageDialog( _owner, "<html>Although " +
				 _file.getName() + " was successfully" +
				" created, the program was unable to save data to it. <br>" +
				"This error indicates may be caused by a program bug." +
				"</html>",  "Transformer Exception", JOptionPane.ERROR_MESSAGE );
		}
		catch( Exception e )
		{
			JOptionPane.showMessageDialog( _owner, _file.getName() +
											" could not be created",
											"Exception", JOptionPane.ERROR_MESSAGE );
			e.printStackTrace();
		}
	}

	/**
	 * Stores the record as XML document.
	 */
	private void fillDocument( Document document )
	{
		String what = _recordName.substring( 0, 1 ).toUpperCase() + _recordName.substring( 1 );
		document.appendChild( document.createComment( what + " storage file." ) );

		//Root element.
		Element root = document.createElement( _rootTag.tag() );
		document.appendChild( root );

		//Notes element.
		String notes = getNotes();
		if( notes != null )
		{
			Element notesNode = document.createElement( XMLTag.Notes.tag() );
			root.appendChild( notesNode );
			notesNode.appendChild( document.createTextNode( notes ) );
		}

		//Record element.
		Element record = document.createElement( _recordTag.tag() );
		root.appendChild( record );
		record.setAttribute( XMLTag.Name.tag(), "Sequence" );

		fillRecord( document, record );
	}

	/**
	 * Returns a file with extension ensured.
	 */
	private File getFileWithExtension( File selectedFile )
	{
		//Return original file if accepted.
		if( _fileFilter.accept( selectedFile ) )
			return selectedFile;

		//Return new file.
		return new File( selectedFile.getAbsolutePath() + "." +
		_fileFilter.getExtension() );
	}

	/**
	 * Returns true if the intended save (overwrite) operation is approved.
	 * Otherwise, returns false.
	 */
	private boolean okToSave( File selectedFile, File directory )
	{
		//Array of files in directory.
		File[] files = directory.listFiles( _fileFilter );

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
		int optionDialogResult = JOptionPane.showConfirmDialog( _owner,
			"'" + name + "'" + " already exists.  Do you want to replace it?",
			"Warning", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE );

		return optionDialogResult == JOptionPane.YES_OPTION;
	}
}
