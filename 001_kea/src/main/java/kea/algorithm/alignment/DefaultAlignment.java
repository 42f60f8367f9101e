package kea.algorithm.alignment;

/**
 * Implementation of the Alignment interface.<br>
 * Holds String[] of sequences in alignment.<br>
 * Making this a package protected final class. Typed wrapped in the Alignment
 * interface will determine visibility to client classes.
 */
final class DefaultAlignment implements Alignment {

  private final String[] _sequences;


  /**
   * Package proctected constructor.
   */
  protected DefaultAlignment(String[] sequences) {
    _sequences = sequences;
  }


  /**
   * Returns the sequence strings of the alignment.
   * Gap placeholder characters would be the same length.
   *
   * @return the String[] of alignment sequences.
   */
  public String[] getStrings() {
    return _sequences;
  }
}
