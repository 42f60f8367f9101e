package kea.phylogeny.clustering.upgma.node;

import javax.swing.tree.DefaultMutableTreeNode;

import kea.database.aligned.AlignedSequence;

/** When clustering DNA sequences a UPGMA node needs to have a reference to its aligned sequence.
*/
public class UPGMATreeNode extends DefaultMutableTreeNode {

/** Each leaf node in the tree can be linked to a DNA sequence.
*/
  private AlignedSequence _sequence = null;
  
  public void setSequence( AlignedSequence seq ) {
    this._sequence = seq;
  }
}
