/*
 * Drives the Pintail window through Swing the way a user would. Tests type two sequences, press
 * Run or open menus and dialogs, then read the labels, tables, graph actions and saved files that
 * result. A single window and its query and subject fields are built once in start() and shared by
 * every test, so any test that changes a setting, such as the spinners, sets it back. Component
 * access goes through onEdt on the event thread, while waitFor polls from the test thread. answer
 * and open take a snapshot of the existing windows first, so they only pick up dialogs that the
 * action itself opens.
 */
package kea.programs.pintail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.print.DocFlavor;
import javax.print.PrintServiceLookup;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import kea.programs.dialogBoxes.AboutDialogBox;
import kea.programs.plot.CoordinateCollection;
import kea.programs.plot.Graph;
import kea.programs.text.SequenceField;
import kea.thirdParty.clustal.ClustalTest;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Pintail's jobs, driven through its window: sequences in, Run (real clustalw), results, graph actions and menus. */
public class MainClassTest {

	/** Two fragments of the program's E. coli reference (bases 21-1450 and 31-1500, one substitution). */
	static String QUERY, SUBJECT;
	/**
	 * One window shared by all tests, created on the event thread in start() and disposed in
	 * stop().
	 */
	static MainClass frame;
	static SequenceField query, subject;

	/**
	 * A fresh folder for each test; the graph-saving test writes its files here.
	 */
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@BeforeClass
	public static void start() throws Exception {
		// Reads the program's own source, relative to the working directory, so the reference
		// string is not copied into the test.
		String source = new String(Files.readAllBytes(new File("src/main/java/kea/programs/pintail/MainClass.java").toPath()));
		// (?s) lets . match newlines, so the whole source is replaced by group 1, the run of A, C,
		// G and T inside the E_COLI literal; if nothing matches, replaceAll returns the source
		// unchanged.
		String ecoli = source.replaceAll("(?s).*String E_COLI = \"([ACGT]+)\".*", "$1");
		// Zero-based indices 20 to 1449, which are bases 21 to 1450: 1430 characters.
		QUERY = ecoli.substring(20, 1450);
		// Indices 30 to 1499 (bases 31 to 1500), with index 730 (base 731) replaced by C, giving
		// 700 + 1 + 769 = 1470 characters.
		SUBJECT = ecoli.substring(30, 730) + "C" + ecoli.substring(731, 1500);
		// Written before the window is built; the failing-clustalw test rewrites this file and
		// restores this line in its finally block.
		ClustalTest.writeKeaFile("clustalw.path=/usr/bin/clustalw\n");
		frame = onEdt(() -> new MainClass());
		// all() walks depth-first, so the first SequenceField found is the query and the second is
		// the subject.
		List<SequenceField> fields = all(frame, SequenceField.class);
		query = fields.get(0);
		subject = fields.get(1);
	}

	@AfterClass
	public static void stop() throws Exception {
		onEdt(() -> { frame.dispose(); return null; });
	}

	@Test
	public void aRunLeavingFewerThanThreeWindowsIsTooShortAndTheWindowAndStepAreRead() throws Exception {
		// runAnswering returns a List, and List.toString wraps the single message in brackets.
		String tooShort = "[One or more of the sequences are too short to carry out a proper analysis.]";
		// 630 characters. Against the subject below, the overlap is bases 336 to 650, which is 315
		// bases: room for only one 300-base window.
		String queryTo650 = QUERY.substring(0, 630);	// E. coli 21-650
		// subject 336-955: one window of 300
		assertEquals(tooShort, runAnswering(frame, queryTo650, QUERY.substring(315, 935), 1).toString());
		// subject 251-880: 400 shared bases give five windows of 300 every 25, but two of 200 every 150
		List<JSpinner> spinners = all(frame, JSpinner.class);
		// Spinner 0 holds the window size and spinner 1 the step. The overlap is bases 251 to 650,
		// 400 bases. With 300/25 that gives (400-300)/25+1 = 5 windows; with 200/150 it gives
		// floor(200/150)+1 = 2 windows, fewer than three.
		onEdt(() -> { spinners.get(0).setValue(200); spinners.get(1).setValue(150); return null; });
		// The finally block restores 300 and 25 even if the assertion fails, because later tests
		// share these spinners.
		try {
			assertEquals(tooShort, runAnswering(frame, queryTo650, QUERY.substring(230, 860), 1).toString());
		} finally {
			onEdt(() -> { spinners.get(0).setValue(300); spinners.get(1).setValue(25); return null; });
		}
		click(find(frame, AbstractButton.class, "Clear query sequence"));
		assertEquals("", query.getText());
	}

	@Test
	public void runAlignsWithClustalwAndFillsGraphInformationTableAndVerdict() throws Exception {
		// run() returns only after Run and the query field are enabled again, so the results below
		// are complete.
		run(QUERY, SUBJECT);
		CoordinateCollection[] plotted = find(frame, Graph.class, null).getGraphModel().getCoordinateCollections();
		assertEquals(4, plotted.length);
		assertTrue(graphPanel().getShowDataAction().isEnabled());
		assertEquals("Mean % difference between query and subject is 0.09.", label(InformationPanel2.class, 0));
		assertEquals("Deviation from Expectation is 0.15.", label(InformationPanel2.class, 1));
		// Skips the first two labels of the table panel and compares the next ten, which are five
		// level/value pairs.
		assertEquals(Arrays.asList("50 %", "0.76", "75 %", "0.98", "95 %", "1.33", "99 %", "1.50", "99.9 %", "1.93"),
				labels(TablePanel.class).subList(2, 12));
		// text() collapses runs of whitespace, so wrapped message text still matches on a single
		// line.
		assertTrue(text(MessagePanel.class, 0).contains("producing a DE of 0.15, when they differ by 0.09 % overall, is estimated to be P > 0.50."));
		assertTrue(text(MessagePanel.class, 1).contains("No anomaly detected."));
		assertEquals(TrafficLightSetting.Green, find(frame, TrafficLight.class, null).getTrafficLightSetting());

		// a later run that proves too short leaves the drawn graph's actions usable
		runAnswering(frame, QUERY.substring(0, 630), QUERY.substring(315, 935), 1);
		// An empty event-thread call: events posted before it, such as updates made by the run's
		// thread after Run was re-enabled, have run by the time it returns.
		onEdt(() -> null);
		assertTrue(graphPanel().getSaveGraphAction().isEnabled() && graphPanel().getPrintGraphAction().isEnabled()
				&& graphPanel().getShowDataAction().isEnabled());
	}

	@Test
	public void badSequencesAndAFailingClustalwShowTheirDialogs() throws Exception {
		// Rejected before alignment; a single dialog is expected.
		assertEquals("[The query sequence is too short to be analysed sensibly with a window size of 300.]",
				runAnswering(frame, QUERY.substring(0, 599), SUBJECT, 1).toString());
		// 1430 + 400 + 1 = 1831 characters, and the final X is not a base. Three dialogs are
		// expected: the first about length and the third about illegal characters, so the length
		// caution does not stop the later checks.
		String longQuery = QUERY + QUERY.substring(0, 400) + "X";	// the cautions do not skip the later checks
		List<String> messages = runAnswering(frame, longQuery, SUBJECT, 3);
		assertTrue(messages.get(0).contains("too big to be just a 16S rRNA gene"));
		assertTrue(messages.get(2).contains("contains one or more illegal base characters"));
		// Swapping every T for U makes the subject read as RNA while the query stays DNA.
		assertEquals("[The querysequence is DNA whilst the subject sequence is RNA!]",
				runAnswering(frame, QUERY, SUBJECT.replace('T', 'U'), 1).toString());

		// A second window is built after the path is broken, so the shared window keeps its own
		// state; the finally block restores the path and disposes this window.
		ClustalTest.writeKeaFile("clustalw.path=/no/such/clustalw\n");
		MainClass other = onEdt(() -> new MainClass());
		try {
			List<SequenceField> fields = all(other, SequenceField.class);
			onEdt(() -> { fields.get(0).setText(QUERY); fields.get(1).setText(SUBJECT); return null; });
			AbstractButton run = find(other, AbstractButton.class, "Run");
			// The failure arrives as one message dialog whose text names the unrunnable path.
			List<String> failure = answer(() -> run.doClick(), 1);
			assertTrue(failure.get(0), failure.get(0).contains("Cannot run program \"/no/such/clustalw\""));
			// Waits for Run to be enabled again before the window is disposed in the finally
			// block.
			waitUntilEnabled(run);
		} finally {
			ClustalTest.writeKeaFile("clustalw.path=/usr/bin/clustalw\n");
			onEdt(() -> { other.dispose(); return null; });
		}
	}

	@Test
	public void showDataAndSaveGraphAsPngJpegAndPostScript() throws Exception {
		run(QUERY, SUBJECT);
		// open() returns the first new dialog to appear, here the data table.
		JDialog data = open(() -> graphPanel().getShowDataAction().actionPerformed(null));
		JTable table = find(data, JTable.class, null);
		assertEquals(45, table.getRowCount());
		// Cells are compared as strings through String.valueOf.
		assertEquals(Arrays.asList("730", "0.3", "0.1", "0.0", "5.1"), Arrays.asList(row(table, 22)));
		onEdt(() -> { data.dispose(); return null; });

		// Each entry holds a filter description prefix, the expected file name, and the leading
		// characters of that format's signature. The file is chosen as plain "graph", so the
		// expected name shows the extension the program adds for the chosen filter.
		String[][] formats = {{"PNG", "graph.png", "\u0089PNG"}, {"JPEG", "graph.jpg", "\u00ff\u00d8"}, {"PostScript", "graph.ps", "%!PS"}};
		for (String[] format : formats) {
			JDialog chooserDialog = open(() -> graphPanel().getSaveGraphAction().actionPerformed(null));
			onEdt(() -> {
				JFileChooser chooser = find(chooserDialog, JFileChooser.class, null);
				// Selects the filter whose description starts with the format name; if more than
				// one matches, the last one wins.
				for (FileFilter filter : chooser.getChoosableFileFilters())
					if (filter.getDescription().startsWith(format[0])) chooser.setFileFilter(filter);
				chooser.setSelectedFile(new File(dir.getRoot(), "graph"));
				chooser.approveSelection();
				return null;
			});
			File file = new File(dir.getRoot(), format[1]);
			// Polls until the file passes 1000 bytes instead of reading it at once, so a file
			// still being written is not compared.
			waitFor(() -> file.length() > 1000);
			byte[] bytes = Files.readAllBytes(file.toPath());
			assertEquals(format[1], format[2], new String(bytes, 0, format[2].length(), "ISO-8859-1"));
		}
	}

	@Test
	public void printGraphOpensThePrintDialog() throws Exception {
		// Skipped rather than failed when the machine has no print service that can take a
		// Printable.
		Assume.assumeTrue("no printer", PrintServiceLookup.lookupPrintServices(DocFlavor.SERVICE_FORMATTED.PRINTABLE, null).length > 0);
		run(QUERY, SUBJECT);
		JDialog print = open(() -> graphPanel().getPrintGraphAction().actionPerformed(null));
		click(find(print, AbstractButton.class, "Cancel"));
		waitFor(() -> !print.isShowing());
	}

	@Test
	public void appearanceToolTipsHelpAndAbout() throws Exception {
		// The look and feel is global UIManager state; switching back to Metal leaves it as the
		// other tests expect.
		click(menuItem("Options", "Appearance", "Motif Look & Feel"));
		assertEquals("CDE/Motif", UIManager.getLookAndFeel().getName());
		click(menuItem("Options", "Appearance", "Metal Look & Feel"));
		assertEquals("Metal", UIManager.getLookAndFeel().getName());

		// Toggles the shared ToolTipManager. Clicking twice leaves tool tips enabled for later
		// tests.
		click(menuItem("Options", "Show tool tips"));
		assertEquals(false, ToolTipManager.sharedInstance().isEnabled());
		click(menuItem("Options", "Show tool tips"));
		assertEquals(true, ToolTipManager.sharedInstance().isEnabled());

		click(menuItem("Help", "Help"));
		// The help window is a Frame rather than a dialog, so it is found by title instead of
		// through open().
		waitFor(() -> showing(w -> w instanceof Frame && "Pintail Help".equals(((Frame) w).getTitle())) != null);
		Window help = showing(w -> w instanceof Frame && "Pintail Help".equals(((Frame) w).getTitle()));
		onEdt(() -> { help.dispose(); return null; });

		// doClick runs inside open()'s invokeLater, so a modal About box cannot block this thread.
		JDialog about = open(() -> menuItem("Help", "About").doClick());
		assertTrue(about instanceof AboutDialogBox);
		click(find(about, AbstractButton.class, "OK"));
		waitFor(() -> !about.isShowing());
	}

	@Test
	public void closingTheWindowEndsTheProgram() throws Exception {
		// A child JVM with the same classpath, user.home and tmpdir, so the program sees the same
		// test home and ~/.kea file.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
				"-Duser.home=" + System.getProperty("user.home"), "-Djava.io.tmpdir=" + System.getProperty("java.io.tmpdir"),
				ExitDriver.class.getName()).inheritIO().start();
		// waitFor returns false on timeout. Exit value 0 means the program ended itself before
		// ExitDriver's own System.exit(3) ten seconds later.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());
	}

	/** Starts Pintail from its main method and closes the window; exits with 3 if the program is still running. */
	public static class ExitDriver {
		public static void main(String[] args) throws Exception {
			// main runs on its own thread, so this thread can go on to find the window and close
			// it.
			new Thread(() -> MainClass.main(args)).start();
			waitFor(() -> showing(w -> w instanceof MainClass) != null);
			Window main = showing(w -> w instanceof MainClass);
			// Posts WINDOW_CLOSING on the event thread, as pressing the window's close button
			// would.
			SwingUtilities.invokeLater(() -> main.dispatchEvent(new java.awt.event.WindowEvent(main, java.awt.event.WindowEvent.WINDOW_CLOSING)));
			// Reached only if the program did not end the JVM; code 3 then fails the test's
			// exit-value check.
			Thread.sleep(10000);
			System.exit(3);
		}
	}

	// ---- driving the window ----

	static GraphPanel graphPanel() {
		return find(frame, GraphPanel.class, null);
	}

	static void enter(String q, String s) throws Exception {
		onEdt(() -> { query.setText(q); subject.setText(s); return null; });
	}

	/** Enters the sequences, presses Run and waits for the run to end. */
	static void run(String q, String s) throws Exception {
		enter(q, s);
		AbstractButton run = find(frame, AbstractButton.class, "Run");
		click(run);
		// Waits first for the run to start, so the following wait for Run to be enabled cannot be
		// met by the state from before the click.
		waitFor(() -> !run.isEnabled() || !query.isEnabled());
		waitUntilEnabled(run);
		waitFor(() -> query.isEnabled());
	}

	static List<String> runAnswering(MainClass f, String q, String s, int dialogs) throws Exception {
		enter(q, s);
		AbstractButton run = find(f, AbstractButton.class, "Run");
		// doClick runs on the event thread via answer(); any message dialog opened by the run is
		// answered there.
		List<String> messages = answer(() -> run.doClick(), dialogs);
		waitUntilEnabled(run);	// a run's own thread re-enables Run after its message
		return messages;
	}

	/** Does the action on the event thread and closes each message dialog that follows, returning their messages. */
	static List<String> answer(Runnable action, int dialogs) throws Exception {
		// Snapshot of every window that exists now; only windows outside this list count as
		// answers.
		List<Window> known = new ArrayList<Window>(Arrays.asList(Window.getWindows()));
		// invokeLater rather than invokeAndWait: a modal dialog shown by the action blocks its
		// event-thread call until it is closed, which would stall this thread.
		SwingUtilities.invokeLater(action);
		List<String> messages = new ArrayList<String>();
		for (int i = 0; i < dialogs; i++) {
			JDialog dialog = awaitDialog(known);
			// The answered dialog is added to the known list so it is not returned again while it
			// is still closing.
			known.add(dialog);
			JOptionPane pane = find(dialog, JOptionPane.class, null);
			messages.add(String.valueOf(pane.getMessage()));
			// Setting the value of a JOptionPane shown through its own dialog closes that dialog.
			onEdt(() -> { pane.setValue(JOptionPane.OK_OPTION); return null; });
		}
		// Flushes events queued by the last answer before the messages are returned.
		onEdt(() -> null);
		return messages;
	}

	static JDialog open(Runnable action) throws Exception {
		List<Window> known = new ArrayList<Window>(Arrays.asList(Window.getWindows()));
		SwingUtilities.invokeLater(action);
		return awaitDialog(known);
	}

	static JDialog awaitDialog(List<Window> known) throws Exception {
		// Polls for a showing JDialog that was not in the snapshot; the second lookup returns it.
		waitFor(() -> showing(w -> w instanceof JDialog && !known.contains(w)) != null);
		return (JDialog) showing(w -> w instanceof JDialog && !known.contains(w));
	}

	static Window showing(java.util.function.Predicate<Window> test) {
		for (Window w : Window.getWindows()) if (w.isShowing() && test.test(w)) return w;
		return null;
	}

	static void waitUntilEnabled(AbstractButton button) throws Exception {
		waitFor(() -> button.isEnabled());
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		// Gives up after 60 seconds, checking every 50 ms. An exception thrown by the condition
		// propagates at once.
		long end = System.currentTimeMillis() + 60000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(50);
		}
	}

	static void click(AbstractButton button) throws Exception {
		// doClick(0) presses the button with no hold delay; onEdt returns only after the click's
		// listeners have run.
		onEdt(() -> { button.doClick(0); return null; });
	}

	/**
	 * Each name is looked up under the previous item; find() reaches a JMenu's items through
	 * getMenuComponents. An empty path returns null.
	 */
	static JMenuItem menuItem(String... path) {
		Container container = frame.getJMenuBar();
		JMenuItem item = null;
		for (String name : path) {
			item = find(container, JMenuItem.class, name);
			container = item;
		}
		return item;
	}

	static String label(Class<? extends Container> panel, int index) {
		return labels(panel).get(index);
	}

	static List<String> labels(Class<? extends Container> panel) {
		List<String> texts = new ArrayList<String>();
		// Label texts in depth-first order within the first panel of the given type.
		for (JLabel label : all(find(frame, panel, null), JLabel.class)) texts.add(label.getText());
		return texts;
	}

	static String text(Class<? extends Container> panel, int index) throws Exception {
		JTextPane pane = all(find(frame, panel, null), JTextPane.class).get(index);
		// Reads the whole document and collapses whitespace to single spaces.
		return pane.getDocument().getText(0, pane.getDocument().getLength()).replaceAll("\\s+", " ");
	}

	static String[] row(JTable table, int row) {
		String[] cells = new String[table.getColumnCount()];
		// String.valueOf turns a null cell into "null".
		for (int c = 0; c < cells.length; c++) cells[c] = String.valueOf(table.getValueAt(row, c));
		return cells;
	}

	static <T> T onEdt(Callable<T> call) throws Exception {
		// Slot 0 holds the result and slot 1 any exception, because the lambda cannot assign the
		// caller's local variables.
		final Object[] result = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = call.call();
			} catch (Exception e) {
				result[1] = e;
			}
		});
		// Rethrows the event thread's exception on the calling thread, so assertions and failures
		// surface in the test.
		if (result[1] != null) throw (Exception) result[1];
		return (T) result[0];
	}

	/** The first component of the type (for buttons and menu items: with the text) under root. */
	static <T extends Component> T find(Container root, Class<T> type, String text) {
		// A JMenu keeps its items in a popup rather than as child components, so they are added
		// explicitly.
		List<Component> children = new ArrayList<Component>(Arrays.asList(root.getComponents()));
		if (root instanceof JMenu) children.addAll(Arrays.asList(((JMenu) root).getMenuComponents()));
		for (Component child : children) {
			// The text test applies only when text is non-null, and then the match is cast to
			// AbstractButton.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/**
	 * Unlike find(), this walk does not look into JMenu popups.
	 */
	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(all((Container) child, type));
		}
		return found;
	}
}
