package kea.algorithm.complexity.martinez;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *  Contains a collection of Pointers objects.
 *
 *  @see Node
 *  @see Pointer
 *  @see RepeatType
 */
public class PointerCollection {

	/**  A collection of Pointer objects contained within the
	 *  PointerCollection.**/
	private ArrayList _pointers;

	public PointerCollection() {
		_pointers = new ArrayList();
	}

	/**  Add a Pointer to the collection.**/
	public void addPointer(Pointer pointer) {
		_pointers.add(pointer);
	}

	/**  @param index - The index of the Pointer in the collection.**/
	public Pointer getPointer(int index) {
		return((Pointer)_pointers.get(index));
	}

	/**  @return The Pointers collection.**/
	public Pointer[] getPointers() {
		Pointer[] pointers = new Pointer[_pointers.size()];
		_pointers.toArray(pointers);

		return(pointers);
	}

	/**  @return Integer value that represents the number of Pointers
	 *  contained in the PointerCollection.**/
	public int getSize() { return(_pointers.size()); }

	/**  Sorts the order of Pointers in this collection.**/
	protected void sortPointers() {
		// Get all of the pointers and put them into an array for sorting.
		Pointer[] pointers = getPointers();

		Arrays.sort(pointers);

		_pointers.clear();
		for (int i = 0; i < pointers.length; i++)
			_pointers.add(pointers[i]);

		return;
	}

	public void clear() { _pointers.clear(); }

	public String toString() {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < _pointers.size(); i++) {
			if (i == 0)
				sb.append("(");
			else
				sb.append(" (");

			sb.append(((Pointer)_pointers.get(i)).toString());
			sb.append(")");
		}

		return(sb.toString());
	}
}
