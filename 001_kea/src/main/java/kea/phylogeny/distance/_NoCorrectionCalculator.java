package kea.phylogeny.distance;

import kea.database.aligned.AlignedSequence;
import kea.exceptions.AlignmentException;

/**
 * Calculates the uncorrected distance between two aligned sequences.
 */
class _NoCorrectionCalculator implements DistanceCalculator {

	private final int _gapPenalty;
	
	public _NoCorrectionCalculator(int gapPenalty) {
		_gapPenalty = gapPenalty;
	}
	
	public float getDistance(String seqA, String seqB) throws AlignmentException {
		/* Check that sequences are correctly aligned. */
		if (seqA.length() != seqB.length()) {
			throw new AlignmentException("The supplied sequences do not appear to be aligned.");
		}
		return calculate(seqA.toUpperCase().toCharArray(), seqB.toUpperCase().toCharArray());
	}

	public float getDistance( AlignedSequence seqA, AlignedSequence seqB ) {
		return calculate(seqA.getSequence().toUpperCase().toCharArray(), seqB.getSequence().toUpperCase().toCharArray());
	}
	
	private float calculate(char[] seqA, char[] seqB) {
		float identicals = 0;
		float gaps = 0;
		
		for(int i = 0; i < seqA.length; i++) {
			/* Count gaps. */
			if(seqA[i]=='-' || seqB[i]=='-') {
				gaps++;
				continue;
			}
			/* Count identicals. */			
			/* A */
			if(seqA[i]=='A' && seqB[i]=='A') {
				identicals+=1;
			}
			/* C */
			else if(seqA[i]=='C' && seqB[i]=='C') {					
				identicals+=1;
			}
			/* G */
			else if(seqA[i]=='G' && seqB[i]=='G') {
				identicals+=1;
			}
			/* T */
			else if(seqA[i]=='T' && seqB[i]=='T') {					
				identicals+=1;
			}
		}
		
		/* The proportion of sites that are different, with gaps weighted by the gap penalty. */
		return 1 - (identicals / (seqA.length - gaps + gaps*_gapPenalty));
	}
}
