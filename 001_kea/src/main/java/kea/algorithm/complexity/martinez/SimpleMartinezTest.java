/*
 * Provides a small Swing window: a sequence typed into the text field is analysed for repeats with
 * SimpleMartinez when the Ok button is pressed. The repeats are printed in the order sortBySize
 * returns, and their lengths feed a discrete frequency distribution that goes to the console and
 * to out.txt in the user's home directory. Summary statistics of the lengths are then printed. The
 * frame is built in initialise before pack and setVisible, so the layout is sized from its
 * components.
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
import kea.statistics.DescriptiveStatistics;
import kea.statistics.DescriptiveStatisticsFactory;
import kea.statistics.FrequencyDistribution;
import kea.statistics.FrequencyDistributionFactory;
import kea.statistics.MeasurementVariable;
import kea.statistics.StatisticsType;
import kea.util.GUIUtils;

/**
 * Test class for SimpleMartinez
 * Makes repeat collection from data and outputs to console.
 */
public class SimpleMartinezTest extends JFrame {

	public static void main(String[] args) {
		new SimpleMartinezTest();
	}
	
	private JTextField _textField;
	
	/**
	 * Constructor
	 */
	public SimpleMartinezTest() {
		initialise();
		pack();
		GUIUtils.setLocationOnceSized(this);
		setVisible(true);
	}
	
	private void initialise() {
		// Disposing only this frame leaves the JVM running if other windows or threads exist.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		JPanel contentPane = (JPanel)getContentPane();
		contentPane.setLayout(new GridLayout());
		
		_textField = new JTextField();
		contentPane.add(_textField);
		_textField.setColumns(20); //gui layout of textfield
		
		contentPane.add(new JButton(new ButtonAction()));
	}
	
	public void run() {
		String seq = _textField.getText();
		PrintWriter printWriter = null;
		
		try {
			// If the file cannot be opened, the stack trace is printed and printWriter stays null,
			// so the analysis still reaches the console; every later write checks for null for
			// this reason.
			printWriter = new PrintWriter(new FileOutputStream(System.getProperty("user.home") + "/out.txt")); //create file to send data to
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		RepeatCollection repeatCollection = new SimpleMartinez(seq).getRepeatCollection();
		Repeat[] repeats = repeatCollection.sortBySize(); //return sorted repeats
		double[] repeatLengths = new double[repeatCollection.getSize()]; //lengths of the repeats
		
		for (int i=0; i < repeats.length; i++) {
			System.out.println(((Repeat)repeats[i]).getRepeatString());
			// Lengths are kept as doubles because both statistics factories take double arrays.
			repeatLengths[i] = repeats[i].getLength();
		}

		FrequencyDistribution frequencyDistribution =
		    FrequencyDistributionFactory.getFrequencyDistribution(repeatLengths, MeasurementVariable.Discrete);
		double[] x = frequencyDistribution.getX();
		for (int i=0; i < x.length; i++) {
			System.out.println("x=" + x[i] + ", y=" + frequencyDistribution.getY(x[i])); //output repeatcollection
			if (printWriter != null) {
				// Each line holds one distinct repeat length and its y value, separated by a tab.
				printWriter.println(x[i] + "\t" + frequencyDistribution.getY(x[i])); // adds this data into file of printwriter
			}
		}
		
		DescriptiveStatistics stats = DescriptiveStatisticsFactory.getInstance(repeatLengths, StatisticsType.Population); //calcuation stats on the data
		System.out.println("repeat mean=" + stats.getArithmeticMean()); //output stats to console
		System.out.println("repeat min=" + stats.getMinimum());
		System.out.println("repeat max=" + stats.getMaximum());
		System.out.println("repeat sd=" + stats.getStandardDeviation());
		
		if (printWriter != null) {
			// Closing flushes the PrintWriter's buffer to out.txt; without it the file may be left
			// incomplete.
			printWriter.close();
		}

	}
	
	//action of Ok button
	private class ButtonAction extends AbstractAction {
		public ButtonAction() {
			putValue(NAME, "Ok");
		}
		public void actionPerformed(ActionEvent e) {
			// This runs on the Swing event thread, so the window stays unresponsive until the
			// analysis finishes.
			run();
		}
	}
}
