/*
 * Drives a single OrientationChecker window, built in start(), with the SquirrelDriver helpers.
 * The class-wide temporary folder holds five files written once: a FASTA file of a sense fragment,
 * its antisense form and an unrelated sequence; a GenBank record; a Clustal alignment; and a FASTA
 * file with bad characters. Each step helper presses a control and then polls for the state
 * change, read mostly from whether Check orientation and Save to file are enabled. Opening enables
 * Check and disables Save, and checking reverses both. The window is shared, so each test first
 * opens its own files.
 */
package kea.programs.squirrel;

import static kea.programs.squirrel.SquirrelDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import kea.database.SequenceCollection;
import kea.programs.dialogBoxes.AboutDialogBox;
import kea.programs.icons.KeaIcon;
import kea.programs.schematic.thumbnail.Thumbnail;
import kea.sequences.nucleicAcid.Orientation;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** OrientationChecker's jobs, each run from the menus and buttons of one running program. */
public class MainClassTest {

	/**
	 * 61 bases. ANTI is the reverse complement of SENSE: SENSE ends CAAGTCGAACG and ANTI starts
	 * CGTTCGACTTG.
	 */
	private static final String SENSE = "AGAGTTTGATCCTGGCTCAGAACGAACGCTGGCGGCGTGCCTAATACATGCAAGTCGAACG";
	private static final String ANTI = "CGTTCGACTTGCATGTATTAGGCACGCCGCCAGCGTTCGTTCTGAGCCAGGATCAAACTCT";

	/**
	 * A class rule, so the input files written in start() last for every test.
	 */
	@ClassRule
	public static TemporaryFolder dir = new TemporaryFolder();

	private static MainClass frame;
	private static File fas, gb, aln, bad;

	@BeforeClass
	public static void start() throws Exception {
		// The sense sequence is split over two lines after 30 bases. The third header is in gi
		// form, and the table shows its code as AB000001.1.
		fas = write("small.fas", ">seqSense 16S sense fragment\n" + SENSE.substring(0, 30) + "\n" + SENSE.substring(30)
				+ "\n>seqAnti\n" + ANTI + "\n>gi|12345|gb|AB000001.1| some description\nACGTACGTACGTACGTACGTACGTACGTACGT\n");
		// Holds the same 61 bases as SENSE, in lowercase; a later save keeps that case.
		gb = write("small.gb", "LOCUS       TEST0001                  61 bp    DNA     linear   BCT 01-JAN-2000\n"
				+ "DEFINITION  Test 16S rRNA gene fragment,\n            sense orientation.\nACCESSION   TEST0001\nORIGIN      \n"
				+ "        1 agagtttgat cctggctcag aacgaacgct ggcggcgtgc ctaatacatg caagtcgaac\n       61 g\n//\n");
		// Two blocks, of 30 and 31 columns, for seqSense and seqAnti.
		aln = write("small.aln", "CLUSTAL W (1.83) multiple sequence alignment\n\n\n"
				+ "seqSense        " + SENSE.substring(0, 30) + "\nseqAnti         " + ANTI.substring(0, 30) + "\n                ****  *\n\n"
				+ "seqSense        " + SENSE.substring(30) + "\nseqAnti         " + ANTI.substring(30) + "\n                **\n");
		bad = write("bad.fas", ">bad\nACGTXXQQ\n");
		frame = onEdt(new Callable<MainClass>() {
			public MainClass call() {
				return new MainClass();
			}
		});
	}

	@AfterClass
	public static void stop() throws Exception {
		onEdt(new Runnable() { public void run() { frame.dispose(); } });
	}

	@Test
	public void openSeveralFilesIntoTheTableThenClose() throws Exception {
		open(fas, gb);
		JTable table = find(frame, JTable.class, null);
		// Three sequences from the FASTA file plus one from the GenBank file make four rows; the
		// title names the first file.
		assertEquals("Number Code Thumbnail Size Orientation", columnNames(table));
		assertEquals("OrientationChecker - small.fas", frame.getTitle());
		assertEquals(4, table.getRowCount());
		assertEquals("AB000001.1", table.getValueAt(2, 1));
		assertEquals("TEST0001", table.getValueAt(3, 1));
		assertEquals(Integer.valueOf(61), table.getValueAt(3, 3));

		// a file that fails to parse leaves the open (and checked) file as it was
		check();
		// A failed open shows two dialogs, in this order, and keeps the Open menu item disabled
		// until they are gone.
		press(menuItem(frame, "File", "Open Sequence File"));
		choose(bad);
		dialog("Exception Error");
		assertFalse(menuItem(frame, "File", "Open Sequence File").isEnabled()); // no second open while one runs
		dismiss("Exception Error");
		dismiss("Missing Data Exception");
		// Waits, then flushes the event queue, so the Open menu item has been re-enabled before it
		// is checked.
		Thread.sleep(500);
		onEdt(new Runnable() { public void run() { } });
		assertTrue(menuItem(frame, "File", "Open Sequence File").isEnabled());
		assertEquals("OrientationChecker - small.fas", frame.getTitle());
		assertEquals(4, frame.getSequenceCollection().getSize());
		// The collection kept is the one already checked, so Check orientation stays disabled.
		assertFalse(button(frame, "Check orientation").isEnabled());

		// doClick runs inside onEdt, so the close has finished when the assertions run.
		onEdt(new Runnable() { public void run() { menuItem(frame, "File", "Close Sequence File").doClick(); } });
		assertEquals(0, table.getRowCount());
		assertEquals(null, frame.getSequenceCollection());
		assertFalse(button(frame, "Check orientation").isEnabled());
		assertEquals("OrientationChecker - a program for identifying the orientation of 16S rRNA gene sequences.", frame.getTitle());
	}

	@Test
	public void checkOrientationGivesEachSequenceItsOrientationAndFivePrimePosition() throws Exception {
		open(fas);
		check();
		SequenceCollection sc = frame.getSequenceCollection();
		assertSame(Orientation.SENSE, sc.getSequence(0).getOrientation());
		assertSame(Orientation.ANTISENSE, sc.getSequence(1).getOrientation());
		assertSame(Orientation.UNKNOWN, sc.getSequence(2).getOrientation());
		// Both fragments start at the same 5' position; the unrelated sequence has no position and
		// gets Thumbnail.NullPosition.
		assertEquals(7, sc.getSequence(0).getFivePrimePosition());
		assertEquals(7, sc.getSequence(1).getFivePrimePosition());
		assertEquals(Thumbnail.NullPosition, sc.getSequence(2).getFivePrimePosition());
		// counts() gives sense, antisense and unknown, in that order.
		assertEquals("1 1 1", counts());

		JTable table = find(frame, JTable.class, null);
		// Icons are compared by description, since the table may hold a different ImageIcon
		// instance.
		assertEquals(KeaIcon.Antisense.getImageIcon().getDescription(), ((ImageIcon) table.getValueAt(1, 4)).getDescription());
		assertEquals(KeaIcon.RedQuestionMark.getImageIcon().getDescription(), ((ImageIcon) table.getValueAt(2, 4)).getDescription());
		assertTrue(table.getValueAt(0, 2) instanceof Thumbnail);
	}

	@Test
	public void convertAntisenseToSenseThenSenseToAntisense() throws Exception {
		open(aln);
		check();
		convert("Convert all antisense to sense");
		SequenceCollection sc = frame.getSequenceCollection();
		// The alignment's antisense row is now SENSE itself, with the same 5' position, 7.
		assertSame(Orientation.SENSE, sc.getSequence(1).getOrientation());
		assertEquals(SENSE, sc.getSequence(1).getSequence());
		assertEquals(7, sc.getSequence(1).getFivePrimePosition());
		assertEquals("2 0 0", counts());

		convert("Convert all sense to antisense");
		sc = frame.getSequenceCollection();
		assertSame(Orientation.ANTISENSE, sc.getSequence(0).getOrientation());
		// Converting back gives ANTI for both rows, and the counts swap to 0 2 0.
		assertEquals(ANTI, sc.getSequence(0).getSequence());
		assertEquals(ANTI, sc.getSequence(1).getSequence());
		assertEquals("0 2 0", counts());
	}

	@Test
	public void saveChosenSequencesAsFastaFromEitherComboBox() throws Exception {
		open(fas, gb);
		assertFalse(button(frame, "Save to file: ").isEnabled());
		check();
		final JComboBox toolbarBox = combo(true), panelBox = combo(false);

		// Selecting in the toolbar box is mirrored in the Save panel's box; index 0 saves the
		// sense sequences.
		onEdt(new Runnable() { public void run() { toolbarBox.setSelectedIndex(0); } });
		assertEquals(0, panelBox.getSelectedIndex());
		// A name without .fas; save() expects the file under sense.fas.
		File sense = save(new File(dir.getRoot(), "sense"));
		// Each record ends with a blank line. The GenBank sequence keeps its lowercase, and the
		// unknown and antisense records are left out.
		assertEquals(">seqSense 16S sense fragment\n" + SENSE + "\n\n>TEST0001\n" + SENSE.toLowerCase() + "\n\n", read(sense));

		// the saved file re-opens with the orientations it was saved for
		open(sense);
		assertFalse(button(frame, "Save to file: ").isEnabled());
		check();
		assertEquals("2 0 0", counts());

		open(fas);
		check();
		final JTable table = find(frame, JTable.class, null);
		onEdt(new Runnable() {
			public void run() {
				// Index 3, together with rows 1 and 2 selected, saves exactly those rows; the
				// toolbar box mirrors the panel box.
				panelBox.setSelectedIndex(3);
				table.setRowSelectionInterval(1, 2);
			}
		});
		assertEquals(3, toolbarBox.getSelectedIndex());
		assertEquals(">seqAnti\n" + ANTI + "\n\n>AB000001.1\nACGTACGTACGTACGTACGTACGTACGTACGT\n\n", read(save(new File(dir.getRoot(), "chosen.fas"))));
	}

	@Test
	public void clickingARowShowsItsSequenceAndHelpAndAboutOpen() throws Exception {
		open(fas);
		final JTable table = find(frame, JTable.class, null);
		onEdt(new Runnable() {
			public void run() {
				// A synthetic single click 5 pixels inside cell (1, 1), dispatched on the event
				// thread.
				Rectangle cell = table.getCellRect(1, 1, true);
				table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
						cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
			}
		});
		// The text pane shows row 1 as FASTA: its header, then its sequence.
		assertEquals(">seqAnti\n" + ANTI, find(frame, JTextPane.class, null).getText());

		press(menuItem(frame, "Help", "Help"));
		waitFor(new Condition() {
			public boolean holds() {
				return window("OrientationChecker Help") != null;
			}
		});
		onEdt(new Runnable() { public void run() { window("OrientationChecker Help").dispose(); } });

		press(menuItem(frame, "Help", "About"));
		final AboutDialogBox[] about = new AboutDialogBox[1];
		waitFor(new Condition() {
			public boolean holds() {
				// Keeps the last showing AboutDialogBox found on each pass.
				for (Window w : Window.getWindows()) if (w.isShowing() && w instanceof AboutDialogBox) about[0] = (AboutDialogBox) w;
				return about[0] != null;
			}
		});
		assertTrue(text(about[0]).contains("OrientationChecker"));
		onEdt(new Runnable() { public void run() { about[0].dispose(); } });
	}

	@Test
	public void exitAsksThenEndsTheProgram() throws Exception {
		// A child JVM on the same classpath running ExitDriver; exit code 0 means the program's
		// own exit came before ExitDriver's exit(3).
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				ExitDriver.class.getName()).inheritIO().start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}

	/* ------------------------------------------------------------------ */

	private static File write(String name, String text) throws Exception {
		File file = new File(dir.getRoot(), name);
		// Written as US-ASCII, with \n line ends exactly as given.
		Files.write(file.toPath(), text.getBytes(StandardCharsets.US_ASCII));
		return file;
	}

	private static String read(File file) throws Exception {
		// Replaces the platform line separator with \n, so the comparisons do not depend on the
		// OS.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).replace(System.lineSeparator(), "\n");
	}

	/** File > Open Sequence File, choosing the given files; waits until the program has taken them in. */
	private static void open(File... files) throws Exception {
		// The collection is compared by identity: a completed open replaces it with a new object.
		final SequenceCollection before = frame.getSequenceCollection();
		press(menuItem(frame, "File", "Open Sequence File"));
		choose(files);
		waitFor(new Condition() {
			public boolean holds() {
				return frame.getSequenceCollection() != before && button(frame, "Check orientation").isEnabled()
						&& !button(frame, "Save to file: ").isEnabled();
			}
		});
	}

	private static void check() throws Exception {
		press(button(frame, "Check orientation"));
		waitFor(new Condition() {
			public boolean holds() {
				// Check disables itself and enables Save only once the check is done.
				return !button(frame, "Check orientation").isEnabled() && button(frame, "Save to file: ").isEnabled();
			}
		});
	}

	private static void convert(final String name) throws Exception {
		final SequenceCollection before = frame.getSequenceCollection();
		press(button(frame, name));
		waitFor(new Condition() {
			public boolean holds() {
				// Also waits for the progress bar to leave indeterminate mode, and then flushes
				// the event queue below.
				return !button(frame, name).isEnabled() && frame.getSequenceCollection() != before
						&& !frame.getProgressComponent().getProgressBar().isIndeterminate();
			}
		});
		onEdt(new Runnable() { public void run() { } });
	}

	/** Presses Save, chooses the file in the save dialog and returns the file written (".fas" added if missing). */
	private static File save(File file) throws Exception {
		// For example, "sense" becomes "sense.fas", while "chosen.fas" is kept as is.
		final File saved = file.getName().endsWith(".fas") ? file : new File(file.getPath() + ".fas");
		press(button(frame, "Save to file: "));
		choose(file);
		waitFor(new Condition() {
			public boolean holds() {
				// The wait ends as soon as the file is non-empty.
				return saved.length() > 0;
			}
		});
		return saved;
	}

	/** The Sense, Antisense and Unknown counts of the summary panel. */
	private static String counts() throws Exception {
		return onEdt(new Callable<String>() {
			public String call() {
				// The summary panel alternates captions and values, so the values are components
				// 1, 3 and 5.
				Container summary = labelled(frame, "Sense sequences: ").getParent();
				return ((JLabel) summary.getComponent(1)).getText() + " " + ((JLabel) summary.getComponent(3)).getText() + " "
						+ ((JLabel) summary.getComponent(5)).getText();
			}
		});
	}

	private static JLabel labelled(Container container, String text) {
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof JLabel && text.equals(((JLabel) child).getText())) return (JLabel) child;
			if (child instanceof Container) {
				JLabel found = labelled((Container) child, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** All the label text in a container, one string. */
	private static String text(Container container) {
		StringBuilder sb = new StringBuilder();
		for (java.awt.Component child : container.getComponents()) {
			if (child instanceof JLabel) sb.append(((JLabel) child).getText()).append('\n');
			if (child instanceof Container) sb.append(text((Container) child));
		}
		return sb.toString();
	}

	private static String columnNames(JTable table) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < table.getColumnCount(); i++) sb.append(i == 0 ? "" : " ").append(table.getColumnName(i));
		return sb.toString();
	}

	/** The toolbar's combo box, or the one in the Save panel. */
	private static JComboBox combo(boolean inToolbar) {
		for (java.awt.Component c : all(frame)) {
			// A combo box with a JToolBar ancestor is the toolbar's; any other is the Save
			// panel's.
			if (c instanceof JComboBox && (SwingUtilities.getAncestorOfClass(JToolBar.class, c) != null) == inToolbar) return (JComboBox) c;
		}
		throw new AssertionError("no combo box");
	}

	private static java.util.List<java.awt.Component> all(Container container) {
		java.util.List<java.awt.Component> list = new java.util.ArrayList<java.awt.Component>();
		for (java.awt.Component child : container.getComponents()) {
			list.add(child);
			if (child instanceof Container) list.addAll(all((Container) child));
		}
		return list;
	}

	private static Window window(String title) {
		for (Window w : Window.getWindows()) {
			// Matches only a showing JFrame with this exact title.
			if (w.isShowing() && w instanceof JFrame && title.equals(((JFrame) w).getTitle())) return w;
		}
		return null;
	}

	/** Presses OK on the message dialog with the given title. */
	private static void dismiss(String title) throws Exception {
		final Dialog dialog = dialog(title);
		// The click runs on the event thread.
		onEdt(new Runnable() { public void run() { button(dialog, "OK").doClick(); } });
	}
}
