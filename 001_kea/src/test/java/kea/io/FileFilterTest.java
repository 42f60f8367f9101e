/*
 * Checks the file filters from two sides: FileIO.ensureCorrectFileExtension appends a filter's
 * extension to a bare name, and each sequence filter accepts its own suffix in any letter case,
 * and accepts directories.
 */
package kea.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import kea.util.FileIO;

import org.junit.Test;

/** The filters as the choosers and the save-graph code use them. */
public class FileFilterTest {

	@Test
	public void extensionIsAddedUnlessTheNameAlreadyEndsWithIt() {
		File dir = new File(System.getProperty("java.io.tmpdir"));
		assertEquals(new File(dir, "graphs.ps"), FileIO.ensureCorrectFileExtension(new File(dir, "graphs"), new PostScriptFileFilter()));
		assertEquals(new File(dir, "graph.jpg"), FileIO.ensureCorrectFileExtension(new File(dir, "graph"), new JpegFileFilter()));
		// graph.PNG comes back unchanged, so the suffix check ignores case; where a suffix is
		// added, as in graph.jpg, it is the filter's lower-case extension.
		assertEquals(new File(dir, "graph.PNG"), FileIO.ensureCorrectFileExtension(new File(dir, "graph.PNG"), new PngFileFilter()));
		assertEquals(new File(dir, "probeoligo.oligo"), FileIO.ensureCorrectFileExtension(new File(dir, "probeoligo"), new OligoFileFilter()));
	}

	@Test
	public void sequenceFileFiltersAcceptTheirSuffixAndDirectories() {
		assertTrue(new GenBankFileFilter().accept(new File("x.gb")));
		assertTrue(new ClustalFileFilter().accept(new File("X.ALN")));
		// Only the last suffix counts, so the extra dot in rdp.v9 does not stop the match.
		assertTrue(new RdpPhyloFileFilter().accept(new File("rdp.v9.phylo")));
		assertFalse(new GenBankFileFilter().accept(new File("x.fas")));
		// The temp directory has no suffix and is still accepted, which lets a chooser open
		// folders while the filter is active.
		assertTrue(new ClustalFileFilter().accept(new File(System.getProperty("java.io.tmpdir"))));
		assertEquals("gb", new GenBankFileFilter().getExtension());
	}
}
