package kea.database;

public interface SequenceCollection {

	/** Adds a single sequence, with its code and name into this collection. */
	public void addSequence(Sequence sequence);

	/** Returns the sequence at the given index. */
	public Sequence getSequence(int index);	
	
	/**	Returns the size of the sequence of the given index.	*/
	public int 		getLength	(int index);

	/**	Returns the size of the longest sequence in the collection. */
	public int		getLongestLength();
	
	/** Returns the accession code of the sequence at the given index */
	public String getCode(int index);

	/** Returns the name of the sequence at the given index*/
	public String getName(int index);

	/** Returns the number of sequences in this SequenceCollection object. */
	public int getSize();
}
