package kea.phylogeny.distance;

import kea.database.aligned.AlignedSequence;
import kea.exceptions.AlignmentException;

/**
 * Interface that distance calculators must implement.
 * The simplest calculation uses the proportion of aligned sites that differ; corrected
 * calculators scale that value.
 */
public interface DistanceCalculator {
	public float getDistance(String sequenceA, String sequenceB) throws AlignmentException; 
	public float getDistance(AlignedSequence seqA, AlignedSequence seqB);
}
