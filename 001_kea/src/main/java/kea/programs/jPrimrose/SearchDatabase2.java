/*
 * Searches each selected record of a database for one oligo, allowing mismatches up to a given
 * limit, and stores the best outcome and sequence length per record on the oligo while setting
 * each record's match status. run walks the database files, and parseAccordingToFileType sends
 * each file to a FASTA or GenBank selective parser along with the codes of that file's selected
 * records. The parser calls back into an inner handler, which looks up the record by code and
 * hands the record's sequence to search. RDP phylo files are searched through a sibling FASTA
 * file, found by swapping the suffix or chosen by the user. Exceptions and out-of-memory errors
 * raised for a file are shown in a dialog, and the loop then moves on to the next file.
 */
package kea.programs.jPrimrose;

import java.awt.Window;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordStatus;
import kea.event.AbortListener;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.FileTypeException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.io.FastaFileFilter;
import kea.io.FileType;
import kea.io.GenBankFileFilter;
import kea.parsers.fasta.FastaFileHandler;
import kea.parsers.fasta.FastaFileParserFactory;
import kea.parsers.fasta.FastaSelectiveParser;
import kea.parsers.genBank.GenBankDivision;
import kea.parsers.genBank.GenBankFileHandler;
import kea.parsers.genBank.GenBankFileParserFactory;
import kea.parsers.genBank.GenBankSelectiveParser;
import kea.parsers.genBank.MoleculeType;
import kea.programs.database.DatabaseFileChooser;
import kea.programs.progress.ProgressComponent;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.sequences.nucleicAcid.search.Search;
import kea.sequences.nucleicAcid.search.SearchFactory;
import kea.sequences.nucleicAcid.search.SearchOutcome;
import kea.sequences.nucleicAcid.search.SearchResult;

public class SearchDatabase2 {
	private final Database _database;

	private final ProgressComponent _progressComponent;

	/**
	 * Limit handed to the mismatch search factory for every record's search.
	 */
	private final SearchResult _maxMismatches;

	private final Window _owner;

	private final AbortListener _abortListener;

	private final String _oligoSequence; // Oligo sequence - correct orientation
	
	/**
	 * Collects a sequence length and a best search outcome per record as the handlers feed
	 * sequences to search.
	 */
	private final PrimroseOligo _oligo;

	/**
	 * The oligo is reset before the search sequence is derived, so results from this run are added
	 * to the oligo's reset state.
	 */
	public SearchDatabase2(final Window owner, final Database database, final PrimroseOligo oligo, 
							final ProgressComponent progressComponent, 
							final SearchResult maxMismatches, final AbortListener abortListener) {
		_owner = owner;
		_database = database;
		_oligo = oligo;
		_oligo.reset();
		_progressComponent = progressComponent;
		_maxMismatches = maxMismatches;
		_abortListener = abortListener;
		
		// creates the oligo sequence with the correct orientation
		String seq = null;
		// A SENSE oligo is searched as given, and any other orientation is searched as its reverse
		// complement. If the conversion throws, the error is printed and _oligoSequence is left
		// null.
		if(_oligo.getOrientation() == Orientation.SENSE) {
			seq = _oligo.getSequence();
		} else {
			try {
				seq = SequenceConvertor.createReverseComplement(_oligo.getSequence());
			} catch (Exception e) {
				System.out.println(">>>" + e.getMessage());
				e.printStackTrace();
			}
		}
		_oligoSequence = seq;
	}

	/**
	 * Searches the database 
	 */
	public void run() {
		// Raw iterator whose elements are cast to DatabaseFile. Files are processed one after
		// another on the calling thread, in iterator order.
		Iterator files = _database.getFileIterator();
		while (files.hasNext()) {
			final DatabaseFile f = (DatabaseFile) files.next();
			// Only the records selected in this file are passed on, and their codes limit which
			// entries the parser reports.
			parseAccordingToFileType(f, _database.getSelectedRecordsFromFile(f));
		}
	}

	// performs a mismatch search
	private void search(final Record r, final String sequence) {
		// The stored length and the searched text are both taken from the converted, upper-cased
		// sequence, not the raw one.
		String seq = SequenceConvertor.convertToStringWithoutGaps(sequence).toUpperCase();
		_oligo.addSequenceLength(r, seq.length());
		// A new search object is made for each record, so its outcome collection holds only this
		// record's outcomes.
		Search s = SearchFactory.createMismatchSearch(_maxMismatches);
		try {
			// If the search throws, the exception is printed and the outcome collection is still
			// read below.
			s.run(_oligoSequence, seq);
		} catch (Exception e) {
			System.out.println(">>>" + e.getMessage());
			e.printStackTrace();
		}
		// Only the best outcome is kept for the record, and it is recorded on the oligo before the
		// status is set.
		SearchOutcome searchOutcome = s.getSearchOutcomeCollection().getBestSearchOutcome();
		_oligo.addSearchOutcome(r, searchOutcome);
		// set record status
		if(searchOutcome.getSearchResult() != SearchResult.NoMatch) {
			r.setMatchStatus(RecordStatus.Matched);
		} else {
			r.setMatchStatus(RecordStatus.NotMatched);
		}
	}



	/**
	 * The progress timer restarts for each file, so elapsed time is reported per file.
	 */
	private void parseAccordingToFileType(final DatabaseFile f, final Record[] records) {
		_progressComponent.resetTimer();

		try {
			// RDP_PHYLO and FASTA files both go to parseFastaFile, and a file of any other type is
			// skipped without a message.
			if (f.getFileType() == FileType.RDP_PHYLO ) {
				parseFastaFile(f, records); // fasta records extracted from the RDP phylo file...
			} else if (f.getFileType() == FileType.GENBANK) {
				parseGenBank(f, records);
			} else if (f.getFileType() == FileType.FASTA) {
				parseFastaFile(f, records);
			}
		} catch (RecordConflictException ex) {
			JOptionPane.showMessageDialog(_owner, ex.getMessage(), "Record Conflict Exception Error", JOptionPane.ERROR_MESSAGE);
		} catch (FileNotFoundException ex) {
			JOptionPane.showMessageDialog(_owner, ex.toString(), "File Not Found Exception Error", JOptionPane.ERROR_MESSAGE);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(_owner, ex.toString(), "IOException Error", JOptionPane.ERROR_MESSAGE);
		} catch (DatabaseParserException ex) {
			JOptionPane.showMessageDialog(_owner, ex.toString(), "Database Parser Exception Error", JOptionPane.ERROR_MESSAGE);
		} catch (OutOfMemoryError ex) {
			JOptionPane.showMessageDialog(_owner, "<html>The Java virtual machine has run out of memory." + "<p>Suggestion: try re-running the program from the command" + "<br>line, using the -Xmx option to increase heap memory allocation." + "</html>", "Out Of Memory Error", JOptionPane.ERROR_MESSAGE);
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(_owner, ex.toString(), "Exception Error", JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
	}

	private void parseFastaFile(final DatabaseFile f, final Record[] records) throws IOException, FileNotFoundException, DatabaseParserException,
			RecordConflictException, NonIUBCharacterException {

		DatabaseFile fastaDatabaseFile;
		// A phylo file is swapped for its FASTA counterpart. A null return means the user
		// cancelled the chooser or picked an unrecognised file, and this file is then skipped.
		if (FileType.RDP_PHYLO.isFileType(f)) {
			fastaDatabaseFile = getCorrectRDPfastaFile(f);
			if (fastaDatabaseFile == null) {
				return;
			}
		} else {
			fastaDatabaseFile = f;
		}

		// The handler is keyed to the original file f, not to fastaDatabaseFile, so record lookups
		// use the file the selected records belong to.
		final FastaFileHandler fastaFileHandler = new MyFastaFileHandler(f); // handler that searches each parsed sequence
		// selective parser reporting progress and listening for aborts
		final FastaSelectiveParser parser = FastaFileParserFactory.newInstance().newSelectiveParser();
		parser.addProgressListener(_progressComponent);
		parser.addAbortListener(_abortListener);
		// create list of IDs
		final List idList = new ArrayList();
		for (int i = 0; i < records.length; i++) {
			idList.add(records[i].getCode());
		}

		parser.parse(fastaDatabaseFile, fastaFileHandler, idList);
	}

	private void parseGenBank(final DatabaseFile f, final Record[] records) throws IOException, FileNotFoundException, ParseException, DatabaseParserException,
			RecordConflictException, NonIUBCharacterException {

		DatabaseFile genBankDatabaseFile;
		if (FileType.RDP_PHYLO.isFileType(f)) {
			genBankDatabaseFile = getCorrectRDPgbFile(f);
		} else {
			genBankDatabaseFile = f;
		}

		// As with FASTA, the handler uses f for record lookups even when a substitute file is
		// parsed.
		final GenBankFileHandler genBankFileHandler = new MyGenBankFileHandler(f); // handler that searches each parsed sequence
		// selective parser reporting progress and listening for aborts
		final GenBankSelectiveParser parser = GenBankFileParserFactory.newInstance().newSelectiveParser();
		parser.addProgressListener(_progressComponent);
		parser.addAbortListener(_abortListener);

		// create list of IDs
		final List accessionList = new ArrayList();
		for (int i = 0; i < records.length; i++) {
			accessionList.add(records[i].getCode());
		}

		parser.parse(genBankDatabaseFile, genBankFileHandler, accessionList);
	}

	private DatabaseFile getCorrectRDPfastaFile(final DatabaseFile phyloDatabaseFile) throws IOException {
		// need to determine the FASTA equivalent file
		final String phyloFilePath = phyloDatabaseFile.getAbsolutePath();
		// Only a trailing ".phylo" is replaced, for example "/data/set1.phylo" becomes
		// "/data/set1.fas". A path that does not end in ".phylo" comes back unchanged.
		final String correctFastaFilePath = phyloFilePath.replaceAll("\\.phylo$", ".fas");
		DatabaseFile f = new DatabaseFile(correctFastaFilePath);
		if (f.isFile()) {
			return f;
		} else {
			// Answering Yes opens a chooser limited to the FASTA filter. Any other answer throws
			// an IOException, which parseAccordingToFileType shows in a dialog before it moves to
			// the next file.
			final int response = JOptionPane.showConfirmDialog(_owner, "<html>Can't find " + correctFastaFilePath + ".<br>" + "Do you want to find <b>" + f.getName()
					+ "</b> yourself?", "File error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
			if (response == JOptionPane.YES_OPTION) {
				final DatabaseFileChooser dbFileChooser = new DatabaseFileChooser();
				dbFileChooser.removeChoosableFileFilter(dbFileChooser.getAcceptAllFileFilter());
				dbFileChooser.addChoosableFileFilter(new FastaFileFilter());
				dbFileChooser.setDialogTitle("Open database file");
				try {
					// A cancelled chooser skips the return and falls through to the final null.
					final int i = dbFileChooser.showOpenDialog(null);
					if (i == JFileChooser.APPROVE_OPTION) {
						final DatabaseFile databaseFile = dbFileChooser.getSelectedDatabaseFile();
						return databaseFile;
					}
				} catch (final FileTypeException e) {
					// A selected file whose suffix the chooser cannot map to a type is reported
					// here, and the caller then skips the file.
					JOptionPane.showMessageDialog(_owner, "Cannot open file - has an unrecognised suffix", "File suffix error", JOptionPane.ERROR_MESSAGE);
					return null;
				}
			} else {
				throw new IOException("Cannot proceed without file: " + f.getName());
			}
		}
		return null;
	}

	private DatabaseFile getCorrectRDPgbFile(final DatabaseFile phyloDatabaseFile) {
		// need to determine the GenBank equivalent file
		final String phyloFilePath = phyloDatabaseFile.getAbsolutePath();
		// Same suffix swap as the FASTA lookup, producing ".gb", for example "/data/set1.phylo"
		// becomes "/data/set1.gb".
		final String correctGenBankFilePath = phyloFilePath.replaceAll("\\.phylo$", ".gb");

		DatabaseFile f = new DatabaseFile(correctGenBankFilePath);
		if (f.isFile()) {
			return f;
		} else {
			final int response = JOptionPane.showConfirmDialog(_owner, "<html>Can't find " + correctGenBankFilePath + ".<br>" + "Do you want to find <b>"
					+ f.getName() + "</b> yourself?", "File error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
			// Unlike the FASTA lookup, answering No returns null here instead of throwing.
			if (response == JOptionPane.YES_OPTION) {
				final DatabaseFileChooser dbFileChooser = new DatabaseFileChooser();
				dbFileChooser.removeChoosableFileFilter(dbFileChooser.getAcceptAllFileFilter());
				dbFileChooser.addChoosableFileFilter(new GenBankFileFilter());
				dbFileChooser.setDialogTitle("Open database file");
				try {
					final int i = dbFileChooser.showOpenDialog(null);
					if (i == JFileChooser.APPROVE_OPTION) {
						final DatabaseFile databaseFile = dbFileChooser.getSelectedDatabaseFile();
						return databaseFile;
					}
				} catch (final FileTypeException e) {
					JOptionPane.showMessageDialog(_owner, "Cannot open file - has an unrecognised suffix", "File suffix error", JOptionPane.ERROR_MESSAGE);
					return null;
				}
			} else {
				return null;
			}
		}
		return null;
	}

	/**
	 * Receives FASTA parser callbacks. header resolves the record for an entry and sequence then
	 * searches it, so the record field carries the lookup result from one call to the next.
	 */
	private class MyFastaFileHandler implements FastaFileHandler {

		private final DatabaseFile file;

		private Record record = null;

		public MyFastaFileHandler(final DatabaseFile file) {
			this.file = file;
		}

		public void header(final String code, final String description) throws DatabaseParserException, RecordConflictException {
			// Cleared before the lookup so that a failed lookup cannot leave the previous entry's
			// record in place to be searched with this entry's sequence.
			this.record = null;
			try {
				// Every Exception from the lookup is caught here, so a bad entry is reported and
				// parsing continues with the next entry.
				this.record = _database.getRecord(file, code);
			} 
			catch (IllegalArgumentException e) {
				JOptionPane.showMessageDialog(_owner, "Error encountered whilst parsing " + file.getName() + ".",
					"Illegal Argument Exception", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			} 
			catch (Exception e) {
				System.out.println("Unexpected exception: " + e.getMessage());
				e.printStackTrace();
			}
		}

		public void sequence(final String sequence) throws DatabaseParserException {
			// A null record means the lookup failed or found nothing for the header, so the
			// sequence is ignored.
			if (record != null) {
				search(record, sequence);
			}
		}

		/**
		 * No per-entry setup is needed, because header already resets the record.
		 */
		public void recordStart() throws DatabaseParserException {
		}

		public void recordEnd() throws DatabaseParserException {
		}

	}

	/**
	 * Receives GenBank parser callbacks. Only locus, which resolves the record by name, and
	 * origin, which searches the sequence, do any work; the other callbacks ignore their data.
	 */
	private class MyGenBankFileHandler implements GenBankFileHandler {

		private final DatabaseFile file;

		private Record record = null;

		public MyGenBankFileHandler(final DatabaseFile file) {
			this.file = file;
		}

		public void locus(final String name, final int length, final MoleculeType moleculeType, final GenBankDivision genBankDivision, final Date date)
				throws DatabaseParserException, RecordConflictException {
			// Reset before the lookup so that an entry whose lookup fails does not reuse the
			// previous entry's record.
			this.record = null;
			try {
				// Records are looked up by the LOCUS name against the original file.
				this.record = _database.getRecord(file, name);
			} 
			catch (IllegalArgumentException e) {
				JOptionPane.showMessageDialog(_owner, "Error encountered whilst parsing " + file.getName()
					+ ".", "Illegal Argument Exception", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
			catch (Exception e) {
				System.out.println("Unexpected exception: " + e.getMessage());
				e.printStackTrace();
			}
		}

		public void origin(final String sequence) throws DatabaseParserException {
			// The sequence is searched only when locus found a record for the current entry.
			if (record != null) {
				search(record, sequence);
			}
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#accession(java.lang.String)
		 */
		public void accession(final String accession) throws DatabaseParserException, RecordConflictException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#authors(java.lang.String[])
		 */
		public void authors(final String[] authors) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#baseCount(int, int, int,
		 *      int, int, int)
		 */
		public void baseCount(final int a, final int c, final int g, final int t, final int o, final int total) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#comment(java.lang.String)
		 */
		public void comment(final String comment) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#definition(java.lang.String)
		 */
		public void definition(final String definition) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#features(java.lang.String)
		 */
		public void features(final String features) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#featuresCDS(java.lang.String)
		 */
		public void featuresCDS(final String featuresCDS) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#featuresGene(java.lang.String)
		 */
		public void featuresGene(final String featuresGene) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#journal(java.lang.String)
		 */
		public void journal(final String journal) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#keywords(java.lang.String)
		 */
		public void keywords(final String keywords) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#medline(java.lang.String)
		 */
		public void medline(final String medline) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#organism(java.lang.String)
		 */
		public void organism(final String organism) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#reference(java.lang.String)
		 */
		public void reference(final String reference) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#source(java.lang.String)
		 */
		public void source(final String source) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#title(java.lang.String)
		 */
		public void title(final String title) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#version(java.lang.String)
		 */
		public void version(final String version) throws DatabaseParserException {
		}

		/**
		 * @see kea.parsers.genBank.GenBankFileHandler#featuresSource(java.lang.String)
		 */
		public void featuresSource(final String featuresSource) throws DatabaseParserException {
		}

	}
}
