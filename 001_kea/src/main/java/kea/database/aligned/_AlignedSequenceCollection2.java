package kea.database.aligned;

import java.util.ArrayList;

import kea.algorithm.alignment.ConsensusGeneratorFactory;
import kea.algorithm.alignment.MultipleSequencesType;
import kea.alignment.AlignmentUtil;
import kea.database.Status;
import kea.exceptions.AlignmentException;
import kea.exceptions.ConsensusException;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.exceptions.SequenceTooLongException;

/**
 * {@link AlignedSequenceCollectionFactory} for the details of how to use this class.
 * 
 * <p>Encapsulates a collection of aligned sequences.
 */
class _AlignedSequenceCollection2 implements AlignedSequenceCollection
{
  private final AlignedSequence[] _alignedSequences;
  
  /**
   * Construct AlignedSequences object from array of AlignedSequence.
   * @param alignedSequences The array of AlignedSequence objects.
   * @exception AlignmentException Thrown if the sequences do not appear to be aligned.
   */
  public _AlignedSequenceCollection2(AlignedSequence[] alignedSequences)
  throws AlignmentException
  {
    if (alignedSequences.length == 0) {
      throw new RuntimeException("AlignedSequence array is empty!");
    }
    
    if (!AlignmentUtil.sequencesAreAligned(alignedSequences)) {
      throw new AlignmentException("The supplied records do not appear to be aligned.");
    }
    
    _alignedSequences = alignedSequences;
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
      if (name.equals(_alignedSequences[i].getName())) {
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
  {
    String[] names = new String[_alignedSequences.length];
    for (int i=0; i < names.length; i++)
      names[i] = _alignedSequences[i].getName();
    
    return names;
  }

  /**
   * The simple consensus string of the alignment.
   * @return The simple consensus string for this alignment. 
   */
  public String getSimpleConsensus()
  { return AlignmentUtil.getSimpleConsensus(_alignedSequences); }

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
    
    for (int i=0; i < _alignedSequences.length; i++) {
      seqs[i] = _alignedSequences[i].getSequence();
    }
    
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
