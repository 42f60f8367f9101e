/*
 * Drives one main window through SwingDriver; the window is built on the event thread before all
 * tests and disposed after them. Text is set and read on the event thread, and buttons and menu
 * items are found by their text. click answers the dialogs that each action opens, in the order
 * the answers are given. The window and its oligo and sequence fields are shared by every test, so
 * each test first sets the text it relies on. Files go to a fresh temporary folder for each test,
 * and exit is checked in a separate JVM.
 */
package kea.programs.jBluebell;

import static kea.programs.jBluebell.SwingDriver.click;
import static kea.programs.jBluebell.SwingDriver.choose;
import static kea.programs.jBluebell.SwingDriver.find;
import static kea.programs.jBluebell.SwingDriver.menuItem;
import static kea.programs.jBluebell.SwingDriver.onEdt;
import static kea.programs.jBluebell.SwingDriver.option;
import static kea.programs.jBluebell.SwingDriver.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.text.Highlighter;

import kea.graphics.Colour;
import kea.programs.text.OligoField;
import kea.programs.text.SequenceField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** OligoLocator's jobs, driven through its menus, toolbar, buttons and dialogs. */
public class MainClassTest {

	/**
	 * OLIGO is the first 20 bases of SEQ.
	 */
	private static final String SEQ = "AGAGTTTGATCCTGGCTCAGAACGAACGCTGGCGGCGTGCCTAATACATGCAAGTCGAACG";
	private static final String OLIGO = "AGAGTTTGATCCTGGCTCAG";

	private static MainClass frame;
	private static OligoField oligo;
	private static SequenceField sequence;

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception {
		// Built on the event thread; the two fields are looked up once and reused by every test.
		frame = onEdt(new Callable<MainClass>() {
			public MainClass call() {
				return new MainClass();
			}
		});
		oligo = find(frame, OligoField.class, null);
		sequence = find(frame, SequenceField.class, null);
	}

	@AfterClass
	public static void stop() throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				frame.dispose();
				return null;
			}
		});
	}

	/**
	 * invokeAndWait returns only after setText has run, so the next step sees the new text.
	 */
	private static void set(final javax.swing.text.JTextComponent field, final String text) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				field.setText(text);
				return null;
			}
		});
	}

	private static String text(final javax.swing.text.JTextComponent field) throws Exception {
		return onEdt(new Callable<String>() {
			public String call() {
				return field.getText();
			}
		});
	}

	/**
	 * Returns the first button in the window whose text matches exactly, or null if none does.
	 */
	private static AbstractButton button(String text) {
		return find(frame, AbstractButton.class, text);
	}

	/**
	 * Toolbar buttons are matched by the NAME value of their Action, not by their text.
	 */
	private static AbstractButton toolbarButton(String actionName) {
		for (Component c : find(frame, JToolBar.class, null).getComponents()) {
			if (c instanceof AbstractButton && actionName.equals(((AbstractButton) c).getAction().getValue(Action.NAME))) {
				return (AbstractButton) c;
			}
		}
		throw new AssertionError("No toolbar button " + actionName);
	}

	/**
	 * Fills the form in this order, presses Find and returns the results text, one line per hit
	 * such as "1, 20, Match\n". An empty string means no hit.
	 */
	private static String search(String oligoText, String orientation, int mismatches, String sequenceText) throws Exception {
		set(oligo, oligoText);
		click(button(orientation));
		find(frame, JSpinner.class, null).setValue(mismatches);
		set(sequence, sequenceText);
		click(button("Find"));
		return text(find(frame, JTextPane.class, null));
	}

	/**
	 * Keeps the dialog's current text in oldText and checks its font and colour. It then presses
	 * Cancel when newText is null, or sets newText and presses Ok.
	 */
	private static SwingDriver.Answer notepad(final String newText, final StringBuilder oldText) {
		return new SwingDriver.Answer() {
			public void answer(JDialog dialog) {
				JTextArea area = find(dialog, JTextArea.class, null);
				oldText.append(area.getText());
				assertEquals(new Font("Monospaced", Font.PLAIN, 14), area.getFont());
				assertEquals(Colour.NavyBlue, area.getForeground());
				if (newText == null) {
					find(dialog, AbstractButton.class, "Cancel").doClick(0);
				} else {
					area.setText(newText);
					find(dialog, AbstractButton.class, "Ok").doClick(0);
				}
			}
		};
	}

	@Test
	public void oligoFileKeepsTheOligoAndItsNotes() throws Exception {
		set(oligo, "CTGAGCCAGGATCAAACTCT");
		click(menuItem(frame, "Options", "Notepad"), notepad("27F primer", new StringBuilder()));
		// The chooser is given "primer" and the file written is primer.oligo, so the program adds
		// the suffix.
		click(menuItem(frame, "File", "Save As (Oligonucleotide File)"), choose(new File(dir.getRoot(), "primer")));
		File file = new File(dir.getRoot(), "primer.oligo");
		set(oligo, OLIGO);
		// No answer is passed: after Save As, Save writes to the same file without a dialog, so
		// the XML holds the notes with the newer oligo.
		click(menuItem(frame, "File", "Save Oligonucleotide File"));
		String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		assertTrue(xml, xml.contains("<oligos><Notes>27F primer</Notes><oligo name=\"Sequence\"><sequence>" + OLIGO + "</sequence>"));

		// The notes become "scratch" and the oligo is cleared first, so what comes back at the end
		// can only come from the file.
		click(menuItem(frame, "Options", "Notepad"), notepad("scratch", new StringBuilder()));
		click(button("Clear Oligonucleotide"));
		click(menuItem(frame, "File", "Open Oligonucleotide File"), choose(file));
		assertEquals(OLIGO, text(oligo));
		StringBuilder notes = new StringBuilder();
		click(menuItem(frame, "Options", "Notepad"), notepad(null, notes));
		assertEquals("27F primer", notes.toString());
	}

	@Test
	public void sequenceFileKeepsTheTypedSequence() throws Exception {
		// Holds a gap and a line break, which saving and reopening must keep unchanged.
		String typed = "AGAG-TTTGATCC\nTGGCTCAG";
		set(sequence, typed);
		click(menuItem(frame, "File", "Save As (Sequence File)"), choose(new File(dir.getRoot(), "s")));
		File file = new File(dir.getRoot(), "s.sequence");
		assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("<sequences><sequenceRecord name=\"Sequence\"><sequence>AGAG-TTTGATCC"));

		set(sequence, SEQ);
		StringBuilder question = new StringBuilder();
		// Answers are taken in turn: first No to the save question, then the chooser.
		click(menuItem(frame, "File", "Open Sequence File"), option(JOptionPane.NO_OPTION, question), choose(file));
		assertEquals("Do you want to save the existing sequence before continuing?", question.toString());
		assertEquals(typed, text(sequence));

		set(sequence, SEQ);
		click(menuItem(frame, "File", "Save Sequence File"));
		click(button("Clear Sequence"));
		assertEquals("", text(sequence));
		// Only the chooser is answered, so after Clear Sequence the test expects no save question.
		// The file holds SEQ from the Save above.
		click(menuItem(frame, "File", "Open Sequence File"), choose(file));
		assertEquals(SEQ, text(sequence));
	}

	@Test
	public void findListsAndHighlightsEachHitInTypedPositions() throws Exception {
		assertEquals("1, 20, Match\n", search(OLIGO, "Sense", 0, SEQ));
		// This oligo is the reverse complement of OLIGO, so an antisense search finds it at the
		// same 1 to 20.
		assertEquals("1, 20, Match\n", search("CTGAGCCAGGATCAAACTCT", "Antisense", 0, SEQ));
		// Positions count the typed gap, so the 20 bases span 1 to 21. The highlight covers
		// offsets 0 to 21, zero-based with an exclusive end.
		assertEquals("1, 21, Match\n", search(OLIGO, "Sense", 0, "AGAG-" + SEQ.substring(4)));
		Highlighter.Highlight[] marks = sequence.getHighlighter().getHighlights();
		assertEquals(1, marks.length);
		assertEquals(0, marks[0].getStartOffset());
		assertEquals(21, marks[0].getEndOffset());
		// This oligo differs from OLIGO at base 18 (C to G): there is no hit with 0 mismatches and
		// one hit with 1.
		assertEquals("", search("AGAGTTTGATCCTGGCTGAG", "Sense", 0, SEQ));
		assertEquals("1, 20, One mismatch\n", search("AGAGTTTGATCCTGGCTGAG", "Sense", 1, SEQ));
		click(button("Clear Sequence"));
		assertEquals(0, sequence.getHighlighter().getHighlights().length);

		// Many hits: every line can be scrolled to.
		char[] as = new char[120];
		Arrays.fill(as, 'A');
		// 120 A's hold 120 − 3 + 1 = 118 overlapping hits of AAA, one line each.
		assertEquals(118, search("AAA", "Sense", 0, new String(as)).split("\n").length);
		JScrollPane results = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, find(frame, JTextPane.class, null));
		// Layout runs on the event thread so the sizes read next reflect the long result text.
		onEdt(new Callable<Object>() {
			public Object call() {
				frame.validate();
				return null;
			}
		});
		// The text is over 20 viewport heights tall, so every line can be reached only by
		// scrolling.
		assertTrue(results.getViewport().getViewSize().height > 20 * results.getViewport().getExtentSize().height);
	}

	@Test
	public void findRejectsEmptyShortOrIllegalInput() throws Exception {
		// Each case holds the oligo, the sequence and the expected message; the trailing spaces
		// belong to the messages.
		String[][] cases = {
			{"", SEQ, "No oligonucleotide has been entered!"},
			{"AG", SEQ, "Oligonucleotide is too short."},
			{"AGXG", SEQ, "Oligonucleotide contains non IUB characters. "},
			{OLIGO, "", "No sequence has been entered!"},
			{OLIGO, "AGAGTTTGATCC", "Sequence is too short."},
			{OLIGO, "AGAGTTXTGATCCTGGCTCAGAACG", "Sequence contains non IUB characters. "},
		};
		for (String[] c : cases) {
			set(oligo, c[0]);
			set(sequence, c[1]);
			StringBuilder message = new StringBuilder();
			// Find reports the problem in an option dialog, which is closed with OK after its
			// message is kept.
			click(button("Find"), option(JOptionPane.OK_OPTION, message));
			assertEquals(c[2], message.toString());
		}
	}

	@Test
	public void editMenuToolbarAndOptions() throws Exception {
		// The edit menu and tool bar act on the box last focused: first the sequence, then the oligo.
		set(oligo, "");
		set(sequence, "");
		// typeInto gives the sequence real keyboard focus, which select alone does not, making it
		// the box the edit actions use.
		typeInto(sequence, "ACGTAC");
		select(sequence, 0, 2);
		click(toolbarButton("Cut"));
		assertEquals("GTAC", text(sequence));
		// Cutting the first two characters of ACGTAC leaves GTAC, and pasting AC at the end gives
		// GTACAC. Undo and Redo then step between the two.
		select(sequence, 4, 4);
		click(toolbarButton("Paste"));
		assertEquals("GTACAC", text(sequence));
		click(menuItem(frame, "Edit", "Undo"));
		assertEquals("GTAC", text(sequence));
		click(toolbarButton("Redo"));
		assertEquals("GTACAC", text(sequence));
		select(sequence, 0, 1);
		click(toolbarButton("Copy"));
		// Copy puts G on the clipboard, and Delete leaves TACAC; the G is still on the clipboard
		// for the paste into the oligo below.
		click(toolbarButton("Delete"));
		assertEquals("TACAC", text(sequence));

		typeInto(oligo, "AGAG");
		select(sequence, 0, 1);
		// Selecting in the sequence does not make it the target, so Undo acts on the oligo, the
		// box typed into last, and leaves the sequence as it was.
		click(toolbarButton("Undo"));
		assertEquals("", text(oligo));
		assertEquals("TACAC", text(sequence));
		click(menuItem(frame, "Edit", "Redo"));
		assertEquals("AGAG", text(oligo));
		select(oligo, 0, 0);
		// With the caret at 0, the G copied earlier makes GAGAG.
		click(menuItem(frame, "Edit", "Paste"));
		assertEquals("GAGAG", text(oligo));

		// Each choice flips the shared ToolTipManager on or off.
		click(menuItem(frame, "Options", "Show tool tips"));
		assertFalse(ToolTipManager.sharedInstance().isEnabled());
		click(menuItem(frame, "Options", "Show tool tips"));
		assertTrue(ToolTipManager.sharedInstance().isEnabled());

		click(menuItem(frame, "Options", "Appearance", "Motif Look & Feel"));
		assertEquals("Motif", UIManager.getLookAndFeel().getID());
		click(menuItem(frame, "Options", "Appearance", "Metal Look & Feel"));
		assertEquals("Metal", UIManager.getLookAndFeel().getID());

		StringBuilder title = new StringBuilder();
		click(menuItem(frame, "Help", "About"), new SwingDriver.Answer() {
			public void answer(JDialog dialog) {
				title.append(dialog.getTitle());
				find(dialog, AbstractButton.class, "OK").doClick(0);
			}
		});
		assertEquals("About OligoLocator", title.toString());

		// Help opens a window that is not a modal dialog, possibly after the click returns. So the
		// number of showing windows is polled for up to 10 seconds until it grows by one.
		int windows = showingWindows();
		click(menuItem(frame, "Help", "Help"));
		long end = System.currentTimeMillis() + 10000;
		while (showingWindows() == windows && System.currentTimeMillis() < end) Thread.sleep(50);
		assertEquals(windows + 1, showingWindows());
	}

	/**
	 * Counts every showing window of this JVM, dialogs included.
	 */
	private static int showingWindows() {
		int n = 0;
		for (Window w : Window.getWindows()) if (w.isShowing()) n++;
		return n;
	}

	private static void select(final javax.swing.text.JTextComponent box, final int start, final int end) throws Exception {
		onEdt(new Callable<Object>() {
			public Object call() {
				box.select(start, end);
				return null;
			}
		});
	}

	/** Focuses the box and types the text at its caret. */
	private static void typeInto(final javax.swing.text.JTextComponent box, final String typed) throws Exception {
		// The window is brought to the front before the box asks for focus.
		onEdt(new Callable<Object>() {
			public Object call() {
				frame.toFront();
				box.requestFocus();
				return null;
			}
		});
		// Focus arrives later through the event queue, so the permanent focus owner is polled for
		// up to 5 seconds.
		long end = System.currentTimeMillis() + 5000;
		while (KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner() != box) {
			if (System.currentTimeMillis() > end) throw new AssertionError("The box did not get the focus");
			Thread.sleep(20);
		}
		// replaceSelection inserts at the caret and replaces any selection, as typing would.
		onEdt(new Callable<Object>() {
			public Object call() {
				box.replaceSelection(typed);
				return null;
			}
		});
	}

	@Test
	public void exitEndsTheProgram() throws Exception {
		// Runs ExitDriver in its own JVM with this process's output, so ending the program cannot
		// end the test run.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				ExitDriver.class.getName()).inheritIO().start();
		assertTrue(p.waitFor(60, java.util.concurrent.TimeUnit.SECONDS));
		// ExitDriver exits with 3 if the program still runs 10 seconds after Exit, so 0 means the
		// program ended itself with status 0.
		assertEquals(0, p.exitValue());
	}
}
