/*
 * Converts nucleic acid sequences written in IUB codes into other forms: regex strings and
 * compiled Patterns, per-base arrays of shared Matcher or String constants, reverse complements,
 * gap-free strings, degenerate-to-N strings and T/U swaps. The regex paths walk the sequence once
 * and map each code through a switch, either to a narrow class (getSimpleRegexString) or to a
 * wider class from the *_REGEX table (getRegexString), and the Pattern methods compile that
 * result. The array converters hand back the same static Matcher and String instances on every
 * call. Reverse complement work is passed to NucleicAcidType and NucleicAcidConvertor, and
 * sequence objects are rebuilt through NucleicAcidFactory.
 */
package kea.sequences.nucleicAcid;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;

public class SequenceConvertor {
  /**
   * Each *_REGEX is a single-character class listing, in upper and lower case, the codes that
   * getRegexString and the Matcher table accept at a position holding that code; for example a T
   * in the query becomes [BDHKTUWYbdhktuwy], so a D in the target still matches it.
   */
  private static final String A_REGEX = "[ADHMRVWadhmrvw]";
  private static final String T_REGEX = "[BDHKTUWYbdhktuwy]";
  private static final String G_REGEX = "[BDGKRSVbdgkrsv]";
  private static final String C_REGEX = "[BCHMSVYbchmsvy]";
  /**
   * U_REGEX is the same class as T_REGEX, so T and U in the query match each other in the target
   * in either direction.
   */
  private static final String U_REGEX = "[BDHKTUWYbdhktuwy]";
  private static final String Y_REGEX = "[BCDHKMSTUVWYbcdhkmstuvwy]";
  private static final String R_REGEX = "[ABDGHKMRSVWabdghkmrsvw]";
  private static final String M_REGEX = "[ABCDHMRSVWYabcdhmrsvwy]";
  private static final String S_REGEX = "[BCDGHKMRSVYbcdghkmrsvy]";
  private static final String W_REGEX = "[ABDHKMRTUVWYabdhkmrtuvwy]";
  private static final String K_REGEX = "[BDGHKRSTUVWYbdghkrstuvwy]";
  private static final String B_REGEX = "[BCDGHKMRSTUVWYbcdghkmrstuvwy]";
  private static final String H_REGEX = "[ABCDHKMRSTUVWYabcdhkmrstuvwy]";
  private static final String V_REGEX = "[ABCDGHKMRSVWYabcdghkmrsvwy]";
  private static final String D_REGEX = "[ABDGHKMRSTUVWYabdghkmrstuvwy]";
  /**
   * N_REGEX is the widest class, so an N in the query matches any listed code, N included, but not
   * a gap character such as '.' or '-'.
   */
  private static final String N_REGEX = "[ABCDGHKMNRSTUVWYabcdghkmnrstuvwy]";

  /**
   * Compiled once at class load; getRegexString uses the string forms above and convertToRegex
   * hands out the Matchers built from these.
   */
  private static final Pattern A_PATTERN = Pattern.compile(A_REGEX);
  private static final Pattern T_PATTERN = Pattern.compile(T_REGEX);
  private static final Pattern G_PATTERN = Pattern.compile(G_REGEX);
  private static final Pattern C_PATTERN = Pattern.compile(C_REGEX);
  private static final Pattern U_PATTERN = Pattern.compile(U_REGEX);
  private static final Pattern Y_PATTERN = Pattern.compile(Y_REGEX);
  private static final Pattern R_PATTERN = Pattern.compile(R_REGEX);
  private static final Pattern M_PATTERN = Pattern.compile(M_REGEX);
  private static final Pattern S_PATTERN = Pattern.compile(S_REGEX);
  private static final Pattern W_PATTERN = Pattern.compile(W_REGEX);
  private static final Pattern K_PATTERN = Pattern.compile(K_REGEX);
  private static final Pattern B_PATTERN = Pattern.compile(B_REGEX);
  private static final Pattern H_PATTERN = Pattern.compile(H_REGEX);
  private static final Pattern V_PATTERN = Pattern.compile(V_REGEX);
  private static final Pattern D_PATTERN = Pattern.compile(D_REGEX);
  private static final Pattern N_PATTERN = Pattern.compile(N_REGEX);

  /**
   * Each Matcher is created over an empty input and returned as is by both convertToRegex methods,
   * so every caller and every position with the same code receives the same instance; a Matcher
   * keeps its input and match position between uses, so that state is shared by everyone holding
   * it, across threads too.
   */
  private static final Matcher A_MATCHER = A_PATTERN.matcher("");
  private static final Matcher T_MATCHER = T_PATTERN.matcher("");
  private static final Matcher G_MATCHER = G_PATTERN.matcher("");
  private static final Matcher C_MATCHER = C_PATTERN.matcher("");
  private static final Matcher U_MATCHER = U_PATTERN.matcher("");
  private static final Matcher Y_MATCHER = Y_PATTERN.matcher("");
  private static final Matcher R_MATCHER = R_PATTERN.matcher("");
  private static final Matcher M_MATCHER = M_PATTERN.matcher("");
  private static final Matcher S_MATCHER = S_PATTERN.matcher("");
  private static final Matcher W_MATCHER = W_PATTERN.matcher("");
  private static final Matcher K_MATCHER = K_PATTERN.matcher("");
  private static final Matcher B_MATCHER = B_PATTERN.matcher("");
  private static final Matcher H_MATCHER = H_PATTERN.matcher("");
  private static final Matcher V_MATCHER = V_PATTERN.matcher("");
  private static final Matcher D_MATCHER = D_PATTERN.matcher("");
  private static final Matcher N_MATCHER = N_PATTERN.matcher("");

  /**
   * One shared String per symbol, handed out by convertToStringArray so its result holds these
   * constants rather than new strings; the dot, hyphen and tilde entries are the gap symbols that
   * method also accepts.
   */
  private static final String A_STRING = "A";
  private static final String T_STRING = "T";
  private static final String G_STRING = "G";
  private static final String C_STRING = "C";
  private static final String U_STRING = "U";
  private static final String Y_STRING = "Y";
  private static final String R_STRING = "R";
  private static final String M_STRING = "M";
  private static final String S_STRING = "S";
  private static final String W_STRING = "W";
  private static final String K_STRING = "K";
  private static final String B_STRING = "B";
  private static final String H_STRING = "H";
  private static final String V_STRING = "V";
  private static final String D_STRING = "D";
  private static final String N_STRING = "N";
  private static final String DOT_STRING = ".";
  private static final String HYPHEN_STRING = "-";
  private static final String TILDE_STRING = "~";

  /**
   * Private so the class is only used through its static methods.
   */
  private SequenceConvertor() {
  }

  /**
   * Get a simple Pattern object from a sequence.
   * 
   * @param sequenceString
   * @return
   * @throws NonIUBCharacterException
   */
  public static Pattern getSimplePattern(String sequenceString)
      throws NonIUBCharacterException {
    // Compiled with no flags, so matching is case-sensitive; the simple regex only contains
    // upper-case letters and '.', so a lower-case target base only matches at '.' positions.
    return Pattern.compile(getSimpleRegexString(sequenceString));
  }
  /**
   * Turn a sequence into a regex Pattern object.
   * @param sequenceString
   * @return
   * @throws NonIUBCharacterException
   */
  public static Pattern getPattern(String sequenceString) throws NonIUBCharacterException {
    // The classes from getRegexString carry both cases, so this Pattern matches upper and
    // lower-case targets without any flag; a NonIUBCharacterException from the conversion passes
    // straight through.
    return Pattern.compile(getRegexString(sequenceString));
  }
  
  /**
   * Simple conversion to regular expression - retains specificity of IUB characters (but not 
   * ambiguity!).
   * 
   * @param sequenceString
   * @return
   * @throws NonIUBCharacterException
   */
  public static String getSimpleRegexString(String sequenceString)
      throws NonIUBCharacterException {
    // The input is upper-cased first, so lower-case codes are accepted, but the output only uses
    // upper case; an empty input yields an empty regex, which matches at every position.
    StringBuffer sb = new StringBuffer();
    char[] bases = sequenceString.toUpperCase().toCharArray();
    for (int i = 0; i < bases.length; i++) {
      switch (bases[i]) {
      case 'A':
        sb.append("A");
        break;
      case 'C':
        sb.append("C");
        break;
      case 'G':
        sb.append("G");
        break;
      case 'T':
        sb.append("T");
        break;
      case 'U':
        sb.append("U");
        break;
      // Two-base codes become a class of their bases plus the code itself, and W, Y and K also
      // list U beside T. Example: "AMY" gives "A[ACM][CTUY]". A plain base in the query does not
      // accept an ambiguity code in the target here, e.g. A does not match M.
      case 'M':
        sb.append("[ACM]");
        break;
      case 'R':
        sb.append("[AGR]");
        break;
      case 'W':
        sb.append("[ATUW]");
        break;
      case 'S':
        sb.append("[CGS]");
        break;
      case 'Y':
        sb.append("[CTUY]");
        break;
      case 'K':
        sb.append("[GKTU]");
        break;
      // Three- and four-base codes all become '.', which matches any single character but a line
      // terminator, so at these positions a gap, digit or other symbol in the target matches too.
      case 'V':
      case 'H':
      case 'D':
      case 'B':
      case 'N':
        sb.append(".");
        break;
      // Anything else, including gap symbols such as '-' or '.' and whitespace, stops the
      // conversion with no partial result.
      default:
        throw new NonIUBCharacterException("Illegal character: " + bases[i]
            + ".");
      }
    }
    return sb.toString();
  }
  
  /**
   * Converts an IUB string into a complex regex string using the ambiguity of the characters.
   * @param sequenceString
   * @return
   * @throws NonIUBCharacterException
   */
  public static String getRegexString(String sequenceString)
      throws NonIUBCharacterException {
    // Same walk as getSimpleRegexString, but each code maps to its *_REGEX class, one bracketed
    // class per input character. Example: "AN" gives
    // "[ADHMRVWadhmrvw][ABCDGHKMNRSTUVWYabcdghkmnrstuvwy]".
    StringBuffer sb = new StringBuffer();
    char[] bases = sequenceString.toUpperCase().toCharArray();
    for (int i = 0; i < bases.length; i++) {
      switch (bases[i]) {
      case 'A':
        sb.append(A_REGEX);
        break;
      case 'C':
        sb.append(C_REGEX);
        break;
      case 'G':
        sb.append(G_REGEX);
        break;
      case 'T':
        sb.append(T_REGEX);
        break;
      case 'U':
        sb.append(U_REGEX);
        break;
      case 'M':
        sb.append(M_REGEX);
        break;
      case 'R':
        sb.append(R_REGEX);
        break;
      case 'W':
        sb.append(W_REGEX);
        break;
      case 'S':
        sb.append(S_REGEX);
        break;
      case 'Y':
        sb.append(Y_REGEX);
        break;
      case 'K':
        sb.append(K_REGEX);
        break;
      case 'B':
        sb.append(B_REGEX);
        break;
      case 'H':
        sb.append(H_REGEX);
        break;
      case 'V':
        sb.append(V_REGEX);
        break;
      case 'D':
        sb.append(D_REGEX);
        break;
      case 'N':
        sb.append(N_REGEX);
        break;
      // As in the simple form, gaps and any other symbol raise NonIUBCharacterException.
      default:
        throw new NonIUBCharacterException("Illegal character: " + bases[i]
            + ".");
      }
    }
    return sb.toString();
  }
  
  /**
   * Produces an array of case-insensitive precompiled Matcher objects representing the
   * sequence.
   * 
   * @param cSequence
   * @return
   * @throws NonIUBCharacterException
   */
  public static Matcher[] convertToRegex(String cSequence)
      throws NonIUBCharacterException {
    // One Matcher per input character, in order; a null input fails here on length() and an empty
    // input gives an empty array.
    Matcher[] matchers = new Matcher[cSequence.length()];
    char[] bases = cSequence.toCharArray();
    // index advances in step with i, because every accepted character fills exactly one slot and
    // any other character throws.
    int index = 0;
    for (int i = 0; i < bases.length; i++) {
      switch (bases[i]) {
      // No upper-casing is done in this overload; each case lists its lower-case letter beside the
      // upper-case one instead, so 'a' and 'A' both give A_MATCHER.
      case 'a':
      case 'A':
        matchers[index] = A_MATCHER;
        break;
      case 'c':
      case 'C':
        matchers[index] = C_MATCHER;
        break;
      case 'g':
      case 'G':
        matchers[index] = G_MATCHER;
        break;
      case 't':
      case 'T':
        matchers[index] = T_MATCHER;
        break;
      case 'u':
      case 'U':
        matchers[index] = U_MATCHER;
        break;
      case 'm':
      case 'M':
        matchers[index] = M_MATCHER;
        break;
      case 'r':
      case 'R':
        matchers[index] = R_MATCHER;
        break;
      case 'w':
      case 'W':
        matchers[index] = W_MATCHER;
        break;
      case 's':
      case 'S':
        matchers[index] = S_MATCHER;
        break;
      case 'y':
      case 'Y':
        matchers[index] = Y_MATCHER;
        break;
      case 'k':
      case 'K':
        matchers[index] = K_MATCHER;
        break;
      case 'b':
      case 'B':
        matchers[index] = B_MATCHER;
        break;
      case 'h':
      case 'H':
        matchers[index] = H_MATCHER;
        break;
      case 'v':
      case 'V':
        matchers[index] = V_MATCHER;
        break;
      case 'd':
      case 'D':
        matchers[index] = D_MATCHER;
        break;
      case 'n':
      case 'N':
        matchers[index] = N_MATCHER;
        break;
      // The exception carries the offending character as well as the message, whereas the
      // regex-string methods pass only a message.
      default:
        throw new NonIUBCharacterException(bases[i]
            + " is an unrecognised base", bases[i]);
      }
      index++;
    }
    return matchers;
  }
  
  /**
   * Produces an array of case-insensitive precompiled Matcher objects representing the
   * sequence.
   * 
   * @param sequence
   * @return
   * @throws NonIUBCharacterException
   */
  public static Matcher[] convertToRegex(NucleicAcidSequence sequence)
      throws NonIUBCharacterException {
    // The array is sized from getLength() while the loop walks the sequence string, so the two
    // must agree: a string longer than getLength() runs past the array, and a shorter one leaves
    // trailing null entries.
    Matcher[] matchers = new Matcher[sequence.getLength()];
    // Upper-cased first, so the switch below needs only upper-case cases, unlike the String
    // overload.
    char[] bases = sequence.getSequenceString().toUpperCase().toCharArray();
    int index = 0;
    for (int i = 0; i < bases.length; i++) {
      switch (bases[i]) {
      case 'A':
        matchers[index] = A_MATCHER;
        break;
      case 'C':
        matchers[index] = C_MATCHER;
        break;
      case 'G':
        matchers[index] = G_MATCHER;
        break;
      case 'T':
        matchers[index] = T_MATCHER;
        break;
      case 'U':
        matchers[index] = U_MATCHER;
        break;
      case 'M':
        matchers[index] = M_MATCHER;
        break;
      case 'R':
        matchers[index] = R_MATCHER;
        break;
      case 'W':
        matchers[index] = W_MATCHER;
        break;
      case 'S':
        matchers[index] = S_MATCHER;
        break;
      case 'Y':
        matchers[index] = Y_MATCHER;
        break;
      case 'K':
        matchers[index] = K_MATCHER;
        break;
      case 'B':
        matchers[index] = B_MATCHER;
        break;
      case 'H':
        matchers[index] = H_MATCHER;
        break;
      case 'V':
        matchers[index] = V_MATCHER;
        break;
      case 'D':
        matchers[index] = D_MATCHER;
        break;
      case 'N':
        matchers[index] = N_MATCHER;
        break;
      default:
        throw new NonIUBCharacterException(bases[i]
            + " is an unrecognised base", bases[i]);
      }
      index++;
    }
    return matchers;
  }
  
  /**
   * Converts a NucleicAcidSequence to a String[] array.
   * 
   * @param sequence
   * @return
   * @throws NonIUBCharacterException
   */
  public static String[] convertToStringArray(NucleicAcidSequence sequence)
  throws NonIUBCharacterException {
    // Same sizing rule as convertToRegex(NucleicAcidSequence): getLength() must equal the length
    // of getSequenceString().
    String[] stringArray = new String[sequence.getLength()];
    char[] bases = sequence.getSequenceString().toUpperCase().toCharArray();
    int index = 0;
    for (int i = 0; i < bases.length; i++) {
      switch (bases[i]) {
      case 'A':
        stringArray[index] = A_STRING;
        break;
      case 'C':
        stringArray[index] = C_STRING;
        break;
      case 'G':
        stringArray[index] = G_STRING;
        break;
      case 'T':
        stringArray[index] = T_STRING;
        break;
      case 'U':
        stringArray[index] = U_STRING;
        break;
      case 'M':
        stringArray[index] = M_STRING;
        break;
      case 'R':
        stringArray[index] = R_STRING;
        break;
      case 'W':
        stringArray[index] = W_STRING;
        break;
      case 'S':
        stringArray[index] = S_STRING;
        break;
      case 'Y':
        stringArray[index] = Y_STRING;
        break;
      case 'K':
        stringArray[index] = K_STRING;
        break;
      case 'B':
        stringArray[index] = B_STRING;
        break;
      case 'H':
        stringArray[index] = H_STRING;
        break;
      case 'V':
        stringArray[index] = V_STRING;
        break;
      case 'D':
        stringArray[index] = D_STRING;
        break;
      case 'N':
        stringArray[index] = N_STRING;
        break;
      // Unlike the regex converters, this method accepts the gap symbols '.', '-' and '~' and
      // passes them through, so aligned sequences convert without error. Example: "ac-n" gives
      // {"A", "C", "-", "N"}.
      case '.':
        stringArray[index] = DOT_STRING;
        break;
      case '-':
        stringArray[index] = HYPHEN_STRING;
        break;
      case '~':
        stringArray[index] = TILDE_STRING;
        break;
      default:
        throw new NonIUBCharacterException(bases[i]
            + " is an unrecognised base.", bases[i]);
      }
      index++;
    }
    return stringArray;
  }
  
  /**
   * Returns a reverse complement of an existing sequence in String format.
   * 
   * @param sequenceString
   * @return
   * @throws NonIUBCharacterException
   * @throws IllegalSequenceException
   * @throws NullSequenceException
   */
  public static String createReverseComplement(String sequenceString) throws NonIUBCharacterException, IllegalSequenceException, NullSequenceException {
    // Characters are screened before the null or empty test below; both failures are reported as
    // checked exceptions rather than runtime ones.
    if (SequenceUtil.containsNonIUBCharacter(sequenceString)) {
      throw new NonIUBCharacterException(
          "Reverse complement cannot be generated; "
              + "sequence contains one or more non-IUB characters.");
    }

    if (sequenceString == null || sequenceString.length() == 0) {
      throw new NullSequenceException("Null sequence supplied!");
    }
    NucleicAcidType type = null;

    // Sequences of unknown type are treated as DNA
    type = NucleicAcidType.identifyType(sequenceString);
      // Only Unknown is remapped; a DNA or RNA result from identifyType is passed on unchanged,
      // and an IllegalSequenceException it throws propagates to the caller.
      if (type == NucleicAcidType.Unknown) {
        type = NucleicAcidType.DNA;
      }
    // NucleicAcidConvertor does the reversing and complementing according to the chosen type.
    return new NucleicAcidConvertor(type).getReverseComplement(sequenceString);
  }
  
  /**
   * Returns a reverse complement of an existing sequence.
   * @param sequence
   * @return
   */
  public static NucleicAcidSequence createReverseComplement(NucleicAcidSequence sequence) {
    // Unlike the String overload there is no IUB or empty check here, and an Unknown type is
    // passed on as is rather than treated as DNA.
    String newString = sequence
        .getSequenceString();
    NucleicAcidType type = null;
    try {
      type = NucleicAcidType.identifyType(newString);
    } catch (IllegalSequenceException e) {
      // The checked failure from identifyType is printed and rethrown as IllegalArgumentException
      // with the original as cause, so this method declares no checked exceptions.
      System.err.println(e.getMessage());
      e.printStackTrace();
      throw new IllegalArgumentException(e.getMessage(), e);
    }
    // The cast requires the argument to be a NucleicAcidSequenceObject; any other
    // NucleicAcidSequence implementation fails with ClassCastException. The type is passed by its
    // toString() name, and the resulting string is built into a new sequence by the factory.
    return NucleicAcidFactory
    .createNucleicAcidSequence(((NucleicAcidSequenceObject) sequence).getReverseComplementString(type.toString()));
  }
  
  /**
   * Returns a sequence String with gaps removed
   * @param sequence
   * @return
   */
  public static String convertToStringWithoutGaps(NucleicAcidSequence sequence) {
    // Only '.' and '-' are dropped; '~' and every other character stay, in order. Example:
    // "A-C.G~" gives "ACG~".
    char[] bases = sequence.getBaseArray();
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < bases.length; i++) {
      if (bases[i] == '.') continue;
      if (bases[i] == '-') continue;
      sb.append(bases[i]);
    }
    return sb.toString();
  }
  
  /**
   * Returns a sequence String with gaps removed.
   * @param sequenceString
   * @return
   */
  public static String convertToStringWithoutGaps(String sequenceString) {
    // Same rule as the sequence overload: in the class [-.] the hyphen and the dot are both
    // literal, so '~' is kept; a null input throws NullPointerException.
    return sequenceString.replaceAll("[-.]", "");
  }
  
  /**
   * Returns an equivalent sequence String with any IUB degenerate base character 
   * replaced by N.
   * @param sequenceString
   * @return
   */
  public static String convertDegenerateBasesToNs(String sequenceString) {
    // When no non-canonical character is present the input object itself is returned, without
    // copying.
    if (!SequenceUtil.containsNonCanonicalBaseCharacter(sequenceString)) return sequenceString;
    // Both lists are read with the same index j, so they must be the same length with matching
    // letters at each position; a character found in the upper-case list becomes 'N' and one found
    // in the lower-case list becomes 'n', so case is kept.
    char[] upperCaseCharacters = SequenceUtil.getValidDegenerateBaseCharacters(true);
    char[] lowerCaseCharacters = SequenceUtil.getValidDegenerateBaseCharacters(false);
    char[] newCharArray = new char[sequenceString.length()];
    for (int i = 0; i < sequenceString.length(); i++) {
      char newChar = sequenceString.charAt(i);
      for (int j = 0; j < upperCaseCharacters.length; j++) {
        if (upperCaseCharacters[j] == newChar) {
          newChar = 'N';
          break;
        }
        if (lowerCaseCharacters[j] == newChar) {
          newChar = 'n';
          break;
        }
      }
      // Characters found in neither list are copied unchanged, so the output has the same length
      // as the input.
      newCharArray[i] = newChar;
    }
    return new String(newCharArray);
  }
  
  /**
   * Returns an array of sequence strings with gaps removed.
   * @param sequences
   * @return
   */
  public static String[] convertToStringWithoutGaps(String[] sequences) {
    // Builds a new array of the same length; each element goes through the String overload, so a
    // null element throws NullPointerException.
    String[] newSequences = new String[sequences.length];
    for (int i = 0; i < sequences.length; i++) {
      newSequences[i] = convertToStringWithoutGaps(sequences[i]);
    }
    return newSequences;
  }
  
  /**
   * Returns a sequence with gaps removed.
   * @param sequence
   * @return
   */
  public static NucleicAcidSequence createWithoutGaps(NucleicAcidSequence sequence) {
    return NucleicAcidFactory.createNucleicAcidSequence(convertToStringWithoutGaps(sequence));
  }
  
  /**
   * Converts a sequence string from / to the fixed chemistry based bases
   * Thymine (T) / Uracil (U). The pattern of all other bases remains the same.
   *
   * <p>
   * If <code>type</code> is <code>DNA</code> then all instances of
   * <code>'u'</code> are converted to <code>'t'</code> and all instances
   * of <code>'U'</code> are converted to <code>'T'</code>.
   * </p>
   *
   * <p>
   * If <code>type</code> is <code>RNA</code> then all instances of
   * <code>'t'</code> are converted to <code>'u'</code> and all instances
   * of <code>'T'</code> are converted to <code>'U'</code>.
   * </p>
   *
   * @see NucleicAcidType
   *
   * @param type
   * @param sequenceString
   * @return the translated String
   */
  public static String convertTo(NucleicAcidType type, String sequenceString) {
    // Output keeps the input length, since each character maps to exactly one character. Example:
    // DNA with "AuGU" gives "AtGT"; RNA with "aTg" gives "aUg".
    char[] seq = new char[sequenceString.length()];
    if (type == NucleicAcidType.DNA) {
      for (int i = 0; i < sequenceString.length(); i++) {
        if (sequenceString.charAt(i) == 'u') {
          seq[i] = 't';
        }
        else if (sequenceString.charAt(i) == 'U') {
          seq[i] = 'T';
        }
        else {
          seq[i] = sequenceString.charAt(i);
        }
      }
      return String.valueOf(seq);
    }
    else if (type == NucleicAcidType.RNA) {
      for (int i = 0; i < sequenceString.length(); i++) {
        if (sequenceString.charAt(i) == 't') {
          seq[i] = 'u';
        }
        else if (sequenceString.charAt(i) == 'T') {
          seq[i] = 'U';
        }
        else {
          seq[i] = sequenceString.charAt(i);
        }
      }
      return String.valueOf(seq);
    }
    else {
      // Any other type, such as Unknown, throws IllegalArgumentException; a null type also reaches
      // this line and fails with NullPointerException from type.toString().
      throw new IllegalArgumentException(
                 "NucleicAcidType '" + type.toString() + "' is not supported by method."
      );
    }
  }
  
  /**
   * Converts an array of sequence strings from / to the chemically-based
   * bases Thymine (T) / Uracil (U). The pattern of all other bases remains
   * the same.
   *
   * <p>
   * If <code>type</code> is <code>DNA</code> then all instances of
   * <code>'u'</code> are converted to <code>'t'</code> and all instances
   * of <code>'U'</code> are converted to <code>'T'</code>.
   * </p>
   *
   * <p>
   * If <code>type</code> is <code>RNA</code> then all instances of
   * <code>'t'</code> are converted to <code>'u'</code> and all instances
   * of <code>'T'</code> are converted to <code>'U'</code>.
   * </p>
   *
   * @see NucleicAcidType
   *
   * @param type
   * @param sequenceStrings
   * @return the translated array of String
   */
  public static String[] convertTo(NucleicAcidType type, String[] sequenceStrings) {
    // Each element goes through the String overload, so an unsupported type throws on the first
    // element and no partial array is returned; a zero-length input returns an empty array without
    // checking the type.
    String[] array = new String[sequenceStrings.length];
    for (int i = 0; i < sequenceStrings.length; i++) {
      array[i] = convertTo(type, sequenceStrings[i]);
    }
    return array;
  }
}
