package kea.io;

/**
 * Filters files with the file extension ".phylo".
 */
public class RdpPhyloFileFilter extends BasicFileFilter {

  public RdpPhyloFileFilter() {
    super("RDP phylo file", "phylo");
  }

}
