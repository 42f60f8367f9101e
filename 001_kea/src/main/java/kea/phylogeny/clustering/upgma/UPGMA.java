package kea.phylogeny.clustering.upgma;

import javax.swing.tree.TreeNode;

/** Creates a phylogenetic tree using the UPGMA method described by Sneath and Sokal (1973).

A cluster is any subset of the sequences being studied. The sequences are the raw genetic material. While the clusters are groups of
sequences. In a more general context the clusters are a number of objects and the sequences their attributes.
*/

public interface UPGMA {

/** Returns the root node of a phylogenetic tree.
  * @return Return the root node of the phylogenetic tree.
*/
  public TreeNode getRoot();
  
}
