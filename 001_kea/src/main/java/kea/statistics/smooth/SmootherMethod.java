/*
 * Defines a closed set of named smoothing methods as constants. The constructor is private, so
 * SimpleSmoother is the only instance and can be compared by reference; toString gives its display
 * name.
 */
package kea.statistics.smooth;

/**
 * Purpose:
 * =======
 * This class represents the different methods of smoothing 1D data that the
 * classes that implement Smoother can use.
 * <p>
 *
 */
public class SmootherMethod {
  public static final SmootherMethod SimpleSmoother =
                                             new SmootherMethod("Simple Smoother");
  
  
  private final String _name;
  
  
  
  private SmootherMethod(String name) {
    _name = name;
  }
  
  
  
  /** Override the inherited method. */
  public String toString() {
    return _name;
  } //==== method: toString() ====//
  
} //==== class: SmootherMethod ====//
