/*
 * Tests Clustal through ClustalFactory while rewriting the kea properties file before each step.
 * answerPathDialogs starts a daemon thread that answers every clustalw path dialog and counts them
 * in a shared one-element array, so the test can check that only the first creation asks. The
 * tests need clustalw installed at /usr/bin/clustalw. writeKeaFile is also used by Pintail's tests
 * to set the clustalw path.
 */
package kea.thirdParty.clustal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import kea.database.aligned.AlignedSequenceCollection;
import kea.system.KeaProperties;

import org.junit.Test;

/** Clustal as Pintail uses it: the path of clustalw from ~/.kea (asked for on first start), run on named sequences. */
public class ClustalTest {

	static final String CLUSTALW = "/usr/bin/clustalw";

	@Test
	public void firstStartAsksForClustalwAndLaterStartsAlignWithTheStoredPath() throws Exception {
		// With an empty value, createClustal shows the path dialog, as the count of 1 below
		// confirms.
		writeKeaFile("clustalw.path=\n");	// an empty value counts as none
		// Started before createClustal, so the thread is already polling when the dialog appears.
		int[] asked = answerPathDialogs(CLUSTALW);
		ClustalFactory.createClustal();
		assertEquals(1, asked[0]);
		assertTrue(readKeaFile().contains("clustalw.path=" + CLUSTALW + "\n"));

		Clustal clustal = ClustalFactory.createClustal();
		// The count stays at 1: the second creation reads the stored path and asks nothing.
		assertEquals(1, asked[0]);
		clustal.run(new String[] {"seq1", "ECOLI"}, new String[] {"ACGTACGTAGCTAGCTAGCATCGAC", "ACGTACGTAGCTAGTAGCATCGACGG"});
		AlignedSequenceCollection alignment = clustal.getAlignedSequenceCollection();
		// Both aligned rows come out 27 characters long: seq1 gains two trailing gaps and ECOLI
		// one inner gap.
		assertEquals("ACGTACGTAGCTAGCTAGCATCGAC--", alignment.getAlignedSequence("seq1").getSequence());
		assertEquals("ACGTACGTAGCTAG-TAGCATCGACGG", alignment.getAlignedSequence("ECOLI").getSequence());
		assertTrue(clustal.getOutputMessage().contains("CLUSTAL-Alignment file created"));
	}

	@Test
	public void failingClustalwGivesClustalExceptionWithItsMessage() throws Exception {
		writeKeaFile("clustalw.path=" + CLUSTALW + "\n");
		Clustal clustal = ClustalFactory.createClustal();
		try {
			// With a single sequence, clustalw produces no alignment, and run throws
			// ClustalException.
			clustal.run(new String[] {"ACGTACGTAGCTAGCTAGCATCGAC"});
			fail("one sequence cannot be aligned");
		} catch (ClustalException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("no alignment"));
			// After the failed run, the aligned sequence array is empty.
			assertEquals(0, clustal.getAlignedSequenceStrings().length);
		}
		writeKeaFile("clustalw.path=/no/such/clustalw\n");
		try {
			ClustalFactory.createClustal().run(new String[] {"ACGT", "ACGA"});
			fail("clustalw path does not exist");
		} catch (ClustalException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("/no/such/clustalw"));
		}
	}

	public static void writeKeaFile(String lines) throws Exception {
		File file = KeaProperties.PROPERTIES_FILE;
		// Guard: refuses to write unless the properties path contains "test-home".
		assertTrue("tests must not use the real ~/.kea", file.getPath().contains("test-home"));
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		// Writes a header line followed by the caller's lines as given; callers end each line with
		// \n themselves.
		writer.write("# Properties file for kea Toolkit programs.\n" + lines);
		writer.close();
	}

	static String readKeaFile() throws Exception {
		return new String(Files.readAllBytes(KeaProperties.PROPERTIES_FILE.toPath()));
	}

	/** Answers every AskForClustalPathDialog shown from now on: Find Clustalw, choose path, Continue. Returns the count. */
	static int[] answerPathDialogs(final String path) {
		// A one-element array, so the answering thread can increment the count and the caller can
		// read it.
		final int[] count = {0};
		Thread thread = new Thread() {
			public void run() {
				try {
					// Loops for ever, answering each dialog in turn; setDaemon below keeps this
					// thread from holding the JVM open.
					while (true) {
						final Window dialog = showing(AskForClustalPathDialog.class);
						count[0]++;
						// invokeLater, because the button opens a modal chooser that would block
						// an invokeAndWait call.
						SwingUtilities.invokeLater(() -> button(dialog, "Find Clustalw").doClick());
						final Window chooserDialog = showing(JFileChooser.class);
						SwingUtilities.invokeAndWait(() -> {
							JFileChooser chooser = (JFileChooser) find(chooserDialog, JFileChooser.class, null);
							chooser.setSelectedFile(new File(path));
							chooser.approveSelection();
						});
						while (chooserDialog.isShowing()) Thread.sleep(20);
						SwingUtilities.invokeAndWait(() -> button(dialog, "Continue").doClick());
						while (dialog.isShowing()) Thread.sleep(20);
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
		return count;
	}

	/** Waits for a showing window that is, or holds, a component of the given type. */
	static Window showing(Class type) throws InterruptedException {
		// Blocks with no timeout until a matching window is showing.
		while (true) {
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && (type.isInstance(window) || find(window, type, null) != null)) return window;
			}
			Thread.sleep(20);
		}
	}

	static AbstractButton button(Container container, String text) {
		return (AbstractButton) find(container, AbstractButton.class, text);
	}

	static Component find(Container container, Class type, String text) {
		for (Component child : container.getComponents()) {
			// When text is given, the match is cast to AbstractButton to compare its label.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return child;
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
