package kea.sequences.nucleicAcid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.database.Sequence;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.util.Array;

/**
 *  Grab bag of useful methods for dealing with DNA/RNA sequences.<br><br>
 */
public final class SequenceUtil
{

	private SequenceUtil()
	{
	}


	//*****
	// DATA MEMBERS **************************
	//*****

	private final static char[] VALID_BASES = 
		new char[] 
		{
			'A', 'T', 'G', 'C', 'U', 'Y', 'R', 'M', 'S', 'W', 'K',
			'B', 'H', 'V', 'D', 'N'
		};

	private final static char[] VALID_DEGENERATE_BASES = 
		new char[] { 'Y', 'R', 'M', 'S', 'W', 'K', 'B', 'H', 'V', 'D', 'N' };
		
	private final static char[] VALID_CANONICAL_BASES = 
	 	new char[] { 'A', 'C', 'G', 'T', 'U' };

	private final static char[] VALID_NON_BASE_CHARACTERS = 
	 	new char[] { '.', '-', '~' };

	private final static char[] VALID_GAP_CHARACTERS = 
		new char[] { '-', '.' };

	private static Matcher _tMatcher = Pattern.compile ( "[tT]" ).matcher ( "" );
	private static Matcher _uMatcher = Pattern.compile ( "[uU]" ).matcher ( "" );


	//*****
	// METHODS **********************************
	//*****

	
		/**
		 *  Creates a key of position numbers from a sequence containing gaps.<br><br>
		 *  
		 *  The key used by the method is the standard sequence position of the 
		 *  sequence minus the gap positions as the key, and the true sequence 
		 *  position as the value.<br><br>
		 */
		public static HashMap createPositionKey ( String gappedSequence ) 
			throws NonIUBCharacterException
		{
			HashMap posKey = new HashMap();
			char[] seqArray = gappedSequence.toCharArray(); 
			int gappedPosition = 0;
			int ungappedPosition = 0;
			for ( int i=0; i<seqArray.length; i++ )
			{
				gappedPosition++;
				if ( isValidBaseCharacter ( seqArray[i] ) )
				{
					ungappedPosition++;
					posKey.put ( new Integer ( ungappedPosition ), new Integer ( gappedPosition ) );
					
				} 
				else if ( !isValidNonBaseCharacter ( seqArray[i] ) )
				{
					throw new NonIUBCharacterException 
						( 
							"'" + seqArray[i] + "' is an unrecognised sequence character. ",
							seqArray[i]
						);
				}
			}

			return posKey;
		}
	
	public static char[] getValidBaseCharacters ( boolean upperCase )
	{
		if ( upperCase ) return VALID_BASES;
		else 
		{
			char[] validLC = new char[VALID_BASES.length];
			for ( int i=0; i<VALID_BASES.length; i++ )
			{
				validLC[i] = Character.toLowerCase ( VALID_BASES[i] );
			}
			return validLC;
		}
	}
	
	
	public static char[] getValidDegenerateBaseCharacters ( boolean upperCase )
	{
		if ( upperCase ) return VALID_DEGENERATE_BASES;
		else 
		{
			char[] validLC = new char[VALID_DEGENERATE_BASES.length];
			for ( int i=0; i<VALID_DEGENERATE_BASES.length; i++ )
			{
				validLC[i] = Character.toLowerCase ( VALID_DEGENERATE_BASES[i] );
			}
			return validLC;
		}
	}

	
	public static char[] getValidCanonicalBaseCharacters ( boolean upperCase )
	{
		if ( upperCase ) return VALID_CANONICAL_BASES;
		else 
		{
			char[] validLC = new char[VALID_CANONICAL_BASES.length];
			for ( int i=0; i<VALID_CANONICAL_BASES.length; i++ )
			{
				validLC[i] = Character.toLowerCase ( VALID_CANONICAL_BASES[i] );
			}
			return validLC;
		}
	}


	public static char[] getValidNonBaseCharacters ()
	{
		return VALID_NON_BASE_CHARACTERS;
	}


	public static boolean isValidBaseCharacter ( char baseCharacter )
	{
		char bc = Character.toUpperCase ( baseCharacter );
		for ( int i=0; i<VALID_BASES.length; i++ )
		{
			if ( bc == VALID_BASES[i] ) return true;
		}
		return false;
	}


	public static boolean isValidGapCharacter ( char gapCharacter )
	{
		for ( int i=0; i<VALID_GAP_CHARACTERS.length; i++ )
		{
			if ( gapCharacter == VALID_GAP_CHARACTERS[i] ) return true;
		}
		return false;
	}


	public static boolean isValidCanonicalBaseCharacter ( char baseCharacter )
	{
		char bc = Character.toUpperCase ( baseCharacter );
		for ( int i=0; i<VALID_CANONICAL_BASES.length; i++ )
		{
			if ( bc == VALID_CANONICAL_BASES[i] ) return true;
		}
		return false;
	}
	
	
	/**
	 *  Returns true if seq contains any base character that is not recognised
	 *  by the IUB.  See isValidBaseCharacter ( char base ).<br><br>
	 */
	public static boolean containsNonIUBCharacter ( String seq )
	{
		for ( int i=0; i<seq.length(); i++ )
		{
			if ( !isValidBaseCharacter ( seq.charAt(i) ) ) return true;
		}
		return false;
	}
	
	
	/**
	 *  Returns true if the specified sequence contains any of the specified bases.
	 */
	public static boolean containsBase ( String seq, Base[] bases ) throws NonIUBCharacterException
	{
		for ( int i=0; i<seq.length(); i++ )
		{
			char c = seq.charAt(i);
			for ( int j=0; j<bases.length; j++ )
			{
				if ( bases[j] == Base.getEnum ( c ) ) return true;
			}
		}
		return false;
	}

	
	/**
	 *  Returns true if the sequence of the specified Sequence contains a character
	 *  that is not a canonical base.
	 */
	public static boolean containsNonCanonicalBaseCharacter ( Sequence seq )
	{
		return containsNonCanonicalBaseCharacter ( seq.getSequence(), false );
	}


	/**
	 *  As containsNonCanonicalBaseCharacter (Sequence) but ignores gaps
	 *  if ignoreGaps is true.<br><br>
	 */
	public static boolean containsNonCanonicalBaseCharacter ( Sequence seq, boolean ignoreGaps )
	{
		return containsNonCanonicalBaseCharacter ( seq.getSequence(), ignoreGaps );
	}


	public static boolean containsNonCanonicalBaseCharacter ( String seq, boolean ignoreGaps )
	{
		char c;
		
		for ( int i=0; i<seq.length(); i++ )
		{
			c = seq.charAt(i);
			if
			( 
				( !ignoreGaps || !isValidGapCharacter ( c ) ) &&
				!isValidCanonicalBaseCharacter ( c ) 
			)
			{
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 *  As containsNonCanonicalBaseCharacter ( seq, false ) behaves.
	 */
	public static boolean containsNonCanonicalBaseCharacter ( String seq )
	{
		return containsNonCanonicalBaseCharacter ( seq, false );
	}


	/**
	 *  Counts the number of gap characters in the specified sequence.<br><br>
	 */
	public static int countGaps ( String seq )
	{
		int count = 0;
		Matcher m = NucleotideInfo.getGapRegexPattern ().matcher ( seq );
		while ( m.find () ) count++;
		return count;  		
	}


	/**
	 *  Counts the number of bases in the specified sequence.<br><br>
	 */
	public static int countBases ( String seq )
	{
		int count = 0;
		Matcher m = NucleotideInfo.getBaseRegexPattern ().matcher ( seq );
		while ( m.find () ) count++;
		return count;  		
	}
	

	/**
	 *  Counts the number of degenerate bases in the specified sequence.<br><br>
	 */
	public static int countDegenerateBases ( String seq )
	{
		int count = 0;
		Matcher m = NucleotideInfo.getDegenerateBaseRegexPattern ().matcher ( seq );
		while ( m.find () ) count++;
		return count;  		
	}
	

	/**
	 *  Counts the number of canonical bases.
	 */
	public static int countCanonicalBases ( String seq )
	{
		int count = 0;
		Matcher m = NucleotideInfo.getCanonicalBaseRegexPattern ().matcher ( seq );
		while ( m.find () ) count++;
		return count;  		
	}
	

	/**
	 *  As containsNonIUBCharacter but ignores occurrences of the specified
	 *  character.<br><br>
	 */
	public static boolean containsNonIUBCharacter ( String seq, char nonIUBCharacter )
	{
		char c;
		for ( int i=0; i<seq.length(); i++ )
		{
			c = seq.charAt(i);
			if ( c != nonIUBCharacter && !isValidBaseCharacter ( c ))
			{
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 *  Returns any nonIUBCharacters in the specified sequence, skipping gaps
	 *  if ignoreGaps is true.
	 */
	public static char[] getNonIUBCharacters ( String seq, boolean ignoreGaps )
	{
		ArrayList badChars = new ArrayList();
		char c;
		for ( int i=0; i<seq.length(); i++ )
		{
			c = seq.charAt(i);
			if
			( 
				( !ignoreGaps || !( c == '.' || c == '-' ) ) && 
				!isValidBaseCharacter ( c ) 
			)
			{
				badChars.add ( new Character ( c ) );
			}
		}
		Character[] bc = new Character[badChars.size()];
		badChars.toArray ( bc );
		return Array.toPrimativeTypeArray ( bc );
	}
	
	
	/**
	 *  Returns true if seq contains any base character that is not recognised
	 *  by the IUB.  See isValidBaseCharacter ( char base ). Ignores gaps if
	 *  they are chosen but counts other non-base chars.<br><br>
	 */
	public static boolean containsNonIUBCharacter ( String seq, boolean ignoreGaps )
	{
		char c;
		for ( int i=0; i<seq.length(); i++ )
		{
			c = seq.charAt(i);
			if
			( 
				( !ignoreGaps || !( c == '.' || c == '-' ) ) &&
				!isValidBaseCharacter ( c ) 
			)
			{
				return true;
			}
		}
		return false;
	}
	
	
	/**
	 *  Returns true if the sequence contains both a canonical T and U base.<br><br>
	 */
	public static boolean containsBothTAndUBases ( String seq )
	{
		if ( _tMatcher.pattern().matcher(seq).find () && _uMatcher.pattern().matcher(seq).find () ) return true;
		else return false;
	}


	/**
	 *  Returns the type of nucleic acid represented by the sequence.<br><br>
	 *
	 *  T implies DNA, U implies RNA, both T and U -> exception and neither -> Unknown.<br><br>
	 */
	public static NucleicAcidType getNucleicAcidType ( String seq )
		throws IllegalSequenceException
	{
		
		boolean hasT = _tMatcher.pattern().matcher(seq).find ();
		boolean hasU = _uMatcher.pattern().matcher(seq).find ();
		if ( hasT && hasU )
		{
			throw new IllegalSequenceException ( "Sequence contains both T and U bases.", seq );
		}
		else if ( hasT )
		{
			return NucleicAcidType.DNA;
		}
		else if ( hasU )
		{
			return NucleicAcidType.RNA;
		}
		else
		{
			return NucleicAcidType.Unknown;
		}
	}


	/**
	 *  Returns true if the string contains a single base character that is recognised
	 *  by the IUB.  See isValidBaseCharacter ( char base ).<br><br>
	 */
	public static boolean isValidBaseCharacter ( String base )
		throws IllegalArgumentException
	{
		if ( base.length () != 1 )
		{
			throw 
				new IllegalArgumentException 
				( 
					"'" + base + "' is an illegal argument. Method only accepts" +
					" strings of one character in length."
				);
		}
		return isValidBaseCharacter ( base.charAt ( 0 ) );
	}


	public static boolean isValidNonBaseCharacter ( char nonBaseCharacter )
	{
		for ( int i=0; i<VALID_NON_BASE_CHARACTERS.length; i++ )
		{
			if ( nonBaseCharacter == VALID_NON_BASE_CHARACTERS[i] ) return true;
		}
		return false;
	}
	

	public static boolean isValidNonBaseCharacter ( String nonBase )
		throws IllegalArgumentException
	{
		if ( nonBase.length () != 1 )
		{
			throw 
				new IllegalArgumentException 
				( 
					"'" + nonBase + "' is an illegal argument. Method only accepts" +
					" strings of one character in length."
				);
		}
		return isValidNonBaseCharacter ( nonBase.charAt ( 0 ) );
	}


	public static boolean noBaseCharacters ( String seq )
	{
		char[] c = seq.toCharArray();
		for ( int  i=0; i<c.length; i++ )
		{
			if ( isValidBaseCharacter ( c[i] ) ) return false;
		}
		return true;
	}
	
	
	public static boolean containsCharacter ( String seq, char test )
	{
		char[] c = seq.toCharArray();
		for ( int  i=0; i<c.length; i++ )
		{
			if ( c[i] == test ) return true;
		}
		return false;
	}
	
	
}
