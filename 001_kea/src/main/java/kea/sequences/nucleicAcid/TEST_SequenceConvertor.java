/*
 * Prints a mixed-case sample sequence, then its SequenceConvertor.convertDegenerateBasesToNs
 * result, so the two can be compared by eye.
 */
package kea.sequences.nucleicAcid;

class TEST_SequenceConvertor
{

	public static void main ( String[] args )
	{
		new TEST_SequenceConvertor();
	}
	
	public TEST_SequenceConvertor()
	{
		String seq = "AAGnnNTuraGSCC";
		System.out.println ( seq );
		String s = SequenceConvertor.convertDegenerateBasesToNs ( seq );
		System.out.println ( s );
	}

}
