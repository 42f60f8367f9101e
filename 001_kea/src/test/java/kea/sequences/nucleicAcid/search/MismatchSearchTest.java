/*
 * Runs mismatch searches of a 20-base oligo against a fixed sequence and checks the outcomes.
 * Positions are one-based and inclusive, and a PositionKey built from a gapped copy maps them to
 * gapped positions and back. The limit given to the factory decides which outcomes are kept.
 */
package kea.sequences.nucleicAcid.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import kea.sequences.nucleicAcid.position.PositionKey;
import kea.sequences.nucleicAcid.position.PositionKeyFactory;

import org.junit.Test;

/** The mismatch search and the position key as jBluebell's Find joins them. */
public class MismatchSearchTest {

	private static final String SEQ = "AGAGTTTGATCCTGGCTCAGAACGAACGCTGGCGGCGTGCCTAATACATGCAAGTCGAACG";

	@Test
	public void hitsAreOneBasedInclusiveAndMapBackThroughGaps() throws Exception {
		// The gap is gapped position 5. Removing it gives back SEQ, so the search sees ungapped
		// positions while the key records where the gap was.
		String gapped = "AGAG-" + SEQ.substring(4);
		PositionKey key = PositionKeyFactory.createPositionKey(gapped);
		Search search = SearchFactory.createMismatchSearch(SearchResult.Match);
		search.run("AGAGTTTGATCCTGGCTCAG", gapped.replace("-", ""));
		SearchOutcomeCollection c = search.getSearchOutcomeCollection();
		assertEquals(1, c.getSize());
		SearchOutcome o = c.getSearchOutcome(0);
		assertEquals("1, 20, Match", o.getStartPosition() + ", " + o.getEndPosition() + ", " + o.getSearchResult());
		// Ungapped end 20 lies after the single gap, so it maps to gapped 21. Position 4 lies
		// before the gap and stays 4, and gapped 5 is the gap itself, with no ungapped position.
		assertEquals(21, key.getPositionWithGaps(o.getEndPosition()));
		assertEquals(4, key.getPositionWithGaps(4));
		assertFalse(key.hasPositionWithoutGaps(5));
		// Going back, gapped 6 is ungapped 5.
		assertEquals(5, key.getTruePosition(6));
	}

	@Test
	public void mismatchesCountAgainstTheLimitAndAmbiguityCodesAndUMatch() throws Exception {
		String oneOff = "AGAGTTTGATCCTGCCTCAG"; // G15 -> C
		Search exact = SearchFactory.createMismatchSearch(SearchResult.Match);
		exact.run(oneOff, SEQ);
		// With no mismatch allowed, the one-off oligo gives no outcomes, yet a best outcome still
		// exists and reports NoMatch.
		assertEquals(0, exact.getSearchOutcomeCollection().getSize());
		assertSame(SearchResult.NoMatch, exact.getSearchOutcomeCollection().getBestSearchOutcome().getSearchResult());

		Search loose = SearchFactory.createMismatchSearch(SearchResult.OneMismatch);
		loose.run(oneOff, SEQ);
		assertSame(SearchResult.OneMismatch, loose.getSearchOutcomeCollection().getBestSearchOutcome().getSearchResult());

		// R = A/G, N = any, U = T; a sequence in RNA still matches.
		exact.run("RGAGUUTGANCC", SEQ.replace('T', 'U'));
		// The same Search object is run again and finds the ambiguous oligo at position 1 of the
		// RNA form.
		assertEquals(1, exact.getSearchOutcomeCollection().getSearchOutcome(0).getStartPosition());
	}
}
