/*
 * Scores two nucleotide strings with three affine-gap dynamic-programming tables and then walks
 * back through them twice. The constructor fills M, Ix and Iy over every prefix pair of a and b.
 * It then makes a recursive traceback that prints the two gapped alignment rows. Last, it makes an
 * iterative traceback that prints one consensus string, where mismatched pairs become degenerate
 * bases. Both walks start at the bottom-right cell, in the table chosen by
 * tagForMostRelevantMatrix, so they depend on the tables already being filled for the full lengths
 * of a and b.
 */
package kea.algorithm.alignment;

import kea.exceptions.NonIUBCharacterException;
import kea.sequences.nucleicAcid.NucleotideConvertor;

class Tryout3 {
  /**
   * Opening a gap costs -50 and each further gap step costs -3. The three tags record which table
   * a traceback is currently in.
   */
  private static final int GAP_OPEN_PENALTY = -50,
        GAP_EXTENSION_PENALTY = -3,
        MATRIX_M_TAG = 0,
        MATRIX_Ix_TAG = 1,
        MATRIX_Iy_TAG = 2;

  // Affine-gap alignment matrices: M for aligned pairs, Ix for gaps in b, Iy for gaps in a
  private int[][] M, Ix, Iy;

  /**
   * getScore(x, y) supplies the pair score used both when filling the tables and when retracing
   * them, so both uses must agree exactly.
   */
  private ScoreMatrix _scoreMatrix = ScoreMatrixFactory.getScoreMatrix(ScoreMatrixType.Kea);

  /**
   * The constructor declares NonIUBCharacterException, and main prints that exception's message
   * instead of letting it propagate.
   */
  public static void main(String[] args){
    try{
      String a = "AAAUUGAAGAGUUUGAUCAUGGCUCAGAUUGAACGCUGGCGGCAGGCCUAACACAUGCAAGUCGAACGGUAACAGGAAGAAGCUUGCUUCUUUGCUGACGAGUGGCGGACGGGUGAGUAAUGUCUGGGAAACUGCCUGAUGGAGGGGGAUAACUACUGGAAACGGUAGCUAAUACCGCAUAACGUCGCAAGACCAAAGAGGGGGACCUUCGGGCCUCUUGCCAUCGGAUGUGCCCAGAUGGGAUUAGCUAGUAGGUGGGGUAACGGCUCACCUAGGCGACGAUCCCUAGCUGGUCUGAGAGGAUGACCAGCCACACUGGAACUGAGACACGGUCCAGACUCCUACGGGAGGCAGCAGUGGGGAAUAUUGCACAAUGGGCGCAAGCCUGAUGCAGCCAUGCCGCGUGUAUGAAGAAGGCCUUCGGGUUGUAAAGUACUUUCAGCGGGGAGGAAGGGAGUAAAGUUAAUACCUUUGCUCAUUGACGUUACCCGCAGAAGAAGCACCGGCUAACUCCGUGCCAGCAGCCGCGGUAAUACGGAGGGUGCAAGCGUUAAUCGGAAUUACUGGGCGUAAAGCGCACGCAGGCGGUUUGUUAAGUCAGAUGUGAAAUCCCCGGGCUCAACCUGGGAACUGCAUCUGAUACUGGCAAGCUUGAGUCUCGUAGAGGGGGGUAGAAUUCCAGGUGUAGCGGUGAAAUGCGUAGAGAUCUGGAGGAAUACCGGUGGCGAAGGCGGCCCCCUGGACGAAGACUGACGCUCAGGUGCGAAAGCGUGGGGAGCAAACAGGAUUAGAUACCCUGGUAGUCCACGCCGUAAACGAUGUCGACUUGGAGGUUGUGCCCUUGAGGCGUGGCUUCCGGAGCUAACGCGUUAAGUCGACCGCCUGGGGAGUACGGCCGCAAGGUUAAAACUCAAAUGAAUUGACGGGGGCCCGCACAAGCGGUGGAGCAUGUGGUUUAAUUCGAUGCAACGCGAAGAACCUUACCUGGUCUUGACAUCCACAGAACUUUCCAGAGAUGGAUUGGUGCCUUCGGGAACUGUGAGACAGGUGCUGCAUGGCUGUCGUCAGCUCGUGUUGUGAAAUGUUGGGUUAAGUCCCGCAACGAGCGCAACCCUUAUCUUUUGUUGCCAGCGGUCCGGCCGGGAACUCAAAGGAGACUGCCAGUGAUAAACUGGAGGAAGGUGGGGAUGACGUCAAGUCAUCAUGGCCCUUACGACCAGGGCUACACACGUGCUACAAUGGCGCAUACAAAGAGAAGCGACCUCGCGAGAGCAAGCGGACCUCAUAAAGUGCGUCGUAGUCCGGAUUGGAGUCUGCAACUCGACUCCAUGAAGUCGGAAUCGCUAGUAAUCGUGGAUCAGAAUGCCACGGUGAAUACGUUCCCGGGCCUUGUACACACCGCCCGUCACACCAUGGGAGUGGGUUGCAAAAGAAGUAGGUAGCUUAACCUUCGGGAGGGCGCUUACCACUUUGUGAUUCAUGACUGGGGUGAAGUCGUAACAAGGUAACCGUAGGGGAACCUGCGGUUGGAUCACCUCCUUA",
                 b = "CUGGCGGCAGGCUUAACACAUGCAAGUCGAACGAUGGAACCUAGCUUGCUAGGGGAAAUAGUGGCGAACGGGUGAGUAACAUUUAGGAAACUGCCUUAUAGAGGGGGAUAGCUCGGGGAAACUCGAAUUAAUACCGCAUACGUCCUACGGGAGAAAGGAGGCGAGAGCUUUUGCUAUAAGAUGUGCCUAAAUUAGAUUAGCUAGAUGGUGAGGUAAAGGCUCACCAUGGCGACGAUCUAUAACUGGUCUUAGAGGAUGAUCAGUCACACCGGAACUGAGACACGGUCCGGACUCCUACGGGAGGCAGCAGUGGGGAAUAUUGGACAAUGGGGGGAACCCUGAUCCAGCCAUGCCGCGUGUGUGAAGAAGGUCAUAAGAUUGUAAAGCACUUUAAGCAGGGAGGAAGAGCCAGUGGAGAAACACACUGGUGGUGACGUUACCUGCAGAAUAAGCACCGGCUAACUCUGUGCCAGCAGCCGCGGUAAUACAGAGGGUGCGAGCGUUAAUCGGAAUUACUGGGCGUAAAGCGGGUGCAGGUGGUGCACUAAGUCAUAUGUGAAAGCCCUGGGCUUAACCUAGGAACAGCAUAUGAUACUGGUGAACUAGAGUAUAUGAGAGGGAAGUAGAAUUCCAGGUGUAGCGGUGAAAUGCGUAGAGAUCUGGAGGAAUACCGAUGGCGAAGGCAGCUUUCUGGCACAAUACUGACACUCAGACCCGAAAGCGUGGGUAGCAAACAGGAUUAGAUACCCUGGUAGUCCACGCCGUAAACGAUGUCUACUAGCCGUUGGGGCUCAUGAAGUCUUAGUGGCGCAGCUAACGCGAUAAGUAGACCGCCUGGGGAGUACGGCCGCAAGGUUAAAACUCAAAUGAAUUGACGGGGGCCCGCACAAGCGGUGGAGCAUGUGGUUUAAUUCGAUGCAACGCGAAGAACCUUACCUGGUCUUGACAUAGUGAGAAUCCUACAGAGAUGUGGGAGUGCCCUUGGGAAUUCACAUACAGGUGCUGCAUGGCUGUCGUCAGCUCGUGUCGUGAGAUGUUGGGUUAAGUCCCGCAACGAGCGCAACCCUUAUCCUUACUUGCUAGCAGGUAAAGCUGAGAACUGUAAGGAGACUGCCAGUGACAAACUGGAGGAAGGCGGGGACGACGUCAAGUCAUCAUGGCCCUUACGACCAGGGCUACACACGUGCUACAAUGGUAGGUACAGAGGGCAGCUACACAGCGAUGUGAUGCGAAUCUCAAAAAGCCUAUCGUAGUCCGGAUUGGAGUCUGCAACUCGACUCCAUGAAGUCGGAAUCGCUAGUAAUCGCAGAUCAGAAUGCUGCGGUGAAUACGUUCCCGGGCCUUGUACACACCGCCCGUCACACCAUGGGAGUCUAUUGCACCAGAAGUAGGUAGCCUAACGCAAGAGGGCGCUUACCACGGUGUGGUCGAUGACUGGGGUGAA";
      new Tryout3(a, b);
    }catch (NonIUBCharacterException e){
      System.out.println(e.getMessage());
    }
  }

  public Tryout3(String a, String b) throws NonIUBCharacterException{
    // Each table has one extra row and column, so index 0 stands for an empty prefix and cell (i,
    // j) scores a[0..i) against b[0..j).
    int m = a.length() + 1,
        n = b.length() + 1;
    
    M = new int[m][n];
    Ix = new int[m][n];
    Iy = new int[m][n];

    // Column 0 charges only the extension penalty per character, with no opening cost, so row 4
    // holds -12 in all three tables.
    for (int i = 0; i < m; ++i){
      M[i][0] = i * GAP_EXTENSION_PENALTY;
      Ix[i][0] = i * GAP_EXTENSION_PENALTY;
      Iy[i][0] = i * GAP_EXTENSION_PENALTY;
    }
    // Row 0 follows the same rule along b. Cell (0, 0) is written by both loops and ends as 0.
    for (int i = 0; i < n; ++i){
      M[0][i] = i * GAP_EXTENSION_PENALTY;
      Ix[0][i] = i * GAP_EXTENSION_PENALTY;
      Iy[0][i] = i * GAP_EXTENSION_PENALTY;
    }
    
    // With this loop order, every cell's predecessors at (i-1, j-1), (i-1, j) and (i, j-1) are
    // already filled when the cell is computed.
    for (int j = 1; j < n; ++j){
      for (int i = 1; i < m; ++i){
        int score = _scoreMatrix.getScore(a.charAt(i - 1), b.charAt(j - 1));

        // An aligned pair may follow any of the three tables at the diagonal, and each option adds
        // the same pair score.
        M[i][j] = max(new int[]{M[i - 1][j - 1] + score, Ix[i - 1][j - 1] + score, Iy[i - 1][j - 1] + score});
        // Ix consumes a[i-1] against a gap. It is reached either by opening from M at -50 or by
        // extending Ix at -3, and never directly from Iy.
        Ix[i][j] = max(new int[]{M[i - 1][j] + GAP_OPEN_PENALTY, Ix[i - 1][j] + GAP_EXTENSION_PENALTY});
        // Iy is the mirror of Ix: it consumes b[j-1] against a gap and moves along j.
        Iy[i][j] = max(new int[]{M[i][j - 1] + GAP_OPEN_PENALTY, Iy[i][j - 1] + GAP_EXTENSION_PENALTY});
      }
    }
    
    String[] alignment = getAlignment(tagForMostRelevantMatrix(a, b), a, b);
    System.out.println(alignment[0]);
    System.out.println(alignment[1]);
    
    String consensus = getConsensus(a, b);
    System.out.println(consensus);
  }

  /**
   * Ties favour M, then Ix. For example, if M and Ix both hold 10 at the last cell and Iy holds 5,
   * the traceback starts in M.
   */
  private int tagForMostRelevantMatrix(String a, String b){
    int i = a.length(),
        j = b.length();

    if (M[i][j] >= Ix[i][j] && M[i][j] >= Iy[i][j]){
      return MATRIX_M_TAG;
    }else if (Ix[i][j] >= M[i][j] && Ix[i][j] >= Iy[i][j]){
      return MATRIX_Ix_TAG;
    }else{
      return MATRIX_Iy_TAG;
    }
  }

  /**
   * This is the iterative counterpart of getAlignment. It emits one consensus character per
   * alignment column, prepending each one, because the walk runs from the end toward the start.
   */
  private String getConsensus(String a, String b) throws NonIUBCharacterException{
    int i = a.length() + 1,
        j = b.length() + 1;

    StringBuffer result = new StringBuffer();
    int currentRow = i - 1,
        currentCol = j - 1;
    
    int currentMatrix = tagForMostRelevantMatrix(a, b);

    // Trace back from the bottom-right cell
    while (currentRow > 0 || currentCol > 0){
      // Once one sequence is used up, every remaining position of the other becomes a leading gap
      // and the walk stops.
      if (currentRow == 0){ // first row
        result.insert(0, endGaps(currentCol));
        break;
      }else if (currentCol == 0){ // first col
        result.insert(0, endGaps(currentRow));
        break;
      }else{ // inside the matrix

        char ai = a.charAt(currentRow - 1),
             bj = b.charAt(currentCol - 1);
        
        int currentScore = _scoreMatrix.getScore(ai, bj);
        
        // A diagonal step keeps a base the two sequences share. For a mismatch, it asks
        // NucleotideConvertor for the degenerate code that covers both bases.
        if (currentMatrix == MATRIX_M_TAG){
          if (ai == bj){
            result.insert(0, ai);
          }else{
            char d = NucleotideConvertor.getDegenerateBase(ai, bj);

            result.insert(0, d);
          }

          // The code finds which predecessor produced this score by re-adding the same pair score.
          // When several predecessors match, the first one checked wins, in the order M, Ix, Iy.
          if (M[currentRow][currentCol] == M[currentRow - 1][currentCol - 1] + currentScore){
            currentMatrix = MATRIX_M_TAG;
          }else if (M[currentRow][currentCol] == Ix[currentRow - 1][currentCol - 1] + currentScore){
            currentMatrix = MATRIX_Ix_TAG;
          }else if (M[currentRow][currentCol] == Iy[currentRow - 1][currentCol - 1] + currentScore){
            currentMatrix = MATRIX_Iy_TAG;
          }

          currentRow--;
          currentCol--;
        }else if (currentMatrix == MATRIX_Ix_TAG){
          // The consensus shows a dash in place of a's base and moves up one row.
          result.insert(0, "-"); // gap in b

          if (Ix[currentRow][currentCol] == M[currentRow - 1][currentCol] + GAP_OPEN_PENALTY){
            currentMatrix = MATRIX_M_TAG;
          }else if (Ix[currentRow][currentCol] == Ix[currentRow - 1][currentCol] + GAP_EXTENSION_PENALTY){
            currentMatrix = MATRIX_Ix_TAG;
          }

          currentRow--;
        }else if (currentMatrix == MATRIX_Iy_TAG){
          
          // The consensus shows a dash in place of b's base and moves left one column.
          result.insert(0, "-"); // gap in a

          if (Iy[currentRow][currentCol] == M[currentRow][currentCol - 1] + GAP_OPEN_PENALTY){
            currentMatrix = MATRIX_M_TAG;
          }else if (Iy[currentRow][currentCol] == Iy[currentRow][currentCol - 1] + GAP_EXTENSION_PENALTY){
            currentMatrix = MATRIX_Iy_TAG;
          }

          currentCol--;
        }
      }
    }

    return result.toString();
  }

  /**
   * Returns amount dashes. A zero or negative amount yields an empty string.
   */
  private String endGaps(int amount){
    if (amount == 0){
      return "";
    }
    
    String result = "";

    for (int i = 0; i < amount; ++i){
      result += "-";
    }
    
    return result;
  }

  /**
   * Each call handles the last characters of the given prefixes and recurses on shorter prefixes.
   * It appends to the rows returned by the recursion, so the rows come out left to right.
   * Recursion depth can reach len(a) + len(b).
   */
  private String[] getAlignment(int matrixTag, String a, String b) throws NonIUBCharacterException{
    int i = a.length(),
        j = b.length();

    // When a is empty, every remaining character of b lines up against a dash, and the reverse
    // holds when b is empty.
    if (i == 0){
      String[] alignment = {endGaps(j), b}; // (0, 0) index
      return alignment;
    }else if (j == 0){
      String[] alignment = {a, endGaps(i)}; // (0, 0) index
      return alignment;
    }

    // Both end characters are read before the tag is checked. The Ix branch uses only charA and
    // the Iy branch uses only charB.
    char charA = a.charAt(i - 1),
         charB = b.charAt(j - 1);

    int score = _scoreMatrix.getScore(charA, charB);

    if (matrixTag == MATRIX_M_TAG){
      // Predecessor checks run in the order M, Ix, Iy, the same order getConsensus uses, so both
      // walks pick the same path.
      if (M[i][j] == M[i - 1][j - 1] + score){
        String[] alignment = getAlignment(MATRIX_M_TAG, a.substring(0, i - 1), b.substring(0, j - 1));

        alignment[0] += charA;
        alignment[1] += charB;

        return alignment;
      }else if (M[i][j] == Ix[i - 1][j - 1] + score){
        String[] alignment = getAlignment(MATRIX_Ix_TAG, a.substring(0, i - 1), b.substring(0, j - 1));

        alignment[0] += charA;
        alignment[1] += charB;

        return alignment;
      }else if (M[i][j] == Iy[i - 1][j - 1] + score){
        String[] alignment = getAlignment(MATRIX_Iy_TAG, a.substring(0, i - 1), b.substring(0, j - 1));

        alignment[0] += charA;
        alignment[1] += charB;

        return alignment;
      }
    }

    // A gap in b consumes only charA, so b is passed on unchanged.
    if (matrixTag == MATRIX_Ix_TAG){
      if (Ix[i][j] == M[i - 1][j] + GAP_OPEN_PENALTY){
        String[] alignment = getAlignment(MATRIX_M_TAG, a.substring(0, i - 1), b);

        alignment[0] += charA;
        alignment[1] += "-";

        return alignment;
      }

      if (Ix[i][j] == Ix[i - 1][j] + GAP_EXTENSION_PENALTY){
        String[] alignment = getAlignment(MATRIX_Ix_TAG, a.substring(0, i - 1), b);

        alignment[0] += charA;
        alignment[1] += "-";

        return alignment;
      }
    }

    // A gap in a consumes only charB, so a is passed on unchanged.
    if (matrixTag == MATRIX_Iy_TAG){
      if (Iy[i][j] == M[i][j - 1] + GAP_OPEN_PENALTY){
        String[] alignment = getAlignment(MATRIX_M_TAG, a, b.substring(0, j - 1));

        alignment[0] += "-";
        alignment[1] += charB;

        return alignment;
      }

      if (Iy[i][j] == Iy[i][j - 1] + GAP_EXTENSION_PENALTY){
        String[] alignment = getAlignment(MATRIX_Iy_TAG, a, b.substring(0, j - 1));

        alignment[0] += "-";
        alignment[1] += charB;

        return alignment;
      }
    }

    // Reached when none of the predecessor equalities for matrixTag holds at (i, j).
    return null;
  }

  /**
   * Output is transposed: each printed line holds one column j, with the values for every row i
   * separated by tabs.
   */
  private void displayMatrix(int[][] matrix){
    int rows = matrix.length,
        columns = matrix[0].length;

    StringBuffer sb = new StringBuffer();

    for (int col = 0; col < columns; ++col){
      for (int row = 0; row < rows; ++row){
        sb.append(matrix[row][col] + "\t");
      }

      // Print and flush
      System.out.println(sb.toString());

      // Empties the buffer so the next column starts on a fresh line.
      sb.delete(0, sb.length());
    }
  }

  /**
   * Needs a non-empty array. The loop compares arr[0] with itself first, which changes nothing.
   * For example, {-50, -3} gives -3.
   */
  private int max(int[] arr){
    int result = arr[0];

    for (int i = 0; i < arr.length; ++i){
      if (result < arr[i]){
        result = arr[i];
      }
    }

    return result;
  }
}
