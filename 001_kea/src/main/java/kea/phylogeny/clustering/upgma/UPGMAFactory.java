/*
 * Passes a distance matrix to the package-private UPGMA implementation, which computes its root
 * during construction.
 */
package kea.phylogeny.clustering.upgma;

import kea.phylogeny.distance.DistanceMatrix;

public class UPGMAFactory {

  private UPGMAFactory() {}
  
  public static UPGMA create( DistanceMatrix dst ) {
    return new _UPGMA( dst );
  }
}
