package kea.parsers.fasta;

public class FastaFileParserFactory {

  private FastaFileParserFactory() {
  }

  /**
   * Static function to create new instances of
   * <code>FastaFileParserFactory</code> objects.
   * @return New <code>FastaFileParserFactory</code>.
   */
  public static FastaFileParserFactory newInstance() {
    return new FastaFileParserFactory();
  }

  /**
   * Creates a new instance of <code>FastaFileParser</code>.
   * Sequence lines of a record may be split across multiple lines.
   * No line can begin with a ">" symbol unless it is the start of a new
   * record. Digits, whitespace and "*" are removed from the sequence.
   * @return New <code>FastaFileParser</code>.
   */
  public FastaFileParser newParser() {
    return new _FastaFileParser();
  }

  public FastaSelectiveParser newSelectiveParser() {
    return new _FastaSelectiveParser();
  }
}
