package kea.algorithm;

public interface Algorithm {

  /**
   * Returns the sequence string (in alignment).
   *
   * @return a String.
   */
  public String getSequence();
}
