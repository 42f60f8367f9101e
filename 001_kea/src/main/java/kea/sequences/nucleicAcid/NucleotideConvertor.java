/*
 * Complements single IUB nucleotide characters and merges base characters into the degenerate code
 * that covers them. Complementing uses the case-preserving COMPLEMENT table, which the static
 * block fills once; the instance's nucleic acid type decides only how 'A'/'a' is handled. For RNA
 * it gives 'U', for Unknown it throws, and for any other type it uses the table's 'T'. Merging is
 * static: each character is validated, turned into an index by baseNo, and looked up in MATRIX,
 * and the array form folds the bases pairwise from left to right.
 */
package kea.sequences.nucleicAcid;

import java.util.HashMap;

import kea.exceptions.AmbiguousNucleicAcidException;
import kea.exceptions.NonIUBCharacterException;

public final class NucleotideConvertor
{
	/**
	 * Shared by all instances; maps every IUB letter in both cases to its complement, and W, S and
	 * N map to themselves.
	 */
	private static final HashMap COMPLEMENT = new HashMap();
	/**
	 * Read only for 'A'/'a'; the two-argument getComplement overwrites it, so a later
	 * single-argument call keeps using that type.
	 */
	private NucleicAcidType _type;

	public NucleotideConvertor()
	{
		_type = NucleicAcidType.Unknown;
	}

	public NucleotideConvertor( NucleicAcidType type )
	{
		_type = type;
	}

	public void setNucleicAcidType( NucleicAcidType type )
	{
		_type = type;
	}

	public NucleicAcidType getNucleicAcidType()
	{
		return _type;
	}

	/**
	 * 'U' complements to 'A' whatever the type. With DNA, 'g' gives 'c'; with RNA, 'a' gives 'u';
	 * with Unknown, 'A' throws but 'C' still gives 'G'.
	 */
	public char getComplement( char nucleotide ) throws AmbiguousNucleicAcidException
	{
		if ( (nucleotide == 'A' || nucleotide == 'a') && _type == NucleicAcidType.Unknown )
			throw new AmbiguousNucleicAcidException( "Nucleic acid type must be explicitly stated if this method is to be used." );
		else if ( _type == NucleicAcidType.RNA && nucleotide == 'a' )
			return 'u';
		else if ( _type == NucleicAcidType.RNA && nucleotide == 'A' )
			return 'U';

		// Characters missing from the table, such as gap symbols, are returned unchanged rather
		// than rejected.
		Character complement = (Character) COMPLEMENT.get( new Character( nucleotide ) );
		return ( complement == null ) ? nucleotide : complement.charValue();
	}

	public char getComplement( char nucleotide, NucleicAcidType type ) throws AmbiguousNucleicAcidException
	{
		// The type stays set on this instance after the call.
		_type = type;
		return getComplement( nucleotide );
	}

	/**
	 * Example: {'A','C','G'} gives MATRIX[A][C] = 'M', then MATRIX[M][G] (row 6, column 2) = 'V'.
	 * An empty array fails on bases[0], and a single element is returned without validation. The
	 * case of the result follows bases[0].
	 */
	public static char getDegenerateBase( char[] bases ) throws NonIUBCharacterException, IllegalArgumentException
	{
		char temp = bases[0];

		for ( int i = 1; i < bases.length; ++i )
		temp = getDegenerateBase( temp, bases[i] );

		return temp;
	}

	public static char getDegenerateBase( char base1, char base2 ) throws NonIUBCharacterException, IllegalArgumentException
	{
		if ( !SequenceUtil.isValidBaseCharacter( base1 ) )
			throw new NonIUBCharacterException( "Base '" + base1 + "' is an illegal base character" );

		if ( !SequenceUtil.isValidBaseCharacter( base2 ) )
			throw new NonIUBCharacterException( "Base '" + base2 + "' is an illegal base character" );

		// Only base1 sets the case of the result, so ('a','C') gives 'm'.
		boolean lowercase = java.lang.Character.isLowerCase( base1 );

		// Only the uppercase T/U pair is tested here; 't' with 'u' goes on to the table lookup.
		if ( (base1 == 'T' && base2 == 'U') || (base2 == 'T' && base1 == 'U') )
			throw new IllegalArgumentException( "Supplying 'U' and 'T' bases to method is just silly!" );

		// MATRIX is symmetric, so argument order does not matter; for example, A (0) with G (2)
		// gives 'R'.
		char temp = MATRIX[baseNo( base1 )][baseNo( base2 )];

		return (lowercase) ? java.lang.Character.toLowerCase( temp ) : temp;
	}

	/**
	 * The index order A C G T U K M R S W Y B D H V N, in either case, must match the row and
	 * column order of MATRIX. Any other character throws IllegalArgumentException.
	 */
	private static int baseNo( char base )
	{
		switch ( base )
		{
			case 'A': case 'a': return 0;
			case 'C': case 'c': return 1;
			case 'G': case 'g': return 2;
			case 'T': case 't': return 3;
			case 'U': case 'u': return 4;
			case 'K': case 'k': return 5;
			case 'M': case 'm': return 6;
			case 'R': case 'r': return 7;
			case 'S': case 's': return 8;
			case 'W': case 'w': return 9;
			case 'Y': case 'y': return 10;
			case 'B': case 'b': return 11;
			case 'D': case 'd': return 12;
			case 'H': case 'h': return 13;
			case 'V': case 'v': return 14;
			case 'N': case 'n': return 15;
			default: throw new IllegalArgumentException( "'" + base + "' is an illegal base character." );
		}
	}

	// Degenerate base covering both bases, indexed by baseNo() of each
	private static final char[][] MATRIX = 
	{
		{'A','M','R','W','W','D','M','R','V','W','H','N','D','H','V','N'},
		{'M','C','S','Y','Y','B','M','V','S','H','Y','B','N','H','V','N'},
		{'R','S','G','K','K','K','V','R','S','D','B','B','D','N','V','N'},
		{'W','Y','K','T','T','K','H','D','B','W','Y','B','D','H','N','N'},
		{'W','Y','K','T','U','K','H','D','B','W','Y','B','D','H','N','N'},
		{'D','B','K','K','K','K','N','D','B','D','B','B','D','N','N','N'},
		{'M','M','V','H','H','N','M','V','V','H','H','N','N','H','V','N'},
		{'R','V','R','D','D','D','V','R','V','D','N','N','D','N','V','N'},
		{'V','S','S','B','B','B','V','V','S','N','B','B','N','N','V','N'},
		{'W','H','D','W','W','D','H','D','N','W','H','N','D','H','N','N'},
		{'H','Y','B','Y','Y','B','H','N','B','H','Y','B','N','H','N','N'},
		{'N','B','B','B','B','B','N','N','B','N','B','B','N','N','N','N'},
		{'D','N','D','D','D','D','N','D','N','D','N','N','D','N','N','N'},
		{'H','H','N','H','H','N','H','N','N','H','H','N','N','H','N','N'},
		{'V','V','V','N','N','N','V','V','V','N','N','N','N','N','V','N'},
		{'N','N','N','N','N','N','N','N','N','N','N','N','N','N','N','N'}
	};

	/**
	 * Runs when the class loads, before any getComplement call can read the table; each base is
	 * entered in upper and lower case.
	 */
	static
	{
		// 'A'
		COMPLEMENT.put( new Character( 'A' ), new Character( 'T' ) );
		COMPLEMENT.put( new Character( 'a' ), new Character( 't' ) );
		
		// 'T'
		COMPLEMENT.put( new Character( 'T' ), new Character( 'A' ) );
		COMPLEMENT.put( new Character( 't' ), new Character( 'a' ) );

		// 'C'
		COMPLEMENT.put( new Character( 'C' ), new Character( 'G' ) );
		COMPLEMENT.put( new Character( 'c' ), new Character( 'g' ) );

		// 'G'
		COMPLEMENT.put( new Character( 'G' ), new Character( 'C' ) );
		COMPLEMENT.put( new Character( 'g' ), new Character( 'c' ) );

		// 'U'
		COMPLEMENT.put( new Character( 'U' ), new Character( 'A' ) );
		COMPLEMENT.put( new Character( 'u' ), new Character( 'a' ) );

		// 'M'
		COMPLEMENT.put( new Character( 'M' ), new Character( 'K' ) );
		COMPLEMENT.put( new Character( 'm' ), new Character( 'k' ) );

		// 'R'
		COMPLEMENT.put( new Character( 'R' ), new Character( 'Y' ) );
		COMPLEMENT.put( new Character( 'r' ), new Character( 'y' ) );

		// 'W'
		COMPLEMENT.put( new Character( 'W' ), new Character( 'W' ) );
		COMPLEMENT.put( new Character( 'w' ), new Character( 'w' ) );

		// 'S'
		COMPLEMENT.put( new Character( 'S' ), new Character( 'S' ) );
		COMPLEMENT.put( new Character( 's' ), new Character( 's' ) );

		// 'Y'
		COMPLEMENT.put( new Character( 'Y' ), new Character( 'R' ) );
		COMPLEMENT.put( new Character( 'y' ), new Character( 'r' ) );

		// 'K'
		COMPLEMENT.put( new Character( 'K' ), new Character( 'M' ) );
		COMPLEMENT.put( new Character( 'k' ), new Character( 'm' ) );

		// 'B'
		COMPLEMENT.put( new Character( 'B' ), new Character( 'V' ) );
		COMPLEMENT.put( new Character( 'b' ), new Character( 'v' ) );

		// 'D'
		COMPLEMENT.put( new Character( 'D' ), new Character( 'H' ) );
		COMPLEMENT.put( new Character( 'd' ), new Character( 'h' ) );

		// 'H'
		COMPLEMENT.put( new Character( 'H' ), new Character( 'D' ) );
		COMPLEMENT.put( new Character( 'h' ), new Character( 'd' ) );

		// 'V'
		COMPLEMENT.put( new Character( 'V' ), new Character( 'B' ) );
		COMPLEMENT.put( new Character( 'v' ), new Character( 'b' ) );

		// 'N'
		COMPLEMENT.put( new Character( 'N' ), new Character( 'N' ) );
		COMPLEMENT.put( new Character( 'n' ), new Character( 'n' ) );
	}
}
