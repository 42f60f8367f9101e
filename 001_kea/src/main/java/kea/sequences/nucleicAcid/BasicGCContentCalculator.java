/*
 * Counts G/C content in a sequence that is upper-cased once when the calculator is built. Certain
 * bases add 1 and ambiguity codes add a fractional weight. Proportion and percent divide that
 * total by the full length. The AT count is whatever of the length is left over.
 */
package kea.sequences.nucleicAcid;

public final class BasicGCContentCalculator implements GCContentCalculator
{
	private String _sequence;

	//Constructors
	public BasicGCContentCalculator(String sequence)
	{
		_sequence = sequence.toUpperCase();
	}

	public double getProportionGCContent()
	{
		// For example, "ACGN" gives (1+1+0.5)/4 = 0.625. An empty sequence gives 0.0/0, which is
		// NaN.
		return getTotalGC()/_sequence.length();
	}

	public double getPercentGCContent()
	{
		return getProportionGCContent()*100;
	}

	public double getTotalGC()
	{
		double totalGC = 0;

		//extra step for IUB ambiguity nucleotide codes
		char[] thisBase = _sequence.toCharArray();

		for (int i = 0; i < thisBase.length; i++)
		{
			char j = thisBase[i];
			if (j == 'C' || j == 'G') 				totalGC = totalGC + 1;
			if (j == 'S') 							totalGC = totalGC + 1;
			if (j == 'Y' || j == 'R')				totalGC = totalGC + 0.5;
			if (j == 'M' || j == 'K') 				totalGC = totalGC + 0.5;
			if (j == 'N')							totalGC = totalGC + 0.5;
			if (j == 'V' || j == 'B') 				totalGC = totalGC + 0.66;
			if (j == 'D' || j == 'H') 				totalGC = totalGC + 0.33;
		}

		return totalGC;
	}

	/**
	 * Every non-GC character counts toward AT here, including gaps or invalid characters, so "G-"
	 * gives an AT total of 1.
	 */
	public double getTotalAT()
	{
		return _sequence.length() - getTotalGC();
	}
}
