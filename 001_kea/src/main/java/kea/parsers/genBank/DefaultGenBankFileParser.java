/*
 * Reads a GenBank flat file line by line and reports each record's LOCUS name and length, its
 * DEFINITION text and its ORIGIN sequence to a GenBankFileHandler. parse opens the file and runs
 * parseStream. parseStream passes LOCUS lines straight to the handler, collects every other line
 * in a list, and hands that list to processRecord at each '//' line. processRecord pulls the
 * definition and the sequence out of the collected lines, then clears the list for the next
 * record. The progress listener is updated on every line, and the abort listener is polled before
 * each read.
 */
package kea.parsers.genBank;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.event.AbortListener;
import kea.event.ProgressEvent;
import kea.event.ProgressListener;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;

class DefaultGenBankFileParser implements GenBankFileParser {

    private GenBankFileHandler _handler;
    /**
     * Scratch text shared by both fields in processRecord. It is emptied after each handler call,
     * so text never carries into the next field or record.
     */
    private StringBuffer _stringBuffer = new StringBuffer();

    // constants defining to which field a given line pertains to
    private static final Matcher _locus = Pattern.compile("^LOCUS\\s+([\\w\\d\\.\\-]+)\\s+(\\d+)\\s+bp\\s+.*(\\d\\d\\-\\w+\\-\\d\\d\\d\\d).*$").matcher("");
    
    /**
     * The matchers are static, so all instances share them. Each one is reset to a new line before
     * matches or group is called.
     */
    private static final Matcher _definition = Pattern.compile("^DEFINITION\\s+(.*)$").matcher("");
    private static final Matcher _origin = Pattern.compile("^ORIGIN\\s*$").matcher("");
    /**
     * Strips position numbers and spacing, so '1 acgtacgtac gtacg' becomes 'acgtacgtacgtacg'.
     */
    private static final Matcher _digitsAndWhitespace = Pattern.compile("[\\d\\s]+").matcher("");
    private static final Matcher _end = Pattern.compile("^//\\s*$").matcher("");


    /**
     * A continuation line begins with at least twelve whitespace characters; group 1 holds the
     * remaining text.
     */
    private static final Matcher _entryContinues = Pattern.compile("^\\s{12,}(.*)$").matcher("");

    private static final DateFormat _dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    
    
    // for reporting progress to any listeners (such as a progress bar)   
    private ProgressListener _progressListener = new ProgressListener() {
    	 // No-op default, so parseStream can call the listener before any listener has been added.
    	 public void progressUpdate(ProgressEvent event){}
    };
    
    // can be abortable just like a progress bar
    private AbortListener _abortListener = new AbortListener() {
    	public boolean abort(){ return false;}
    };
    
    private DatabaseFile _file;
    
    private ProgressEvent _progressEvent;
    
    

    public DefaultGenBankFileParser(){}

    

    public void parse(DatabaseFile file, GenBankFileHandler handler) throws IOException,
                                                                            FileNotFoundException,
                                                                            ParseException,
                                                                            DatabaseParserException,
                                                                            RecordConflictException,
                                                                            NonIUBCharacterException
    {
        _handler = handler;
        _file = file;
        _progressEvent = new ProgressEvent(0);
        
        
        BufferedReader in = openFile(file);
        try {
            parseStream(in);
        } finally {
            in.close();
        }
    }
    
    
    public void addProgressListener(ProgressListener listener){
    	_progressListener = listener;
    }

    /** private utility methods ##################################################### */


    /** opens a GenBank file for parsing. */
    private BufferedReader openFile(DatabaseFile file) throws IllegalArgumentException, FileNotFoundException
    {

        FileReader fileReader = new FileReader(file);
        BufferedReader in = new BufferedReader(fileReader);

        return in;
    }



    /**
     * Parses through the file line by line, collecting the lines of each
     * record and handing the finished record to processRecord.
     */
    private void parseStream(BufferedReader in)
             throws IOException,
                    ParseException,
                    DatabaseParserException,
                    RecordConflictException, 
                    NonIUBCharacterException
    {
        String nextLine;

        // Holds the lines between a LOCUS line and its '//' line; neither of those two lines is
        // added. Lines before the first LOCUS line also land here and become part of the first
        // record.
        ArrayList buffer = new ArrayList();

        String key = null;

        long totalBytesProcessed = 0;
        
        // for progress events
        _progressEvent.setTotalBytes(_file.length());
        _progressEvent.setBytesProcessed(0);
        _progressEvent.setValue(0);

        while( (nextLine = in.readLine()) != null && !_abortListener.abort()){
        	
        	// Counts characters without line terminators, so the percentage stays under 100 until
        	// the final update. Example: after 500 characters of a 2000-byte file, the value is
        	// 500 / 2000 * 100 = 25.
        	totalBytesProcessed += nextLine.length();
        	
        	// progress events
        	_progressEvent.setValue(totalBytesProcessed / (float)_file.length() * 100);
        	_progressEvent.setBytesProcessed(totalBytesProcessed);
                   	
            _progressListener.progressUpdate(_progressEvent);

            // Group 1 is the record name and group 2 the base count. Molecule type and division
            // are always passed as UNKNOWN and the date as null.
            if ( _locus.reset(nextLine).matches() ){
            	_handler.locus(_locus.group(1),
            			Integer.parseInt(_locus.group(2)),
            			MoleculeType.UNKNOWN,
            			GenBankDivision.UNKNOWN,
            			null);
                
            } else if( _end.reset(nextLine).matches() ){
                processRecord(buffer);
            } else {
                buffer.add(nextLine);
            }          
        }
        

        _progressEvent.setValue(100);
        _progressEvent.setBytesProcessed(_file.length());
        _progressListener.progressUpdate(_progressEvent);
    }


    /**
     * Scans the buffered lines once. A DEFINITION line is joined to the indented lines after it
     * with single spaces: 'DEFINITION  Sample gene' followed by 'partial sequence' indented twelve
     * spaces gives 'Sample gene partial sequence'. An ORIGIN line makes every later line part of
     * the sequence.
     */
    private void processRecord(ArrayList buffer)
    throws DatabaseParserException, NonIUBCharacterException
    {

        int inner;

        for(int i = 0; i < buffer.size(); ++i){

            if( _definition.reset((String)buffer.get(i)).matches() ){
                _stringBuffer.append(_definition.group(1));;

                for(inner = i + 1;
                    _entryContinues.reset((String)buffer.get(inner)).matches();
                    ++inner
                   )
                {
                    _stringBuffer.append(" " + _entryContinues.group(1));
                }
                
                _handler.definition(_stringBuffer.toString());
                _stringBuffer.delete(0, _stringBuffer.length());
            }
            
            if( _origin.reset((String)buffer.get(i)).matches() ){
                // Every line after ORIGIN is sequence; the lines are joined without separators
                // before digits and whitespace are removed.
                for(inner = i + 1;
                    inner < buffer.size();
                    ++inner)
                {
                    _stringBuffer.append( (String)buffer.get(inner) );
                }
                
                _handler.origin(_digitsAndWhitespace.reset(_stringBuffer.toString()).replaceAll(""));
                
                _stringBuffer.delete(0, _stringBuffer.length());
            }
        }

        // Clearing the list lets parseStream reuse it for the next record.
        buffer.clear();
    }
    
    public void addAbortListener(AbortListener listener){
    	_abortListener = listener;
    }

}
