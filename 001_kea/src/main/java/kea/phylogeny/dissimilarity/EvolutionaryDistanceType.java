/*
 * The private constructor limits instances to the two constants, so callers compare types with ==.
 */
package kea.phylogeny.dissimilarity;

public class EvolutionaryDistanceType {
  
  public static final EvolutionaryDistanceType NoCorrection = new EvolutionaryDistanceType( "no correction" ); 
  public static final EvolutionaryDistanceType JukesAndCantor = new EvolutionaryDistanceType( "Jukes and Cantor" );
  
  private final String _name;

  private EvolutionaryDistanceType( String name ) {
    this._name = name;
  }
  
  /**
   * Supplies the text used in the factory's error message.
   */
  public String toString() {
    return this._name;
  }
}
