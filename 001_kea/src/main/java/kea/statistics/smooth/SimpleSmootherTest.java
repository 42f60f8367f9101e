/*
 * Provides a small Swing window for trying the box-car smoother on a file of numbers. The frame
 * holds fields for an input path and an output path, and an Ok button. Pressing the button calls
 * run, which reads one number per line, smooths them through SmootherFactory with a window of 50
 * and a step of 1, and writes each average with its index. Errors from opening or reading files
 * are printed rather than thrown, so the window stays open.
 */
package kea.statistics.smooth;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import kea.util.GUIUtils;

/**
 * This class is for testing SimpleSmoother.
 *
 */
class SimpleSmootherTest extends JFrame {
  
  private JTextField _text1;
  private JTextField _text2;
  
  
  /**
   * Constructor.
   */
  public SimpleSmootherTest() {
    // pack runs before the location and visibility calls, so the frame already has its final size
    // when they are made.
    initialise();
    pack();
    GUIUtils.setLocationOnceSized(this);
    setVisible(true);
  } //==== method: SimpleSmootherTest() ====//
  
  
  private void initialise() {
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    
    JPanel contentPane = (JPanel) getContentPane();
    
    JLabel label1 = new JLabel("Enter input file path: ");
    JLabel label2 = new JLabel("Enter output file path: ");
    
    _text1 = new JTextField(20);
    _text2 = new JTextField(20);
    
    JButton okButton = new JButton(new OkButtonAction());
    
    // The grid has three rows of two cells: the label and field pairs fill the first two rows, and
    // the button takes the first cell of the last row.
    contentPane.setLayout(new GridLayout(3,2));
    contentPane.add(label1);
    contentPane.add(_text1);
    contentPane.add(label2);
    contentPane.add(_text2);
    contentPane.add(okButton);
  } //==== method: initialise() ====//
  
  
  private void run() {
    String ipf = _text1.getText();
    String opf = _text2.getText();
    
    // With fewer than 50 numbers in the input, the smoothed array is empty and the output file is
    // created with no lines.
    double[] myRaw = readFile(ipf);
    double[] mySmooth = smooth(myRaw);
    writeFile(mySmooth, opf);
  } //==== method: run() ====//
  
  
  private double[] readFile(String path) {
    ArrayList lines = new ArrayList();
    
    // Open file.
    File file = new File(path);
    
    // Read data in from the input file.
    try {
      BufferedReader reader = new BufferedReader(new FileReader(file));
      String line = null;
      while ((line = reader.readLine()) != null) {
        lines.add(line);
      } // while.
      reader.close();
    } catch (Exception e) {
      System.out.println(">>"+e.getMessage());
      e.printStackTrace();
    } // try
    
    double[] values = new double[lines.size()];
    for (int i=0; i<lines.size(); i++) {
      // Each line must hold a plain number; a blank or non-numeric line makes parseDouble throw
      // NumberFormatException, which this method does not catch.
      values[i] = Double.parseDouble((String) lines.get(i));
    } // for i.
    
    return values;
  } //==== method: readFile() ====//
  
  
  private double[] smooth(double[] raw) {
    Smoother smoother = SmootherFactory.createSimpleSmoother(raw, 50, 1);
    double[] smooth = smoother.getSmooth();
    return smooth;
  } //==== method: smooth() ====//
  
  
  private void writeFile(double[] values, String path) {
    File file = new File(path);
    PrintWriter writer = null;
    try {
      writer = new PrintWriter(new FileWriter(file));
      
    } catch (IOException e) {
        System.out.println(">>>"+e.getMessage());
        e.printStackTrace();
    } // try
    
    // The output file could not be opened; the error has been reported.
    if (writer == null) {
      return;
    }
    
    for (int i=0; i<values.length; i++) {
      // Each output line is the zero-based index, a tab and the average, e.g. 0, a tab, then 2.5.
      writer.println(i+"\t"+values[i]);
    }
    writer.close();
  } //==== method: writeFile() ====//
  
  
  /** Main method. This is for testing this class only. */
  public static void main(String[] args) {
    SimpleSmootherTest simpleSmootherTest = new SimpleSmootherTest();
  } //==== method: main() ====// 
  
  
  
  
  private class OkButtonAction extends AbstractAction {
    public OkButtonAction() {
      putValue("Name", "Ok");
    }
    public void actionPerformed(ActionEvent e) {
      run();
    }
  } //==== class: OkButtonAction ====//
  
} //==== class: SimpleSmootherTest ====//
