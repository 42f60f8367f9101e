package kea.algorithm.alignment;

public final class ConsensusGeneratorFactory {

  /**
   * Private constructor. Access static factory method.
   */
  private ConsensusGeneratorFactory() {
  }


  /**
   * Static factory method returns instances of ConsensusGenerator.
   *
   * @param type a MultipleSequencesType enum.
   * @return a ConsensusGenerator instance.
   *
   * @throws IllegalArgumentException if unknown type of multiple sequences passed.
   */
  public static ConsensusGenerator getConsensusGenerator(MultipleSequencesType type) {

    if (type == MultipleSequencesType.Aligned) {
      return new DefaultConsensusGeneratorForAlignedSequences();
    }
    else if (type == MultipleSequencesType.Unaligned) {
      return new DefaultConsensusGeneratorForUnalignedSequences();
    }
    else {
      throw new IllegalArgumentException("Method does not support '" + type.toString() + "'.");
    }
  }
}
