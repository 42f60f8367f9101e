/*
 * Runs the counting repeat search over the command-line arguments and prints each repeat with its
 * counter, in the order sortBySize returns.
 */
package kea.algorithm.complexity.martinez;

import kea.algorithm.complexity.Repeat;
import kea.algorithm.complexity.RepeatCollection;
import kea.exceptions.NonIUBCharacterException;

class PrimroseMartinezTest {

	public static void main(String[] args) {
		new PrimroseMartinezTest(args);
	}

	public PrimroseMartinezTest(String[] args) {

		try {
			PrimroseMartinez martinez = new PrimroseMartinez(args);

			RepeatCollection rc = martinez.getRepeatCollection();

			Repeat[] repeats = rc.sortBySize();

			for (int i = 0; i < repeats.length; i++)
				System.out.println(repeats[i].toString() + ", " +
						repeats[i].getCounter());
		} catch (NonIUBCharacterException e) {
			// A character with no Base mapping stops the run, and only the exception is printed.
			System.out.println(e.toString());
		}
	}
}
