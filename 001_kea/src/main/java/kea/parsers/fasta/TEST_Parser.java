/*
 * Times one full parse of a sample FASTA file. It prints each record's id and name, then a dashed
 * line, then the cleaned sequence.
 */
package kea.parsers.fasta;

import java.util.Calendar;

import kea.io.DatabaseFile;

/**
 * A class to test the parse technology of the parser.
 */
class TEST_Parser {

  /**
   * Main routine run when <code>TEST_Parser</code>
   * is executed.
   */
  public static void main(String[] args) {
    // Wall-clock milliseconds around the constructor, which runs the whole parse including console
    // printing.
    long start = Calendar.getInstance().getTimeInMillis();
    new TEST_Parser();
    long finish = Calendar.getInstance().getTimeInMillis();
    System.out.println("Time elapsed: " + (finish - start) + " Millisec.");
  }

  /**
   * Constuctor for <code>TEST_Parser</code>.
   */
  public TEST_Parser() {

    DatabaseFile f = new DatabaseFile("/home/user/sample_data/data2.fas");
    TestHandler handler = new TestHandler();
    FastaFileParser p = FastaFileParserFactory.newInstance().newParser();
    try {
      // Parse exceptions are printed, not thrown, so main still reports elapsed time after a
      // failure.
      p.parse(f, handler);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private class TestHandler implements FastaFileHandler {

    /**
     * @see kea.parsers.fasta.FastaFileHandler#recordStart()
     */
    public void recordStart() {
    }

    /**
     * @see kea.parsers.fasta.FastaFileHandler#recordEnd()
     */
    public void recordEnd() {
    }

    /**
     * @see kea.parsers.fasta.FastaFileHandler#header(java.lang.String,java.lang.String)
     */
    public void header(String id, String name) {
      // For '>S12 abc' this prints S12 then abc; for headers of neither the gi nor the S-number
      // form, both lines show the whole text after '>'.
      System.out.println(id);
      System.out.println(name);
      System.out.println("-----");
    }

    /**
     * @see kea.parsers.fasta.FastaFileHandler#sequence(java.lang.String)
     */
    public void sequence(String seq) {
      System.out.println(seq);
    }

  }

}
