/*
 * Provides single-character regex patterns that classify nucleic acid characters, plus a
 * complement lookup driven by static settings. INSTANCE is built first during class
 * initialization, and its constructor fills the static complement map and sets the replacement
 * character, so every static method sees a filled map. The RNA flag and the replacement character
 * are static, so every caller sees whichever value was set last. Each getInstance overload
 * overwrites the RNA flag, and the no-argument one resets it to false.
 */
package kea.sequences.nucleicAcid;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class NucleotideInfo
{
	/**
	 * Must remain the first static initializer with side effects, because its constructor fills
	 * _hashMap before anything reads it.
	 */
	public static final NucleotideInfo INSTANCE = new NucleotideInfo();

	/**
	 * Matches exactly one character of the 16 IUB letters, in either case.
	 */
	public static final Pattern BASE_CHARACTERS_REGEX_PATTERN             = Pattern.compile( "[abcdghkmnrstuvwy]", Pattern.CASE_INSENSITIVE );
	/**
	 * A gap is either '.' or '-'.
	 */
	public static final Pattern GAP_CHARACTERS_REGEX_PATTERN              = Pattern.compile( "[.-]" );
	public static final Pattern DEGENERATE_CHARACTERS_REGEX_PATTERN       = Pattern.compile( "[bdhkmnrsvwy]", Pattern.CASE_INSENSITIVE );
	public static final Pattern CANONICAL_CHARACTERS_REGEX_PATTERN        = Pattern.compile( "[acgtu]", Pattern.CASE_INSENSITIVE );
	/**
	 * Negated class: gap characters count as illegal here, while the next pattern lets them
	 * through.
	 */
	public static final Pattern ILLEGAL_CHARACTER_REGEX_PATTERN           = Pattern.compile( "[^acgtumrwsykbdhvn]", Pattern.CASE_INSENSITIVE );
	public static final Pattern ILLEGAL_CHARACTER_EXCLUDING_GAPS_REGEX_PATTERN = Pattern.compile( "[^acgtumrwsykbdhvn.-]", Pattern.CASE_INSENSITIVE );

	public static final char DEFAULT_ILLEGAL_BASE_REPLACEMENT = '?';

	private static boolean _isRNA;
	/**
	 * Must have no initializer, because an explicit assignment would run after INSTANCE's
	 * constructor and replace the filled map.
	 */
	private static HashMap _hashMap;
	/**
	 * Returned by getComplementOf for any character that has no complement entry; it defaults to
	 * '?'.
	 */
	private static char _illegalBaseReplacement;

	private NucleotideInfo()
	{
		_illegalBaseReplacement = DEFAULT_ILLEGAL_BASE_REPLACEMENT;

		_hashMap = new HashMap();
		_hashMap.put( new Character( 'A' ), new Character( 'T' ) );
		_hashMap.put( new Character( 'a' ), new Character( 't' ) );
		_hashMap.put( new Character( 'T' ), new Character( 'A' ) );
		_hashMap.put( new Character( 't' ), new Character( 'a' ) );
		_hashMap.put( new Character( 'C' ), new Character( 'G' ) );
		_hashMap.put( new Character( 'c' ), new Character( 'g' ) );
		_hashMap.put( new Character( 'G' ), new Character( 'C' ) );
		_hashMap.put( new Character( 'g' ), new Character( 'c' ) );
		_hashMap.put( new Character( 'U' ), new Character( 'A' ) );
		_hashMap.put( new Character( 'u' ), new Character( 'a' ) );
		_hashMap.put( new Character( 'M' ), new Character( 'K' ) );
		_hashMap.put( new Character( 'm' ), new Character( 'k' ) );
		_hashMap.put( new Character( 'R' ), new Character( 'Y' ) );
		_hashMap.put( new Character( 'r' ), new Character( 'y' ) );
		_hashMap.put( new Character( 'W' ), new Character( 'W' ) );
		_hashMap.put( new Character( 'w' ), new Character( 'w' ) );
		_hashMap.put( new Character( 'S' ), new Character( 'S' ) );
		_hashMap.put( new Character( 's' ), new Character( 's' ) );
		_hashMap.put( new Character( 'Y' ), new Character( 'R' ) );
		_hashMap.put( new Character( 'y' ), new Character( 'r' ) );
		_hashMap.put( new Character( 'K' ), new Character( 'M' ) );
		_hashMap.put( new Character( 'k' ), new Character( 'm' ) );
		_hashMap.put( new Character( 'B' ), new Character( 'V' ) );
		_hashMap.put( new Character( 'b' ), new Character( 'v' ) );
		_hashMap.put( new Character( 'D' ), new Character( 'H' ) );
		_hashMap.put( new Character( 'd' ), new Character( 'h' ) );
		_hashMap.put( new Character( 'H' ), new Character( 'D' ) );
		_hashMap.put( new Character( 'h' ), new Character( 'd' ) );
		_hashMap.put( new Character( 'V' ), new Character( 'B' ) );
		_hashMap.put( new Character( 'v' ), new Character( 'b' ) );
		_hashMap.put( new Character( 'N' ), new Character( 'N' ) );
		_hashMap.put( new Character( 'n' ), new Character( 'n' ) );
	}

	public static java.util.regex.Pattern getBaseRegexPattern()
	{
		return BASE_CHARACTERS_REGEX_PATTERN;
	}

	public static java.util.regex.Pattern getGapRegexPattern()
	{
		return GAP_CHARACTERS_REGEX_PATTERN;
	}

	public static java.util.regex.Pattern getDegenerateBaseRegexPattern()
	{
		return DEGENERATE_CHARACTERS_REGEX_PATTERN;
	}

	public static java.util.regex.Pattern getCanonicalBaseRegexPattern()
	{
		return CANONICAL_CHARACTERS_REGEX_PATTERN;
	}

	public static java.util.regex.Pattern getIllegalCharacterRegexPattern()
	{
		return ILLEGAL_CHARACTER_REGEX_PATTERN;
	}

	public static java.util.regex.Pattern getIllegalCharacterExcludingGapsRegexPattern()
	{
		return ILLEGAL_CHARACTER_EXCLUDING_GAPS_REGEX_PATTERN;
	}

	public static boolean isRNA()
	{
		return _isRNA;
	}

	public static void setRNA( boolean bool )
	{
		_isRNA = bool;
	}

	public static char getIllegalBaseReplacementCharacter()
	{
		return _illegalBaseReplacement;
	}

	public static void setIllegalBaseReplacementCharacter( char chr )
	{
		_illegalBaseReplacement = chr;
	}

	/**
	 * Has the side effect of resetting the shared RNA flag to false for all callers.
	 */
	public static NucleotideInfo getInstance()
	{
		_isRNA = false;
		return INSTANCE;
	}

	public static NucleotideInfo getInstance( boolean isRNA )
	{
		_isRNA = isRNA;
		return INSTANCE;
	}

	/**
	 * Overwrites both shared settings at once.
	 */
	public static NucleotideInfo getInstance( boolean isRNA, char illegalBaseReplacement )
	{
		_isRNA = isRNA;
		_illegalBaseReplacement = illegalBaseReplacement;
		return INSTANCE;
	}

	/**
	 * With the RNA flag set, 'A' gives 'U'; otherwise 'A' gives 'T'. Any character without an
	 * entry, such as 'x' or '-', gives the replacement character, '?' by default.
	 */
	public static char getComplementOf( char nucleotide )
	{
		if ( _isRNA && nucleotide == 'a' )
			return 'u';
		else if ( _isRNA && nucleotide == 'A' )
			return 'U';

		Character complement = (Character)_hashMap.get( new Character( nucleotide ) );

		if ( complement == null )
			return _illegalBaseReplacement;

		return complement.charValue();
	}
}
