/*
 * Gives access to the tree node that a cluster wraps.
 */
package kea.phylogeny.clustering.upgma.cluster;

import kea.phylogeny.clustering.upgma.node.UPGMATreeNode;

public interface Cluster {

  public UPGMATreeNode getTreeNode();
  
}
