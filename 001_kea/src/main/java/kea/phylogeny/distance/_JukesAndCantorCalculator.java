package kea.phylogeny.distance;

import kea.database.aligned.AlignedSequence;
import kea.exceptions.AlignmentException;

/**
 * Applies the Jukes and Cantor correction to the uncorrected distance.
 * The correction is not applicable once the uncorrected distance reaches 0.75.
 */
final class _JukesAndCantorCalculator extends _NoCorrectionCalculator {
	
	public _JukesAndCantorCalculator(int gapPenalty) {
		super(gapPenalty);
	}
	
	public float getDistance( String seqA, String seqB ) throws AlignmentException {
		return calculate(super.getDistance(seqA, seqB));
	}

	public float getDistance( AlignedSequence seqA, AlignedSequence seqB ) {
		return calculate(super.getDistance(seqA, seqB));
	}
	
	private float calculate(float bigK) {
		double rate = 4.0 / 3.0;
		return (float) (- 3f/4f * Math.log(1- (rate * bigK)));
	}
}
