/*
 * Helpers for comparing a query consensus against per-position model data. badSequences screens
 * the two input sequences and reports the first problem in a dialog. generateObservedScores
 * measures a distance over sliding windows of the gapped query consensus, and
 * generateExpectedScores averages model values over windows and rescales them to a given query
 * value. scoresCoordinateCollection turns a score's index into a plot position from a window size
 * and step, which match the scores' windows only if they are the ones the scores were generated
 * with.
 */
package kea.programs.pintail;

import java.awt.Window;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import kea.exceptions.IllegalSequenceException;
import kea.phylogeny.dissimilarity.EvolutionaryDistanceCalculator;
import kea.phylogeny.dissimilarity.EvolutionaryDistanceCalculatorFactory;
import kea.phylogeny.dissimilarity.EvolutionaryDistanceType;
import kea.programs.plot.Coordinate;
import kea.programs.plot.CoordinateCollection;
import kea.programs.plot.CoordinateCollectionFactory;
import kea.programs.plot.CoordinateFactory;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.SequenceUtil;
import kea.statistics.Statistic;
import kea.util.Array;

  public class PintailUtil implements Constants
  {
    private PintailUtil() { }

    /**
     * Writes a line where a '*' stands in place of every A, C, G, T or U
     * character of the <tt>consensus</tt>, any '#' character is kept and
     * every other character becomes a space.
     *
     * @param consensus the consensus string to scan
     * @return a string-visual representation of the consensus columns
     */
    public static String convertToSimpleConsensusString(String consensus)
    {
      // The two replacements must run in this order: bases become '*' first, so the second pass,
      // which blanks everything other than '*' and '#', keeps them. For example "A-#x" becomes "*
      // # ". A '*' already present in the input also survives.
      return consensus.replaceAll("[ACGTUacgtu]", "*").replaceAll("[^*#]", " " );
    }

    /**
     * Removes from the consensus every column in which the
     * <tt>gappedSequence</tt> has a gap character ('-').
     *
     * @param consensus the consensus string to scan
     * @param gappedSequence the character-for-character matching gapped sequence of consensus.
     * @return a new consensus string without the gap columns
     */
    public static String editConsensusString(String consensus, String gappedSequence)
    {
      StringBuffer buf = new StringBuffer();
      // The loop runs over the gapped sequence, not the consensus. Consensus characters past its
      // length are dropped, and a consensus shorter than it at a non-gap column throws
      // StringIndexOutOfBoundsException. For example consensus "ACGT" with "A-G-" gives "AG".
      char[] gapSeq = gappedSequence.toCharArray();

      for(int i=0;i<gapSeq.length;i++)
      {
        if(gapSeq[i] != '-')
          buf.append(consensus.charAt(i));
      }

      return buf.toString();
    }

    /**
     * Slides a window of windowSize characters along the string in steps of stepSize and records
     * the calculator's percentage distance for each window, with no evolutionary correction. With
     * length 10, window 4 and step 3, windows start at 0, 3 and 6, giving three values. A string
     * shorter than the window gives an empty array, and a stepSize of 0 never leaves the loop.
     */
    public static float[] generateObservedScores(int windowSize, int stepSize, String queryConsensusGapped)
    {
      ArrayList obsList = new ArrayList();
      EvolutionaryDistanceCalculator calculator = EvolutionaryDistanceCalculatorFactory.createCalculator(EvolutionaryDistanceType.NoCorrection);

      for(int x=0; x<(queryConsensusGapped.length()-windowSize)+1; x+=stepSize)
      {
        float val = calculator.getPercentageDistance(queryConsensusGapped.substring(x, x+windowSize));
        obsList.add(new Float(val));
      }

      Float[] vals = new Float[obsList.size()];
      obsList.toArray(vals);
      return Array.toPrimativeTypeArray(vals);
    }

    /**
     * Scales the window averages so their mean equals the supplied query value, then clamps
     * negatives to 0. For averages {1, 2, 3} (mean 2) and a query value of 4, the factor is 2 and
     * the result is {2, 4, 6}. Clamping runs after scaling, so any clamped entry lifts the final
     * mean above the query value. A zero mean makes the factor infinite or NaN.
     */
    public static float[] generateExpectedScores(float[] modelData, int windowSize, int stepSize, float queryConsensusCalculatedWithNoEvoCorrection, int worstBase, int bestBase)
    {
      float[] smoothModelVals = smoothModelData(modelData, windowSize, stepSize, worstBase, bestBase);
      float[] expectedValues = new float[smoothModelVals.length];
      float mean = Statistic.getArithmeticMean(smoothModelVals);
      float scaleFactor = queryConsensusCalculatedWithNoEvoCorrection/mean;

      for(int x=0; x<smoothModelVals.length; x++)
      {
        expectedValues[x] = smoothModelVals[x] * scaleFactor;
        if(expectedValues[x] < 0.0f)
          expectedValues[x] = 0.0f;
      }

      return expectedValues;
    }

    /**
     * Averages windowSize consecutive values starting at worstBase and moving by stepSize,
     * stopping so that no window reaches the last bestBase entries. With 20 values, window 5, step
     * 2, worstBase 3 and bestBase 2, the bound is 20 - (4 + 2) = 14. Windows then start at 3, 5,
     * ..., 13, and the last one covers entries 13 to 17.
     */
    private static float[] smoothModelData(float[] modelData, int windowSize, int stepSize, int worstBase, int bestBase)
    {
      ArrayList smoothList = new ArrayList();

      for(int x=worstBase; x<((modelData.length)-((windowSize-1)+bestBase)); x+=stepSize)
      {
        float sum = 0.0f;
        for(int i=x; i<x+windowSize; i++)
          sum+=modelData[i];

        smoothList.add(new Float(sum/windowSize));
      }

      float[] vals = new float[smoothList.size()];
      for(int i=0; i<smoothList.size(); i++)
        vals[i] = ((Float)smoothList.get(i)).floatValue();

      return vals;
    }

    // Line from x = 0 to x = 1500
    public static CoordinateCollection straightLineCoordinateCollection(float slope, float intercept, String name)
    {
      Coordinate coordinates[] = new Coordinate[2];
      float start = slope * 0.0f + intercept;
      float end = slope * 1500.0f + intercept;
      coordinates[0] = CoordinateFactory.create(0.0f, start);
      coordinates[1] = CoordinateFactory.create(1500.0f, end);
      return CoordinateCollectionFactory.createCoordinateCollection(coordinates, name);
    }

    /**
     * Places score x at x * step + trimOffset + windowSize / 2, which is its window's start moved
     * by trimOffset and then to the window's middle. Integer division drops the half for odd
     * windows. For step 25, window 300 and trimOffset 10, score 2 sits at 50 + 10 + 150 = 210.
     */
    public static CoordinateCollection scoresCoordinateCollection(float[] scores, int step, int windowSize, String name, int trimOffset)
    {
      Coordinate[] coords = new Coordinate[scores.length];
      int shift = windowSize/2;
      for(int x=0; x<coords.length; x++)
        coords[x] = CoordinateFactory.create((x*step+trimOffset)+shift, scores[x]);

      return CoordinateCollectionFactory.createCoordinateCollection(coords, name);
    }

    /**
     * Returns true when a problem is found, the inverse of the internal check flag. The checks run
     * in a fixed order, and only the first failure shows its error dialog.
     */
    public static boolean badSequences(Window parent, String queryConsensus, String modelConsensus)
    {
      boolean check = true;

      if(queryConsensus.length() == 0 || modelConsensus.length() == 0)
      {
        JOptionPane.showMessageDialog(parent, "Both sequence fields must be filled to proceed!", "Sequence Error", JOptionPane.ERROR_MESSAGE );
        check = false;
      }
      else if(SequenceUtil.containsBothTAndUBases(queryConsensus))
      {
        JOptionPane.showMessageDialog(parent, "Sequence one contains both T and U bases!", "Sequence Error", JOptionPane.ERROR_MESSAGE );
        check = false;
      }
      else if(SequenceUtil.containsBothTAndUBases(modelConsensus))
      {
        JOptionPane.showMessageDialog(parent, "Sequence two contains both T and U bases!", "Sequence Error", JOptionPane.ERROR_MESSAGE );
        check = false;
      }
      else if(SequenceUtil.containsNonIUBCharacter(queryConsensus))
      {
        JOptionPane.showMessageDialog(parent, "<html>Sequence one contains one or more illegal base characters.<p>" +
                                                                     "Valid bases are: A, T, G, C, U, Y, R, M, S, W, K, B, H, V, D, N</html>", "Sequence Error", JOptionPane.ERROR_MESSAGE );
        check = false;
      }
      else if(SequenceUtil.containsNonIUBCharacter(modelConsensus))
      {
        JOptionPane.showMessageDialog(parent, "<html>Sequence two contains one or more illegal base characters.<p>" +
                                                                     "Valid bases are: A, T, G, C, U, Y, R, M, S, W, K, B, H, V, D, N</html>", "Sequence Error", JOptionPane.ERROR_MESSAGE );
        check = false;
      }
      else
      {
        // If type detection throws, the exception is printed and one or both types stay null. A
        // null type matches neither mismatch test, so the sequences are then treated as
        // acceptable. Only a DNA and RNA pairing, in either order, is rejected here.
        NucleicAcidType type_one = null, type_two = null;
        try
        {
          type_one = SequenceUtil.getNucleicAcidType(queryConsensus);
          type_two = SequenceUtil.getNucleicAcidType(modelConsensus);
        }
        catch(IllegalSequenceException e)
        {
          System.out.println("This exception should not be thrown! " + e.getMessage());
          e.printStackTrace();
        }

        if(type_one == NucleicAcidType.DNA && type_two == NucleicAcidType.RNA)
        {
          JOptionPane.showMessageDialog(parent, "Sequence one is DNA and sequence two is RNA!", "Sequence Error", JOptionPane.ERROR_MESSAGE );
          check = false;
        }
        else if(type_one == NucleicAcidType.RNA && type_two == NucleicAcidType.DNA)
        {
          JOptionPane.showMessageDialog(parent, "Sequence one is RNA and sequence two is DNA!", "Sequence Error", JOptionPane.ERROR_MESSAGE );
          check = false;
        }
      }
      return !check;
    }

  }
