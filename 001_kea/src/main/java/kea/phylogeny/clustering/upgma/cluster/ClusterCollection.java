/*
 * Marker type for a group of clusters; it declares no operations.
 */
package kea.phylogeny.clustering.upgma.cluster;

public interface ClusterCollection {
  
}
