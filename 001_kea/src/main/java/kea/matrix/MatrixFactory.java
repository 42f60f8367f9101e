/*
 * Builds a Matrix from values, labels and titles, throwing MatrixException if they don't fit
 * together.
 */
package kea.matrix;

public interface MatrixFactory {
  
  Matrix createMatrix(float[][] arr_2dFloatMatrix, String[] arr_rowLabels, String[] arr_columnLabels, 
                      String str_rowTitle, String str_columnTitle, String str_matrixTitle) 
                      throws MatrixException;
  
}
