/*
 * Checked exception thrown when a matrix cannot be built from the given data.
 */
package kea.matrix;

public class MatrixException extends Exception {
  
  public MatrixException() { super(); } 
  public MatrixException(String message) { super(message); }
  
}
