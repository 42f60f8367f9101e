package kea.parsers.fasta;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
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

/**
 * Fasta parser which performs parsing on fasta database files, reporting
 * only the records whose ids are in the parse list.
 */
final class _FastaSelectiveParser implements FastaSelectiveParser {

  private FastaFileHandler _handler;
  private Matcher _recordStart = Pattern.compile("^>").matcher("");
  private Matcher _gbRecord =
    Pattern.compile("^>gi\\|(\\d+)\\|(\\w+)\\|([\\w\\d.]+)\\|\\s*(.*)$").matcher(
      "");
  private Matcher _otherRecord = Pattern.compile("^>(.*)$").matcher("");
  private Matcher _rdpRecord =
    Pattern.compile("^>(S\\d+)\\s+(.*)$").matcher("");
  private AbortListener _abortListener;
  private ProgressListener _progressListener;
  private ProgressEvent _progressEvent;
  private DatabaseFile _file;
  private List _parseList;

  /**
   * Creates a new instance of <code>_FastaSelectiveParser</code>.
   */
  public _FastaSelectiveParser() {
    _progressListener = new ProgressListener() {
      public void progressUpdate(ProgressEvent e) {
      }
    };
    _abortListener = new AbortListener() {
      public boolean abort() {
        return false;
      }
    };
  }

  /**
   * @see kea.parsers.fasta.FastaSelectiveParser#parse(kea.io.DatabaseFile, kea.parsers.fasta.FastaFileHandler, java.util.List)
   */
  public void parse(DatabaseFile f, FastaFileHandler handler, List parseList)
    throws
      IOException,
      FileNotFoundException,
      DatabaseParserException,
      RecordConflictException,
      NonIUBCharacterException {

    _parseList = parseList;
    _handler = handler;
    _file = f;

    _progressEvent = new ProgressEvent(0);

    BufferedReader br = openFile(f);
    try {
      parseStream(br);
    } finally {
      br.close();
    }

  }

  /**
 * @see kea.parsers.fasta.FastaSelectiveParser#parse(java.io.File, kea.parsers.fasta.FastaFileHandler, java.lang.String[])
 */
public void parse(File f, FastaFileHandler handler, String[] parseList)
	throws
		IOException,
		FileNotFoundException,
		DatabaseParserException,
		RecordConflictException,
		NonIUBCharacterException {
	ArrayList pl = new ArrayList();
		
	for (int i = 0; i < parseList.length; i++ )
		pl.add(parseList[i]);

	parse(new DatabaseFile(f), handler, pl);
}

/**
   * @see kea.parsers.fasta.FastaSelectiveParser#parse(java.io.File, kea.parsers.fasta.FastaFileHandler, java.util.List)
   */
  public void parse(File file, FastaFileHandler handler, List parseList)
    throws
      IOException,
      DatabaseParserException,
      RecordConflictException,
      NonIUBCharacterException {
    parse(new DatabaseFile(file), handler, parseList);
  }

  /**
   * @see kea.parsers.fasta.FastaSelectiveParser#parse(java.io.BufferedReader, kea.parsers.fasta.FastaFileHandler, java.util.List)
   */
  public void parse(BufferedReader br, FastaFileHandler handler, List parseList)
    throws
      IOException,
      DatabaseParserException,
      RecordConflictException,
      NonIUBCharacterException {
    _parseList = parseList;
    _handler = handler;

    _progressEvent = new ProgressEvent(0);

    parseStream(br);
  }

  /**
   * Opens a buffered reader stream to the specified file
   * @param f The file to open.
   * @return Open buffered reader stream.
   * @throws FileNotFoundException  If the specified file cannot be found, this
   *                          exception is thrown.
   */
  private BufferedReader openFile(DatabaseFile f)
    throws FileNotFoundException {
    FileReader fr = new FileReader(f);
    BufferedReader br = new BufferedReader(fr);
    return br;
  }

  /**
   * Parses the actual stream.
   * @param br The buffered reader to read in from.
   * @throws IOException  This is an I/O exception.
   * @throws DatabaseParserException This is a parse error.
   */
  private void parseStream(BufferedReader br)
    throws
      IOException,
      DatabaseParserException,
      RecordConflictException,
      NonIUBCharacterException {
    long processed = 0;
    long matches = 0;
    String line = null;
    String header = null;
    String name = null;
    StringBuffer sb = new StringBuffer();

    // Progress is only known when parsing a file, not a plain reader.
    if (_file != null) {
      _progressEvent.setTotalBytes(_file.length());
      _progressEvent.setBytesProcessed(0);
      _progressEvent.setValue(0);
    }
    while ((line = br.readLine()) != null && !_abortListener.abort() && matches < _parseList.size()) {
      processed += line.length();
      if (_file != null) {
        _progressEvent.setValue( (processed / (float) _file.length()) * 100);
        _progressEvent.setBytesProcessed(processed);
        _progressListener.progressUpdate(_progressEvent);
      }

      if (_recordStart.reset(line).find()) {
        if (header != null) {
          _handler.header(header, name);
          matches++;
          header = null;
          name = null;

          _handler.sequence(getSequenceString(sb));
          _handler.recordEnd();
        }
        _handler.recordStart();
      }

      if (_gbRecord.reset(line).matches() && _parseList.contains(_gbRecord.group(3))) {
        header = _gbRecord.group(3);
        name = _gbRecord.group(4);
      }
      else if (_rdpRecord.reset(line).matches() && _parseList.contains(_rdpRecord.group(1))) {
        header = _rdpRecord.group(1);
        name = _rdpRecord.group(2);
      }
      else if (_otherRecord.reset(line).matches() && _parseList.contains(_otherRecord.group(1))) {
        header = _otherRecord.group(1);
        name = "(" + _otherRecord.group(1) + ") " + "No Name";
      }
      else if (header != null) {
        sb.append(line);
      }
    }
	if (header != null) {
		_handler.header(header, name);
		_handler.sequence(getSequenceString(sb));
		_handler.recordEnd();
    }
	
    if (_file != null) {
      _progressEvent.setValue(100);
      _progressEvent.setBytesProcessed(_file.length());
      _progressListener.progressUpdate(_progressEvent);
    }
  }

  private String getSequenceString(StringBuffer sb) {

    // Removes non sequence characters and churns out <code>String</code> of
    // just raw sequence.
    String s = sb.toString().replaceAll("[\\d\\s\\*]+", "");
    sb.delete(0, sb.length());
    return s;

  }

  /**
   * @see kea.parsers.fasta.FastaSelectiveParser#addProgressListener(kea.event.ProgressListener)
   */
  public void addProgressListener(ProgressListener listener) {
    _progressListener = listener;
  }

  /**
   * @see kea.parsers.fasta.FastaSelectiveParser#addAbortListener(kea.event.AbortListener)
   */
  public void addAbortListener(AbortListener listener) {
    _abortListener = listener;
  }

}
