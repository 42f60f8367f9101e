/*
 * Declares the read-only view that smoothers share: the input data, its smoothed form and the
 * rough remainder.
 */
package kea.statistics.smooth;

public interface Smoother {
  /** Get the original data analysed by this object. */
  public double[] getData();
  
  /** Get the smooth data calculated by this object. */
  public double[] getSmooth();
  
  /** Get the rough data calculated by this object. */
  public double[] getRough();
  
} //==== interface: Smoother ====//
