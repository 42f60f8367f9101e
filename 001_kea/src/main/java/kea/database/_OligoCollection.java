/*
 * Keeps oligos in insertion order in a growable list; getOligo and getSize index into it, and an
 * out-of-range index throws from ArrayList.
 */
package kea.database;

import java.util.ArrayList;

final class _OligoCollection implements OligoCollection {
	
	private final ArrayList _oligos;
	
	/**
	 * Instantiates and initializes the internal list of oligos.
	 */
	protected _OligoCollection() {
		_oligos = new ArrayList();
	}
	
	public void addOligo(Oligo oligo) { 
		_oligos.add(oligo); 
	}
	
	public Oligo getOligo(int index) {
		return (Oligo)_oligos.get(index);
	}
	
	public int getSize() { return _oligos.size(); }
}
