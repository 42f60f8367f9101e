/*
 * Builds a symmetric matrix of distances between every pair of sequences in a collection, using
 * the calculator picked by the correction, and wraps it with that collection.
 */
package kea.phylogeny.distance;

import kea.database.aligned.AlignedSequenceCollection;
import kea.matrix.DefaultMatrixFactory;

public class DistanceMatrixFactory extends DefaultMatrixFactory {

	public DistanceMatrix createMatrix(AlignedSequenceCollection asc, Correction correctionMethod, int gapPenality) {
		float[][] matrix = new float[asc.getSize()][asc.getSize()];
		
		DistanceCalculator calculator = DistanceCalculatorFactory.create(correctionMethod, gapPenality);
		float distance;
		for(int i = 0; i < asc.getSize(); i++) {
			// Starting at i+1 computes each pair once and mirrors it; the diagonal keeps the array
			// default of zero. For 3 sequences: (0,1), (0,2), (1,2).
			for(int j = i+1; j < asc.getSize(); j++) {
				distance = calculator.getDistance(asc.getAlignedSequence(i), asc.getAlignedSequence(j));
				matrix[i][j] = distance;
				matrix[j][i] = distance;
			}
		}
		return new _DistanceMatrix(matrix, asc);
	}
}
