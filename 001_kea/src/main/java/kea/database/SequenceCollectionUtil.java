package kea.database;

import kea.exceptions.NullSequenceException;

/**
 * Defines some static methods that operate on 
 * SequenceCollection
 * 
 */
public final class SequenceCollectionUtil {

	private SequenceCollectionUtil() { }
	
	/** 
	 * Decides whether or not the sequences contained in the given collection
	 * are aligned.
	 * 
	 * @return true if all the sequences have the same size, false otherwise.
	 * @throws NullSequenceException if there are no sequences in the collection.
	 */
	public static boolean 	isAligned(SequenceCollection sc) throws NullSequenceException {
		
		if (sc.getSize() == 0) { throw new NullSequenceException("SequenceCollection object is empty"); }
		
		int len = sc.getLength(0);
		
		for (int i=0; i<sc.getSize(); i++) {
			if (len != sc.getLength(i)) { return false; }
		}
		return true;
	}
}
