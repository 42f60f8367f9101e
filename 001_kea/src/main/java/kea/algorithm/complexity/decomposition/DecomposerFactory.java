/*
 * Creates Decomposer objects for analysed algorithms. Only DefaultMartinez is accepted. It is
 * wrapped in a MartinezDecomposer whose fragment case follows the case of the input sequence. Any
 * other Algorithm makes getDecomposer throw IllegalArgumentException.
 */
package kea.algorithm.complexity.decomposition;

import kea.algorithm.Algorithm;
import kea.algorithm.complexity.martinez.DefaultMartinez;
import kea.text.CaseType;

/**
 * Returns a valid Decomposer objects.
 */
public class DecomposerFactory {
   /**
    * A private constructor stops instantiation, because every access goes through the static
    * getDecomposer.
    */
   private DecomposerFactory() {
   }
   
   public static Decomposer getDecomposer(Algorithm algorithm)
                              throws IllegalArgumentException{
      if(algorithm instanceof DefaultMartinez) {
         return new MartinezDecomposer((DefaultMartinez)algorithm, toUpper(algorithm));
      }
      else {
         throw new IllegalArgumentException("The algorithm '" + algorithm.toString() + "' is not supported.");
      }
   }
   
   
   /**
    * This returns true only when CaseType.getEnum reports UpperCase; any other result gives
    * lowercase fragments.
    */
   private static boolean toUpper(Algorithm algorithm) {
      if(CaseType.getEnum(algorithm.getSequence()) == CaseType.UpperCase) {
         return true;
      }
      
      return false;
   }
}
