/*
 * Binds a cluster to the single tree node given at construction; the reference never changes.
 */
package kea.phylogeny.clustering.upgma.cluster;

import kea.phylogeny.clustering.upgma.node.UPGMATreeNode;

final class _Cluster implements Cluster {

  private final UPGMATreeNode _node;
  
  protected _Cluster( UPGMATreeNode t ) {
    this._node = t;
  }
  
  public UPGMATreeNode getTreeNode() {
    return this._node;
  }
}
