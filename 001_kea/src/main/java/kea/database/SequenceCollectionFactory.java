package kea.database;

import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;

/**
 * Defines a factory that creates and returns default 
 * implementations of some kind of SequenceCollection object.
 * The sequences supplied to the various methods in this class
 * are not required to be of the same length.
 */
public class SequenceCollectionFactory {
	
	/**
	 * Disallow access.
	 */
	private SequenceCollectionFactory() {}
	
	/** 
	 * Creates and returns an empty Sequence Collection object.
	 * 
	 * @return a new Sequence Collection object.
	 */
	public static SequenceCollection	createSequenceCollection() {
		return new _SequenceCollection();
	}
	
	/** Returns a SequenceCollection that stores the given sequences, using each name as both name and code.
	 * 
	 * @return a SequenceCollection that stores the given sequences and names.
	 * @see createSequenceCollection
	 * @throws NonIUBCharacterException if the sequences contain unsupported symbols.
	 * @throws IllegalSequenceException if the sequences contain both T and U bases.
	 * @throws NullSequenceException if one or more of the sequences have zero length.
	 */
	public static SequenceCollection	createSequenceCollection(final String[] names, final String[] sequences)
	throws NonIUBCharacterException, 
		IllegalSequenceException, 
		NullSequenceException {
		
		if (names.length != sequences.length) {
			throw new RuntimeException("Number of names do not correspond with number of sequences.");
		}
		
		SequenceCollection sc = new _SequenceCollection();
		
		for (int i=0; i<sequences.length; i++) {
			sc.addSequence(SequenceFactory.createSequence(sequences[i], names[i], names[i]));
		}
		return sc;
	}
}
