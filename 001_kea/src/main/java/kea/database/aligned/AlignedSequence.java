package kea.database.aligned;

import kea.database.Sequence;

/**
 * A sequence that may be aligned with others.
 */
public interface AlignedSequence extends Sequence
{
  /**
   * Returns the number corresponding to the size of the sequence. If the boolean
   * parameter is true then gaps are counted, thus the length of the sequence
   * including any gaps is returned. If the parameter is false, then only bases are counted.
   * @param gaps Is gaps taking into account.
   * @return The size of the sequence.
   */
  public int getSize(boolean gaps);
  
} // end of AlignedSequence
