/*
 * Parses GenBank files line by line like the full parser, but passes on only the records whose
 * LOCUS name is in a caller's list. parse stores the list, prints each entry to standard output
 * after '-->', and runs parseStream. There, a flag turns on at a listed LOCUS line and off at any
 * other LOCUS line. Lines are buffered only while the flag is on, and each '//' line reached with
 * the flag on sends the buffer to processRecord for the definition and sequence. Reading stops at
 * end of file, on abort, or once as many records have been processed as the list has entries.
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
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.event.AbortListener;
import kea.event.ProgressEvent;
import kea.event.ProgressListener;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;

class DefaultGenBankSelectiveParser implements GenBankSelectiveParser {

    private GenBankFileHandler _handler;
    private StringBuffer _stringBuffer = new StringBuffer();

    // constants defining to which field a given line pertains to
    private static final Matcher _locus = Pattern.compile("^LOCUS\\s+([\\w\\d\\.\\-]+)\\s+(\\d+)\\s+bp\\s+.*(\\d\\d\\-\\w+\\-\\d\\d\\d\\d).*$").matcher("");
    
    private static final Matcher _definition = Pattern.compile("^DEFINITION\\s+(.*)$").matcher("");
    private static final Matcher _origin = Pattern.compile("^ORIGIN\\s*$").matcher("");
    private static final Matcher _digitsAndWhitespace = Pattern.compile("[\\d\\s]+").matcher("");
    private static final Matcher _end = Pattern.compile("^//\\s*$").matcher("");


    /**
     * Continuation lines start with twelve or more whitespace characters; group 1 holds their
     * text.
     */
    private static final Matcher _entryContinues = Pattern.compile("^\\s{12,}(.*)$").matcher("");

    private static final DateFormat _dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    
    
    // for reporting progress to any listeners (such as a progress bar)   
    private ProgressListener _progressListener = new ProgressListener() {
    	 public void progressUpdate(ProgressEvent event){}
    };
    
    // can be abortable just like a progress bar
    private AbortListener _abortListener = new AbortListener() {
    	public boolean abort(){ return false;}
    };
    
    private DatabaseFile _file;
    
    private ProgressEvent _progressEvent;
    
    /**
     * Names are matched with List.contains, so an entry must equal the LOCUS name exactly. Entries
     * that are not Strings never match.
     */
    private List _parseList;

    public DefaultGenBankSelectiveParser(){}

    

    public void parse(DatabaseFile file, GenBankFileHandler handler, List parseList) throws IOException, 
                                                                            FileNotFoundException,
                                                                            ParseException,
                                                                            DatabaseParserException,
                                                                            RecordConflictException,
                                                                            NonIUBCharacterException
    {
        _handler = handler;
        _file = file;
        _progressEvent = new ProgressEvent(0);
        _parseList = parseList;
        
        for(int i = 0; i < _parseList.size(); i++){
        	System.out.println("-->" + _parseList.get(i));
        }
        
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
     * Parses through the file line by line, collecting the lines of the
     * records named in the parse list and handing each finished record to
     * processRecord. Stops once all listed records have been processed.
     */
    private void parseStream(BufferedReader in)
             throws IOException,
                    ParseException,
                    DatabaseParserException, NonIUBCharacterException, RecordConflictException
    {
        String nextLine;

        ArrayList buffer = new ArrayList();

        String key = null;

        long totalBytesProcessed = 0;
        // Compared against the list size in the loop condition, so an empty list means no line is
        // read at all. A listed name that occurs twice in the file is counted twice.
        long totalRecordsProcessed = 0;
        
        // for progress events
        _progressEvent.setTotalBytes(_file.length());
        _progressEvent.setBytesProcessed(0);
        _progressEvent.setValue(0);
        
        // Starts false, so lines before the first listed LOCUS line are never buffered.
        boolean parseRecord = false;

        // readLine is evaluated first, so one extra line is read before the record count ends the
        // loop. Example: with two names listed, the second record's '//' line raises the count to
        // 2; the next iteration reads one more line, and then the count check stops the loop.
        while( (nextLine = in.readLine()) != null && !_abortListener.abort() && totalRecordsProcessed < _parseList.size()){
        	
        	totalBytesProcessed += nextLine.length();
        	
        	// progress events
        	_progressEvent.setValue(totalBytesProcessed / (float)_file.length() * 100);
        	_progressEvent.setBytesProcessed(totalBytesProcessed);
                   	
            _progressListener.progressUpdate(_progressEvent);

            if ( _locus.reset(nextLine).matches() ){
            	// A listed record's LOCUS line is also echoed to standard output. An unlisted
            	// record clears the flag, so its lines and its '//' line are dropped.
            	if(_parseList.contains(_locus.group(1))){
            		// parse this record if its name matches an entry in the parse list
            		parseRecord = true;
            		System.out.println(nextLine);
	            	_handler.locus(_locus.group(1),
	            			Integer.parseInt(_locus.group(2)),
	            			MoleculeType.UNKNOWN,
	            			GenBankDivision.UNKNOWN,
	            			null);
            	} else {
            		// do not parse the record if the current record name does not match
            		// an entry in the parse list
            		parseRecord = false;
            	}
            	
                
            } else if( _end.reset(nextLine).matches() && parseRecord){
            	// we reached the end line, so process this record
                processRecord(buffer);
                // The flag stays on after this, so any lines between this '//' and the next LOCUS
                // line are added to the buffer ahead of the next processed record's lines.
                totalRecordsProcessed++;
            } else if(parseRecord){
            	// add this line to the record only if the current record is being parsed
                buffer.add(nextLine);
            }          
        }
        

        _progressEvent.setValue(100);
        _progressEvent.setBytesProcessed(_file.length());
        _progressListener.progressUpdate(_progressEvent);
    }


    /**
     * Scans the buffered lines once. A DEFINITION line plus the following lines indented twelve or
     * more spaces become one space-joined definition. Every line after ORIGIN is joined, stripped
     * of digits and whitespace, and sent as the sequence.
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

        // Leaves the list empty for the next listed record.
        buffer.clear();
    }
    
    public void addAbortListener(AbortListener listener){
    	_abortListener = listener;
    }

}
