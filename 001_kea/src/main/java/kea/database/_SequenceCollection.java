/*
 * Keeps sequences in insertion order and answers per-index queries by casting the stored element
 * to Sequence and delegating to it, so a bad index throws from ArrayList.
 */
package kea.database;

import java.util.ArrayList;

final class _SequenceCollection implements SequenceCollection {
	
	private final ArrayList _sequences;
	
	/**
	 * Instantiates and initializes the internal list of sequences.
	 */
	protected _SequenceCollection() {
		_sequences = new ArrayList();
	}
	
	public void addSequence(Sequence seq) { 
		_sequences.add(seq); 
	}
	
	public Sequence getSequence(int index) {
		return (Sequence)_sequences.get(index);
	}
	
	public int getSize() { return _sequences.size(); }
	
	public int getLength(int index) {
		return ((Sequence)_sequences.get(index)).getSize();
	}
	
	/** Returns the size of the longest sequence in the collection. */
	public int		getLongestLength() {
		// Starting at 0 means an empty collection returns 0; for lengths 5, 12 and 8 the scan
		// keeps 5, then 12, and returns 12.
		int longest = 0;
		int length = 0;
		for (int i=0; i<_sequences.size(); i++) {
			length = getLength(i);
			if (length > longest) {
				longest = length;
			}
		}
		return longest;
	}
	
	public String getCode(int index) { 
		return ((Sequence)_sequences.get(index)).getCode(); 
	}
	
	public String getName(int index) {
		return ((Sequence)_sequences.get(index)).getName();
	}
}
