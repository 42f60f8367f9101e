package kea.programs.squirrel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import kea.database.Sequence;
import kea.database.SequenceCollection;
import kea.database.SequenceCollectionFactory;
import kea.database.SequenceFactory;
import kea.event.CloseFileListener;
import kea.event.OpenFileListener;
import kea.event.SequenceSelectedListener;
import kea.event.SequenceSelectionEvent;
import kea.io.FastaFileFilter;
import kea.programs.frames.SequenceCollectionFrame;
import kea.programs.icons.KeaIcon;
import kea.programs.table.sequence.Column;
import kea.programs.text.SequenceComponent;
import kea.programs.text.SequenceComponentFactory;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.OrientationChecker;
import kea.sequences.nucleicAcid.SequenceConvertor;

/**
 * This class provides the main class for the OrientationChecker program.
 * The program aims to calculate whether a set of sequences are sense or 
 * antisense.
 */

public class MainClass extends SequenceCollectionFrame
{
	/* HELPSET STUFF */
	private static final String HELPSET_LOCATION = String.valueOf(MainClass.class.getResource("help/HelpSet.hs"));
	private static HelpSet _helpSet = null;
	private static HelpBroker _helpBroker = null;
	private static ActionListener _helpActionListener = null;

	// attempt to load helpSet
	static
	{
		URL url = null;
		try
		{
			url = new URL(new File(".").toURL(), HELPSET_LOCATION);
		}
		catch (MalformedURLException e)
		{
			System.out.println(e.getMessage());
		}

		try
		{
			_helpSet = new HelpSet(null, url);
			_helpBroker = _helpSet.createHelpBroker();
			_helpActionListener = new CSH.DisplayHelpFromSource(_helpBroker);
		}
		catch (HelpSetException e)
		{
			JOptionPane.showMessageDialog(null, 
				"<html>Could not find the help files for this application." + 
				"<br><br>The program will still run correctly, but help will be unavailable.</html>",
				"HelpSet Exception",
				JOptionPane.ERROR_MESSAGE);
		}
	}
	///////////////////

	// Program name, author and description
	private static final String PROGRAM_NAME = "OrientationChecker";
	private static final String AUTHOR_NAME = "Sam Placeholder";
	private static final String PROGRAM_DESCRIPTION = "a program for identifying the orientation of 16S rRNA gene sequences.";
	private static final String PROGRAM_VERSION = "1.0";


	// the objects used to describe the save options (and those who populate them)
	private final ListObject SENSE = new ListObject("Sense sequences", KeaIcon.Sense.getImageIcon());
	private final ListObject ANTISENSE = new ListObject("Antisense sequences", KeaIcon.Antisense.getImageIcon());
	private final ListObject UNKNOWN = new ListObject("Sequences with unknown orientation", KeaIcon.RedQuestionMark.getImageIcon());
	private final ListObject SELECTED = new ListObject("Selected sequences", KeaIcon.Ok.getImageIcon());

	// Swing Actions
	private final Action _toSenseAction = new ToSenseAction();
	private final Action _toAntisenseAction = new ToAntisenseAction();
	private final Action _runAction = new RunAction();
	private final Action _saveAction = new SaveAction();


	// fields to populate the summary panel
	private final JLabel _senseLabel = new JLabel();
	private final JLabel _antisenseLabel = new JLabel();
	private final JLabel _unknownLabel = new JLabel();

	// FASTA file filter
	private final FastaFileFilter _fastaFileFilter = new FastaFileFilter();

	// components for displaying sequences
	private final SequenceComponent _sequenceComponent = SequenceComponentFactory.create();

	// components to add to main panel
	private final SummaryPanel _summaryPanel = new SummaryPanel();
	private final JComboBox _comboBox1 = new JComboBox(new Object[] { SENSE, ANTISENSE, UNKNOWN, SELECTED });	// contents of both combo boxes the same
	private final JComboBox _comboBox2 = new JComboBox( new Object[] { SENSE, ANTISENSE, UNKNOWN, SELECTED });	// contents of both combo boxes the same
	private final SavePanel _savePanel = new SavePanel();
	private final SequencePanel _sequencePanel = new SequencePanel();


	private int _senseCounter = 0;
	private int _antisenseCounter = 0;
	private int _unknownCounter = 0;


	public static void main(String[] args)
	{
		if (args.length > 0)
		{
			System.err.println("Program does not currently accept command line arguments.");
		}
		new MainClass();
	}


	public MainClass()
	{
		super(PROGRAM_NAME, AUTHOR_NAME, PROGRAM_DESCRIPTION, PROGRAM_VERSION, 
			  _helpActionListener, new Column[] { Column.Number, 
												  Column.Code, 
												  Column.Thumbnail,
												  Column.Size, 
												  Column.Orientation });

		initialise();
		setVisible(true);
	}


	private void initialise()
	{
		_runAction.setEnabled(false);
		_saveAction.setEnabled(false);
		_comboBox1.setEnabled(false);
		_comboBox2.setEnabled(false);
		_summaryPanel.setEnabled(false);
		_savePanel.setEnabled(false);
		_sequencePanel.setEnabled(false);
		getOptionsMenu().setEnabled(false);


		// set up listener to communicate with combo boxes
		MyActionListener listener = new MyActionListener();
		_comboBox1.addActionListener(listener);
		_comboBox2.addActionListener(listener);

		_comboBox1.setRenderer(new SaveListCellRenderer());
		_comboBox2.setRenderer(new SaveListCellRenderer());

		// set up combo box to follow tool bar button: popup as same side as button
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(_comboBox2, BorderLayout.WEST);


		// add components to tool bar
		getToolBar().add(_runAction);
		getToolBar().add(_toSenseAction);
		getToolBar().add(_toAntisenseAction);
		getToolBar().addSeparator();
		getToolBar().add(_saveAction);
		getToolBar().add(panel);

		getToolBar().addSeparator();


		JPanel mainPanel = getMainPanel();
		mainPanel.setLayout(new BorderLayout());

		JPanel panel1 = new JPanel(new BorderLayout());
		mainPanel.add(panel1, BorderLayout.NORTH);

		panel1.add(initialiseButtonPanel(), BorderLayout.NORTH);
		panel1.add(_summaryPanel, BorderLayout.CENTER);

		mainPanel.add(_sequencePanel, BorderLayout.CENTER);


		// listen to sequence collection table
		getSequenceCollectionTable().addSingleClickSequenceSelectedListener(new SingleClickSequenceSelectedListener());


		addOpenFileListener(new MyOpenFileListener());
		addCloseFileListener(new MyCloseFileListener());
	}


	private JPanel initialiseButtonPanel()
	{
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(new EmptyBorder(5, 5, 5, 5));

		JPanel panel1 = new JPanel(new GridLayout(1, 1));

		// large identify button
		JButton button = new JButton(_runAction);
		button.setPreferredSize(new Dimension(100, 70));
		panel1.add(button);
		panel1.setBorder(new EmptyBorder(5, 5, 5, 5));

		panel.add(panel1, BorderLayout.NORTH);


		// sense/antisense conversion buttons
		JPanel panel2 = new JPanel(new GridLayout(1, 2, 5, 5));
		panel2.setBorder(new EmptyBorder(5, 5, 5, 5));

		JButton button1 = new JButton(_toSenseAction);
		button1.setPreferredSize(new Dimension(100, 50));
		JButton button2 = new JButton(_toAntisenseAction);
		button2.setPreferredSize(new Dimension(100, 50));

		panel2.add(button1);
		panel2.add(button2);

		panel.add(panel2, BorderLayout.CENTER);

		// file saving
		panel.add(_savePanel, BorderLayout.SOUTH);

		return panel;
	}



	public void updateDisplay()
	{
		_senseLabel.setText(String.valueOf(_senseCounter));
		_antisenseLabel.setText(String.valueOf(_antisenseCounter));
		_unknownLabel.setText(String.valueOf(_unknownCounter));


		super.updateDisplay();
	}


	/**
	 * Lets the user save the given sequences, of the type described by the
	 * list object, to a FASTA file.
	 */
	private void createSaveDialog(String title, ListObject type, Sequence[] sequences)
	{
		// test input parameters
		if (sequences.length == 0)
		{
			String message = null;

			if (type == SENSE)
			{
				message = "There are no sense sequences to save!";
			}
			else if (type == ANTISENSE)
			{
				message = "There are no antisense sequences to save!";
			}
			else if (type == UNKNOWN)
			{
				message = "There are no sequences with an unknown orientation to save!";
			}
			else if (type == SELECTED)
			{
				message = "No sequences have been selected!";
			}
			else
			{
				throw new RuntimeException("Unknown list object: " + type);
			}

			JOptionPane.showMessageDialog(this, 
									  	  message,
									  	  "No sequences",
									  	  JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		JFileChooser chooser = new JFileChooser()
		{
			public void approveSelection()
			{
				File file = getFileWithExtension(super.getSelectedFile());
				File directory = super.getCurrentDirectory();
				if (okToSave(file, directory))
				{
					super.approveSelection();
					super.setSelectedFile(file);
				}
			}
		};

		// set up the FASTA file filter for the saver
		chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
		chooser.setFileFilter(_fastaFileFilter);
		chooser.setSelectedFile(null);	// This just makes sure the file name isn't retained.
		chooser.setDialogTitle(title);

		if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			File file = chooser.getSelectedFile();

			try
			{
				PrintWriter writer = new PrintWriter(new FileWriter(file));

				for (int i = 0; i < sequences.length; i ++)
				{
					// Print out header line with the sequence code
					writer.println(">" + sequences[i].getCode());
					// Print out the whole sequence on one line
					writer.println(sequences[i].getSequence());
					writer.println();
				}

				writer.close();
				if (writer.checkError())
				{
					throw new IOException("Error writing to file");
				}
			}
			catch (IOException e)
			{
				JOptionPane.showMessageDialog(this, 
										  	  "Problem encountered whilst trying to save file: " + e.getMessage(),
									  	  	  "Output Exception",
									  	  	  JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	
	/**
	 * This method appends the FASTA extension to the filename if it
	 * does not already have one.
	 */
	private File getFileWithExtension(File file)
	{
		// if the file already has one extension or the other
		if (_fastaFileFilter.accept(file))
		{
			return file;
		}
		
		// Hence add in new extension				 
		
		return new File(file.getAbsoluteFile() + "." + _fastaFileFilter.getExtension());
	}


	private boolean okToSave(File file, File directory)
	{
		// See if the file already exists in the directory
		File[] files = directory.listFiles(_fastaFileFilter);

		for (int i = 0; i < files.length; i ++)
		{
			String filename = files[i].getName();
			
			if (filename.equals(file.getName()))
			{
				return okToOverwrite(filename);
			}
		}

		return true;
	}


	private boolean okToOverwrite(String filename)
	{
		int result = JOptionPane.showConfirmDialog(this,
												   "'" + filename + "' already exists.  Do you want to replace it?",
												   "Warning",
												   JOptionPane.YES_NO_OPTION,
												   JOptionPane.INFORMATION_MESSAGE);

		// if user is happy to overwrite then do so
		if (result == JOptionPane.YES_OPTION)
		{
			return true;
		}
		
		return false;
	}


	///////////////////////////////////////////////////////////////////////////
	//
	//                            INNER CLASSES
	//
	///////////////////////////////////////////////////////////////////////////


	private class SingleClickSequenceSelectedListener implements SequenceSelectedListener
	{
		public void sequenceSelected(SequenceSelectionEvent event)
		{
			Sequence sequence = event.getSelectedSequence();
			_sequenceComponent.setSequence( sequence);
			_sequenceComponent.updateDisplay();
		}

		
	}


	private class RunAction extends AbstractAction
	{
		public RunAction()
		{
			putValue(Action.NAME, "Check orientation");
			putValue(Action.SMALL_ICON, KeaIcon.InvestigateSequence.getImageIcon());
			putValue(Action.SHORT_DESCRIPTION, "Identifies whether uploaded sequences have a sense or antisense orientation.");
		}


		public void actionPerformed(ActionEvent event)
		{
			setEnabled(false);
			new RunThread();
		}
	}


	private class MyCloseFileListener implements CloseFileListener
	{
		public void closeFileAction()
		{
			// clear sequence component
			_sequenceComponent.clearDisplay();

			// reset summary panel
			_senseLabel.setText("");
			_antisenseLabel.setText("");
			_unknownLabel.setText("");

			// disable actions as appropriate
			_runAction.setEnabled(false);
			_toSenseAction.setEnabled(false);
			_toAntisenseAction.setEnabled(false);

			// reset counters
			_senseCounter = 0;
			_antisenseCounter = 0;
			_unknownCounter = 0;

			// disable components
			_saveAction.setEnabled(false);
			_comboBox1.setEnabled(false);
			_comboBox2.setEnabled(false);
			_summaryPanel.setEnabled(false);
			_savePanel.setEnabled(false);
			_sequencePanel.setEnabled(false);
		}
	}


	private class MyOpenFileListener  implements OpenFileListener
	{
		public void openFileAction()
		{
			// clear sequence component
			_sequenceComponent.clearDisplay();

			// reset summary panel
			_senseLabel.setText("");
			_antisenseLabel.setText("");
			_unknownLabel.setText("");

			_senseCounter = 0;
			_antisenseCounter = 0;
			_unknownCounter = 0;

			// enable or disable actions as appropriate
			_runAction.setEnabled(true);
			_toSenseAction.setEnabled(false);
			_toAntisenseAction.setEnabled(false);

			// disable components
			_saveAction.setEnabled(false);
			_comboBox1.setEnabled(false);
			_comboBox2.setEnabled(false);
			_summaryPanel.setEnabled(false);
			_savePanel.setEnabled(false);
			_sequencePanel.setEnabled(false);
		}
	}


	/**
	 * This thread is necessary in order to implement the 
	 * orientation checker without blocking any other graphical
	 * elements, such as the progress bar.
	 */
	private class RunThread extends Thread
	{
		public RunThread()
		{
			this.setPriority(Thread.MIN_PRIORITY);
			this.start();
		}


		public void run()
		{
			// get progress bar
			final JProgressBar progressBar = getProgressComponent().getProgressBar();
			progressBar.setIndeterminate(true);

			OrientationChecker checker = new OrientationChecker();

			// make sure counters are reset
			_senseCounter = 0;
			_antisenseCounter = 0;
			_unknownCounter = 0;

			final SequenceCollection sequences = getSequenceCollection();
			Orientation orientation = null;
			Sequence sequence = null;

			for (int i = 0; i < sequences.getSize(); i ++)
			{
				// get a particular sequence and classify it
				sequence = sequences.getSequence(i);
				orientation = checker.getOrientation(sequence);
				int position = checker.getPosition(sequence);
				sequence.setFivePrimePosition(position);

				sequence.setOrientation(orientation);

				if (orientation == Orientation.SENSE)
				{
					_senseCounter ++;
				}
				else if (orientation == Orientation.ANTISENSE)
				{
					_antisenseCounter ++;
				}
				else // unknown orientation
				{
					_unknownCounter ++;
				}
			}

			SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						updateDisplay();

						_toSenseAction.setEnabled(true);
						_toAntisenseAction.setEnabled(true);
						_runAction.setEnabled(false);

						progressBar.setIndeterminate(false);


						if (_senseCounter == (sequences.getSize() - _unknownCounter))	// all, bar unknowns are sense
						{
							_toAntisenseAction.setEnabled(true);
							_toSenseAction.setEnabled(false);
						}

						if (_antisenseCounter == (sequences.getSize() - _unknownCounter))	// all, bar unknowns are antisense
						{
							_toAntisenseAction.setEnabled(false);
							_toSenseAction.setEnabled(true);
						}

						// re-enable components
						_saveAction.setEnabled(true);
						_comboBox1.setEnabled(true);
						_comboBox2.setEnabled(true);
						_summaryPanel.setEnabled(true);
						_savePanel.setEnabled(true);
						_sequencePanel.setEnabled(true);
					}
				});
		}
	}


	private class ToSenseAction extends AbstractAction
	{
		public ToSenseAction()
		{
			putValue(Action.NAME, "Convert all antisense to sense");
			putValue(Action.SMALL_ICON, KeaIcon.Sense.getImageIcon());
			putValue(Action.SHORT_DESCRIPTION, "Any antisense sequences are converted to their sense counterpart.");
		}


		public void actionPerformed(ActionEvent event)
		{
			// Check to see if this is a legitimate exercise (i.e. is there something to convert?)
			if (_antisenseCounter == 0)
			{
				return;
			}

			setEnabled(false);
			new ToSenseThread();
		}
	}


	/**
	 * This thread is necessary in order to implement the 
	 * antisense to sense converter without blocking any other 
	 * graphical components, such as the progress bar.
	 */
	private class ToSenseThread extends Thread
	{
		public ToSenseThread()
		{
			this.setPriority(Thread.MIN_PRIORITY);
			this.start();
		}

		
		public void run()
		{
			SequenceCollection sequences = getSequenceCollection();
			if (sequences == null)
			{
				return;
			}

			// get progress bar
			JProgressBar progressBar = getProgressComponent().getProgressBar();
			progressBar.setIndeterminate(true);

			SequenceCollection newSequences = null;

			try
			{
				newSequences = convert(sequences);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage());
			}

			_senseCounter = _senseCounter + _antisenseCounter;
			_antisenseCounter = 0;

			setSequenceCollection(newSequences);

			// little hack to ensure that the sequence collection is properly updated
			// according which sequences were sense or antisense
			SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						updateDisplay();
					}
				});

			// clear the display (there no longer is a selected sequence)
			_sequenceComponent.clearDisplay();

			_toAntisenseAction.setEnabled(true);
			_toSenseAction.setEnabled(false);

			progressBar.setIndeterminate(false);
		}

			
		private SequenceCollection convert(SequenceCollection sequences) throws Exception
		{
			SequenceCollection newSequences = SequenceCollectionFactory.createSequenceCollection();
			Sequence newSequence = null;

			for (int i = 0; i < sequences.getSize(); i ++)
			{
				Sequence sequence = sequences.getSequence(i);

				if (sequence.getOrientation() == Orientation.ANTISENSE)
				{
					int position = sequence.getFivePrimePosition();	// record start position

					// convert antisense sequence to sense
					newSequence = SequenceFactory.createSequence(
													SequenceConvertor.createReverseComplement(sequence.getSequence()),
													sequence.getName(),
													sequence.getCode(),
													Orientation.SENSE,
													sequence.getStatus(),
													sequence.getSummary());

					newSequence.setFivePrimePosition(position);
					newSequences.addSequence(newSequence);
				} 
				else	// sequence has been determined to be NOT be in antisense orientation
				{
					// just add to new collection of sequences
					newSequences.addSequence(sequence);
				}
			}

			return newSequences;
		}	
	}


	private class ToAntisenseAction extends AbstractAction
	{
		public ToAntisenseAction()
		{
			putValue(Action.NAME, "Convert all sense to antisense");
			putValue(Action.SMALL_ICON, KeaIcon.Antisense.getImageIcon());
			putValue(Action.SHORT_DESCRIPTION, "Any sense sequences are converted to their antisense counterpart."); 
		}


		public void actionPerformed(ActionEvent event)
		{
			// Check to see if this is a legitimate exercise (i.e. is there something to convert?)
			if (_senseCounter == 0)
			{
				return;
			}

			setEnabled(false);
			new ToAntisenseThread();
		}
	}


	/**
	 * This thread is necessary in order to implement the 
	 * sense to antisense converter without blocking any other 
	 * graphical components, such as the progress bar.
	 */
	private class ToAntisenseThread extends Thread
	{
		public ToAntisenseThread()
		{
			setPriority(Thread.MIN_PRIORITY);
			start();
		}


		public void run()
		{
			// make sure input is valid
			SequenceCollection sequences = getSequenceCollection();
			if (sequences == null)
			{
				return;
			}

			// get progress bar
			JProgressBar progressBar = getProgressComponent().getProgressBar();
			progressBar.setIndeterminate(true);

			SequenceCollection newSequences = null;

			try
			{
				newSequences = convert(sequences);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e.getMessage());
			}


			_antisenseCounter = _antisenseCounter + _senseCounter;
			_senseCounter = 0;

			setSequenceCollection(newSequences);

			// little hack to ensure that the sequence collection is properly updated
			// according which sequences were sense or antisense
			SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						updateDisplay();
					}
				});

			// clear the display (there no longer is a selected sequence)
			_sequenceComponent.clearDisplay();

			_toAntisenseAction.setEnabled(false);
			_toSenseAction.setEnabled(true);

			progressBar.setIndeterminate(false);
		}


		private SequenceCollection convert(SequenceCollection sequences) throws Exception
		{
			SequenceCollection newSequences = SequenceCollectionFactory.createSequenceCollection();
			Sequence newSequence = null;

			for (int i = 0; i < sequences.getSize(); i ++)
			{
				Sequence sequence = sequences.getSequence(i);

				if (sequence.getOrientation() == Orientation.SENSE)
				{
					int position = sequence.getFivePrimePosition();	// record start position

					// convert sense sequence to antisense
					newSequence = SequenceFactory.createSequence(
													SequenceConvertor.createReverseComplement(sequence.getSequence()),
													sequence.getName(),
													sequence.getCode(),
													Orientation.ANTISENSE,
													sequence.getStatus(),
													sequence.getSummary());
					newSequence.setFivePrimePosition(position);
					newSequences.addSequence(newSequence);
				}
				else	// sequence has been determined to be NOT be in sense orientation
				{		// just add to new collection of sequences
					newSequences.addSequence(sequence);
				}
			}

			return newSequences;	
		}
	}


	private class SaveAction extends AbstractAction
	{
		public SaveAction()
		{
			putValue(Action.NAME, "Save to file: ");
			putValue(Action.SMALL_ICON, KeaIcon.Save.getImageIcon());
			
		}


		public void actionPerformed(ActionEvent event)
		{
			ListObject sequenceType = (ListObject) _comboBox1.getSelectedItem();
			Sequence[] sequences = null;

			if (sequenceType == SENSE)
			{
				sequences = getSequences(Orientation.SENSE);
				createSaveDialog("Save sense sequences to file", sequenceType, sequences);
			}
			else if (sequenceType == ANTISENSE)
			{
				sequences = getSequences(Orientation.ANTISENSE);
				createSaveDialog("Save antisense sequences to file", sequenceType, sequences);
			}
			else if (sequenceType == UNKNOWN)
			{
				sequences = getSequences(Orientation.UNKNOWN);
				createSaveDialog("Save sequences with unknown orientation to file", sequenceType, sequences);
			}
			else if (sequenceType == SELECTED)
			{
				sequences = getSequenceCollectionTable().getSelectedSequences();
				createSaveDialog("Save selected sequences to file", sequenceType, sequences);
			}
			else
			{
				throw new RuntimeException("'" + sequenceType + "' not supported.");
			}
		}


		private Sequence[] getSequences(Orientation desiredOrientation)
		{
			// Get all the sequences
			SequenceCollection sequenceCollection = getSequenceCollection();
			List list = new ArrayList();

			for (int i = 0; i < sequenceCollection.getSize(); i ++)
			{
				if (desiredOrientation == sequenceCollection.getSequence(i).getOrientation())
				{
					list.add(sequenceCollection.getSequence(i));
				}
			}


			// Put all the selected sequences into appropriate array
			Sequence[] sequences = new Sequence[list.size()];
			list.toArray(sequences);

			return sequences;
		}
	}



	/**
	 * This class seeks to ensure that two combo boxes change
	 * simultaneously.  It is a bit of a cludge to create two
	 * combo boxes but it seems to work for the moment.
	 */
	private class MyActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent event)
		{
			JComboBox comboBox = (JComboBox) event.getSource();
			Object object = comboBox.getSelectedItem();

			if (comboBox == _comboBox1)
			{
				_comboBox2.setSelectedItem(object);
			}

			if (comboBox == _comboBox2)
			{
				_comboBox1.setSelectedItem(object);
			}
		}
	}



	private class SavePanel extends JPanel
	{
		private TitledBorder titledBorder = new TitledBorder("Save");

		public SavePanel()
		{
			setLayout(new BorderLayout());
			setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), titledBorder));

			// save button
			JPanel panel1 = new JPanel(new GridLayout(1, 1));
			panel1.setBorder(new EmptyBorder(0, 5, 5, 5));

			JButton button = new JButton(_saveAction);
			button.setPreferredSize(new Dimension(150, 35));
			panel1.add(button);
			add(panel1, BorderLayout.WEST);


			// combo box choosing what to save
			JPanel panel2 = new JPanel(new GridLayout(1, 1));
			panel2.setBorder(new EmptyBorder(0, 5, 5, 5));
			panel2.add(_comboBox1);
			add(panel2, BorderLayout.CENTER);
		}


		public void setEnabled(boolean enabled)
		{
			if (enabled)
			{
				titledBorder.setTitleColor(Color.BLACK);
			}
			else
			{
				titledBorder.setTitleColor(Color.GRAY);
			}

			super.setEnabled(enabled);
		}
	}



	/**
	 * Simple class just to create a panel with appropriate graphics.
	 */
	private class SequencePanel extends JPanel
	{
		private TitledBorder titledBorder = new TitledBorder("View selected sequence");

		public SequencePanel()
		{
			setLayout(new BorderLayout());
			setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), titledBorder));

			_sequenceComponent.setEditable(false);
			add(new JScrollPane(_sequenceComponent), BorderLayout.CENTER);
		}


		/**
		 * Method to display the title described by the titled
		 * border at gray if not enabled.
		 */
		public void setEnabled(boolean enabled)
		{
			if (enabled)
			{
				titledBorder.setTitleColor(Color.BLACK);
			}
			else
			{
				titledBorder.setTitleColor(Color.GRAY);
			}

			super.setEnabled(enabled);
		}
	}


	private class SummaryPanel extends JPanel
	{
		private JLabel heading1 = new JLabel("Sense sequences: ", KeaIcon.Sense.getImageIcon(), SwingConstants.LEFT);
		private JLabel heading2 = new JLabel("Antisense sequences: ", KeaIcon.Antisense.getImageIcon(), SwingConstants.LEFT);
		private JLabel heading3 = new JLabel("Unknown sequences: ", KeaIcon.RedQuestionMark.getImageIcon(), SwingConstants.LEFT);
		
		private TitledBorder titledBorder = new TitledBorder("Summary");

		public SummaryPanel()
		{
			setLayout(new GridLayout(3, 2, 5, 5));
			setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), titledBorder));
			
			// headings on the left, counts on the right
			add(heading1);
			add(_senseLabel);

			add(heading2);
			add(_antisenseLabel);

			add(heading3);
			add(_unknownLabel);

			_toSenseAction.setEnabled(false);
			_toAntisenseAction.setEnabled(false);
		}


		public void setEnabled(boolean enabled)
		{
			heading1.setEnabled(enabled);
			heading2.setEnabled(enabled);
			heading3.setEnabled(enabled);

			if (enabled)
			{
				titledBorder.setTitleColor(Color.BLACK);
			}
			else
			{
				titledBorder.setTitleColor(Color.GRAY);
			}

			super.setEnabled(enabled);
		}
	}

	
	private class SaveListCellRenderer extends JLabel implements ListCellRenderer
	{

		public Component getListCellRendererComponent(JList list, Object object, int index, boolean isSelected, boolean cellHasFocus)
		{
			ListObject listObject = (ListObject)object;

			setText(listObject.getText());
			setIcon(listObject.getIcon());

			if (_comboBox1.isEnabled() == true)
			{
				this.setEnabled(true);
			}
			else
			{
				this.setEnabled(false);
			}

			return this;
		}
    }


	private class ListObject
	{
		private final String text;
		private final ImageIcon icon;


		public ListObject(String text, ImageIcon icon)
		{
			this.text = text;
			this.icon = icon;
		}

		public String getText()
		{
			return text;
		}

		public ImageIcon getIcon()
		{
			return icon;
		}

		/**
		 * This is the string that appears in the combo box.
		 */
		public String toString()
		{
			return text;
		}

	}
}
