/*
 * Maps a distance type to a new calculator on each call; the Jukes and Cantor calculator builds on
 * the uncorrected one.
 */
package kea.phylogeny.dissimilarity;

public class EvolutionaryDistanceCalculatorFactory {
  
  private EvolutionaryDistanceCalculatorFactory() {}
  
  public static EvolutionaryDistanceCalculator createCalculator( EvolutionaryDistanceType type ) {
    if( type == EvolutionaryDistanceType.NoCorrection ) {
      return new _NoCorrectionEvolutionaryDistanceCalculator();
    } else if( type == EvolutionaryDistanceType.JukesAndCantor ) {
      return new _JukesAndCantorEvolutionaryDistanceCalculator();
    } else {
      // Other types land here, but a null type throws NullPointerException from toString before
      // this message is built.
      throw new IllegalArgumentException( "Evolutionary distance '" + type.toString() + "' not currently supported." );
    }
  }
}
