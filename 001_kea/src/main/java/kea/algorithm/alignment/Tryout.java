/*
 * Computes a global alignment of two strings by dynamic programming and prints the two aligned
 * rows. The constructor fills _matrix first, scoring +1 per match, -1 per mismatch and -2 per gap.
 * getAlignment then walks back from the bottom-right cell, so it must run only after the fill.
 * main runs it on HOME and HOUSE.
 */
package kea.algorithm.alignment;

class Tryout
{
	/**
	 * Cost of one gap; the first row and column are multiples of it, e.g. cell [3][0] is -6, three
	 * leading characters aligned against gaps.
	 */
	private static final int GAP_PENALTY = -2;
	
	/**
	 * Cell [i][j] holds the best score for aligning the first i characters of seq1 with the first
	 * j of seq2.
	 */
	private int[][] _matrix;
	
	private String _alignedSequence1;
	private String _alignedSequence2;
	
	//~ Constructors ..................................................................................................

	public static void main(String[] args)
	{
		new Tryout("HOME", "HOUSE");
	}
	
	public Tryout(String seq1,
				  String seq2)
	{
		int seq1Length = seq1.length();
		int seq2Length = seq2.length();
		
        _matrix = new int[seq1Length + 1][seq2Length + 1];
        
        // Initialisation
        
        for (int i = 0; i <= seq1Length; i++)
        {
        	_matrix[i][0] = i * GAP_PENALTY;
        }
        
        for (int j = 0; j <= seq2Length; j++)
        {
        	_matrix[0][j] = j * GAP_PENALTY;
        }
        
        // This order works because each cell needs only its upper, left and upper-left neighbours,
        // all filled earlier.
        for (int j = 1; j <= seq2Length; j++)
        {
        	for (int i = 1; i <= seq1Length; i++)
        	{
        		int[] scores = new int[3];
        		
        		int score = matchScore(seq1.charAt(i - 1), seq2.charAt(j - 1));
        		
        		scores[0] = _matrix[i - 1][j - 1] + score;	// Mismatch / Match
        		scores[1] = _matrix[i - 1][j] - 2;	// Deletion
        		scores[2] = _matrix[i][j - 1] - 2;	// Insertion
        		
        		// Worked cell: H against H gives [1][1] = max(0 + 1, -2 - 2, -2 - 2) = 1.
        		_matrix[i][j] = max(scores);
        	}
        }
        
        String[] alignment = getAlignment(seq1, seq2);
        
        System.out.println(alignment[0]);
        System.out.println(alignment[1]);
	}
	
	//~ Methods .......................................................................................................

	private String endGaps(int count)
	{
		// Returns count hyphens, e.g. 3 gives "---"; pads the other row once one prefix is used
		// up.
		if (count == 0) return "";
		
		String gaps = "";
		
		for (int k = 0; k < count; k++)
		{
			gaps += "-";
		}
		
		return gaps;
	}
	
	/**
	 * Finds which scoring move produced the last cell, aligns the shortened prefixes first, then
	 * appends the last characters or a hyphen, so rows build left to right.
	 */
	private String[] getAlignment(String seq1,
								  String seq2)
	{
		int seq1Length = seq1.length();
		int seq2Length = seq2.length();
		
		if (seq1Length == 0)
		{
			String[] result = new String[2];
			
			result[0] = endGaps(seq2Length);
			result[1] = seq2;
			
			return result;
		}
		else if (seq2Length == 0)
		{
			String[] result = new String[2];
			
			result[0] = seq1;
			result[1] = endGaps(seq1Length);
			
			return result;
		}
		
		char lastChar1 = seq1.charAt(seq1Length - 1);
		char lastChar2 = seq2.charAt(seq2Length - 1);
		
		int score = matchScore(lastChar1, lastChar2);
		
		// The diagonal is tested first, so on ties a match or mismatch wins over a gap.
		if (_matrix[seq1Length][seq2Length] == _matrix[seq1Length - 1][seq2Length - 1] + score)
		{
			String[] alignment = getAlignment(seq1.substring(0, seq1Length - 1),
											  seq2.substring(0, seq2Length - 1));
			
			alignment[0] += lastChar1;
			alignment[1] += lastChar2;
			
			return alignment;
		}
		else if (_matrix[seq1Length][seq2Length] == _matrix[seq1Length - 1][seq2Length] - 2)
		{
			String[] alignment = getAlignment(seq1.substring(0, seq1Length - 1), seq2);
			
			alignment[0] += lastChar1;
			alignment[1] += "-";
			
			return alignment;
		}
		else if (_matrix[seq1Length][seq2Length] == _matrix[seq1Length][seq2Length - 1] - 2)
		{
			String[] alignment = getAlignment(seq1, seq2.substring(0, seq2Length - 1));
			
			alignment[0] += "-";
			alignment[1] += lastChar2;
			
			return alignment;
		}
		
		return null;
	}
	
	private void displayMatrix(int[][] matrix)
	{
		int rows = matrix.length;
		int cols = matrix[0].length;
		
		for (int j = 0; j < cols; j++)
		{
			String line = "";
			
			for (int i = 0; i < rows; i++)
			{
				line += _matrix[i][j] + "\t";
			}
			
			System.out.println(line);
		}
	}
	
	/**
	 * Comparison is exact, so case matters.
	 */
	private int matchScore(char first,
						   char second)
	{
		if (first == second)
		{
			return 1;
		}
		else
		{
			return -1;
		}
	}
	
	private int max(int[] values)
	{
		int best = values[0];
		
		for (int k = 0; k < values.length; k++)
		{
			if (best < values[k])
			{
				best = values[k];
			}
		}
		
		return best;
	}
}
