/*
 * Aligns two nucleotide strings globally by dynamic programming, then prints the score matrix, the
 * aligned rows and one consensus string. Pair scores come from the ScoreMatrix that
 * ScoreMatrixFactory builds for ScoreMatrixType.Kea, and gaps cost nothing. The constructor must
 * fill _matrix before getAlignment and getConsensus run, since both retrace it from the
 * bottom-right cell with the same scores and the same tie order. getConsensus follows the same
 * path but merges each aligned pair into one character, using a degenerate base from
 * NucleotideConvertor where the two differ.
 */
package kea.algorithm.alignment;

import kea.exceptions.NonIUBCharacterException;
import kea.sequences.nucleicAcid.NucleotideConvertor;

class Tryout2
{
	/**
	 * Zero gap cost, so row 0 and column 0 are all zeros and a gap step leaves the score
	 * unchanged.
	 */
	private static final int GAP_PENALTY = 0;
	
	private int[][] _matrix;
	
	private String _alignedSequence1;
	private String _alignedSequence2;
	
	/**
	 * Used by the fill and both tracebacks; the traceback equality tests rely on them all getting
	 * the same scores.
	 */
	private ScoreMatrix _scoreMatrix;
	
	//~ Constructors ..................................................................................................

	public static void main(String[] args)
	{
		try	{
		new Tryout2("aaggt", "aagg");
		} catch (NonIUBCharacterException ex)
		{
			System.out.println(ex.getMessage());
		}
	}
	
	public Tryout2(String seq1,
				   String seq2) throws NonIUBCharacterException
	{
		_scoreMatrix = ScoreMatrixFactory.getScoreMatrix(ScoreMatrixType.Kea);
		
		int rows = seq1.length() + 1;
		int cols = seq2.length() + 1;
		
        _matrix = new int[rows][cols];
        
        // Initialisation
        
        for (int r = 0; r < rows; r++)
        {
        	_matrix[r][0] = r * GAP_PENALTY;
        }
        
        for (int c = 0; c < cols; c++)
        {
        	_matrix[0][c] = c * GAP_PENALTY;
        }
        
        // Each cell needs only its upper, left and upper-left neighbours, all filled earlier in
        // this order.
        for (int c = 1; c < cols; c++)
        {
        	for (int r = 1; r < rows; r++)
        	{
        		int score = _scoreMatrix.getScore(seq1.charAt(r - 1), seq2.charAt(c - 1));
        		
        		int[] scores = new int[3];
        		
        		scores[0] = _matrix[r - 1][c - 1] + score;	// Mismatch / Match
        		scores[1] = _matrix[r - 1][c] + GAP_PENALTY;			// Deletion
        		scores[2] = _matrix[r][c - 1] + GAP_PENALTY;			// Insertion
        		
        		_matrix[r][c] = max(scores);
        	}
        }
        
        displayMatrix(_matrix);
        
        String[] alignment = getAlignment(seq1, seq2);
        
        System.out.println(alignment[0]);
        System.out.println(alignment[1]);
        
        // The alignment is already printed here, so a NonIUBCharacterException from the consensus
        // step goes to standard error without losing it.
        try
        {
	        String consensus = getConsensus(_matrix, seq1, seq2);
	        
	        System.out.println(consensus);
        }
        catch (NonIUBCharacterException ex)
        {
        	System.err.print(ex.getMessage());
        }
	}
	
	//~ Methods .......................................................................................................

	private String getConsensus(int[][] matrix,
								String seq1,
								String seq2) throws NonIUBCharacterException
	{
		// Walks from the bottom-right cell toward [0][0], inserting at the front of the buffer so
		// the consensus reads left to right.
		int rows = matrix.length;
		int cols = matrix[0].length;
		
		StringBuffer buffer = new StringBuffer();
		
		int row = rows - 1;
		int col = cols - 1;
		
		while ((row > 0) || (col > 0))
		{
			// Once one index reaches 0 the rest of the other sequence can only be gaps, e.g. row 0
			// with col 2 adds "--" and ends the walk.
			if (row == 0)
			{
				buffer.insert(0, endGaps(col));
				
				break;
			}
			else if (col == 0)
			{
				buffer.insert(0, endGaps(row));
				
				break;
			}
			
			int cell = matrix[row][col];
			
			char c1 = seq1.charAt(row - 1);
			char c2 = seq2.charAt(col - 1);
			
			int score = _scoreMatrix.getScore(c1, c2);
			
			// Diagonal step: identical bases are kept, differing ones become their degenerate
			// base.
			if (cell == matrix[row - 1][col - 1] + score)
			{
				if (c1 == c2)
				{
					buffer.insert(0, c1);
				}
				else
				{
					buffer.insert(0, NucleotideConvertor.getDegenerateBase(c1, c2));
				}
				
				row--;
				col--;
			}
			else if (cell == matrix[row - 1][col] + GAP_PENALTY)
			{
				// A gap in either sequence shows as a hyphen; the upper neighbour is tried before
				// the left one.
				buffer.insert(0, "-");
				
				row--;
			}
			else if (cell == matrix[row][col - 1] + GAP_PENALTY)
			{
				buffer.insert(0, "-");
				
				col--;
			}
		}
		
		return buffer.toString();
	}
	
	/**
	 * Returns count hyphens, e.g. 2 gives "--".
	 */
	private String endGaps(int count)
	{
		if (count == 0) return "";
		
		String gaps = "";
		
		for (int k = 0; k < count; k++)
		{
			gaps += "-";
		}
		
		return gaps;
	}
	
	/**
	 * Recursive traceback that keeps both rows: aligns the shortened prefixes first, then appends
	 * the last characters or a hyphen, preferring the diagonal on ties.
	 */
	private String[] getAlignment(String seq1,
								  String seq2) throws NonIUBCharacterException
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
		
		int score = _scoreMatrix.getScore(lastChar1, lastChar2);
		
		if (_matrix[seq1Length][seq2Length] == _matrix[seq1Length - 1][seq2Length - 1] + score)
		{
			String[] alignment = getAlignment(seq1.substring(0, seq1Length - 1),
											  seq2.substring(0, seq2Length - 1));
			
			alignment[0] += lastChar1;
			alignment[1] += lastChar2;
			
			return alignment;
		}
		else if (_matrix[seq1Length][seq2Length] == _matrix[seq1Length - 1][seq2Length] + GAP_PENALTY)
		{
			String[] alignment = getAlignment(seq1.substring(0, seq1Length - 1), seq2);
			
			alignment[0] += lastChar1;
			alignment[1] += "-";
			
			return alignment;
		}
		else if (_matrix[seq1Length][seq2Length] == _matrix[seq1Length][seq2Length - 1] + GAP_PENALTY)
		{
			String[] alignment = getAlignment(seq1, seq2.substring(0, seq2Length - 1));
			
			alignment[0] += "-";
			alignment[1] += lastChar2;
			
			return alignment;
		}
		
		return null;
	}
	
	/**
	 * Prints one line per seq2 position, clearing the shared buffer after each line.
	 */
	private void displayMatrix(int[][] matrix)
	{
		int rows = matrix.length;
		int cols = matrix[0].length;
		
		StringBuffer buffer = new StringBuffer();
		
		for (int j = 0; j < cols; j++)
		{
			for (int i = 0; i < rows; i++)
			{
				buffer.append(matrix[i][j] + "\t");
			}
			
			System.out.println(buffer.toString());
			
			buffer.delete(0, buffer.length());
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
