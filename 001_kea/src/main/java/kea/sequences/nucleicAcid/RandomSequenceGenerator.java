/*
 * Builds a string of random letters from a, c, g and u of the given length; the DNA type is
 * refused.
 */
package kea.sequences.nucleicAcid;

public class RandomSequenceGenerator
{
	private RandomSequenceGenerator() { }

	public static String getSequence(int length, NucleicAcidType type)
	{
		if ( type == NucleicAcidType.DNA )
			throw new UnsupportedOperationException( "DNA sequences not yet supported." );

		char[] chars = new char[length];

		for ( int i = 0; i < chars.length; ++i )
			chars[i] = randomBase();

		return String.valueOf( chars );
	}

	private static char randomBase()
	{
		// Math.random() * 4 truncates to 0 to 3, and 3 falls through to 'u'.
		switch ( ( int ) (Math.random() * 4) )
		{
			case 0: return 'a';
			case 1: return 'c';
			case 2: return 'g';
		}

		return 'u';
	}
}
