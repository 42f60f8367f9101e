/*
 * Evaluates a polynomial whose coefficients run from the constant term upward, so index i
 * multiplies x to the power i.
 */
package kea.math.function;

public class Polynomial {
  
  private final double[] _coefficients;
  private final int _order;
  
  public Polynomial(double[] coefficients) {
    _coefficients = coefficients;
    _order = _coefficients.length - 1;
    
    // At least two coefficients are needed, because getY always reads indices 0 and 1.
    if (_order < 1)
      throw new IllegalArgumentException("Too few constants: polynomial equation with an order of "
          + _order + " is not supported.");
  }
  
  public double getY(double x) {
    double y = _coefficients[0] + (_coefficients[1] * x);
    
    if (_order == 1)
      return y;
    
    // For example, {1, 2, 3} at x = 2 gives 1 + 4 + 12 = 17.
    for(int i = 2; i <= _order; i++) {
      y += _coefficients[i] * Math.pow(x, i);
    }
    
    return y;
  }
  
}
