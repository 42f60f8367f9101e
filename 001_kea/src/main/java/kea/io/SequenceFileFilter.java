package kea.io;

/**
 * Filters files with the file extension ".sequence" (the sequence file of
 * <code>kea.programs.text.SequenceField</code>).
 */
public class SequenceFileFilter extends BasicFileFilter {

  public SequenceFileFilter() {
    super("Sequence file", "sequence");
  }

}
