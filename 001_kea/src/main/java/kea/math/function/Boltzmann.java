/*
 * Evaluates a Boltzmann sigmoid that runs between the lower and upper asymptotes around the
 * centre, with its steepness set by the rate.
 */
package kea.math.function;

public class Boltzmann {
  
  private final double _upperAsymptote, _lowerAsymptote;
  private final double _centre;
  private final double _rate;
  
  public Boltzmann(double upperAsymptote, double lowerAsymptote, double centre, double rate) {
    // getY divides by the rate, so zero is rejected here.
    if (rate == 0)
      throw new IllegalArgumentException("Rate must not be zero.");
    
    _upperAsymptote = upperAsymptote;
    _lowerAsymptote = lowerAsymptote;
    _centre = centre;
    _rate = rate;
  }
  
  /**
   * At x equal to the centre the exponent is 0, so y is the midpoint of the two asymptotes.
   */
  public double getY(double x) {
    return ( (_lowerAsymptote - _upperAsymptote) / 
        (1 + Math.pow(Math.E, (x - _centre) / _rate))) + _upperAsymptote;
  }
  
}
