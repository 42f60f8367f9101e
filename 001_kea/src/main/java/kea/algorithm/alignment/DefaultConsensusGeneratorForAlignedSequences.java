package kea.algorithm.alignment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.event.ProgressEvent;
import kea.event.ProgressListener;
import kea.exceptions.AlignmentException;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.NucleotideConvertor;
import kea.sequences.nucleicAcid.SequenceUtil;

/**
 * Generates the (super)consensus.<br>
 * Class is final, constructor is only accessible to the factory class.
 * Concerned with 'aligned' sequences and is generally written to support Supernas.<br>
 */
final class DefaultConsensusGeneratorForAlignedSequences implements ConsensusGenerator {

  private static final char GAPS_ONLY_CHARACTER = CharacterType.ConsensusGap.toChar();
  private static final char NO_ALIGNMENT_CHARACTER = CharacterType.ConsensusNonAligned.toChar();
  private static final char CONSENSUS_CHARACTER = CharacterType.ConsensusAligned.toChar();

  private final Matcher _allDashesMatcher = Pattern.compile("^[-]+$").matcher("");
  private final Matcher _gapMatcher = Pattern.compile("[.-]").matcher("");

  private ProgressListener _progressListener = new ProgressListener() {
    public void progressUpdate(ProgressEvent progressEvent) { }
  };

  // Reusable progress event
  private ProgressEvent _progressEvent = new ProgressEvent(0);


  /**
   * Make instances only via factory method.
   */
  public DefaultConsensusGeneratorForAlignedSequences() {
  }


  /**
   * Generate consensus sequence from a sequence alignment of 'aligned' sequences.
   * No sequences will be considered to be chimeras.
   *
   * @param alignmentStrings a String[] sequence alignment.<br>
   * @return a Consensus instance; '#' marks positions holding only gaps.
   * @throws NonIUBCharacterException if non-IUB character detected.
   * @throws AlignmentException if DNA and RNA types are mixed.
   * @throws IllegalSequenceException if a sequence contains both T and U bases.
   * @throws NullSequenceException if there are no sequences.
   *
   */
  public Consensus getConsensus(String[] alignmentStrings)
                throws NonIUBCharacterException, IllegalSequenceException,
                AlignmentException, NullSequenceException {

    // 01) -- size etc of data
    if (alignmentStrings.length == 0) {
      throw new NullSequenceException("No sequences to process.");
    }
    int maxIndex = alignmentStrings[0].length();
    int maxSeqs = alignmentStrings.length;
    boolean containsDNA = false;
    boolean containsRNA = false;

    // 02) -- process each sequence string:
    for (int i = 0; i < alignmentStrings.length; i++) {
      // 02a) -- make sure they are equal lengths:
      if (alignmentStrings[i].length() != maxIndex) {
        throw new AlignmentException("Sequences do not appear to be aligned.");
      }

      // 02b) -- make sure only IUB 'bases' exist:
      if (SequenceUtil.containsNonIUBCharacter(alignmentStrings[i], true)) {
        char[] illegal = SequenceUtil.getNonIUBCharacters(alignmentStrings[i], true);
        throw new NonIUBCharacterException("Sequence containing an illegal (non-IUB) base has been detected.",
                                            illegal, alignmentStrings[i]);
      }

      // 02c) -- make sure sequence does not include both T and U:
      if (SequenceUtil.containsBothTAndUBases(alignmentStrings[i])) {
        throw new IllegalSequenceException("Sequence detected containing both T and U bases.", alignmentStrings[i]);
      }

      // 02d) -- each sequence only has either U or T, not a mixture, but aligned seqs should be of the same type:
      if (SequenceUtil.getNucleicAcidType(alignmentStrings[i]) == NucleicAcidType.DNA) {
        containsDNA = true;
      }
      if (SequenceUtil.getNucleicAcidType(alignmentStrings[i]) == NucleicAcidType.RNA) {
        containsRNA = true;
      }
      if (containsDNA && containsRNA) {
        throw new AlignmentException("Sequences are a mixture of RNA and DNA.");
      }
    }


    // 03) -- set progress listener:
    _progressEvent.setTotalBytes(maxIndex);
    _progressEvent.setBytesProcessed(0);
    _progressEvent.setValue(0);

    // 04) -- loop through characters of each sequence,
    //        determine consensus of all characters at same index:
    DefaultConsensus supernaSequence = new DefaultConsensus();
    char[] allChars = null;
    for (int i = 0; i < maxIndex; i++) {

      // 04a) -- progress events:
        _progressEvent.setValue( ((float) i / maxIndex) * 100f );
        _progressEvent.setBytesProcessed(i);
        _progressListener.progressUpdate(_progressEvent);

      // 04b) -- build char[] of all positions at the current index:
      allChars = new char[maxSeqs];
      for (int j = 0; j < maxSeqs; j++) {
        allChars[j] = alignmentStrings[j].charAt(i);
      }

      // 04c) -- generate consensus for the current character:
      supernaSequence.addCharacter( getConsensusCharacter(allChars) );
    }

    // 05) -- notify that process complete:
    _progressEvent.setValue(100);
    _progressEvent.setBytesProcessed(maxIndex);
    _progressListener.progressUpdate(_progressEvent);

    return supernaSequence;
  }

  /**
   * Internal helper method which determines the consensus character from
   * the char[].
   *
   * @param chars a char[] of all nucleic acid base characters from an alignment.
   * @return a char representing the consensus base character derived via the
   *         IUB degenerate base for the char[] of input.
   * @throws NonIUBCharacterException a method assumes valid input data. Risk
   *         run-time exception which should never be thrown, indicating program
   *         logic needs redesign.
   */
  private char getConsensusCharacter(char[] chars) throws NonIUBCharacterException {

    String charsSequence = String.valueOf(chars);

    // if all evaluted characters are '-', return '#' as the consensus
    if ( _allDashesMatcher.reset(charsSequence).matches() ) {
      return GAPS_ONLY_CHARACTER;  // '#'
    }

    // if there is no alignment -- return ' '
    else if ( _gapMatcher.reset(charsSequence).find() ) {
      return NO_ALIGNMENT_CHARACTER;
    }

    return NucleotideConvertor.getDegenerateBase(chars);
  }




  /**
   *  Add a progress listener.
   *
   * @param progressListener a ProgressListner instance.
   */
  public void addProgressListener(ProgressListener progressListener) {
    _progressListener = progressListener;
  }





  // -------------------------------------------------------------------- //
  // ---| DefaultConsensus |---------------------------------------------//
  // -------------------------------------------------------------------- //

  /**
   * Holds the consensus sequence string.<br>
   */
  private class DefaultConsensus implements Consensus {
    private StringBuffer buffer = new StringBuffer();

    /**
     * Constructor.
     */
    public DefaultConsensus() { }


    /**
     * Add a character.
     *
     * @param character a char.
     */
    public void addCharacter(char character) {
      buffer.append(character);
    }


    /**
     * Returns the String of 'IUB'  consensus characters.
     *
     * @return a String, shared gaps shown as no alignment characters
     */
    public String getString() {
      return buffer.toString().replaceAll(String.valueOf(GAPS_ONLY_CHARACTER),
                                                         String.valueOf(NO_ALIGNMENT_CHARACTER));
    }


    /**
     * Returns consensus String without the shared gap characters.
     * Results in the position index value to the the contributing
     * sequence in alignment.
     *
     * @return a String.
     */
    public String getStringWithoutSharedGaps() {
      return buffer.toString().replaceAll(String.valueOf(GAPS_ONLY_CHARACTER), "");
    }


    /**
     * Returns a String made up of consensus markers or no alignment markers.
     * The degenerates are non-discriminating anyway during evaluation.
     *
     * @return a String.
     */
    public String getSimpleString() {
      return getString()
                        .replaceAll("[acgutACGUT]", String.valueOf(CONSENSUS_CHARACTER))
                        .replaceAll("[\\w]", String.valueOf(NO_ALIGNMENT_CHARACTER));
    }


    /**
     * Returns a simple String without the superfluous shared gaps.
     *
     * @return a String.
     */
    public String getSimpleStringWithoutSharedGaps() {
      return getStringWithoutSharedGaps()
              .replaceAll("[acgutACGUT]", String.valueOf(CONSENSUS_CHARACTER))
              .replaceAll("[\\w]", String.valueOf(NO_ALIGNMENT_CHARACTER));
    }


    /**
     * Removes any non-aligned regions which are specifically on header
     * and trailing positions.
     */
    public void trim() {
      // remove one or more shared gap, no alignment or gap markers at start and end of sequence string
      String trimmedString = buffer.toString()
                                   .replaceAll("^[# -]+", "")
                                   .replaceAll("[# -]+$", "");

      // delete the content and add in the updated content.
      buffer.delete(0, buffer.length());
      buffer.append(trimmedString);
    }
  }// -- end of DefaultConsensus class


  // -------------------------------------------------------------------- //
  // ---| end of DefaultConsensus class |--------------------------------//
  // -------------------------------------------------------------------- //
}
