/*
 * A Swing window with a text field and an Ok button. Each click analyses the typed text with
 * DefaultMartinez, using ReverseComplement repeats and backwards extendability turned on. It then
 * prints the repeats of length one or more, the same repeats sorted by size, and every pointer. It
 * also prints a discrete frequency distribution and population statistics of the repeat lengths.
 * The distribution is also written to herring.txt. No Decomposer is created, because
 * MartinezDecomposer rejects objects built with backwards extendability turned on.
 */
package kea.algorithm.complexity.martinez;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import kea.algorithm.complexity.Repeat;
import kea.algorithm.complexity.RepeatCollection;
import kea.algorithm.complexity.RepeatType;
import kea.exceptions.IllegalSequenceException;
import kea.statistics.DescriptiveStatistics;
import kea.statistics.DescriptiveStatisticsFactory;
import kea.statistics.FrequencyDistribution;
import kea.statistics.FrequencyDistributionFactory;
import kea.statistics.MeasurementVariable;
import kea.statistics.StatisticsType;
import kea.util.GUIUtils;

/**
 * GUI test of Martinez repeats.
 */
class MartinezTest2 extends JFrame {
   private JTextField _textField;
   
   public static void main(String[] arg) {
      new MartinezTest2();
   }
   
   public MartinezTest2() {
      initialise();
      pack();
      GUIUtils.setLocationOnceSized(this);
      setVisible(true);
   }
   
   private void initialise() {
      // Closing the window disposes only this frame rather than exiting the JVM.
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      
      JPanel pane = (JPanel)getContentPane();
      // A no-argument GridLayout places all components in a single row, so the text field and the
      // button sit side by side.
      pane.setLayout(new GridLayout());
      
      _textField = new JTextField();
      pane.add(_textField);
      _textField.setColumns(20);
      
      pane.add(new JButton(new ButtonAction()));
   }
   
   /**
    * This is called from actionPerformed, so it runs on the event dispatch thread and the window
    * does not respond until the analysis and printing finish.
    */
   private void run() {
      String sequence = _textField.getText();
      // A minimum of 1 makes getRepeatCollection also add each single character of the sequence as
      // a Forward repeat.
      int minimumRepeatLength = 1;
      
      //Create a writer.
      PrintWriter out = null;
      
      try {
         // FileOutputStream truncates the file, so each click replaces the previous output. If
         // opening fails, out stays null and only console output is produced.
         FileOutputStream os = new FileOutputStream("herring.txt");
         out = new PrintWriter(os);
      }
      catch(Exception e) {
      }
      
      Martinez mar = null;
      
      try {
         // With this flag set to true, any group of pointers whose targets all extend back by the
         // same base is flagged redundant. That flagging stops the group from being split further.
         mar = new DefaultMartinez(sequence, RepeatType.ReverseComplement, true);
      }
      catch(IllegalSequenceException e) {
         System.out.println("Opps: " + e.getMessage());
         System.out.println("Offending sequence: " + e.getSequence());
         if(out != null) {
            out.close();
         }
         return;
      }
            
      System.out.println("\nList of Repeats that occur a unique number of times:");
      // The cast is needed because the Martinez interface only declares the no-argument
      // getRepeatCollection.
      RepeatCollection tcd3 = ((DefaultMartinez)mar).getRepeatCollection(minimumRepeatLength);
      for(int i = 0; i < tcd3.getSize(); i++) {
         System.out.println(tcd3.getRepeat(i).toString());
      }
      Repeat[] arra = tcd3.sortBySize();
      for(int i = 0; i < arra.length; i++) {
         System.out.println(arra[i].getRepeatStringsCombined());
      }

      
      System.out.println("\nList of pointers:");
      // These are all pointers created for the sequence, two per base for ReverseComplement: one
      // Forward and one ReverseComplement.
      PointerCollection pointerCollection = ((DefaultMartinez)mar).getPointerCollection();
      for(int i = 0; i < pointerCollection.getSize(); i++) {
         System.out.println(pointerCollection.getPointer(i).toString());
      }
      
      //Now get a frequency distribution of the repeat lengths.
      //Sort the repeat objects in tcd3.
      Repeat[] arr = tcd3.sortBySize();
      
      //Now create an array of repeat sizes.
      double[] repeatLengths = new double[arr.length];

      // Repeat lengths are stored as doubles for the frequency distribution and statistics
      // factories.
      for(int i = 0; i < arr.length; i++) {
         repeatLengths[i] = arr[i].getLength();
      }
      
      FrequencyDistribution fdr = FrequencyDistributionFactory.
                                    getFrequencyDistribution(repeatLengths, 
                                                             MeasurementVariable.Discrete);
      double[] xr = fdr.getX();
      
      for(int i = 0; i < xr.length; i++) {
         System.out.println("x=" + xr[i] + ", y=" + fdr.getY(xr[i]));
         if(out != null) {
            out.println(xr[i] + "\t" + fdr.getY(xr[i]));
         }
      }
           
      // StatisticsType.Population is used, the same choice MartinezDecomposer makes for fragment
      // lengths.
      DescriptiveStatistics stats = DescriptiveStatisticsFactory.
                                       getInstance(repeatLengths, StatisticsType.Population);
      
      
      System.out.println("repeat mean=" + stats.getArithmeticMean());      
      System.out.println("repeat min=" + stats.getMinimum());
      System.out.println("repeat max=" + stats.getMaximum());
      System.out.println("repeat sd=" + stats.getStandardDeviation());
      
      if(out != null) {
         out.close();
      }
   }
   
   /**
    * Setting NAME gives the button the label "Ok", and each click repeats the whole analysis on
    * the current text.
    */
   private class ButtonAction extends AbstractAction {
      public ButtonAction() {
         putValue(NAME, "Ok");
      }
      
      public void actionPerformed(ActionEvent evt) {
         run();
      }
   }
}
