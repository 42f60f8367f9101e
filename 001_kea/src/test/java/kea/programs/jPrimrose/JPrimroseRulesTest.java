/*
 * Checks single jPrimrose pieces in isolation: dialogs built directly on the event thread, the
 * FASTA load path, FileType, and the two search runners SearchDatabase and SearchDatabase2. Most
 * tests build a three-record database with load, from the FASTA file that fasta() writes into a
 * fresh temporary folder. After each test closeWindows disposes every window, so a dialog left
 * open cannot catch the next test's clicks or option-pane answers.
 */
package kea.programs.jPrimrose;

import static kea.programs.jPrimrose.Gui.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JTree;

import kea.database.Database;
import kea.database.DatabaseFactory;
import kea.database.Record;
import kea.database.RecordStatus;
import kea.database.RecordType;
import kea.io.DatabaseFile;
import kea.io.FileType;
import kea.parsers.fasta.FastaFileParserFactory;
import kea.parsers.fasta.FastaFileHandler;
import kea.programs.dialogBoxes.databaseDialog.OpenDatabaseDialog;
import kea.programs.progress.ProgressComponent;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.sequences.nucleicAcid.search.SearchResult;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Rules the jPrimrose steps rest on: a cancelled load, target undo, a failed find, file types, and the two searches. */
public class JPrimroseRulesTest {

	/**
	 * R1, R2 and R3 are all 57 bases long. R2 writes every T as U, so a match on it is an RNA
	 * match.
	 */
	private static final String R1 = "AGAGTTTGATCCTGGCTCAGATTGAACGCTGGCGGCAGGCCTAACACATGCAAGTCG";
	private static final String R2 = "AGAGTTTGATCCTGGCTCAGATTGAACGCTGGCGGCAGGCCTTACACATGCAAGTCG".replace('T', 'U');
	private static final String R3 = "CCCCGGGGAAAATTTTCCCCGGGGAAAATTTTCCCCGGGGAAAATTTTCCCCGGGGA";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void closeWindows() throws Exception {
		onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	/** R1 (marked as a target), R2 (its RNA form with one change at base 43) and R3 (unrelated) in one FASTA file. */
	private Database load(File file) throws Exception {
		// Loads through the same handler the Construct Database dialog uses, so records get the
		// codes from the FASTA headers.
		Database database = DatabaseFactory.createDatabase();
		DatabaseFile databaseFile = new DatabaseFile(file);
		databaseFile.setFileType(FileType.FASTA);
		// the handler the Construct Database dialog loads FASTA files with (package private there)
		java.lang.reflect.Constructor<?> handler = Class.forName("kea.programs.dialogBoxes.databaseDialog.FastaHandler")
				.getDeclaredConstructor(Database.class, DatabaseFile.class);
		handler.setAccessible(true);
		FastaFileParserFactory.newInstance().newParser().parse(databaseFile, (FastaFileHandler) handler.newInstance(database, databaseFile));
		// Only S0001 starts as a target; S0002 and S0003 are Standard.
		record(database, "S0001").setRecordType(RecordType.Target);
		return database;
	}

	private File fasta() throws Exception {
		return write(folder.getRoot(), "recs.fas", ">S0001 one\n" + R1 + "\n>S0002 two\n" + R2 + "\n>S0003 three\n" + R3 + "\n");
	}

	private static Record record(Database database, String code) {
		for (Record r : database.getRecords()) if (code.equals(r.getCode())) return r;
		throw new AssertionError(code);
	}

	private static AbstractAction none() {
		// An action named Notepad that does nothing, for the dialogs' Notepad argument.
		return new AbstractAction("Notepad") { public void actionPerformed(ActionEvent e) {} };
	}

	@Test
	public void cancelInTargetDialogRestoresTheTypesRecordsHadBefore() throws Exception {
		Database database = load(fasta());
		SimpleChooseTargetDialog dialog = onEdt(() -> new SimpleChooseTargetDialog(null, database, none()));
		later(dialog::showDialog);
		// A right click on the file node marks all three records as targets.
		rightClick(one(dialog, JTree.class), "recs.fas");
		assertSame(RecordType.Target, record(database, "S0003").getRecordType());
		click(dialog, "Cancel");
		assertTrue(closed(dialog));
		// Cancel restores each record's earlier type: S0001 stays a target, and S0003 goes back to
		// Standard.
		assertSame(RecordType.Target, record(database, "S0001").getRecordType());
		assertSame(RecordType.Standard, record(database, "S0003").getRecordType());
	}

	@Test
	public void cancelWhileLoadingLeavesTheDatabaseEmpty() throws Exception {
		StringBuilder text = new StringBuilder();
		// 30000 records keep the loader busy long enough for Cancel to arrive mid-load.
		for (int i = 0; i < 30000; i++) text.append(">S").append(i).append(" r\n").append(R3).append('\n');
		File big = write(folder.getRoot(), "big.fas", text.toString());
		Database database = DatabaseFactory.createDatabase();
		OpenDatabaseDialog dialog = onEdt(() -> new OpenDatabaseDialog(null, database));
		later(dialog::showDatabaseDialog);
		click(dialog, "Load Sequence File(s)");
		choose("FASTA", big);
		// Waits until at least one record is in, so the cancel really comes during loading.
		assertTrue(waitFor(() -> !database.isEmpty()));
		click(dialog, "Cancel");
		sleep(1500); // the loader stops at its next line
		assertTrue(database.isEmpty());
		assertEquals(0, database.getSize());
	}

	@Test
	public void aFailedFindLeavesTheFindDialogUsable() throws Exception {
		File file = fasta();
		Database database = load(file);
		// Only the database and the do-nothing action are needed here; the other arguments are
		// null.
		FindOligosDialog dialog = onEdt(() -> new FindOligosDialog(null, database, null, null, null, none()));
		later(dialog::showDialog);
		onEdt(() -> one(dialog, javax.swing.JTable.class).setRowSelectionInterval(0, 0));
		// the file has gone since it was loaded: no sequence to build a consensus from
		assertTrue(file.delete());
		AbstractButton find = button(dialog, "Find Oligonucleotides");
		click(find);
		assertTrue(answer("OK").contains("FileNotFoundException"));
		// After the error, Find is enabled again and Cancel stays usable, while Accept stays
		// disabled because nothing was found.
		assertTrue(waitFor(find::isEnabled));
		assertTrue(button(dialog, "Cancel").isEnabled());
		assertFalse(button(dialog, "Accept").isEnabled());
	}

	@Test
	public void fileTypeIsReadFromTheLastSuffix() {
		// an RDP file must be known as one to be swapped for its .gb / .fas companion
		assertTrue(FileType.RDP_PHYLO.isFileType(new File("/data/rdp.release9.phylo")));
		assertFalse(FileType.GENBANK.isFileType(new File("/data/rdp.release9.phylo")));
		assertSame(FileType.FASTA, FileType.getFileType(new File("seqs.v2.fas")));
	}

	@Test
	public void checkStepCountsHitsAndDropsOligosOverTheNonTargetLimit() throws Exception {
		Database database = load(fasta());
		PrimroseOligo shared = new PrimroseOligo("TGGCTCAGATTGAACG", Orientation.SENSE); // R1 and the RNA R2
		PrimroseOligo degenerate = new PrimroseOligo("CAGGCCTAACACNTGC", Orientation.SENSE); // R1 only, N = any base
		// Non-target limit 0: any non-target hit fails an oligo.
		new SearchDatabase(null, database, new PrimroseOligo[] {shared, degenerate}, new ProgressComponent(), 0, () -> false).run();
		// The shared oligo is R1's bases 14 to 29, which R2 also holds, so R2 counts as one
		// non-target hit and the oligo fails.
		assertTrue(shared.hasFailed());
		assertEquals(1, shared.getNonTargetHits());
		// The degenerate oligo covers R1's bases 36 to 51, including base 43 where R2 differs, so
		// it hits R1 alone: 1 of 1 target, 0 non-targets.
		assertFalse(degenerate.hasFailed());
		assertEquals(1, degenerate.getHits());
		assertEquals(100f, degenerate.getPercentTargetHits(), 0.01f);
		assertEquals(0f, degenerate.getPercentNonTargetHits(), 0.01f);
	}

	@Test
	public void reportSearchKeepsTheBestHitWithinTheMismatchLimit() throws Exception {
		Database database = load(fasta());
		// antisense: the reverse complement of R1's bases 35-50 is searched for
		PrimroseOligo antisense = new PrimroseOligo(SequenceConvertor.createReverseComplement("GCAGGCCTAACACATG"), Orientation.ANTISENSE);
		new SearchDatabase2(null, database, antisense, new ProgressComponent(), SearchResult.ThreeMismatches, () -> false).run();
		Record r1 = record(database, "S0001"), r2 = record(database, "S0002"), r3 = record(database, "S0003");
		assertSame(SearchResult.Match, antisense.getSearchResult(r1));
		assertEquals(35, antisense.getStartPosition(r1));
		assertEquals(50, antisense.getEndPosition(r1));
		// R2 differs only at base 43, inside 35 to 50, which gives one mismatch, within the three
		// allowed.
		assertSame(SearchResult.OneMismatch, antisense.getSearchResult(r2));
		assertSame(SearchResult.NoMatch, antisense.getSearchResult(r3));
		assertSame(RecordStatus.Matched, r2.getMatchStatus());
		assertSame(RecordStatus.NotMatched, r3.getMatchStatus());
		PrimroseOligo exact = new PrimroseOligo("GCAGGCCTAACACATG", Orientation.SENSE);
		// With the limit at Match, one mismatch is not enough. The new search resets R2's status
		// to NotMatched, so each run replaces the last run's statuses.
		new SearchDatabase2(null, database, exact, new ProgressComponent(), SearchResult.Match, () -> false).run();
		assertSame(SearchResult.NoMatch, exact.getSearchResult(r2));
		assertSame(RecordStatus.NotMatched, r2.getMatchStatus());
	}
}
