/*
 * Builds a 5 by 3 zero matrix with null labels and titles; because the counts match, nothing
 * prints, while a mismatch would print the exception message.
 */
package kea.matrix;

class TEST_DefaultMatrixFactory {
  
  public static void main(String[] args) {
    try {
      new TEST_DefaultMatrixFactory();
    } catch (MatrixException me) {
      System.out.println("Opps! " + me.getMessage());
    }
  }
  
  public TEST_DefaultMatrixFactory() throws MatrixException {
    new DefaultMatrixFactory().createMatrix(new float[5][3], 
                                            new String[5], 
                                            new String[3], 
                                            null, null, null);
  }
}
