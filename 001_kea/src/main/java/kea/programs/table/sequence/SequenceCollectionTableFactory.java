package kea.programs.table.sequence;

/**
 * Use this factory to create tables of sequences.
 */
public class SequenceCollectionTableFactory {

	/**
	 * Constructor declared private so that cannot be used (only class methods available).
	 */
	private SequenceCollectionTableFactory() {
	}

	/**
	 * Creates a table of a SequenceCollection showing the given columns, in order.
	 */
	public static SequenceCollectionTable create(Column[] columns) {
		return new _SequenceCollectionTable(columns);
	}

	/**
	 * Creates a table of an AlignedSequenceCollection showing the given columns, in order.
	 */
	public static AlignedSequenceCollectionTable createAligned(Column[] columns) {
		return new _AlignedSequenceCollectionTable(columns);
	}
}
