package kea.algorithm.alignment;

import kea.exceptions.NonIUBCharacterException;
import kea.sequences.nucleicAcid.SequenceUtil;

/**
 * Nucleic acid score matrix over the IUB base characters and the gap:
 * a match scores 1, a compatible pairing scores 0 and any other
 * pairing scores -1000.
 */
final class ClustalNucleicAcidScoreMatrix implements ScoreMatrix {

  private static final char GAP = '-';
  private static final int M1 = 1; // known match
  private static final int M2 = 0;
  private static final int M3 = 0;
  private static final int M4 = 0;
  private static final int M5 = 0;
  private static final int XX = -1000;  // non valid identities.

  private static final ScoreMatrixType SCORE_MATRIX_TYPE = ScoreMatrixType.Kea;

//            A   C   G   T   U   K   M   R   S   W   Y   B   D   H   V   N   -
  private static final int[][] MATRIX = {
    /* A */ { M1, XX, XX, XX, XX, XX, M2, M2, XX, M2, XX, XX, M3, M3, M3, M3, XX},
    /* C */ { XX, M1, XX, XX, XX, XX, M3, XX, M3, XX, M4, M4, XX, M3, M3, M3, XX},
    /* G */ { XX, XX, M1, XX, XX, M5, XX, M3, M3, XX, XX, M4, M4, XX, M3, M3, XX},
    /* T */ { XX, XX, XX, M1, M1, M5, XX, XX, XX, M4, M4, M4, M4, M4, XX, M3, XX},
    /* U */ { XX, XX, XX, M1, M1, M5, XX, XX, XX, M4, M4, M4, M4, M4, XX, M3, XX},
    /* K */ { XX, XX, M5, M5, M5, M1, XX, XX, XX, XX, XX, XX, XX, XX, XX, M3, XX},
    /* M */ { M2, M2, XX, XX, XX, XX, M1, XX, XX, XX, XX, XX, XX, XX, XX, M3, XX},
    /* R */ { M2, XX, M3, XX, XX, XX, XX, M1, XX, XX, XX, XX, XX, XX, XX, M3, XX},
    /* S */ { XX, M3, M3, XX, XX, XX, XX, XX, M1, XX, XX, XX, XX, XX, XX, M3, XX},
    /* W */ { M2, XX, XX, M4, M4, XX, XX, XX, XX, M1, XX, XX, XX, XX, XX, M3, XX},
    /* Y */ { XX, M3, XX, M3, M3, XX, XX, XX, XX, XX, M1, XX, XX, XX, XX, M3, XX},
    /* B */ { XX, M3, M3, M3, M3, XX, XX, XX, XX, XX, XX, M1, XX, XX, XX, M3, XX},
    /* D */ { M3, XX, M3, M3, M3, XX, XX, XX, XX, XX, XX, XX, M1, XX, XX, M3, XX},
    /* H */ { M3, M3, XX, M3, M3, XX, XX, XX, XX, XX, XX, XX, XX, M1, XX, M3, XX},
    /* V */ { M3, M3, M3, XX, XX, XX, XX, XX, XX, XX, XX, XX, XX, XX, M1, M3, XX},
    /* N */ { M3, M3, M3, M3, M3, M3, M3, M3, M3, M3, M3, M3, M3, M3, M3, M3, XX},
    /* - */ { XX, XX, XX, XX, XX, XX, XX, XX, XX, XX, XX, XX, XX, XX, XX, XX, M1}
  };

  /**
   * Package protected constructor.
   */
  protected ClustalNucleicAcidScoreMatrix() {
  }


  /**
   * Return the provide matrix values.
   *
   * @param b1 a base character.
   * @param b2 a base character.
   * @return an int.
   * @throws NonIUBCharacterException if base characters are not supported by the matrix.
   */
  public int getScore(char b1, char b2) throws NonIUBCharacterException {

    if (b1 != GAP && !(SequenceUtil.isValidBaseCharacter(b1))) {
      throw new NonIUBCharacterException(
          "'" + b1 + "' is not a valid base character."
      );
    }
    if (b2 != GAP && !(SequenceUtil.isValidBaseCharacter(b2))) {
      throw new NonIUBCharacterException(
          "'" + b2 + "' is not a valid base character."
      );
    }
    // the selected base characters match the kea score matrix construction:
    return MATRIX[baseNo(b1)][baseNo(b2)];
  }


  /**
   * Returns the type of score matrix held by the instance.
   *
   * @return a ScoreMatrixType instance.
   */
  public ScoreMatrixType getScoreMatrixType() {
    return SCORE_MATRIX_TYPE;
  }


  /**
   * Internal helper function to convert bases characters into
   * integers for easier navigation of the matrix.
   *
   * @param b a base character.
   * @return an int.
   */
  private int baseNo(char b) {
    //                      A   C   G   T   U   K   M   R   S   W   Y   B   D   H   V   N   -
    switch (b)
    {
      case 'A': case 'a': return  0;
      case 'C': case 'c': return  1;
      case 'G': case 'g': return  2;
      case 'T': case 't': return  3;
      case 'U': case 'u': return  4;  // scored like T
      case 'K': case 'k': return  5;
      case 'M': case 'm': return  6;
      case 'R': case 'r': return  7;
      case 'S': case 's': return  8;
      case 'W': case 'w': return  9;
      case 'Y': case 'y': return 10;
      case 'B': case 'b': return 11;
      case 'D': case 'd': return 12;
      case 'H': case 'h': return 13;
      case 'V': case 'v': return 14;
      case 'N': case 'n': return 15;
      case GAP:           return 16;
      default:
          throw new IllegalArgumentException(
            "Base character '" + b + "' is not supported."
          );
    }
  }
}
