package kea.algorithm.alignment;

import kea.event.ProgressListener;
import kea.exceptions.AlignmentException;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.exceptions.SequenceTooLongException;

public interface ConsensusGenerator {

  /**
   * Generate consensus sequence from a sequence alignment.
   *
   * @param alignmentStrings a String[] sequence alignment.
   * @return a Consensus instance.
   * @throws NonIUBCharacterException if non-IUB character detected.
   * @throws AlignmentException if DNA and RNA types are mixed.
   */
  public Consensus getConsensus(String[] alignmentStrings)
                throws NonIUBCharacterException, IllegalSequenceException,
                AlignmentException, SequenceTooLongException,
                NullSequenceException;


  /**
   *  Add a progress listener.
   *
   * @param progressListener a ProgressListner instance.
   */
  public void addProgressListener(ProgressListener progressListener);
}
