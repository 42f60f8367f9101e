package kea.phylogeny.dissimilarity;

import kea.database.aligned.AlignedSequence;

class _NoCorrectionEvolutionaryDistanceCalculator implements EvolutionaryDistanceCalculator {
  
  public _NoCorrectionEvolutionaryDistanceCalculator() {}

  public float getDistance( String bases ) {
    return (float) countMismatches( bases ) / bases.length();
  }

  public float getPercentageDistance( String bases ) {
    return getDistance( bases ) * 100.0F;
  }
    
  private int countMismatches( String bases ) {
    int total = 0;
    for( int j = 0 ; j < bases.length() ; j++ ) {
      if( bases.charAt( j ) == ' ' ) {
        total++;
      }
    }
    return total;
  }
  
  /** Returns the proportion of non-matching sites between the two aligned sequences, where gapped sites are weighted by the gap penalty.
    * @param seq1 The first aligned sequence.
    * @param seq2 The second aligned sequence.
    * @param gapPenalty The weight given to each site containing a gap.
    */
  public float getDistance( AlignedSequence seq1, AlignedSequence seq2, int gapPenalty ) {
    char[] char1Upper = seq1.getSequence().toUpperCase().toCharArray();
    char[] char2Upper = seq2.getSequence().toUpperCase().toCharArray();

    float alleleMatchCount = 0.0F;
    float gapCount = 0.0F;
    for( int i = 0 ; i < char1Upper.length ; i++ ) {
      if( char1Upper[ i ] != '-' && char2Upper[ i ] != '-' ) {
        if( char1Upper[ i ] == char2Upper[ i ] ) {
          alleleMatchCount++;
        } 
      } else { //anything which contains a '-' does not count as a strict comparison.
        gapCount++;
      }
    }
    
    return 1.0F - ( alleleMatchCount / ( char1Upper.length - gapCount + ( gapCount * gapPenalty ) ) );
  }
}
