package kea.phylogeny.dissimilarity;

/** The probability that two randomly chosen homologous sites from two different sequences are in difference states is known as
  * the Evolutionary Distance between the two sequences.
  */
public interface EvolutionaryDistanceCalculator {
  
  public float getDistance( String bases );

  public float getPercentageDistance( String bases );
}
