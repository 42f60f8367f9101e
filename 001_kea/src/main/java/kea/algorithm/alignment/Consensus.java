package kea.algorithm.alignment;

public interface Consensus {

  /**
   * Returns a String representation of the consensus as an IUB character string.<br>
   * ' ' means the position is not aligned,
   * a base character means a conservation that was indicated by the respective
   * IUB degenerate base.
   *
   * @return a String of IUB degenerate characters.
   */
  public String getString();

  /**
   * Returns consensus String without the shared gap characters.
   * Results in the position index value to the the contributing
   * sequence in alignment.
   *
   * @return a String.
   */
  public String getStringWithoutSharedGaps();

  /**
   * Returns a String made up of consensus markers or no alignment markers.
   * The degenerates are non-discriminating anyway during evaluation.
   *
   * @return a String.
   */
  public String getSimpleString();

  /**
   * Returns a simple String without the superfluous shared gaps.
   *
   * @return a String.
   */
  public String getSimpleStringWithoutSharedGaps();

  /**
   * Removes any non-aligned regions which are specifically on header
   * and trailing positions.
   */
  public void trim();
}
