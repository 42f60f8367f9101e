/*
 * Builds Smoother objects through static methods, so callers depend only on the interface, and the
 * private constructor prevents instances. Every simple-smoother overload constructs a
 * SimpleSmoother, whose constructor does all the smoothing at once. The method-based entry point
 * throws for any argument.
 */
package kea.statistics.smooth;

import kea.util.Array;

/**
 * Purpose:
 * =======
 * This is a static helper class to be used in conjunction with Smoother and
 * its subclasses.
 * <p>
 *
 */
public class SmootherFactory {
  
  private SmootherFactory() {}
  
  /**
   * Create a smoother using the specified smoothing method.  Not yet
   * supported.
   *
   * @param method The smoothing method to use.
   * @param data The 1D numeric data to smooth.
   * @return A smoother object for the specified data.
   */
  public static Smoother createSmoother(SmootherMethod method, double[] data) {
    throw new UnsupportedOperationException("To be implemented!");
  } //==== method: createSmoother() ====//
  
  
  /**
   * Create a simple smoother class that uses the Box-Car method.
   *
   * @param data The data to smooth.
   * @param w Size of smoothing window.
   * @return The simple smoother method.
   */
  public static Smoother createSimpleSmoother(double[] data, int w) {
    // Takes the window size only; SimpleSmoother's two-argument constructor fixes the step at 1.
    return new SimpleSmoother(data, w);
  } //==== method: createSimpleSmoother() ====//
  
  
  /**
   * Create a simple smoother class that uses the Box-Car method.
   *
   * @param data The data to smooth.
   * @param w Size of smoothing window.
   * @param s Number of data points to move smoothing window along each step,
   * e.g. for step = 1, window moves 1 data point at a time.
   * @return The simple smoother method.
   */
  public static Smoother createSimpleSmoother(double[] data, int w, int s) {
    return new SimpleSmoother(data, w, s);
  } //==== method: createSimpleSmoother() ====//
  
  
  /**
   * Create a simple smoother class that uses the Box-Car method.
   *
   * @param data The data to smooth.
   * @param w Size of smoothing window.
   * @return The simple smoother method.
   */
  public static Smoother createSimpleSmoother(float[] data, int w) {
    // Float input is passed through Array.convertToDouble first, because SimpleSmoother takes only
    // double arrays; the step is 1.
    return new SimpleSmoother(Array.convertToDouble(data), w);
  } //==== method: createSimpleSmoother() ====//
  
} //==== class: SmootherFactory ====//
