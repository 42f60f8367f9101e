package kea.io;

/**
 * Filters files with the file extension ".gb".
 */
public class GenBankFileFilter extends BasicFileFilter {

  public GenBankFileFilter() {
    super("GenBank file", "gb");
  }

}
