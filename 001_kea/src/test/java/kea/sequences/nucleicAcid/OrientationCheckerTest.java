package kea.sequences.nucleicAcid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kea.programs.schematic.thumbnail.Thumbnail;

import org.junit.Test;

/** The rule Squirrel's Check orientation runs on each sequence. */
public class OrientationCheckerTest {

	private static final String SENSE = "AGAGTTTGATCCTGGCTCAGAACGAACGCTGGCGGCGTGCCTAATACATGCAAGTCGAACG";

	@Test
	public void primerOnEitherStrandGivesOrientationAndFivePrimePosition() throws Exception {
		OrientationChecker checker = new OrientationChecker();
		String antisense = SequenceConvertor.createReverseComplement(SENSE);

		// 27F ends 20 bases in, so base 1 lies at 27 - 20 = 7; the same read reversed gives the same 5' end
		assertSame(Orientation.SENSE, checker.getOrientation(SENSE));
		assertEquals(7, checker.getPosition(SENSE));
		assertSame(Orientation.ANTISENSE, checker.getOrientation(antisense));
		assertEquals(7, checker.getPosition(antisense));

		// lower case, RNA and gaps are read as the same DNA
		assertEquals(7, checker.getPosition("-" + SENSE.toLowerCase().replace('t', 'u')));

		// a read starting 30 bases before 27F keeps its negative offset
		String longer = "ACGTACGTACGTACGTACGTACGTACGTAC" + SENSE;
		assertSame(Orientation.SENSE, checker.getOrientation(longer));
		assertEquals(-23, checker.getPosition(longer));

		// no primer: unknown, with no 5' position (the thumbnail's null position)
		assertSame(Orientation.UNKNOWN, checker.getOrientation("ACGTACGTACGTACGTACGTACGTACGTACGT"));
		assertEquals(Thumbnail.NullPosition, checker.getPosition("ACGTACGTACGTACGTACGTACGTACGTACGT"));
	}
}
