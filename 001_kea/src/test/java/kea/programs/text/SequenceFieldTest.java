package kea.programs.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.text.Highlighter;

import kea.sequences.nucleicAcid.search.Search;
import kea.sequences.nucleicAcid.search.SearchFactory;
import kea.sequences.nucleicAcid.search.SearchResult;

import org.junit.Test;

/** The sequence box as SequencePanel holds it and jBluebell's Find reads it. */
public class SequenceFieldTest {

	@Test
	public void hitsInTextWithGapsAndLineBreaksAreHighlightedOnTheTypedBases() throws Exception {
		SequencePanel panel = new SequencePanel();
		SequenceField field = (SequenceField) panel.getSequenceRecord();
		field.setText("AGAG-\nTTTG.ATCC");
		assertEquals("AGAGTTTGATCC", field.getSequence(false).getSequenceString());
		assertEquals("AGAG-TTTG.ATCC", field.getSequence(true).getSequenceString());

		Search search = SearchFactory.createMismatchSearch(SearchResult.Match);
		search.run("GTTTGA", field.getSequence(false).getSequenceString());
		panel.setHighlightedRegions(search.getSearchOutcomeCollection(), field.getPositionKey());
		Highlighter.Highlight[] marks = field.getHighlighter().getHighlights();
		assertEquals(1, marks.length);
		assertEquals("G-\nTTTG.A", field.getText().substring(marks[0].getStartOffset(), marks[0].getEndOffset()));

		panel.getClearAction().actionPerformed(null);
		assertTrue(panel.isEmpty());
		assertEquals(0, field.getHighlighter().getHighlights().length);
	}
}
