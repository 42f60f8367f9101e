/*
 * Runs jPrimrose end to end on one main frame: start builds it once, and the step tests, run in
 * name order, build the database, mark targets, find oligonucleotides, check them, report on one
 * and save the project. Each step reads program state through buttons, tables and trees, and
 * through the private _database field. Each step also leaves records, files or windows set up for
 * the next, so a step cannot pass when run alone or out of order. The last step starts a second
 * JVM to watch Exit end a program whose database is empty.
 */
package kea.programs.jPrimrose;

import static kea.programs.jPrimrose.Gui.*;
import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;
import javax.print.DocFlavor;
import javax.print.PrintServiceLookup;
import javax.swing.AbstractButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordStatus;
import kea.database.RecordType;
import kea.programs.plot.Graph;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The jobs of jPrimrose in the order its four step buttons lead, on one running program: each
 * test goes on from the state the one before left. Sample data: targets.gb holds the two target
 * records, others.fas a one- and a two-mismatch copy, an RNA copy (also marked as a target) and an
 * unrelated record; rdp.phylo (with rdp.gb / rdp.fas) one near copy and two unrelated records.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JPrimroseJobsTest {

	/**
	 * Shared by every step: the temp folder with the sample files and the single program window
	 * they all drive.
	 */
	private static File dir;
	private static MainClass main;

	@BeforeClass
	public static void start() throws Exception {
		// A fresh folder per run, so files saved by earlier runs (g1.png, run1.ppf and so on)
		// cannot satisfy the size checks.
		dir = Files.createTempDirectory("jprimrose").toFile();
		for (String name : new String[] {"targets.gb", "others.fas", "rdp.phylo", "rdp.gb", "rdp.fas", "extra.fas", "probe.oligo"})
			try (InputStream in = JPrimroseJobsTest.class.getResourceAsStream(name)) {
				Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		// window("Primrose") blocks until the frame is showing, so step 1 never looks for buttons
		// on a frame that is not yet visible.
		main = onEdt(MainClass::new);
		window("Primrose");
	}

	@AfterClass
	public static void stop() throws Exception {
		// Disposes every window, including dialogs a failed step left open, so no window stays up
		// after the class ends.
		onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
	}

	private static Database database() throws Exception {
		// Read on every call rather than cached, so the checks always see the database the frame
		// currently holds.
		return (Database) field(main, "_database");
	}

	private static Record record(String code) throws Exception {
		// Looks records up by code. A missing code fails the test here rather than with a null
		// further on.
		for (Record r : database().getRecords()) if (code.equals(r.getCode())) return r;
		throw new AssertionError("no record " + code);
	}

	/** A right click in the empty part of the tree, below its last row. */
	private static void rightClickBelowTheLastRow(JTree tree) throws Exception {
		// The bounds of the last visible row, read on the event thread. The assertion requires
		// room for three more rows, so a click two rows down lands in empty tree space.
		Rectangle last = onEdt(() -> tree.getRowBounds(tree.getRowCount() - 1));
		assertTrue(tree.getHeight() > last.y + 3 * last.height);
		rightClick(tree, new Rectangle(last.x, last.y + 2 * last.height, last.width, last.height));
	}

	private static long targets() throws Exception {
		long count = 0;
		// Counts records of type Target across the whole database, selected or not.
		for (Record r : database().getRecords()) if (r.getRecordType() == RecordType.Target) count++;
		return count;
	}

	@Test
	public void step1_constructDatabase() throws Exception {
		// Target selection is unavailable until a database exists.
		assertFalse(button(main, "Specify Target Taxon").isEnabled());
		click(main, "Construct Database");
		Window dialog = window("Construct Database Dialog");
		click(dialog, "Help");
		Window help = window("Primrose Help");
		// If the help window were owned by the main frame, the modal dialog would block clicks in
		// it.
		assertSame(dialog, help.getOwner()); // owned by the modal dialog, so it takes clicks
		onEdt(help::dispose);
		click(dialog, "Load Sequence File(s)");
		// Three files at once, so the chooser must be in multi-selection mode; Gui.choose then
		// sets all of them.
		choose(null, new File(dir, "targets.gb"), new File(dir, "others.fas"), new File(dir, "rdp.phylo"));
		AbstractButton accept = button(dialog, "Accept");
		// Accept is enabled only after loading finishes. The extra second lets the tree fill in.
		assertTrue(waitFor(() -> accept.isEnabled()));
		sleep(1000);
		JTree tree = one(dialog, JTree.class);
		// files, taxa and species: targets.gb 2 records, others.fas 4, rdp.phylo 3 leaves under 2 taxa
		assertEquals("Bacillus gamma", record("RDP003").toString());
		// 2 + 4 + 3 = 9 records, all selected after loading.
		assertEquals(9, database().getSelectedRecords().length);
		// A right click on a species toggles its records' selection. Clicking Bacillus gamma twice
		// returns it to selected, so only S0004 is dropped: 9 - 1 = 8.
		rightClick(tree, "Randomus quartus");
		assertSame(RecordStatus.NotSelected, record("S0004").getSelectionStatus());
		rightClick(tree, "Bacillus gamma");
		rightClick(tree, "Bacillus gamma");
		assertEquals(8, database().getSelectedRecords().length);
		// A right click on no row changes nothing, so the count stays at 8.
		rightClickBelowTheLastRow(tree);
		assertEquals(8, database().getSelectedRecords().length);
		click(accept);
		assertTrue(closed(dialog));
		// Accepting the database enables both the next step and Save Project.
		assertTrue(button(main, "Specify Target Taxon").isEnabled());
		assertTrue(button(main, "Save Project").isEnabled());
	}

	@Test
	public void step2_specifyTargetTaxon() throws Exception {
		click(main, "Specify Target Taxon");
		Window dialog = window("Choose target records");
		JTree tree = one(dialog, JTree.class);
		// A right click on the file node marks all of that file's records as targets. The species
		// click adds the RNA copy S0003.
		rightClick(tree, "targets.gb");
		rightClick(tree, "Ribotus tertius");
		assertSame(RecordType.Target, record("TGT001").getRecordType());
		assertSame(RecordType.Target, record("S0003").getRecordType());
		rightClickBelowTheLastRow(tree);
		// The click in empty space adds none, giving 2 + 1 = 3 targets.
		assertEquals(3, targets());
		click(dialog, "Reset");
		// Reset turns the marked records back to Standard, so Accept with nothing marked must
		// raise the warning below.
		assertSame(RecordType.Standard, record("TGT002").getRecordType());
		click(dialog, "Show Root");
		assertTrue(tree.isRootVisible());
		click(dialog, "Accept");
		// The warning leaves the dialog open, so the same tree is marked again and accepted.
		assertTrue(answer("OK").contains("No records have been selected"));
		rightClick(tree, "targets.gb");
		rightClick(tree, "Ribotus tertius");
		click(dialog, "Accept");
		assertTrue(closed(dialog));
		assertTrue(button(main, "Find Oligonucleotides").isEnabled());
		// Checking stays disabled until oligonucleotides have been found.
		assertFalse(button(main, "Check Oligonucleotides Against Database").isEnabled());
	}

	@Test
	public void step3_findOligonucleotides() throws Exception {
		click(main, "Find Oligonucleotides");
		Window dialog = window("Find potentially useful");
		JTable table = one(dialog, JTable.class);
		// One row per target: TGT001, TGT002 and S0003.
		assertEquals(3, table.getRowCount());
		// Sorted by code: S0003, TGT001, TGT002 (the model holds TGT001, TGT002, S0003).
		clickHeader(table, 2);
		// Column 2 is the code, so after the sort row 0 holds S0003.
		assertEquals("S0003", table.getValueAt(0, 2));
		onEdt(() -> table.setRowSelectionInterval(1, 1));
		onEdt(() -> table.setRowSelectionInterval(2, 2));
		for (int row = 0; row < 3; row++)
			assertEquals(String.valueOf(table.getValueAt(row, 2)).startsWith("TGT"), ((Target) table.getValueAt(row, 4)).isSelected());
		click(dialog, "Find Oligonucleotides");
		// targets.gb holds two records of the same length, and Yes goes on to treat them as
		// aligned.
		assertTrue(answer("Yes").contains("'targets.gb' appears to be aligned"));
		AbstractButton accept = button(dialog, "Accept");
		assertTrue(waitFor(() -> accept.isEnabled()));
		sleep(500);
		// 57 bases, length 16: 42 windows; the two targets differ at base 5 (T/A = W)
		assertTrue(one(dialog, JTextArea.class).getText().startsWith("42 potentially useful oligonucleotides have been identified.\n"
				+ "Of these:\n37 have 0 degenerate bases, \n5 have 1 degenerate bases, "));
		click(accept);
		assertTrue(closed(dialog));
		assertTrue(button(main, "Check Oligonucleotides Against Database").isEnabled());
	}

	private static JTable results(Window dialog) {
		// The search dialog holds more than one table; the results table is the one with 10
		// columns.
		for (JTable t : all(dialog, JTable.class)) if (t.getColumnCount() == 10) return t;
		throw new AssertionError("no results table");
	}

	@Test
	public void step4_checkOligonucleotidesAgainstDatabase() throws Exception {
		click(main, "Check Oligonucleotides Against Database");
		Window dialog = window("Search database");
		JTable table = results(dialog);
		// The spinner value here is 1, and the expected counts below rest on it.
		onEdt(() -> one(dialog, JSpinner.class).setValue(1));
		click(dialog, "Search Database Records");
		// Rows appear only when the background search has finished, and the pause lets the table
		// settle.
		assertTrue(waitFor(() -> table.getRowCount() > 0));
		sleep(500);
		// Only the oligos covering bases 29-34 miss both near copies in others.fas; each still hits RDP001.
		assertEquals(16, table.getRowCount());
		assertEquals("ctcagattgaacgctg", table.getValueAt(0, 1).toString().toLowerCase());
		// Column 6 is 20, i.e. the one non-target hit among the 5 selected non-targets (8 selected
		// - 3 targets).
		assertArrayEquals(new Object[] {4, 3, 100.0f, 1, 20.0f}, new Object[] {table.getValueAt(0, 2), table.getValueAt(0, 3),
				table.getValueAt(0, 4), table.getValueAt(0, 5), table.getValueAt(0, 6)});
		assertEquals(50.0, ((Number) table.getValueAt(0, 8)).doubleValue(), 0.01);
		assertEquals(0, table.getValueAt(0, 9));
		// The second click reverses the sort, so column 7 must not increase from row to row.
		clickHeader(table, 7);
		clickHeader(table, 7);
		for (int row = 1; row < table.getRowCount(); row++)
			assertTrue(((Number) table.getValueAt(row - 1, 7)).doubleValue() >= ((Number) table.getValueAt(row, 7)).doubleValue());
		// Add Sequences to Database: one more, unrelated non-target
		click(dialog, "Add Sequences to Database");
		choose(null, new File(dir, "extra.fas"));
		// extra.fas adds one selected record, 8 + 1 = 9.
		assertTrue(waitFor(() -> { try { return database().getSelectedRecords().length == 9; } catch (Exception e) { return false; } }));
		sleep(500);
		click(dialog, "Search Database Records");
		// After the new search, the same oligo hits 1 of 6 non-targets, so column 6 becomes 100 /
		// 6 ≈ 16.67.
		assertTrue(waitFor(() -> table.getRowCount() > 0 && Math.abs((Float) table.getValueAt(0, 6) - 100f / 6) < 0.01));
		// Stored so that step 5 can use this dialog's results; the dialog stays open.
		searchDialog = dialog;
	}

	/** The Check Oligonucleotides dialog, left open by step 4 for the report. */
	private static Window searchDialog;

	@Test
	public void step5_report() throws Exception {
		JTable results = results(searchDialog);
		int row = -1;
		// Finds the row by oligo text, because the sort in step 4 moved rows. Matching ignores
		// case.
		for (int r = 0; r < results.getRowCount(); r++)
			if (results.getValueAt(r, 1).toString().equalsIgnoreCase("ctcagattgaacgctg")) row = r;
		// A double click on a result row opens its report window.
		doubleClick(results, row, 1);
		Window report = window("Report");
		click(report, "Search Database Records");
		AbstractButton showData = button(report, "Show Data");
		// Show Data is enabled only once the report search has finished.
		assertTrue(waitFor(showData::isEnabled));
		sleep(500);
		JTree tree = one(report, JTree.class);
		JTable table = one(report, JTable.class);
		int others = row(tree, "others.fas");
		// Selecting the file node makes the table list that file's records.
		onEdt(() -> tree.setSelectionRow(others));
		// one mismatch each for the near copies, the RNA copy matches, the deselected record is not searched
		assertEquals("One mismatch", table.getValueAt(0, 3).toString());
		assertEquals("One mismatch", table.getValueAt(1, 3).toString());
		assertEquals("Match", table.getValueAt(2, 3).toString());
		// A 16-base match from base 16 ends at 16 + 16 - 1 = 31.
		assertEquals("16, 31", table.getValueAt(2, 4).toString());
		// S0004 was deselected in step 1, so it has no result.
		assertEquals(" ", table.getValueAt(3, 3).toString());
		// the file's selected records all match, its deselected one aside
		assertSame(RecordStatus.Matched, record("S0001").getParentAsRecord().getMatchStatus());
		// graph: % of targets / non-targets found with at most n mismatches
		click(showData);
		JTable data = one(window("Graph Data"), JTable.class);
		// Rows are 0 to 3 mismatches. Targets stay at 100. Non-targets go from 1 of 6 (16.7) to 3
		// of 6 (50.0) once the two one-mismatch copies count.
		assertEquals("100.0 16.7 | 100.0 50.0 | 100.0 50.0 | 100.0 50.0", graphRows(data, 4));
		click(showData);
		// Save Graph in each format
		for (String[] format : new String[][] {{"PNG", "g1", "g1.png"}, {"JPEG", "g2", "g2.jpg"}, {"PostScript", "g3", "g3.ps"}}) {
			click(report, "Save Graph...");
			// Only the bare name is typed. The filter picked by its description chooses the suffix
			// the file is saved under.
			choose(format[0], new File(dir, format[1]));
			File saved = new File(dir, format[2]);
			assertTrue(format[2], waitFor(() -> saved.length() > 0));
			// PNG and JPEG must decode as images. PostScript is checked by its header below.
			if (!format[0].equals("PostScript")) assertNotNull(ImageIO.read(saved));
		}
		assertTrue(new String(Files.readAllBytes(new File(dir, "g3.ps").toPath()), "ISO-8859-1").startsWith("%!PS"));
		// fewer mismatches: the x axis ends at 1
		onEdt(() -> one(report, JSpinner.class).setValue(1));
		// With at most 1 mismatch, the graph's x axis ends at 1.
		assertEquals(1, Math.round(((Graph) field(report, "_graph")).getXAxis().getTo()));
		// and back: the points beyond 1 return
		onEdt(() -> one(report, JSpinner.class).setValue(3));
		// Setting 3 again brings back four points, for 0, 1, 2 and 3 mismatches.
		assertEquals(4, ((Graph) field(report, "_graph")).getGraphModel().getCoordinateCollections()[0].size());
		// Print Graph: the print dialog, cancelled
		if (PrintServiceLookup.lookupPrintServices(DocFlavor.SERVICE_FORMATTED.PRINTABLE, null).length > 0) {
			click(report, "Print Graph...");
			Window print = window("Print");
			click(print, "Cancel");
			assertTrue(closed(print));
		}
		// Enable Record Selection: the tree takes right clicks again
		click(report, "Enable Record Selection/Deselection");
		// The button disables itself once selection is enabled.
		assertFalse(button(report, "Enable Record Selection/Deselection").isEnabled());
		rightClick(tree, "Nontargetus two");
		assertSame(RecordStatus.NotSelected, record("S0002").getSelectionStatus());
		// The second right click selects S0002 again, so the later searches and the saved project
		// are not changed.
		rightClick(tree, "Nontargetus two");
		// the oligo file: save as, open, notepad, edit, save
		JTextField oligo = null;
		// Skips the spinner's editor field. The last remaining text field is the oligo field.
		for (JTextField f : all(report, JTextField.class)) if (!(f.getParent() instanceof JSpinner.DefaultEditor)) oligo = f;
		click(report, "Save As (Oligonucleotide File)");
		choose(null, new File(dir, "probe1"));
		File probe1 = new File(dir, "probe1.oligo");
		// The .oligo suffix is added to probe1, and the saved sequence is in upper case.
		assertTrue(waitFor(() -> probe1.length() > 0));
		assertTrue(new String(Files.readAllBytes(probe1.toPath())).contains("<sequence>CTCAGATTGAACGCTG</sequence>"));
		click(report, "Open Oligonucleotide File");
		// Answers No to the question raised before the file chooser opens, so the chooser appears
		// next.
		answer("No");
		choose(null, new File(dir, "probe.oligo"));
		JTextField field = oligo;
		// The field shows the sequence read from probe.oligo.
		assertTrue(waitFor(() -> "ACGTACGTTGCAACGT".equals(field.getText())));
		click(report, "Help");
		Window help = window("Primrose Help");
		assertSame(report, help.getOwner());
		onEdt(help::dispose);
		click(report, "Notepad");
		Window notepad = window("Notepad");
		JTextArea notes = one(notepad, JTextArea.class);
		// The notes come from the opened oligo file. "checked" replaces them and is expected in
		// the file saved below.
		assertEquals("test notes", notes.getText());
		onEdt(() -> notes.setText("checked"));
		click(notepad, "Ok");
		// Edit > Delete on the selected oligo text (the field as the event source stands for its focus)
		javax.swing.Action delete = button(report, "Delete").getAction(), undo = button(report, "Undo").getAction();
		// The actions act on their event source, so passing the field lets Delete and Undo work on
		// it without keyboard focus.
		onEdt(() -> { field.selectAll(); delete.actionPerformed(new java.awt.event.ActionEvent(field, 0, "Delete")); });
		assertEquals("", field.getText());
		onEdt(() -> undo.actionPerformed(new java.awt.event.ActionEvent(field, 0, "Undo")));
		assertEquals("ACGTACGTTGCAACGT", field.getText());
		// Saves back to probe.oligo, the file last opened.
		click(report, "Save Oligonucleotide File");
		assertTrue(waitFor(() -> { try { return new String(Files.readAllBytes(new File(dir, "probe.oligo").toPath())).contains("<Notes>checked</Notes>"); }
			catch (Exception e) { return false; } }));
		close(report);
		// Closing the report asks before results are dropped; Yes closes it.
		assertTrue(answer("Yes").contains("Results will be lost"));
		assertTrue(closed(report));
		close(searchDialog);
		answer("Yes");
		assertTrue(closed(searchDialog));
	}

	private static String graphRows(JTable table, int rows) {
		// Joins columns 1 and 2 of the first rows, e.g. "100.0 16.7 | 100.0 50.0" for two rows.
		StringBuilder sb = new StringBuilder();
		for (int r = 0; r < rows; r++)
			sb.append(r > 0 ? " | " : "").append(table.getValueAt(r, 1)).append(' ').append(table.getValueAt(r, 2));
		return sb.toString();
	}

	@Test
	public void step6_projectAndMainWindow() throws Exception {
		// New, Open and Notepad stay disabled
		assertFalse(button(main, "New Project").isEnabled());
		assertFalse(button(main, "Open Project").isEnabled());
		assertFalse(button(main, "Notepad").isEnabled());
		click(main, "Save As...");
		// The bare name gets the .ppf suffix, and the frame title takes the project name.
		choose(null, new File(dir, "run1"));
		File project = new File(dir, "run1.ppf");
		assertTrue(waitFor(() -> project.length() > 0));
		String xml = new String(Files.readAllBytes(project.toPath()), "UTF-8");
		// The saved project holds the RNA copy by name and code, and S0009, the record added from
		// extra.fas.
		assertTrue(xml.contains("<name value=\"Ribotus tertius RNA\"/><code value=\"S0003\"/>"));
		assertTrue(xml.contains("<code value=\"S0009\"/>"));
		assertEquals("Primrose - run1", main.getTitle());
		// Deleting the file and then using Save Project shows that it writes to the remembered
		// run1.ppf without a chooser.
		assertTrue(project.delete());
		click(main, "Save Project");
		assertTrue(waitFor(() -> project.length() > 0));
		// Show tool tips, Appearance
		click(main, "Show tool tips");
		// The menu item toggles the shared ToolTipManager, so two clicks restore it.
		assertFalse(ToolTipManager.sharedInstance().isEnabled());
		click(main, "Show tool tips");
		assertTrue(ToolTipManager.sharedInstance().isEnabled());
		click(main, "Motif Look & Feel");
		assertTrue(UIManager.getLookAndFeel().getClass().getName().contains("Motif"));
		click(main, "Metal Look & Feel");
		assertTrue(UIManager.getLookAndFeel().getClass().getName().contains("Metal"));
		// Help, About
		click(main, "Help");
		Window help = window("Primrose Help");
		onEdt(help::dispose);
		click(main, "About");
		Window about = window("About Primrose");
		click(about, "OK");
		assertTrue(closed(about));
		// Exit asks while the database holds records; No keeps the program
		click(main, "Exit");
		// With records loaded, Exit asks first, and No keeps the frame showing.
		assertTrue(answer("No").contains("All unsaved data will be lost"));
		assertTrue(main.isShowing());
	}

	@Test
	public void step7_exitWithEmptyDatabaseEndsTheProgram() throws Exception {
		// Runs in another JVM, since a successful Exit ends its process. ExitDriver's own exit
		// code 3 means the program was still running 10 s after Exit.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				ExitDriver.class.getName()).inheritIO().start();
		// The 60 s limit keeps a hung child from blocking the test. Exit code 0 is the program's
		// own exit.
		assertTrue(p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}
}
