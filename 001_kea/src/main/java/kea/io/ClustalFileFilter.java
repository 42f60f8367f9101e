package kea.io;

/**
 * Filters files with the file extension ".aln".
 */
public class ClustalFileFilter extends BasicFileFilter {

  public ClustalFileFilter() {
    super("Clustal file", "aln");
  }

}
