package kea.algorithm.complexity.decomposition;

public interface Decomposer {
   /**
    * Returns a String array representing each complexity fragment, 
    * produced by the algorithm.
    */
   public String[] getDecomposition();
   
   /**
    * Returns the length of the original sequence, in characters.
    */
   public long getSequenceLength();
   
   /**
    * Returns the original sequence, in unmodified form.
    */
   public String getSequence();
   
   /**
    * Returns the complexity measurement that is associated with the original
    * sequence.  This value is the number of fragments that the sequence
    * decomposes into using the algorithm.
    */
   public long getScore();
   
   /**
    * Returns the mean length of the complexity fragments in the decomposition.
    */
   public double getMeanFragmentLength();
   
   /**
    * Returns the size of the maximum complexity fragment in the decomposition.
    */
   public double getMaximumFragmentLength();
   
   /**
    * Returns the size of the minimum complexity fragment in the decomposition.
    */
   public double getMinimumFragmentLength();
   
   /**
    * Returns the standard deviation of complexity fragment lengths.
    */
   public double getStandardDeviation();
   
   /**
    * Divides the complexity score by the size of the sequence.  The value
    * returned lies between zero and one.
    */
   public double getNormalisedScore();
}
