package kea.phylogeny.clustering.upgma;

import javax.swing.tree.TreeNode;

import kea.matrix.Matrix;
import kea.phylogeny.clustering.upgma.cluster.ClusterCollection;
import kea.phylogeny.clustering.upgma.cluster.ClusterCollectionFactory;
import kea.phylogeny.distance.DistanceMatrix;

class _UPGMA implements UPGMA {

  final DistanceMatrix _matrix;
  final TreeNode _root;
  
  protected _UPGMA( DistanceMatrix cons ) {
    this._matrix = cons;
    this._root = run();
  }
  
  public TreeNode getRoot() {
    return this._root;
  }

  private TreeNode run() {
// Build the leaf clusters, one UPGMATreeNode per aligned sequence.
    ClusterCollection leaves = ClusterCollectionFactory.create( this._matrix.getAlignedSequenceCollection() ); 
    mergeNextPairOfClusters( leaves, this._matrix  );
    throw new UnsupportedOperationException( "Method still to complete..." );
  }
  
/** Intended to merge the two most similar Clusters in c; currently does nothing.
  * @param c Required. The leaf nodes (Clusters) in the tree. 
*/  
  private void mergeNextPairOfClusters( ClusterCollection c, Matrix m ) {
    
  }
}
