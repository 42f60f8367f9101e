/*
 * Keeps clusters in insertion order in an untyped list, accepting duplicates and nulls unchecked.
 */
package kea.phylogeny.clustering.upgma.cluster;

import java.util.ArrayList;

class _ClusterCollection implements ClusterCollection {

  private final ArrayList _array = new ArrayList();
  
  protected _ClusterCollection() {}
  
  protected void addCluster( Cluster c ) {
    this._array.add( c );
  }
}
