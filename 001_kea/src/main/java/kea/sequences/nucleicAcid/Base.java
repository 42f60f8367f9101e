/*
 * Maps IUB nucleotide codes to shared Base instances. Each instance holds its upper-case letter
 * and a regex character class of every code, in either case, whose meaning can overlap with it.
 * getEnum finds an instance from a character, ignoring case. canEqual checks overlap by running
 * one base's pattern against another base's letter. The '$' instance stands for no base and
 * matches only itself.
 */
package kea.sequences.nucleicAcid;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.exceptions.NonIUBCharacterException;

public class Base
{
	// Each pattern matches the IUB codes that this base can stand for
	public static final Base A = new Base('A', "[adhmnrvwADHMNRVW]");
	public static final Base C = new Base('C', "[bchmnsvyBCHMNSVY]");
	public static final Base G = new Base('G', "[bgdknrsvBGDKNRSV]");
	public static final Base T = new Base('T', "[bdhkntuwyBDHKNTUWY]");
	public static final Base U = new Base('U', "[bdhkntuwyBDHKNTUWY]");
	public static final Base M = new Base('M', "[abcdhmnrsvwyABCDHMNRSVWY]");
	public static final Base R = new Base('R', "[abdhgkmnrsvwABDHGKMNRSVW]");
	public static final Base W = new Base('W', "[abdhkmnrtuvwyABDHKMNRTUVWY]");
	public static final Base S = new Base('S', "[bcdghkmnrsvyBCDGHKMNRSVY]");
	public static final Base Y = new Base('Y', "[bcdhkmnstuvwyBCDHKMNSTUVWY]");
	public static final Base K = new Base('K', "[bdghknrstuvwyBDGHKNRSTUVWY]");
	public static final Base B = new Base('B', "[bcdghkmnrstuvwyBCDGHKMNRSTUVWY]");
	public static final Base D = new Base('D', "[abdghkmnrstuvwyABDGHKMNRSTUVWY]");
	public static final Base H = new Base('H', "[abcdhkmnrstuvwyABCDHKMNRSTUVWY]");
	public static final Base V = new Base('V', "[abcdghkmnrsvwyABCDGHKMNRSVWY]");
	public static final Base N = new Base('N', "[abcdghkmnrstuvwyABCDGHKMNRSTUVWY]");
	public static final Base Null = new Base('$', "[$]");


	private char _character;
	private Pattern _pattern;
	/**
	 * Created once against an empty string and reset on each canEqual call, so every Base reuses
	 * one matcher.
	 */
	private Matcher _matcher;

	private Base(char character, String regEx)
	{
		_character = character;
		_pattern = Pattern.compile(regEx);
		_matcher = _pattern.matcher("");
	}

	/**
	 * True when the other base's single letter is in this base's class. For example, A.canEqual(N)
	 * finds "N" in A's set and returns true, while A.canEqual(C) and A.canEqual(Null) return
	 * false.
	 */
	public boolean canEqual(Base base)
	{
		_matcher = _matcher.reset(base.toString());

		if(_matcher.find())
		{
			return true;
		}

		return false;
	}

	public static Base getEnum(char character) throws NonIUBCharacterException
	{
		char targetChar = Character.toUpperCase(character);

		if(targetChar == A._character) 	return A;
		if(targetChar == C._character) 	return C;
		if(targetChar == G._character) 	return G;
		if(targetChar == T._character) 	return T;
		if(targetChar == U._character) 	return U;
		if(targetChar == M._character)	return M;
		if(targetChar == R._character) 	return R;
		if(targetChar == W._character) 	return W;
		if(targetChar == S._character) 	return S;
		if(targetChar == Y._character) 	return Y;
		if(targetChar == K._character) 	return K;
		if(targetChar == B._character) 	return B;
		if(targetChar == D._character) 	return D;
		if(targetChar == H._character) 	return H;
		if(targetChar == V._character) 	return V;
		if(targetChar == N._character) 	return N;
		if(targetChar == Null._character) return Null;

		throw new NonIUBCharacterException("The character '"
			+ targetChar + "' is not a valid IUB character.", targetChar);
	}

	public static Base getEnum(String base) throws IllegalArgumentException, NonIUBCharacterException
	{
		// Only strings longer than one character are rejected here, so an empty string reaches
		// charAt(0) and throws StringIndexOutOfBoundsException.
		if(base.length() > 1) throw new IllegalArgumentException("Illegal argument - " + base + ": "
			+ "Method only accepts String objects representing a single" + " character");

		return Base.getEnum(base.charAt(0));
	}

	public char toChar()
	{
		return _character;
	}

	/**
	 * False gives the lower-case letter. For Null, '$' comes back unchanged.
	 */
	public char toChar(boolean toUpper)
	{
		if(toUpper) return this.toChar();
		else return Character.toLowerCase(this.toChar());
	}

	public String toString()
	{
		return String.valueOf(_character);
	}

	public String toString(boolean toUpper)
	{
		if(toUpper) return this.toString();
		else return this.toString().toLowerCase();
	}
}
