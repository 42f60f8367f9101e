package kea.alignment;

import kea.database.aligned.AlignedSequence;
import kea.database.aligned.AlignedSequenceCollection;
import kea.database.aligned.AlignedSequenceCollectionFactory;
import kea.exceptions.AlignmentException;
import kea.exceptions.ConsensusException;
import kea.exceptions.MissingDataException;

/**
 * Trims an aligned sequence collection so its unaligned start and end regions are removed. <p>
 * It works by finding the sequence that has the longest unaligned start and end region and then removing these
 * regions from ALL aligned sequences.
 */
public class AlignmentTrimmer {

	private final AlignedSequenceCollection _trimmedAsc;

	private int _startCount = 0;
	private int _endCount = 0;

	/**
	 * @param asc aligned sequence collection to 'trim'
	 */
	public AlignmentTrimmer(AlignedSequenceCollection asc) {
		int tempStart = 0;
		int tempEnd = 0;
		for (int i=0; i < asc.getSize(); i++) { //for all sequence in the collection
			//get start and end gap counts
			tempStart = countGapsAtStart(asc.getAlignedSequence(i));
			tempEnd = countGapsAtEnd(asc.getAlignedSequence(i));
			if (tempStart > _startCount) {
				_startCount = tempStart; //update largest start count
			}
			if (tempEnd > _endCount) {
				_endCount = tempEnd; //update largest end count
			}
		}

		String[] name = new String[asc.getSize()];
		String[] u = new String[asc.getSize()];
		AlignedSequence alignedSequence = null;
		for (int i=0; i < asc.getSize(); i++) {
			alignedSequence = asc.getAlignedSequence(i); //get each alignedSequence
			name[i] = alignedSequence.getName();
			u[i] = trim(alignedSequence.getSequence(), _startCount, _endCount); //remove the longest start and end region from the sequence
		}

		try {
			_trimmedAsc = AlignedSequenceCollectionFactory.createAlignedSequenceCollection(name, u);
		} catch (MissingDataException e) {
			throw new RuntimeException(e.getMessage());
		} catch (AlignmentException e) {
			throw new RuntimeException(e.getMessage());
		} catch (ConsensusException e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	//trim start and end ranges whether aligned or not.
	private String trim(String str, int start, int endCount) {
		String l = str.substring(0, str.length()-endCount);
		return l.substring(Math.min(start, l.length()));
	}

	//gaps at the start of the sequence
	private int countGapsAtStart(AlignedSequence as) {
		int count = 0;
		for (int i=0; i < as.getSize(true); i++) {
			if (as.getCharAt(i) != '-') {
				return count;
			}
			count++;
		}
		return count;
	}

	//gaps at the end of the sequence
	private int countGapsAtEnd(AlignedSequence as) {
		int count = 0;
		for (int i=as.getSize(true)-1; i >= 0; i--) {
			if (as.getCharAt(i) != '-') {
				return count;
			}
			count++;
		}
		return count;
	}

	/**
	 * @return the number of characters removed from the start of the alignment
	 */
	public int getLengthRemovedFromStart() {
		return _startCount;
	}

	/**
	 * @return the number of characters removed from the end of the alignment
	 */
	public int getLengthRemovedFromEnd() {
		return _endCount;
	}

	/**
	 * @return the trimmed alignment
	 */
	public AlignedSequenceCollection getTrimmedAlignment() {
		return _trimmedAsc;
	}

}
