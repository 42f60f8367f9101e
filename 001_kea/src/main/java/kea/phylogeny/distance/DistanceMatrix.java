/*
 * Matrix of pairwise sequence distances that also returns its source collection and looks values
 * up by sequence instead of by index.
 */
package kea.phylogeny.distance;

import kea.database.aligned.AlignedSequence;
import kea.database.aligned.AlignedSequenceCollection;
import kea.matrix.Matrix;

public interface DistanceMatrix extends Matrix {
	public AlignedSequenceCollection getAlignedSequenceCollection();
	public float getValue(AlignedSequence rowSequence, AlignedSequence colSequence);	
}
