/*
 * Evaluates y = slope * x + intercept; slope 2 and intercept 1 give 7 at x 3.
 */
package kea.math.function;

public class Linear {
  
  private final double _slope;
  private final double _intercept;
  
  public Linear(double slope, double intercept) {
    _slope = slope;
    _intercept = intercept;
  }
  
  public double getY(double x) {
    return (_slope * x) + _intercept;
  }
  
}
