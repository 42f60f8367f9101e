/*
 * Holds a main entry point whose body does no work.
 */
package kea.phylogeny.clustering.upgma;

public class TEST_tree {
  public static void main( String[] args ) {
  }
}
