/*
 * Runs the multi-sequence repeat search over the command-line arguments and prints each distinct
 * repeat found, one per line.
 */
package kea.algorithm.complexity.martinez;

import kea.algorithm.complexity.RepeatCollection;

class MultipleSequenceMartinezTest {

	public static void main(String[] args) {
		new MultipleSequenceMartinezTest(args);
	}

	public MultipleSequenceMartinezTest(String[] args) {
		// The constructor runs the whole search before returning.
		MultipleSequenceMartinez martinez = new MultipleSequenceMartinez(args);

		RepeatCollection rc = martinez.getRepeatCollection();

		for (int i = 0; i < rc.getSize(); i++)
			System.out.println(rc.getRepeat(i).toString());
	}
}
