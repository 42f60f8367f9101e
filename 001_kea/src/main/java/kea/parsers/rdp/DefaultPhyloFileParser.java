package kea.parsers.rdp;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.event.AbortListener;
import kea.event.ProgressEvent;
import kea.event.ProgressListener;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;

/** This parses a Phylo file and sends the data to an associated PhyloFileContentHandler.
  * <p>The format of a Phylo file is as follows:
  *   - A node line starts with its depth code (digits and periods) followed by the node name.
  *   - A node name follows the format name = [\w.\-]+.
  *   - A node depth is the number of occurrences of the '.' (period) character +1.
  *   - The node description is the name of the node with the following modifications:
  *     - substitute '_' with ' ';
  *     - insert ' ' after '.'
  *     - lower case every character except the first.
  *   - An entry line starts with whitespace and a bracketed number, followed by the accession number and the species.
  
  * <li>The Handler is expected to use this information to categorise an entry in the database.
  */

class DefaultPhyloFileParser implements PhyloFileParser {

/** A pattern describing a node in the phylo file.
  */
  private static final Matcher _taxonMatcher = Pattern.compile( "^([\\d\\.]+)\\s+([\\w\\.\\-]+).*$" ).matcher( "Dummy String" );

/** A pattern describing an entry.
  * Group 3 is the species, group 2 the accession number.
  */
  private static final Matcher _entryMatcher = Pattern.compile( "(^\\s+\\[\\d+\\]\\s+)([\\w\\.\\-]+)\\s+(.*)" ).matcher( "Dummy String" );
  
/** The Object to send parsed data to.
  */
  private PhyloFileContentHandler _handler;
  
/** This Object allows in-flight interupting of the parsing operation.
  */
  private AbortListener _abortListener;
  
/** Object to send progress indicatory info to.
  */
  private ProgressListener _progressListener = new ProgressListener() {
    public void progressUpdate( ProgressEvent evt ) {}
  };
  
/** The event object.
  */
  private ProgressEvent _progressEvent;
  
/** A container of the file being parsed.
  */
  private DatabaseFile _file;
  
  protected DefaultPhyloFileParser() {
    this._abortListener = new AbortListener() {
      public boolean abort() {
        return false;
      }
    };
  }
  
  public void parse( DatabaseFile file, PhyloFileContentHandler handler ) throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException {
    this._handler = handler;
    this._file = file;
    this._progressEvent = new ProgressEvent();
    BufferedReader in = new BufferedReader( new InputStreamReader( new FileInputStream( this._file ), "UTF-8" ) );
    try {
    String currentLine = null;
    String currentTaxon = null;
    int currentLevel = 0;
    boolean skipFirstCall = true;
    String depth = null;
    long numberOfBytesProcessed = 0;
    int lineCounter = 0; // Used for computing the percentage for the progress bar.
    
    this._progressEvent.setTotalBytes( this._file.length() );
    this._progressEvent.setBytesProcessed( 0 );
    this._progressEvent.setValue( 0 );    
    
    while( ( (currentLine = in.readLine()) != null ) && !(this._abortListener.abort()) ) {
      
      lineCounter++;
      numberOfBytesProcessed += currentLine.length();
      // Notify the progress bar.      
      if( lineCounter == 30 ) {
        this._progressEvent.setValue( (float)numberOfBytesProcessed  / (float) this._file.length() * 100 );
        this._progressEvent.setBytesProcessed( numberOfBytesProcessed );
        this._progressListener.progressUpdate( this._progressEvent );
        lineCounter = 0;
      }

      if( this._taxonMatcher.reset( currentLine ).matches() ) {
        if( !skipFirstCall ) {
          this._handler.endElement( currentTaxon, depth, currentLevel );
        } else {
          skipFirstCall = false;
        }

        depth = this._taxonMatcher.group( 1 );
        currentTaxon = modifyCase( this._taxonMatcher.group( 2 ) );
        currentLevel = determineLevel( depth );
        this._handler.startElement( currentTaxon, depth, currentLevel );                
      }
      
      if( this._entryMatcher.reset( currentLine ).matches() ) {
          this._handler.entry( this._entryMatcher.group( 3 ), this._entryMatcher.group( 2 ) );          
      }
    }
    
    // Notify the progress bar.
    this._progressEvent.setValue( 100 );
    this._progressEvent.setBytesProcessed( this._file.length() );
    this._progressListener.progressUpdate( this._progressEvent );    
    
    this._handler.endElement( currentTaxon, depth, currentLevel );
    } finally {
      in.close();
    }
  }
  
/** Returns a String such that the character at each position in the output String is the same as the
  * value in the same position in the input String only lower cased (unless it was at index 0),
  * with '_' replaced by a blank space and a blank space put after every period.
  * @param text Required. Input String.
  * @return String that highlights the taxon level and removes extraneous characters.
  */
  private String modifyCase( String text ) {
    StringBuffer strBuff = new StringBuffer();
    int len = text.length();
    char tmpChar;

    for( int i = 0 ; i < len ; i++ ) {
        tmpChar = text.charAt( i );
        if( i == 0 ) {
            strBuff.append( tmpChar );
        } else if( tmpChar == '.' ) {
            strBuff.append( ". " );
        } else if( tmpChar == '_' ) {
            strBuff.append( ' ' );
        } else {
            strBuff.append( Character.toLowerCase( tmpChar ) );
        }
    }
    return strBuff.toString(); 
  }
  
/** Determines the level of the Phylo file format from 1 upwards.
  * @param text Required. The String that describes the depth of an entry by counting the number of occurrances of '.' in text.
  * @return the number of occurrances of '.' in text + 1.
  */
  private int determineLevel( String text ) {
    int level = 1;
    for( int i = 0, len = text.length() ; i < len ; i++ ) {
        if( text.charAt( i ) == '.' ) {
            level++;
        }
    }
    return level;
  }
  
  public void addProgressListener( ProgressListener listener ) {
    this._progressListener = listener;
  }
  public void addAbortListener( AbortListener listener ) {
    this._abortListener = listener;
  }
}
