package kea.database.aligned;

import java.util.ArrayList;

import kea.algorithm.alignment.ConsensusGeneratorFactory;
import kea.algorithm.alignment.MultipleSequencesType;
import kea.database.Status;
import kea.database.Summary;
import kea.exceptions.AlignmentException;
import kea.exceptions.ConsensusException;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.MissingDataException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.exceptions.SequenceTooLongException;
import kea.sequences.nucleicAcid.Orientation;

/**
 * {@link AlignedSequenceCollectionFactory} for the details of how to use this class.
 * 
 * <p>Encapsulates a collection of aligned sequences including their consensus sequence.
 * Consensus sequence does not HAVE to be an actual sequence.
 */
class _AlignedSequenceCollection implements AlignedSequenceCollection
{
  private final AlignedSequence[] _alignedSequences;
  private final String[] _names;
  
  /**
   * The consensus string for the alignment.
   */
  private final String _simpleConsensus;

  /**
   * Construct AlignedSequences object from 3 arrays. Consensus sequence
   * does not have to be an actual sequence.
   * @param names String name of each sequence.
   * @param sequences String representation of each sequence. Note that this string MUST
   * include gaps
   * @param consensus Consensus sequence.
   * @exception MissingDataException Thrown if either the names or consensus are empty. Also thrown
   * if there is a data mismatch, i.e. the number of sequences differs from the number of names.
   * @exception AlignmentException Thrown if the sequences do not appear to be aligned.
   */
  public _AlignedSequenceCollection(String[] names, String[] sequences, String consensus)
  throws MissingDataException, AlignmentException
  {
    if (names.length != sequences.length) {
      throw new MissingDataException(
          "The number of sequences does not correspond with the number of labels supplied.");
      }
    else if (names.length == 0 || consensus.length() == 0) {
      throw new MissingDataException("No data has been supplied.");
    }
      
    // check sequences are aligned
    else if (notAligned(sequences)) {
      throw new AlignmentException("The sequence strings supplied do not appear to be aligned.");
    }
    
    _simpleConsensus = consensus;
    _names = names;
    _alignedSequences = new AlignedSequence[names.length];
    
    for (int i=0; i < _alignedSequences.length; i++)
      _alignedSequences[i] = new _AlignedSequence(names[i], names[i], sequences[i], Status.Selected, Summary.Unknown, Orientation.UNKNOWN, 0, 0);
  } 
  
  /**
   * Returns the length of the alignment including any gaps.
   */
  public int getLengthOfAlignment()
  { 
    if (_alignedSequences.length == 0) {
      throw new RuntimeException("No sequences have been stored, so length of alignment cannot be determined.");
    }
    return _alignedSequences[0].getSize(true); 
  }
  
  /**
   * Return the AlignedSequence corresponding to sequence 'name'. Throws IllegalArgumentException
   * if supplied name does not appear in reference list.
   */
  public AlignedSequence getAlignedSequence(String name)
  throws IllegalArgumentException
  {
    for (int i=0; i < _alignedSequences.length; i++)
    {
      if (name.equals(_alignedSequences[i].getName())) 
        return _alignedSequences[i];
    }
    throw new IllegalArgumentException("No sequence could be found corresponding to '" + name + "'");
  }
  
  /**
   * Get the index of 'sequence' in datastructure. Throws IllegalArgumentException if not 
   * found. 
   */
  public int getIndex(AlignedSequence sequence)
  throws IllegalArgumentException
  {
    for (int i=0; i < _alignedSequences.length; i++) {
      if (_alignedSequences[i] == sequence) return i;
    }
    throw new IllegalArgumentException(sequence.getName() + " not recognised.");
  }

  /**
   * An array of the names (Strings) representing each entry in the alignment.
   */
  public String[] getNames()
  { return _names; }

	/**
	 * The simple consensus string of the alignment.
	 */
	public String getSimpleConsensus()
	{ return _simpleConsensus; }
	
	/**
	 * The consensus sequence of the alignment. 
	 * @return The consensus sequence.
	 * @exception ConsensusException Thrown if consensus sequence is unsuitable.
	 */
	public String getConsensus()
	throws ConsensusException
	{
	  try { return ConsensusGeneratorFactory.getConsensusGenerator(MultipleSequencesType.Aligned).getConsensus(getAlignedSequenceStrings()).getString(); }
	  catch (NonIUBCharacterException e) { throw new ConsensusException("Unexpected NonIUBCharacterException: " + e.getMessage()); }
	  catch (IllegalSequenceException e) { throw new ConsensusException("Unexpected IllegalSequenceException: " + e.getMessage()); }
	  catch (AlignmentException e) { throw new ConsensusException("Unexpected AlignmentException: " + e.getMessage()); }
	  catch (SequenceTooLongException e) { throw new ConsensusException("Unexpected SequenceTooLongException: " + e.getMessage()); }
	  catch (NullSequenceException e) { throw new ConsensusException("Unexpected NullSequenceException: " + e.getMessage()); }
	}

	/**
	 * The number of sequences within the alignment.
	 */
  public int getSize()
  { return _alignedSequences.length; }
  
  /**
   * Returns true if the length of any sequence differs from the length of the first
   * sequence (i.e. they cannot be aligned).
   */
  private boolean notAligned(String[] sequences)
  {
    int len = sequences[0].length();
    for (int i=0; i < sequences.length; i++)
      if (len != sequences[i].length()) return true;
    
    return false;
  }

  /**
   * Returns the alignedSequence object at index i.
   */
	public AlignedSequence getAlignedSequence(int i)
	{
		return _alignedSequences[i];
	}
	
  /**
   * An array of the Sequence strings (including gaps) of the alignment.
   * @return The alignment.
   */
	public String[] getAlignedSequenceStrings()
	{
	  String[] seqs = new String[_alignedSequences.length];
	  for (int i=0; i < _alignedSequences.length; i++)
	    seqs[i] = _alignedSequences[i].getSequence();
	  
	  return seqs;
	}

  /**
   * An array of the AlignedSequence objects comprising this alignment.
   * @return The AlignedSequences that comprise the alignment.
   */
	public AlignedSequence[] getAlignedSequences()
	{
	  return _alignedSequences;
	}

	public AlignedSequence[] getAlignedSequencesWithStatus(Status status)
	{
	  ArrayList temp = new ArrayList();
	  for (int i=0; i < _alignedSequences.length; i++)
	    if (_alignedSequences[i].getStatus() == status) temp.add(_alignedSequences[i]);
	  
	  AlignedSequence[] sequences = new AlignedSequence[temp.size()];
	  temp.toArray(sequences);
	  return sequences;
	}
	
} // end of class
