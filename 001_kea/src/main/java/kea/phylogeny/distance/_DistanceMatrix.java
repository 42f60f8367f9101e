/*
 * Read-only view over a precomputed distance array, with rows and columns labelled by the names of
 * the sequences in the collection it came from.
 */
package kea.phylogeny.distance;

import kea.database.aligned.AlignedSequence;
import kea.database.aligned.AlignedSequenceCollection;

class _DistanceMatrix implements DistanceMatrix {

	/**
	 * Square array in collection order; the constructor stores the reference as given.
	 */
	private final float[][] _values;
	private final AlignedSequenceCollection _asc;

	public _DistanceMatrix(float[][] matrix, AlignedSequenceCollection asc) {
		_values = matrix;
		_asc = asc;
	}
	public float getValue(int rowIndex, int colIndex) {
		return _values[rowIndex][colIndex];
	}

	/**
	 * The size comes from the collection, not the array, so both must have the same length.
	 */
	public int getNumberOfRows() {
		return _asc.getSize();
	}

	public int getNumberOfColumns() {
		return _asc.getSize();
	}

	public String getRowLabel(int index) {
		return _asc.getAlignedSequence(index).getName();
	}

	public String getColumnLabel(int index) {
		return _asc.getAlignedSequence(index).getName();		
	}

	public String getRowTitle() {
		return "Records";
	}

	public String getColumnTitle() {
		return "Records";
	}

	public String getMatrixTitle() {
		return "Distance Matrix";
	}

	public AlignedSequenceCollection getAlignedSequenceCollection() {
		return _asc;
	}
	
	/**
	 * Converts each sequence to its position with the collection's getIndex and reads that cell.
	 */
	public float getValue(AlignedSequence rowSequence, AlignedSequence colSequence) throws IllegalArgumentException {
		return getValue(_asc.getIndex(rowSequence), _asc.getIndex(colSequence));
	}
}
