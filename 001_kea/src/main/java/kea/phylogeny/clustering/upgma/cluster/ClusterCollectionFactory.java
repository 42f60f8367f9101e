/*
 * Builds one leaf cluster per aligned sequence, each wrapping a new tree node that holds that
 * sequence.
 */
package kea.phylogeny.clustering.upgma.cluster;

import kea.database.aligned.AlignedSequenceCollection;
import kea.phylogeny.clustering.upgma.node.UPGMATreeNode;

public final class ClusterCollectionFactory {

  private ClusterCollectionFactory() {}

  public static ClusterCollection create( AlignedSequenceCollection col ) {
    _ClusterCollection c = new _ClusterCollection();
    // Clusters are added in the sequence collection's index order, and an empty collection yields
    // an empty cluster collection.
    for( int i = 0 ; i < col.getSize() ; i++ ) {
      UPGMATreeNode t = new UPGMATreeNode();
      t.setSequence( col.getAlignedSequence( i ) );
      c.addCluster( new _Cluster( t ) );
    }
    return c;
  }
}
