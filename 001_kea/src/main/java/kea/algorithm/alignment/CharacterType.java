/*
 * Fixed set of single-character markers for consensus and alignment strings; each constant wraps
 * one char, read back through toChar or as a one-character String.
 */
package kea.algorithm.alignment;

public class CharacterType {

  // -- characters meant to be displayed in the consensus sequence string
  public static final CharacterType ConsensusAligned        = new CharacterType('*');
  public static final CharacterType ConsensusNonAligned     = new CharacterType(' ');

  public static final CharacterType Gap              = new CharacterType('-');
  public static final CharacterType ConsensusGap     = new CharacterType('#');
  public static final CharacterType NoSequence       = new CharacterType('.');


  private final char _name;

  /**
   * Private, so the five constants are the only instances.
   */
  private CharacterType(char name) {
    _name = name;
  }

  public char toChar() {
    return _name;
  }

  public String toString() {
    return String.valueOf(_name);
  }
}
