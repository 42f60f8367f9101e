package kea.matrix;

/**
 * Associates labels with a matrix. Designed to be used with MatrixFactory.
 * 
 * There are no specifications regarding how these data should be rendered.
 * However, the matrix should be intuitive when rendered upright. Here is a
 * short example with descriptions of the necessary elements:
 * 
 * -----------------------------------------------------------------------------
 *               ^       row label
 *               |           ^             ^         ^                         .
 *               |           |             |         |                         .
 *               |           |             |         |                         .
 *    matrix   matrix   matrix title   column    column     column label       .
 *    title     title     column       label     label          .              .
 *      .         .          .           .         .          clade      _      .
 *      .         .          .           .         .          seed      |_|     .
 *      .         .          .           .         .          primer    |_|
 *  column title  .          .           .      neighbour   neighbour     v
 *      .      neighbour  neighbour      .       species     species
 *      .       species    species      .         ABC         XYZ
 *      .         .          .        temp.        .           .
 *      v         v          v     . _______ .  _______ .  _______ .
 *  )  clade ) ( seed )  ( primer ) |       | |       | |       | <- row labels
 *  )   ED   ) (  ED  )  (   ED   ) | 1.91  | | 0.47  | | 0.35  |
 *  .        .          .     .    .    .      .    .      .    ^              .
 *  .        .          .  avg(temp.)  .           .      |__ matrix
 *  .        .          .     .    .    .           .           value
 * -----------------------------------------------------------------------------
 * 
 */
public interface Matrix {
  
  float getValue(int intRow, int intColumn);
  
  int getNumberOfRows();
  int getNumberOfColumns();
  
  String getRowLabel(int arr_rowLabels);
  String getColumnLabel(int arr_colLabels);
  
  String getRowTitle();
  String getColumnTitle();
  
  String getMatrixTitle();
  
}
