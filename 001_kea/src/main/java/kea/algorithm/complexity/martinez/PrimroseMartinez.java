package kea.algorithm.complexity.martinez;

import kea.algorithm.complexity.Repeat;
import kea.algorithm.complexity.RepeatCollection;
import kea.algorithm.complexity.RepeatType;
import kea.exceptions.NonIUBCharacterException;
import kea.sequences.nucleicAcid.Base;

/**
 *  Implements Primrose' version of Martinez' Algorithm for finding repeated
 *  motifs in DNA sequences.  Sorting characters are grouped by the Base
 *  they represent, and each repeat counts how often it was found.
 *
 *  @see Martinez
 *  @see Pointer
 *  @see PointerCollection
 *  @see NodeType
 *  @see RepeatType
 *  @see PrimroseMartinezTest
 */
public class PrimroseMartinez implements Martinez {

	/**  The original sequences as passed via the constructor.**/
	private String[] _sequences;

	/**  The search string created from the original sequences and used
	 *  in the constructor.  In addition to these sequences, the
	 *  _searchString contains a leading null character, a null
	 *  character after each sequence and the sequences converted to
	 *  lowercase (to enable case insensitive searching).
	 */
	private String _searchString;

	/**  The character that represents null or the end of a string. **/
	private char  NULL_CHARACTER = Base.Null.toChar();

	/**  Collection containing all Pointers.
	 **/
	private PointerCollection _pointers;

	/**  The constructor used to query the
	 *  sequences for repeats.
	 *
	 *  @param sequences Sequence strings.
	 *  @throws NonIUBCharacterException if a sorting character cannot
	 *  be converted to a Base.
	 */
	public PrimroseMartinez(String[] sequences)
	throws NonIUBCharacterException {
		_sequences = sequences;
		StringBuffer buffer = new StringBuffer();
		buffer.append(NULL_CHARACTER);
		for (int i = 0; i < sequences.length; i++) {
			buffer.append(sequences[i] + NULL_CHARACTER);
		}

		_searchString = buffer.toString().toLowerCase();

		_pointers = new PointerCollection();

		doAnalysis();
	}

	public String getSequence() {
		throw new UnsupportedOperationException(
				"getSequence() not supported.  Use getSequences() instead to access" +
				"sequence strings associated with object.");
	}

	public String[] getSequences() {
		return _sequences;
	}

	private void doAnalysis()
	throws NonIUBCharacterException {
		// Create a pointer for every position after the leading null character.
		for (int i = 1; i < _searchString.length(); i++) {
			_pointers.addPointer(
					new Pointer(i, RepeatType.Forward));
		}

		groupPointers(_pointers);
	}

	private void groupPointers(PointerCollection pointers) 
	throws NonIUBCharacterException {

		// If the PointerCollection contains only one pointer, return;
		if (pointers.getSize() == 1) return;

		// If every Pointer has reached the null character by
		// incrementing "K", return.
		if (nullCharacterReachedByAll(pointers)) return;

		// If all the Pointers point to locations in the sequence
		// preceded by the same character, return.
		if (groupExtendsBackwards(pointers)) return;

		// Place the sort character in each Pointer for the sort
		// comparison.
		allocateSortCharacters(pointers);

		// Sort the Pointers by their sort characters.
		pointers.sortPointers();

		// Group the pointers by the Base of their sorting characters.
		char currentCharacter = pointers.getPointer(0).getSortingCharacter();
		PointerCollection points = new PointerCollection();
		for (int i = 0; i < pointers.getSize(); i++)
		{
			char nextCharacter = pointers.getPointer(i).getSortingCharacter();

			if (Base.getEnum(currentCharacter) == Base.getEnum(nextCharacter))
				points.addPointer(pointers.getPointer(i));
			else {
				groupPointers(points);
				points.clear();
				currentCharacter = nextCharacter;
				i--;
			}
		}

		groupPointers(points);

		return;
	}

	/**  This method determines if all of the Pointer k positions in the
	 *  sequence point to the NULL_CHARACTER (value of
	 *  kea.sequences.nucleicAcid.Base.Null.toChar()).**/
	private boolean nullCharacterReachedByAll(PointerCollection pointers) {
		// If any one pointer does not point to the NULL_CHARACTER,
		// return false.
		for (int i = 0; i < pointers.getSize(); i++)
			if (pointers.getPointer(i).getSortingCharacter() != NULL_CHARACTER)
				return (false);

		// If all Pointers point to the NULL_CHARACTER, return
		// true.
		return(true);
	}

	/**  Goes through each Pointer in the collection and sets the k
	 *  characters that will determine grouping.**/
	private void allocateSortCharacters(PointerCollection pointers) {
		for (int i = 0; i < pointers.getSize(); i++) {
			Pointer pointer = pointers.getPointer(i);
			pointer.incrementK();
			pointer.setSortingCharacter(
					_searchString.charAt(pointer.getValue() + pointer.getK()));
		}

		return;
	}

	/**  This method identifies Pointers that point to positions that
	 *  are preceeded by the same character.
	 *
	 *  @param pointers - A PointerCollection containing the Pointers
	 *  in a group.
	 *  @return True - if each Pointer in the PointerCollection points
	 *  to a position in the target that is preceeded by a the same
	 *  character other than the null character.  If not, returns false.**/
	private boolean groupExtendsBackwards(PointerCollection pointers) {

		// If there is only one pointer, return false.
		if (pointers.getSize() == 1) return(false);

		// Get the preceeding character from the first Pointer.
		char preceedingCharacter = '0';
		Pointer pointer = pointers.getPointer(0);
		preceedingCharacter = _searchString.charAt(pointer.getValue() - 1);

		if (preceedingCharacter == NULL_CHARACTER)
			return(false);

		// Make sure the preceeding character is the same as that
		// generated by the first Pointer.  If not, immediately
		// return false.
		for (int i = 1; i < pointers.getSize(); i++) {
			pointer = pointers.getPointer(i);
			if ((_searchString.charAt(pointer.getValue() - 1) !=
						preceedingCharacter))
				return(false);
		}

		// If each character was preceeded by the same character
		// return true.
		return(true);
	}

	/**  Creates a (partial) RepeatCollection containing all of the
	 *  repeat results.  Repeats found more than once have their
	 *  counter incremented.
	 *
	 *  @see RepeatCollection
	 */
	public RepeatCollection getRepeatCollection() {
		RepeatCollection repeats = new RepeatCollection();

		for (int i = 0; i < _pointers.getSize(); i++) {
			Pointer pointer = _pointers.getPointer(i);
			Repeat	repeat = new Repeat(getSubstring(pointer),
					RepeatType.Forward);

			if ((repeat.getLength() >= 1) &&
					(!repeat.getRepeatString().equals(
						String.valueOf(NULL_CHARACTER)))) {

				if (!repeats.containsRepeat(repeat))
					repeats.addRepeat(repeat);
				else
					repeats.getRepeat(repeat.getRepeatString()).increment();
			}
		}

		return(repeats);
	}

	private String getSubstring(Pointer pointer) {
		int start = pointer.getValue();
		int stop = pointer.getValue() + pointer.getK();

		if (pointer.getK() == 0) stop += 1;

		return(_searchString.substring(start, stop));
	}
}
