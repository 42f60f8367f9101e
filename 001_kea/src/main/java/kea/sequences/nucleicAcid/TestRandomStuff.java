/*
 * Writes five random RNA sequences of length 1564, each under a numbered header, to herring.txt in
 * the working directory, and echoes each to standard output.
 */
package kea.sequences.nucleicAcid;

import java.io.FileOutputStream;
import java.io.PrintWriter;

class TestRandomStuff
{
	public static void main ( String[] args )
	{
		new TestRandomStuff();
	}
	
	public TestRandomStuff()
	{
		PrintWriter pw = null;
		try
		{
			FileOutputStream fos = new FileOutputStream ( "herring.txt" );
			pw = new PrintWriter ( fos );
		}
		catch ( Exception ex ) { throw new RuntimeException ( ex ); }
		
		for ( int i=1; i<=5; i++ )
		{
			String seq = 
				RandomSequenceGenerator.getSequence ( 1564, NucleicAcidType.RNA );
			pw.println ( ">[" + i + "]" + "\n" + seq );
			System.out.println ( ">[" + i + "]" + "\n" + seq );
		}
		
		// Closing flushes the PrintWriter's buffer; without it the file can be left incomplete or
		// empty.
		pw.close ();
		System.out.println ( "Done!" );
	}
}
