/*
 * Builds a Matrix only after checking the labels against the array's shape: the row label count
 * must equal the number of rows, and the column label count must equal the length of the first
 * row. On a match it passes the caller's arrays to a _Matrix; on a mismatch it throws
 * MatrixException naming both counts.
 */
package kea.matrix;

public class DefaultMatrixFactory implements MatrixFactory {
     
  public Matrix createMatrix(float[][] arr_2dFloatMatrix, String[] arr_rowLabels, String[] arr_columnLabels, 
                              String str_rowTitle, String str_columnTitle, String str_matrixTitle)
                              throws MatrixException {
    
    if (arr_2dFloatMatrix.length != arr_rowLabels.length) {
      throw new MatrixException("Number of row labels (" + arr_rowLabels.length 
                                                          + ") do not correspond to number of rows in" 
                                                          + " supplied matrix (" + arr_2dFloatMatrix.length 
                                                          + ").");
    }
        
    // Only the first row is measured, and an empty array skips this check, so zero rows with any
    // number of column labels passes.
    if (arr_2dFloatMatrix.length > 0 && arr_2dFloatMatrix[0].length != arr_columnLabels.length) {
      throw new MatrixException("Number of column labels (" + arr_columnLabels.length 
                                                               + ") do not correspond to number of columns in" 
                                                               + " supplied matrix (" + arr_2dFloatMatrix[0].length 
                                                               + ").");
    }    
    
    return new _Matrix(arr_2dFloatMatrix, arr_rowLabels, arr_columnLabels, str_rowTitle, 
                      str_columnTitle, str_matrixTitle); 
  }
  
}
