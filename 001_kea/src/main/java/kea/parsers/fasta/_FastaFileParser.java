/*
 * Turns FASTA text into handler callbacks, one line at a time. A line starting with '>' first
 * closes any pending record by reporting its header, cleaned sequence and recordEnd, then calls
 * recordStart. The header is split into id and name by trying three patterns in a fixed order.
 * Other lines collect in one buffer until the next '>' or end of input. The file overloads also
 * feed a ProgressListener and close the reader they open. Handler, matchers and file are instance
 * fields, so one instance serves one parse at a time.
 */
package kea.parsers.fasta;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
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
 * Fasta parser which performs parsing on fasta database files.
 */
final class _FastaFileParser implements FastaFileParser {

  private FastaFileHandler _handler;
  /**
   * Matchers are built once and reset per line. With '^', find is true only when '>' is the first
   * character.
   */
  private Matcher _recordStart = Pattern.compile("^>").matcher("");
  /**
   * '>gi|123|ab|X1.2| some text' gives id X1.2 (group 3) and name 'some text' (group 4).
   */
  private Matcher _gbRecord =
    Pattern.compile("^>gi\\|(\\d+)\\|(\\w+)\\|([\\w\\d.]+)\\|\\s*(.*)$").matcher(
      "");
  /**
   * Accepts any '>' line, so it is tried last and every header line yields an id.
   */
  private Matcher _otherRecord = Pattern.compile("^>(.*)$").matcher("");
  /**
   * '>S12 abc' gives id S12 and name abc; a bare '>S12' lacks the required whitespace and falls
   * through to the catch-all.
   */
  private Matcher _rdpRecord =
    Pattern.compile("^>(S\\d+)\\s+(.*)$").matcher("");
  private AbortListener _abortListener;
  private ProgressListener _progressListener;
  private ProgressEvent _progressEvent;
  private DatabaseFile _file;

  /**
   * Creates a new instance of <code>_FastaFileParser</code>.
   */
  public _FastaFileParser() {
    // No-op defaults let a parse run with no listener registered; the add methods replace these,
    // keeping only one of each.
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
   * Runs the loop without progress and never reads _file; the caller's reader is left open.
   */
  public void parse(BufferedReader br, FastaFileHandler handler)
    throws IOException, DatabaseParserException, RecordConflictException, NonIUBCharacterException {
    _handler = handler;

    _progressEvent = new ProgressEvent(0);

    parseStream2(br);
  }

  /**
   * @see kea.parsers.fasta.FastaFileParser#parse(
   *                          kea.io.DatabaseFile ,kea.parsers.fasta.FastaFileHandler)
   */
  public void parse(DatabaseFile f, FastaFileHandler handler)
    throws
      IOException,
      FileNotFoundException,
      DatabaseParserException,
      RecordConflictException,
      NonIUBCharacterException {
    _handler = handler;
    _file = f;

    _progressEvent = new ProgressEvent(0);

    // This reader is closed in the finally block, even when a handler callback throws.
    BufferedReader br = openFile(f);
    try {
      parseStream(br);
    }
    finally {
      br.close();
    }
  }

  /**
   * @see kea.parsers.fasta.FastaFileParser#parse(
   *                          java.io.File ,kea.parsers.fasta.FastaFileHandler)
   */
  public void parse(File f, FastaFileHandler handler)
    throws
      IOException,
      FileNotFoundException,
      DatabaseParserException,
      RecordConflictException,
      NonIUBCharacterException {
    parse(new DatabaseFile(f), handler);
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
    String line = null;
    String header = null;
    String name = null;
    StringBuffer sb = new StringBuffer();

    // processed counts characters without line terminators, so during the loop the percentage can
    // stay below 100; the final update sets it to 100.
    _progressEvent.setTotalBytes(_file.length());
    _progressEvent.setBytesProcessed(0);
    _progressEvent.setValue(0);
    // Abort is polled after each line is read. On abort, the pending record is still reported and
    // the final progress update still runs.
    while ( (line = br.readLine()) != null && !_abortListener.abort()) {
      processed += line.length();
      // For a 2000-byte file, 500 counted characters give 500 / 2000 * 100 = 25.0; the float cast
      // keeps the division from truncating to 0.
      _progressEvent.setValue( (processed / (float) _file.length()) * 100);
      _progressEvent.setBytesProcessed(processed);
      _progressListener.progressUpdate(_progressEvent);

      // header is null before the first '>' line, so nothing is closed then, though recordStart is
      // still called.
      if (_recordStart.reset(line).find()) {
        if (header != null) {
          _handler.header(header, name);
          header = null;
          name = null;

          _handler.sequence(getSequenceString(sb));
          _handler.recordEnd();
        }
        _handler.recordStart();
      }

      if (_gbRecord.reset(line).matches()) {
        header = _gbRecord.group(3);
        name = _gbRecord.group(4);
      }
      else if (_rdpRecord.reset(line).matches()) {
        header = _rdpRecord.group(1);
        name = _rdpRecord.group(2);
      }
      else if (_otherRecord.reset(line).matches()) {
        header = _otherRecord.group(1);
        // Catch-all headers pass the whole text after '>' as both id and name.
        name = _otherRecord.group(1);
      }
      else if (header != null) {
        sb.append(line);
      }
    }
    // Reports the last record, which no later '>' line closes.
    if (header != null) {
      _handler.header(header, name);
      _handler.sequence(getSequenceString(sb));
      _handler.recordEnd();
    }

    _progressEvent.setValue(100);
    _progressEvent.setBytesProcessed(_file.length());
    _progressListener.progressUpdate(_progressEvent);
  }

  /**
   * Parses the actual stream.
   * @param br The buffered reader to read in from.
   * @throws IOException  This is an I/O exception.
   * @throws DatabaseParserException This is a parse error.
   */
  private void parseStream2(BufferedReader br)
    throws
      IOException,
      DatabaseParserException,
      RecordConflictException,
      NonIUBCharacterException {
    new StringBuffer();
    String line = null;
    String header = null;
    String name = null;
    StringBuffer sb = new StringBuffer();

    while ( (line = br.readLine()) != null && !_abortListener.abort()) {
      if (_recordStart.reset(line).find()) {
        if (header != null) {
          _handler.header(header, name);
          header = null;
          name = null;

          _handler.sequence(getSequenceString(sb));
          _handler.recordEnd();
        }
        _handler.recordStart();
      }

      if (_gbRecord.reset(line).matches()) {
        header = _gbRecord.group(3);
        name = _gbRecord.group(4);
      }
      else if (_rdpRecord.reset(line).matches()) {
        header = _rdpRecord.group(1);
        name = _rdpRecord.group(2);
      }
      else if (_otherRecord.reset(line).matches()) {
        header = _otherRecord.group(1);
        name = _otherRecord.group(1);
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
  }

  /**
   * Lines are joined without separators; digits, whitespace and '*' are stripped, and the buffer
   * is emptied for the next record, so 'ACGT 10*' plus 'acg' becomes 'ACGTacg'.
   */
  private String getSequenceString(StringBuffer sb) {

    // Removes non sequence characters and churns out <code>String</code> of
    // just raw sequence.
    String s = sb.toString().replaceAll("[\\d\\s\\*]+", "");
    sb.delete(0, sb.length());
    return s;

  }

  /**
   * @see kea.parsers.fasta.FastaFileParser#addProgressListener(kea.event.ProgressListener)
   */
  public void addProgressListener(ProgressListener listener) {
    _progressListener = listener;
  }

  /**
   * @see kea.parsers.fasta.FastaFileParser#addAbortListener(kea.event.AbortListener)
   */
  public void addAbortListener(AbortListener listener) {
    _abortListener = listener;
  }

}
