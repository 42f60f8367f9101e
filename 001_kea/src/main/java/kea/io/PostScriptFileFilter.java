package kea.io;

/**
 * Filters files with the file extension ".ps".
 */
public class PostScriptFileFilter extends BasicFileFilter {

  public PostScriptFileFilter() {
    super("PostScript file", "ps");
  }

}
