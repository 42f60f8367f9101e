/*
 * A test window for the Clustal wrapper where the user either picks a FASTA file or types two
 * sequences, then presses Run to align them. The input button sets `_file` and `_useInfileData`,
 * and `run()` reads both to choose which `Clustal.run` overload to call on a fresh instance from
 * `ClustalFactory`. The output message, simple consensus and named aligned sequences then fill the
 * three text boxes in the right-hand column. Failures of any declared exception type are shown in
 * an error dialog instead of being thrown.
 */
package kea.thirdParty.clustal;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import kea.database.aligned.AlignedSequenceCollection;
import kea.exceptions.FileTypeException;
import kea.exceptions.KeaPropertiesException;
import kea.io.DatabaseFile;
import kea.io.FastaFileFilter;
import kea.programs.dialogBoxes.io.DatabaseFileChooser;
import kea.programs.text.SequencePanel;
import kea.util.GUIUtils;

/**
 * Tests Clustal
 * 
 */

class Clustal_TEST extends JFrame
{
	private final String _tempDirectory = System.getProperty("java.io.tmpdir");
	private final String _tempFileName = "temp";
	private SequencePanel _sequence1Panel;
	private SequencePanel _sequence2Panel;
	private TextBox _alignedSequencesTextBox;
	private TextBox _consensusTextBox;
	private TextBox _stoutTextBox;
	private DatabaseFile _file;
	private JLabel _infileLabel;
	/**
	 * Chooses between the file and the two typed sequences; it turns true only after a file is
	 * chosen and false again when the chooser returns no file.
	 */
	private boolean _useInfileData = false;

/**
 * Main method, for testing.
 * @param args arguments.
 */
public static void main ( String args[] )
{
	new Clustal_TEST();
}

public Clustal_TEST()
{
	initialise();
	pack();
	GUIUtils.setLocationOnceSized(this);
	setVisible(true);
}

private void initialise()
{
	setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	JPanel contentPane = (JPanel)getContentPane();
	// Two equal columns: inputs and the run button on the left, results on the right.
	contentPane.setLayout(new GridLayout(1,2,0,0));
	JPanel panelLeft = new JPanel(new BorderLayout());
	contentPane.add(panelLeft);
	{
		JPanel panel = new JPanel(new GridLayout(1,2,5,5));
		panelLeft.add(panel,BorderLayout.NORTH);
		{
			panel.add(new JButton(new InfileAction()));
			_infileLabel = new JLabel();
			panel.add(_infileLabel);
		}
		panel = new JPanel(new GridLayout(2,1,0,0));
		panelLeft.add(panel,BorderLayout.CENTER);
		{
			_sequence1Panel = new SequencePanel("Sequence 1",true);
			panel.add(_sequence1Panel);
			_sequence2Panel = new SequencePanel("Sequence 2",true);
			panel.add(_sequence2Panel);
		}
		panelLeft.add(new JButton(new RunAction()),BorderLayout.SOUTH);
	}
	// The variable is reused for the right-hand results column.
	panelLeft = new JPanel(new BorderLayout());
	contentPane.add(panelLeft);
	{
		JPanel panel = new JPanel(new GridLayout(2,1,0,0));
		panelLeft.add(panel,BorderLayout.NORTH);
		{
			_alignedSequencesTextBox = new TextBox();
			panel.add(_alignedSequencesTextBox);
			_consensusTextBox = new TextBox();
			panel.add(_consensusTextBox);
		}
		_stoutTextBox = new TextBox();
		panelLeft.add(_stoutTextBox,BorderLayout.CENTER);
	}
}


private void run()
{
	try
	{
		// Both sequence panels are read before the mode check, so they are read even when the file
		// is the input.
		String[] inputSequences = new String[2];
		inputSequences[0] = _sequence1Panel.getSequenceRecord().getSequence(true).getSequenceString();
		inputSequences[1] = _sequence2Panel.getSequenceRecord().getSequence(true).getSequenceString();
		
		// A new Clustal is made on every run, so nothing from an earlier alignment carries over.
		Clustal cs = ClustalFactory.createClustal();
		if(_useInfileData == true)
		{
			cs.run(_file);
		}
		else
		{
			cs.run(inputSequences);
		}
		
		_stoutTextBox.setText(cs.getOutputMessage());
		AlignedSequenceCollection outputSeq = cs.getAlignedSequenceCollection();
		_consensusTextBox.setText(outputSeq.getSimpleConsensus());
		// Names and sequences are paired by index in the loop below.
		String[] names = outputSeq.getNames();
		String[] sequences = outputSeq.getAlignedSequenceStrings();
		// The box is cleared first because `appendText` always builds on the current text.
		_alignedSequencesTextBox.setText("");
		for(int i=0; i<sequences.length; i++)
		{
			// Each record is appended in FASTA style; with two records named a and b the box reads
			// "\n>a\nSEQ\n\n\n>b\nSEQ\n\n", because `appendText` adds its own leading newline.
			_alignedSequencesTextBox.appendText(">"+names[i]+"\n"+sequences[i]+"\n\n");
		}
	}
	catch(KeaPropertiesException e)
	{
		JOptionPane.showMessageDialog(this,"Problem with properties file.\n\n"+e.getMessage(), "Kea Properties Exception",JOptionPane.ERROR_MESSAGE);
	}
	catch(ClustalException e)
	{
		JOptionPane.showMessageDialog(this,"Can't access ClustalW.\n\n"+e.getMessage(), "Clustal Exception",JOptionPane.ERROR_MESSAGE);
	}
	catch(IOException e)
	{
		JOptionPane.showMessageDialog(this,e.getMessage(), "Input/Output Exception",JOptionPane.ERROR_MESSAGE);
	}
	catch(FileTypeException fte)
	{
		JOptionPane.showMessageDialog(this,fte.getMessage(), "File Type Exception",JOptionPane.ERROR_MESSAGE);
	}
}

/**
 * Returns the chosen file, or null when the user cancels or the file's suffix is rejected;
 * `InfileAction` treats null as "use the sequence panels".
 */
private DatabaseFile getFile()
{
	DatabaseFileChooser dfc = new DatabaseFileChooser();
	// Removing the accept-all filter leaves the FASTA filter as the only choice.
	dfc.removeChoosableFileFilter(dfc.getAcceptAllFileFilter());
	dfc.addChoosableFileFilter(new FastaFileFilter());
	
	dfc.setDialogTitle("Open Input file");
	try
	{
		int returnVal = dfc.showOpenDialog(this);
		if(returnVal == JFileChooser.APPROVE_OPTION)	//opens file OK
		{
			return dfc.getSelectedDatabaseFile();
		}
	}
	catch(FileTypeException e)
	{
		// Execution falls through to the null return after this message.
		JOptionPane.showMessageDialog(this,"Cannot open file - has an unrecognised suffix","File suffix error",JOptionPane.ERROR_MESSAGE);
	}
	return null;
}

private class TextBox extends JPanel
{
	private JTextArea textArea;
	private final int width;
	private final int height;
	
	public TextBox()
	{
		this(300,200);
	}
	
	/**
	 * The width and height become the preferred size; the no-argument constructor uses 300 by 200.
	 */
	public TextBox(int width, int height)
	{
		super(new GridLayout());
		this.width = width;
		this.height = height;
		initialise();
	}
	
	private void initialise()
	{
		setPreferredSize(new Dimension(this.width, this.height));
		textArea = new JTextArea();
		textArea.setLineWrap(true);
		JScrollPane scrollPane = new JScrollPane(textArea);
		add(scrollPane);
	}
	
	public String getText()
	{
		return textArea.getText();
	}
	
	public void setText(String text)
	{
		textArea.setText(text);
	}
	
	public void appendText(String text)
	{
		// Every append puts a newline in front, so the first entry starts on the second line.
		textArea.setText(textArea.getText()+"\n"+text);
	}
}

private class RunAction extends AbstractAction
{
	public RunAction()
	{
		putValue(Action.NAME,"Run ClustalW");
	}
	
	public void actionPerformed(ActionEvent e)
	{
		run();
	}
}

private class InfileAction extends AbstractAction
{
	public InfileAction()
	{
		putValue(Action.NAME,"Get input file (Fasta)");
	}
	
	public void actionPerformed(ActionEvent e)
	{
		_file = getFile();
		// no file chosen: fall back to the sequence panels
		if(_file == null)
		{
			_infileLabel.setText("");
			_useInfileData = false;
			return;
		}
		// The label shows only the file name, not its full path.
		_infileLabel.setText(_file.getName());
		_useInfileData = true;
	}
}

}
