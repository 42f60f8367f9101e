package kea.algorithm.alignment;

public interface Alignment {

  /**
   * Returns the sequence strings of the alignment.
   * Gap placeholder characters would be the same length.
   *
   * @return the String[] of alignment sequences.
   */
  public String[] getStrings();
}
