/*
 * Manual check of the selective parser. It reads one fixed FASTA file through the reader overload,
 * with two ids in the parse list, and prints each reported sequence. The constructor does all the
 * work, so main only builds an instance and prints any exception with its stack trace.
 */
package kea.parsers.fasta;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;

import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;

class TEST_FastaSelectiveParser {

	/**
	 * Main routine run when <code>TEST_FastaSelectiveParser</code>
	 * is executed.
	 */
	public static void main(String[] args) {
		try {
			new TEST_FastaSelectiveParser();
		} catch (Exception e) {
			System.err.println(">>> " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Constuctor for <code>TEST_FastaSelectiveParser</code>.
	 */
	public TEST_FastaSelectiveParser() throws Exception {
		BufferedReader br =
			new BufferedReader(
				new FileReader(
					"/harddisk2/data/rdp/september_2004/sep_2004.fas"));

		FastaSelectiveParser parser =
			FastaFileParserFactory.newInstance().newSelectiveParser();
		MyHandler handler = new MyHandler();
		// Each entry must equal a record's extracted id; for example S000000374 comes from a line
		// '>S000000374 some name'.
		ArrayList parseList = new ArrayList();
		parseList.add("S000000374");
		parseList.add("S000000930");

		// Every header line still triggers recordStart, but header, sequence and recordEnd come
		// only for listed ids.
		parser.parse(br, handler, parseList);
		br.close();

	}

	private class MyHandler implements FastaFileHandler {

		/**
		 * @see kea.parsers.fasta.FastaFileHandler#recordStart()
		 */
		public void recordStart() throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.fasta.FastaFileHandler#recordEnd()
		 */
		public void recordEnd() throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.fasta.FastaFileHandler#header(java.lang.String,java.lang.String)
		 */
		public void header(String id, String name)
			throws DatabaseParserException,
				RecordConflictException,
				NonIUBCharacterException {
		}

		/**
		 * @see kea.parsers.fasta.FastaFileHandler#sequence(java.lang.String)
		 */
		public void sequence(String s)
			throws DatabaseParserException, NonIUBCharacterException {
			// Only sequences are printed, and they already have digits, whitespace and '*'
			// removed.
			System.out.println("seq=" + s);
		}

	}

}
