/*
 * Parses a Clustal alignment line by line: three header lines (a CLUSTAL line and two blank lines)
 * are checked first, then come blocks of name and sequence lines, each closed by a consensus line
 * and one blank line. Lines before the first consensus line define the names and their order, and
 * later lines append to the matching name's StringBuffer. Only when reading ends are the joined
 * consensus and then each sequence passed to the handler. The name list, sequence map and
 * consensus buffer are never cleared, so they accumulate across parse calls on one instance.
 */
package kea.parsers.clustal;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.event.AbortListener;
import kea.event.ProgressEvent;
import kea.event.ProgressListener;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;

/** Default class for parsing a clustal file.  Sequence names must be unique.
 *
 *  Note that this class does not require the number of sequences/file length to be given
 *  in the file.
 *
 */
class DefaultClustalFileParser implements ClustalFileParser
{
    private ClustalFileHandler _handler;
    private AbortListener _abortListener;
    private ProgressListener _progressListener;
    private ProgressEvent _progressEvent;
    private DatabaseFile _file;

    /**
     * The first line only has to start with CLUSTAL; anything after that is ignored.
     */
    private final Matcher _firstLine                = Pattern.compile("^CLUSTAL.*").matcher("");
    private final Matcher _emptyLine                = Pattern.compile("^\\s*$").matcher("");

    /** Group 1 gets sequence names and group 2 gets the sequence
     */
    private final Matcher _sequenceLine            = Pattern.compile("(^\\S+)\\s+(\\S*$)").matcher("");

    /** Matches the consensus line of a block.
     *
     * Initial spaces must be left in so that sequence lines are not matched.
     *
     * Group 2 contains the consensus.
     */
    private final Matcher _consensusLine           = Pattern.compile("(^                )([\\s*:.]*$)").matcher("");

    /**
     * Collects the consensus part of every block, joined in file order.
     */
    private final StringBuffer _consensusStringBuffer = new StringBuffer();

    /**
     * Keeps the first-block order of names, which the HashMap below cannot.
     */
    private final ArrayList _names               = new ArrayList();
    /**
     * Maps each name to the StringBuffer that later blocks append to.
     */
    private final HashMap _sequences            = new HashMap();


    /**
     * No-op listeners let parse run when none were registered; the add methods replace them, so
     * one of each is kept.
     */
    public DefaultClustalFileParser()
    {
        _progressListener = new ProgressListener()
        {
            public void progressUpdate(ProgressEvent e) { }
        };

        _abortListener = new AbortListener()
        {
            public boolean abort() { return false; };
        };
    }

    public void addAbortListener(AbortListener abortListener)
    {
        _abortListener = abortListener;
    }

    public void addProgressListener(ProgressListener progressListener)
    {
        _progressListener = progressListener;
    }

    public void parse(DatabaseFile file, ClustalFileHandler handler) throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException, NonIUBCharacterException
    {
        // Stored in fields because the helpers need the file for its length and for error
        // messages, and parseStream hands its results to the handler.
        _handler = handler;
        _file = file;

        _progressEvent = new ProgressEvent(0);

        BufferedReader in = openFile(file);

        try
        {
            parseStream(in);
        }
        finally
        {
            in.close();
        }
    }

    private BufferedReader openFile(DatabaseFile file) throws FileNotFoundException
    {
        FileReader fr = new FileReader(file);

        return new BufferedReader(fr);
    }

    private void parseStream(BufferedReader in) throws IOException, DatabaseParserException, RecordConflictException, NonIUBCharacterException
    {
        StringBuffer line = new StringBuffer();
        long totalRead = 0;
        
        _progressEvent.setTotalBytes(_file.length());
        _progressEvent.setBytesProcessed(0);
        _progressEvent.setValue(0);

        boolean consensusline = false;
        
        // first check the beginning of the file
        if(firstLinesNotOk(in))
        {
            throw new DatabaseParserException("Clustal file '" + _file.getName() + "' does not appear to have the correct header.");
        }
        
        // this should start in line 4
        String lineread = null;
        // readLine runs before abort is asked, so abort is checked once per line read; an abort
        // only ends the loop, and the lines read so far are still handed to the handler.
        while(((lineread = in.readLine())!=null) && (!_abortListener.abort()))
        {
            totalRead += lineread.length();
            
            // The percentage comes from the characters read so far, so 250 characters of a
            // 1000-byte file gives 25.0.
            _progressEvent.setValue(((float) totalRead / (float) _file.length()) * 100.0f);
            _progressEvent.setBytesProcessed(totalRead);
            _progressListener.progressUpdate(_progressEvent);
                      
            // A consensus line is exactly 16 spaces followed only by whitespace, '*', ':' or '.',
            // so 16 spaces then '**:. *' appends '**:. *'. A name line cannot match because it
            // starts with a non-space, but a line of 16 or more bare spaces does count as
            // consensus.
            if (_consensusLine.reset(lineread).matches())
            {
                _consensusStringBuffer.append(_consensusLine.group(2));
                consensusline = true;
                // now check that the next line exists and is empty
                String nextLineRead = in.readLine();
                // if next line does not exist (i.e. alignment with only 1 block) we are ok.
                if(nextLineRead!=null)
                {
                    // The line after a consensus line is consumed here, so the blank separator
                    // never reaches the sequence-line methods, which reject empty lines; a second
                    // blank line would reach them and fail.
                    if(!(_emptyLine.reset(nextLineRead).matches()))
                    {
                        throw new DatabaseParserException("Clustal file '" + _file.getName() + "' appears to be incorrectly formatted: Is each block of sequence separated from the next by" + 
                                                          "a single blank line?");
                    }
                }
            }
            else if (!consensusline)
            {
                // No consensus line has been seen yet, so this is the first block and each line
                // registers a new name.
                firstTimeProcess(lineread);
            }
            else
            {
                normalProcess(lineread);
            }
        }
        
        _handler.consensus(_consensusStringBuffer.toString());
        // Names are delivered in first-block order, each with all of its blocks joined.
        for(int i = 0; i < _names.size(); ++i)
        {
            String sequenceName = (String) _names.get(i);
            
            String sequence = ((StringBuffer) _sequences.get((String) _names.get(i))).toString();
            _handler.sequence(sequenceName, sequence);
        }
        
        // Forced to 100% because the per-line count leaves out line terminators and the three
        // header lines, so it ends below the file length.
        _progressEvent.setValue(100);
        _progressEvent.setBytesProcessed(_file.length());
        _progressListener.progressUpdate(_progressEvent);
    }
    
    /**
     * Reads exactly three lines, which stay consumed so the main loop starts at the fourth; fewer
     * than three lines gives an IOException, and a true result means the header is wrong.
     */
    private boolean firstLinesNotOk(BufferedReader in) throws IOException
    {
        String[] firstLines = new String[3];
        String lineRead = null;
        for(int lineCounter = 0; lineCounter < firstLines.length; lineCounter++)
        {
            if((lineRead = in.readLine())!=null)
            {
                firstLines[lineCounter] = lineRead;
            }
            else
            {
                throw new IOException("Empty file!");
            }
        }
    
        if(!(_firstLine.reset(firstLines[0]).matches()))
        {
            return true;
        }
        if(!(_emptyLine.reset(firstLines[1]).matches()))
        {
            return true;
        }
        if(!(_emptyLine.reset(firstLines[2]).matches()))
        {
            return true;
        }
        return false;
    }
    
    private void firstTimeProcess(String lineread) throws DatabaseParserException
    {
        // The whole line must match, so 'seq1   AC-GT' gives name 'seq1' and sequence 'AC-GT'. A
        // trailing residue count or trailing space stops the match, and 'seq1' followed only by
        // spaces gives an empty sequence.
        if (_sequenceLine.reset(lineread).matches())
        {
            _names.add(_sequenceLine.group(1));
            _sequences.put(_sequenceLine.group(1), new StringBuffer().append(_sequenceLine.group(2)));
        }
        else
        {
            throw new DatabaseParserException("Clustal file '" + _file.getName() + "' appears to be incorrectly formatted: " +
                                              "Is there a problem with the sequence lines?");
        }
    }
    
    private void normalProcess(String lineread) throws DatabaseParserException
    {
        if (_sequenceLine.reset(lineread).matches())
        {
            String name = _sequenceLine.group(1);
            String sequence = _sequenceLine.group(2);
            
            // A name absent from the first block has no buffer, and that is the format error
            // thrown below.
            StringBuffer buffer = (StringBuffer) _sequences.get(name);
            if (buffer == null)
            {
                throw new DatabaseParserException("Clustal file '" + _file.getName() + "' appears to be incorrectly formatted: " +
                                                  "Sequence '" + name + "' does not appear in the first block.");
            }
            buffer.append(sequence);
        }
        else
        {
            throw new DatabaseParserException("Clustal file '" + _file.getName() + "' appears to be incorrectly formatted: " +
                					          "Is there a problem with the sequence lines?");
        }
    }
}
