/*
 * Computes a moving (box-car) average over a double array once, in the constructor, and keeps the
 * result for later reads through the Smoother interface. The constructor stores the input and
 * calls run, which averages each window of w values and collects the averages into _smooth.
 * getData and getSmooth return the stored arrays.
 */
package kea.statistics.smooth;

import java.util.ArrayList;

import kea.util.Array;

/**
 * Purpose:
 * =======
 * This class is an implementation of a fairly simple method for smoothing 1D
 * data.  The smoothing method works as follows.  Start with an array of data.
 * Obtain the average value of the first n data points where n is the size
 * of the smoothing window.  These n data points are then smoothed data points.
 * Now move the smoothing window on, the number of data points to move the
 * window on by is determine by the step value (e.g. if a step value of 1 is
 * used then the smoothing window moves on one data point at a time).  Again
 * average the data points within the smoothing window and store the resulting
 * value as a smoothed value.  Continue moving the smoothing window one step
 * at a time obtaining smoothed values until the smoothing window cannot be
 * moved on any further.  This obviously results in as many smoothed values
 * as there are data point minus (smoothing window size - 1).
 * <p>
 *
 */
class SimpleSmoother implements Smoother {
  private final double[] _data;
  private double[] _smooth;
  private double[] _rough;
  
  /**
   * Constructor.
   *
   * @param data The 1D numeric data to smooth.
   * @param w Size of smoothing window.
   */
  public SimpleSmoother(double[] data, int w) {
    // Step 1 gives one average for every run of w consecutive points.
    this(data, w, 1);
  } //==== method: SimpleSmoother() ====//
  
  
  /**
   * Constructor.
   *
   * @param data The 1D numeric data to smooth.
   * @param w Size of smoothing window.
   * @param s Number of data points to move smoothing window along each step,
   * e.g. for step = 1, window moves 1 data point at a time.
   */
  public SimpleSmoother(double[] data, int w, int s) {
    _data = data;
    run(w, s);
  } //==== method: SimpleSmoother() ====//
  
  
  /**
   * Get the original data analysed by this object.
   *
   * @return The data.
   */
  public double[] getData() {
    return _data;
  } //==== method: getData() ====//
  
  
  /**
   * Get the rough data.
   *
   * @return The rough data.
   */
  public double[] getRough() {
    // This class just calculates the smooth data, thus nothing rough to return.
    throw new UnsupportedOperationException("Not yet implemented.");
  } //==== method: getRough() ====//
  
  
  /**
   * Get the smooth data obtained from smoothing the original data using this
   * smoother.
   *
   * @return The smooth data.
   */
  public double[] getSmooth() {
    return _smooth;
  } //==== method: getSmooth() ====//
  
  
  /**
   * The algorithm that performs the smoothing operation on _data.
   *
   */
  private void run(int w, int s) {
    System.out.println("w = "+w);
    System.out.println("s = "+s);
    
    ArrayList smoothList = new ArrayList();
    
    // This class just calculates the smooth data, thus there is no rough to
    // return.
    _rough = null;
    
    // The bound keeps the last window inside the array: length 10 with w = 3 stops at start 7
    // (indexes 7 to 9), giving 8 averages, and s = 2 uses starts 0, 2, 4 and 6. If w exceeds the
    // length, no average is produced and _smooth is empty.
    for ( int i=0; i < (_data.length - (w-1)); i += s) {
      double sum = 0;
      for (int j=i; j<(i + w); j++) {
        sum += _data[j];
      }
      // Every point in the window counts equally, e.g. values 1, 2 and 3 with w = 3 give 6 / 3 =
      // 2.0.
      double av = sum / w;
      smoothList.add(new Double(av));
    } // for i.
    
    // The boxed Doubles are copied into an array of exactly the list's size before
    // Array.toPrimativeTypeArray produces the double[] that getSmooth returns.
    Double[] doubles = new Double[smoothList.size()];
    smoothList.toArray(doubles);
    _smooth = Array.toPrimativeTypeArray(doubles);
  } //==== method: run() ====//
  
} //==== class: SimpleSmoother ====//
