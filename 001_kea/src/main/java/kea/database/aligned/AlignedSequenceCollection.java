package kea.database.aligned;

import kea.database.Status;
import kea.exceptions.ConsensusException;

/**
 * Class that implements this interface encapsulates a collection of aligned sequences.
 */
public interface AlignedSequenceCollection 
{
  /**
   * The simple consensus sequence of the alignment. It is not necessarily always the
   * true consensus sequence, but is useful for running quick checks.
   * @return The consensus of the alignment.
   */
	public String getSimpleConsensus();

  /**
   * The consensus sequence of the alignment, generated from the aligned sequence strings.
   * @return The consensus sequence.
   * @exception ConsensusException Thrown if consensus sequence cannot be generated.
   */
	public String getConsensus() throws ConsensusException;

  /**
   * The length of the alignment
   */
  public int getLengthOfAlignment();

  /**
   * The number of sequences within the alignment.
   */
	public abstract int getSize();

  /**
   * The AlignedSequence corresponding to sequence 'name'. Throws IllegalArgumentException
   * if supplied name does not appear in reference list.
   */
	public abstract AlignedSequence getAlignedSequence(String name) throws IllegalArgumentException;

  /**
   * The index of 'sequence' in datastructure.
   */
	public abstract int getIndex(AlignedSequence sequence) throws IllegalArgumentException;

  /**
   * Return the AlignedSequence at index i.
   */
	public abstract AlignedSequence getAlignedSequence(int i);

  /**
   * An array of the Sequence strings (including gaps) of the alignment.
   * @return The alignment.
   */
  public String[] getAlignedSequenceStrings(); 

  /**
   * An array of the Sequence objects that comprise the alignment.
   * @return The aligned sequence objects.
   */
  public AlignedSequence[] getAlignedSequences(); 
  
  /**
   * An array of the Sequence objects of the alignment that have the given status.
   * @return The aligned sequence objects with that status.
   */
  public AlignedSequence[] getAlignedSequencesWithStatus(Status status); 

  /**
   * Return an array of the names (Strings) representing each entry in the alignment.
   */
  public String[] getNames();

} // end of AlignedSequenceCollection
