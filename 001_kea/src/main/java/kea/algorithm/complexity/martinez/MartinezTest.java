/*
 * Runs Martinez on a fixed sequence from the console, decomposes it into complexity fragments and
 * prints the fragments and their statistics. It also prints a frequency distribution of fragment
 * lengths and writes it to out.txt when that file could be opened. The DefaultMartinez object is
 * built first, then passed to DecomposerFactory, which reads its node tree and sequence.
 */
package kea.algorithm.complexity.martinez;

import java.io.FileOutputStream;
import java.io.PrintWriter;

import kea.algorithm.complexity.RepeatType;
import kea.algorithm.complexity.decomposition.Decomposer;
import kea.algorithm.complexity.decomposition.DecomposerFactory;
import kea.exceptions.IllegalSequenceException;
import kea.statistics.FrequencyDistribution;
import kea.statistics.FrequencyDistributionFactory;
import kea.statistics.MeasurementVariable;

/**
 * Simple non-GUI test of Martinez.
 */
class MartinezTest {   
   public static void main(String[] arg) {
      // The lowercase sequence "aagagct" makes the fragments print in lowercase, since
      // DecomposerFactory only asks for uppercase when CaseType reports UpperCase.
      new MartinezTest("aagagct", RepeatType.ReverseComplement, false, 1);
   }
   
   public MartinezTest(String sequence, RepeatType type, 
                   boolean checkForBackwardsExtendability, int minimumRepeatLength) {
      PrintWriter out = null;
                        
      //Create a writer in case required.
      try {
         // If opening the file fails, the exception is swallowed and out stays null. Every later
         // write checks for null, so only the file output is lost.
         FileOutputStream os = new FileOutputStream("out.txt");
         out = new PrintWriter(os);
      }
      catch(Exception e) {
      }
      
      System.out.println("Check for backwards extendability: " +
                  checkForBackwardsExtendability);
      
      Martinez mar = null;
      
      try {
         // checkForBackwardsExtendability must be false for decomposition, because the
         // MartinezDecomposer constructor throws RuntimeException when it is true.
         mar = new DefaultMartinez(sequence, type, checkForBackwardsExtendability);
      }
      catch(IllegalSequenceException e) {
         System.out.println("Opps: " + e.getMessage());
         System.out.println("Offending sequence: " + e.getSequence());
         if(out != null) {
            out.close();
         }
         return;
      }
      
      System.out.println("\nDecomposition:");
      Decomposer decomposer = DecomposerFactory.getDecomposer(mar);
      String[] decomposition = decomposer.getDecomposition();
      // The lengths are copied into doubles because FrequencyDistributionFactory takes a double
      // array.
      double[] fragmentLengths = new double[decomposition.length];
      
      for(int i = 0; i < decomposition.length; i++) {
         // Fragments are printed on one line, each followed by a dot, so the dots mark where the
         // sequence was cut.
         System.out.print(decomposition[i] + ".");
         fragmentLengths[i] = decomposition[i].length();
      }
      
      System.out.println("\nDecomposition statistics:");
      System.out.println("=========================");
      
      System.out.println("Sequence length = " + decomposer.getSequenceLength());
      System.out.println("Min fragment length = " + decomposer.getMinimumFragmentLength());
      System.out.println("Max fragment length = " + decomposer.getMaximumFragmentLength());
      System.out.println("Mean fragment length = " + decomposer.getMeanFragmentLength());
      System.out.println("SD = " + decomposer.getStandardDeviation());
      System.out.println("Complexity measure = " + decomposer.getScore());
      System.out.println("Normalised complexity measure = " +  decomposer.getNormalisedScore());


      FrequencyDistribution fd_interval = FrequencyDistributionFactory.getFrequencyDistribution(fragmentLengths, 
                                                    MeasurementVariable.Discrete);
      
      double[] x_interval = fd_interval.getX();

      for(int i = 0; i < x_interval.length; i++) {
         System.out.println("x=" + x_interval[i] + ", y=" + fd_interval.getY(x_interval[i]));
         if(out != null) {
            // Each x value and its getY result are written tab-separated, one pair per line.
            out.println(x_interval[i] + "\t" + fd_interval.getY(x_interval[i]));
         }
      }
      
      if(out != null) {
         out.close();
      }
   }
}
