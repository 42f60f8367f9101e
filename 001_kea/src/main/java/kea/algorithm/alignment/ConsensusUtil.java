package kea.algorithm.alignment;

/**
 * Utility methods for merging Consensus instances.
 */
public class ConsensusUtil {

  private static final char GAP_CHARACTER         = CharacterType.Gap.toChar();
  private static final char NON_ALIGNED_CHARACTER = CharacterType.ConsensusNonAligned.toChar();




  /**
   * Private constructor. use public static methods.
   */
  private ConsensusUtil() {}


  /**
   * Merge multiple overlapping Consensus into one consensus using an
   * unaligned sequence consensus procedure.<br>
   * May contain non-aligned/non-overlapping regions.
   *
   * @param consensuss a Consensus[] array of consensus sequences to merge into into one.
   * @return a comprehensive Consensus instance.
   */
  public static Consensus merge(Consensus[] consensuss) {
    String[] alignedStrings = new String[consensuss.length];

    // Make each Consensus string into a string to go into the merge.
    // -- non-aligned markers are turned into gap characters.
    for (int i = 0; i < consensuss.length; i++) {
      alignedStrings[i] = consensuss[i].getStringWithoutSharedGaps().
                                        replaceAll(String.valueOf(NON_ALIGNED_CHARACTER),
                                        String.valueOf(GAP_CHARACTER));
    }

    // Create the merged consensus.
    // - the subunits need not be aligned.
    ConsensusGenerator generator = new DefaultConsensusGeneratorForUnalignedSequences();
    Consensus mergedConsensus = null;
    try {
      mergedConsensus = generator.getConsensus(alignedStrings);
    }
    catch ( Exception e ) {
      System.err.println( e.getMessage() );
      e.printStackTrace();
      throw new RuntimeException("Consensus objects generating illegal consensus sequence strings.");
    }

    return mergedConsensus;
  }
}
