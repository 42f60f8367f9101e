/*
 * Read-only Matrix that keeps the arrays and titles it is given by reference and answers each
 * query by direct lookup; DefaultMatrixFactory checks the label counts before creating one.
 */
package kea.matrix;

class _Matrix implements Matrix {
  
  private final float[][] _values; 
  
  private final String[] _rowLabels; 
  private final String[] _columnLabels;
  
  private final String _rowTitle;
  private final String _columnTitle;
  private final String _matrixTitle;
  
  public _Matrix(float[][] arr_values, String[] arr_rowLabels, 
                                         String[] arr_columnLabels,
                                         String str_rowTitle,
                                         String str_columnTitle,
                                         String str_matrixTitle) {
    
    _values = arr_values;
    
    _rowLabels = arr_rowLabels; 
    _columnLabels = arr_columnLabels;
    
    _rowTitle = str_rowTitle;
    _columnTitle = str_columnTitle;
    _matrixTitle = str_matrixTitle;
    
  }
  
  /**
   * Indices are not checked here, so a row or column out of range throws
   * ArrayIndexOutOfBoundsException.
   */
  public float getValue(int row, int column) { return _values[row][column]; }
  
  /**
   * The sizes come from the label arrays, not the value array; the factory keeps the row count
   * equal to the array length and the column count equal to the first row's length.
   */
  public int getNumberOfRows() { return _rowLabels.length; }
  public int getNumberOfColumns() { return _columnLabels.length; }
  
  public String getRowLabel(int row) { return _rowLabels[row]; }
  public String getColumnLabel(int column) { return _columnLabels[column]; }
  
  public String getRowTitle() { return _rowTitle; }
  public String getColumnTitle() { return _columnTitle; }
  
  public String getMatrixTitle() { return _matrixTitle; }
  
  /**
   * Returns the matrix title, which may be null.
   */
  public String toString() { return _matrixTitle; }
  
}
