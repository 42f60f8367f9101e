/*
 * Corrects the uncorrected mismatch proportion from the no-correction calculator using the Jukes
 * and Cantor formula.
 */
package kea.phylogeny.dissimilarity;

class _JukesAndCantorEvolutionaryDistanceCalculator implements EvolutionaryDistanceCalculator {

  private final _NoCorrectionEvolutionaryDistanceCalculator _distanceCalculator =
    new _NoCorrectionEvolutionaryDistanceCalculator();

  public _JukesAndCantorEvolutionaryDistanceCalculator() {}
  
  public float getDistance( String bases ) {
    return jukesAndCantor( this._distanceCalculator.getDistance( bases ) );
  }
  
  public float getPercentageDistance( String bases ) {
    return jukesAndCantor( this._distanceCalculator.getDistance( bases ) ) * 100.0F;
  }
  
  /**
   * Computes -3/4 ln(1 - 4p/3): p = 0.3 gives -0.75 × ln 0.6 ≈ 0.383; p = 0.75 gives infinity,
   * larger p gives NaN.
   */
  private float jukesAndCantor( float p ) {
    return (float) -( 3.0 / 4.0 * Math.log( 1.0 - ( 4.0 / 3.0 * p ) ) );
  }
}
