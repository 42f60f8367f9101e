/*
 * Entry point only constructs an instance, whose empty constructor does nothing.
 */
package kea.sequences.nucleicAcid;

class TEST_SequenceUtil
{

	public static void main ( String[] args )
	{
		new TEST_SequenceUtil();
	}
	
	public TEST_SequenceUtil()
	{
	}
	
}
