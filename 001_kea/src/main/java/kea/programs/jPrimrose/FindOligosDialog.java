/*
 * Runs the modal first step of oligo design. It shows a table of the database's target records,
 * spinners for oligo length and maximum degeneracy, and actions to find, reset, accept or cancel.
 * Find checks the selection and starts a low-priority worker thread. That thread parses each
 * database file for the selected records' sequences, collected in a shared buffer by the nested
 * parser handlers, then builds one consensus per file and merges them. It slides a window along
 * the result and files each gap-free window by its degenerate-base count into a
 * PrimroseOligoDatabase. Callers run showDialog, which blocks until Accept or Cancel, then read
 * the oligo database, targets and design info.
 */
package kea.programs.jPrimrose;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSpinner.DefaultEditor;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import kea.algorithm.alignment.CharacterType;
import kea.algorithm.alignment.Consensus;
import kea.algorithm.alignment.ConsensusGenerator;
import kea.algorithm.alignment.ConsensusGeneratorFactory;
import kea.algorithm.alignment.ConsensusUtil;
import kea.algorithm.alignment.MultipleSequencesType;
import kea.database.Database;
import kea.database.OligoCollection;
import kea.database.OligoCollectionFactory;
import kea.database.OligoDatabase;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.database.RecordType;
import kea.event.AbortListener;
import kea.exceptions.AlignmentException;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.FileTypeException;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.exceptions.RecordConflictException;
import kea.exceptions.SequenceTooLongException;
import kea.graphics.Colour;
import kea.io.DatabaseFile;
import kea.io.FileType;
import kea.io.GenBankFileFilter;
import kea.parsers.fasta.FastaFileHandler;
import kea.parsers.fasta.FastaFileParserFactory;
import kea.parsers.fasta.FastaSelectiveParser;
import kea.parsers.genBank.GenBankDivision;
import kea.parsers.genBank.GenBankFileHandler;
import kea.parsers.genBank.GenBankFileParserFactory;
import kea.parsers.genBank.GenBankSelectiveParser;
import kea.parsers.genBank.MoleculeType;
import kea.programs.buttons.KeaButton;
import kea.programs.buttons.KeaButtonColour;
import kea.programs.dialogBoxes.DialogResult;
import kea.programs.dialogBoxes.databaseDialog.DatabaseFileChooser;
import kea.programs.icons.KeaIcon;
import kea.programs.progress.ProgressComponent;
import kea.programs.table.TableSorter;
import kea.programs.table.renderer.IntegerTableCellRenderer;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.sequences.nucleicAcid.SequenceUtil;
import kea.util.GUIUtils;

/**
 * This class defines the first jPrimrose window which allows researchers  
 * to select which data is used to generate the list of potentially useful 
 * oligos, and to enter basic parameters relevant to the search.
 * 
 */
public class FindOligosDialog extends JDialog
{	
	/**
	 * Hard upper limit on selected targets; FindAction refuses to search above this count, e.g.
	 * 501 selected records stop with an error.
	 */
	private static final int MAX_NUMBER_OF_TARGETS = 500; 
	
	/*The number of target records at which this window starts advising
	 * the user that generating oligos with this number of target records
	 * probably won't give the best results.*/
	private static final int PREFERRED_MAX_NUMBER_OF_TARGETS = 15;
	
	/**
	 * Spinner start value when no earlier design info exists, and the value ResetAction restores.
	 */
	private static final int DEFAULT_OLIGO_LENGTH = 16;
	/**
	 * Upper and lower bounds of the length spinner model, so the search never sees a length
	 * outside 3..100.
	 */
	private static final int MAXIMUM_OLIGO_LENGTH = 100;
	private static final int MINIMUM_OLIGO_LENGTH = 3;
	
	/**
	 * Default and maximum degeneracy; the spinner allows 0..10, and the chosen value N yields N +
	 * 1 oligo collections in storeOligos.
	 */
	private static final int DEFAULT_NUMBER_OF_DEGENERATE_BASES = 3;
	private static final int MAXIMUM_NUMBER_OF_DEGENERATE_BASES = 10;
	
	/**
	 * Consensus character marking a non-aligned column; held as an int, and noGaps compares each
	 * char against it by numeric widening.
	 */
	private static final int NON_ALIGNMENT_CHARACTER = CharacterType.ConsensusNonAligned.toChar();
	
	/**
	 * Holds one Target per database target record, in database order; the table model, the
	 * selection listener and the search all share this single instance.
	 */
	private final TargetCollection _targetCollection;
	private JMenu _helpMenu;
	private final Database _database;
	/**
	 * Polled by the parsers' abort listeners; findOligos resets it to false at the start of every
	 * run.
	 */
	private boolean _abortParser;
	private ProgressComponent _progressComponent;
	
	/**
	 * Shared between the parser handlers, which append each parsed sequence, and
	 * extractSequencesAndGenerateConsensus, which copies and clears it after each file so
	 * sequences never carry over between files.
	 */
	private ArrayList _sequenceBuffer;
		
	private JTextArea _resultsTextArea;
	private JSpinner _oligoLengthSpinner;	
	private JSpinner _degenerateBaseSpinner;
	/**
	 * Stays null if the window is closed without Accept or Cancel, since only those two actions
	 * assign it.
	 */
	private DialogResult _dialogResult;
	private Action _acceptAction, _resetAction, _cancelAction, _findAction;
	private KeaButton _findButton;
	/**
	 * Either the database passed in from an earlier run or the one built by the latest search;
	 * getOligoDatabase and AcceptAction read it.
	 */
	private PrimroseOligoDatabase _oligoDatabase;
	private FindOligosDialogTableModel _model;
	private TableSorter _sorter;
	/**
	 * Replaced by AcceptAction with the parameters of the last search, so callers can continue
	 * from it or reopen the dialog with it.
	 */
	private OligoDesignInfo _oligoDesignInfo;
	private final Action _notepadAction;
	/**
	 * Spinner start values, taken from earlier design info when present so a reopened dialog shows
	 * the last run's settings.
	 */
	private final int _initialOligoLength;
	private final int _initialDegeneracy;
	/**
	 * Parameters captured by the worker thread after a search. AcceptAction uses these rather than
	 * the live spinner values, so design info always describes the oligos actually generated.
	 */
	private int _oligoLengthUsedToGenerateOligos;
	private int _degeneracyUsedToGenerateOligos;


	/**
	 * Constructs a new FindOligosDialog object.
	 * @param frame Frame, frame from which FindOligosDialog is being called.
	 * @param db Database, current database object.
	 * @param targetCollection TargetCollection, current collection of selected target records 
	 * @param primroseOligos PrimroseOligoDatabase, current, possibly null 
	 * database of candidate oligos
	 * @param info OligoDesignInfo object containing information about primroseOligos
	 * @param notepadAction Action, Action to launch notepad.
	 */	
	public FindOligosDialog(JFrame frame, Database db, TargetCollection targetCollection, 
			PrimroseOligoDatabase primroseOligos, OligoDesignInfo info, Action notepadAction)
	{
		// Modal dialog: setVisible(true) in showDialog blocks the caller until the dialog is
		// hidden.
		super(frame, "Find potentially useful oligonucleotides", true);
		_notepadAction = notepadAction;
		_oligoDesignInfo = info;
		_oligoDatabase = primroseOligos;
		
		// Earlier design info means an earlier oligo database exists. Its summary is shown again
		// and its parameters seed the spinners.
		if (_oligoDesignInfo != null)
		{
			// The text is set through invokeLater, which queues the update on the event thread
			// instead of touching _resultsTextArea here, before initialise has created it.
			displayResultsSummary(_oligoDesignInfo.getMaximumDegeneracy());
			_initialOligoLength = _oligoDesignInfo.getOligoLength();
			_initialDegeneracy = _oligoDesignInfo.getMaximumDegeneracy();
			_oligoLengthUsedToGenerateOligos = _initialOligoLength;
			_degeneracyUsedToGenerateOligos = _initialDegeneracy;
		}
		else
		{
			_initialOligoLength = DEFAULT_OLIGO_LENGTH;
			_initialDegeneracy = DEFAULT_NUMBER_OF_DEGENERATE_BASES;
		}
		
		_database = db;
		// Without an earlier collection every target starts unselected. Otherwise the earlier
		// targets are kept and any target records added to the database since then are included.
		if (targetCollection == null)
		{
			_targetCollection = getTargets(_database.getRecords());
		}
		else
		{
			_targetCollection = merge(targetCollection, getTargets(_database.getRecords()));
		}
	
        // Must exist before any parse runs, because both file handlers append to it.
        _sequenceBuffer = new ArrayList();
		
		_abortParser = false;
		initialise();
		
		// Packs first, then centres, then fixes the packed size as the minimum so the layout
		// cannot be shrunk below its preferred size.
		this.pack();
		GUIUtils.setLocationOnceSized(this);
		GUIUtils.setWindowMinimumSize(this, getSize());
	}
	
	
	/*
	 * Merges two target collections.  
	 * We want to retain aliases of target records that were
	 * made (and associated with the records) in the previous 
	 * run of primrose, but any records that have been added to the 
	 * database need to be catered for as well.  This method
	 * merges the records with new 'blank' targets.
	 * 
	 * Targets taken from the old collection are copied (not just 
	 * passed by reference), so that the original object in the old 
	 * target collection does not get changed too.
	 *   
	 * @param oldTargets	The record->target map from a previous run.
	 * @param allTargets	The record->target map generated on the current
	 * occasion will contain entries for all taxa in the database.
	 * @return TargetCollection	The 'new' targets with aliases added, updated, etc.
	*/
	private TargetCollection merge(TargetCollection oldTargets, TargetCollection allTargets)
	{
		// The result follows the order of allTargets, which is database order. Targets from the
		// earlier run whose record is no longer in the database are dropped.
		TargetCollection newTargets = new TargetCollection();
		
		for (int i = 0; i < allTargets.getSize(); ++i)
		{
			Target target = allTargets.getTarget(i);
			// Looks the record up in the earlier collection; a hit means its earlier state,
			// including selection, should be kept.
			Target oldTarget = oldTargets.getTarget(target.getRecord());	
			if (oldTarget == null)  //e.g. new taxon added to database
			{
				newTargets.addTarget(target);
			}
			else	//Target is from old run of primrose
			{
				// A clone, so toggling selection in this dialog does not alter the caller's
				// earlier collection.
				newTargets.addTarget(Target.clone(oldTarget));
			} 	
		}
		return newTargets;	
	} 
	
	
	/**
	 * Builds the layout: toolbar on top, progress bar at the bottom, and in the centre the target
	 * table above the parameters, results summary and buttons. It must run before the table,
	 * spinners or actions are used.
	 */
	private void initialise()
	{
		JPanel contentPanel = (JPanel) this.getContentPane();
		contentPanel.setLayout(new BorderLayout());
		
		// The menu bar holds only an empty Help menu; addHelpMenuAction fills it after
		// construction.
		this.setJMenuBar(initialiseMenuBarComponent()); 
		
		JPanel centerPanel = new JPanel(new BorderLayout());
		JPanel southPanel = new JPanel(new BorderLayout());
		
		contentPanel.add(initialiseToolBar(), BorderLayout.NORTH); 
		contentPanel.add(centerPanel, BorderLayout.CENTER);
		contentPanel.add(initialiseProgressBarComponent(), BorderLayout.SOUTH);
												
		centerPanel.add(initialiseTableComponent(), BorderLayout.CENTER);
		centerPanel.add(southPanel, BorderLayout.SOUTH);
					
		southPanel.add(initialiseParameterFieldsComponent(), BorderLayout.NORTH);
		southPanel.add(initialiseResultsDisplayComponent(), BorderLayout.CENTER);
		southPanel.add(initialiseButtonComponent(), BorderLayout.SOUTH);		
	}
	
	
	private JToolBar initialiseToolBar()
	{
	    JToolBar toolBar = new JToolBar();
		toolBar.setRollover(true);
		
		// Adds the caller-supplied notepad action, so the notepad can be opened while this modal
		// dialog is up.
		toolBar.add(_notepadAction);
		
		toolBar.addSeparator();
		
		return toolBar;
	}
	
	
	/**
	 * Returns oligo database object created by FindOligosDialog.
	 * @return PrimroseOligoDatabase
	 * @throws RuntimeException if oligo database has not yet been created.
	 */
	public PrimroseOligoDatabase getOligoDatabase()
	{
		// Null until a search has run, unless an earlier database was passed to the constructor.
		if (_oligoDatabase == null)
		{
			throw new RuntimeException("Oligo database has not been filled yet!");
		}	
		return _oligoDatabase;
	}
	
	
	/**
	 * Returns collection of target record aliases.
	 * @return TargetCollection	Collection of aliases used
	 * to create oligo database.
	 */
	public TargetCollection getTargetCollection()
	{
		return _targetCollection;
	}
	
	
	/**
	 * Returns information about primer design.
	 * This will include details necessary to continue
	 * in the program.
	 * @return OligoDesignInfo	This object contains
	 * details about the confirmed oligo design parameters.
	 */
	public OligoDesignInfo getOligoDesignInfo()
	{
		return _oligoDesignInfo;
	}
	
	
	/**
	 * Returns only once Cancel or Accept hides the dialog, because setVisible on a modal dialog
	 * blocks; the result then says which one ended it.
	 */
	public DialogResult showDialog()
	{
		setVisible(true);
		
		return _dialogResult;
	}
	
	
	private JMenuBar initialiseMenuBarComponent()
	{
		JMenuBar menuBar = new JMenuBar();
		// Removes the menu bar's default border so it sits flush with the toolbar below.
		menuBar.setBorder(new EmptyBorder(0,0,0,0));
		
		_helpMenu = new JMenu("Help");
		menuBar.add(_helpMenu);
		_helpMenu.getAccessibleContext().setAccessibleName("Help");
		_helpMenu.setMnemonic(KeyEvent.VK_H);
				
		return menuBar;
	}
	

	/**
	 * Valid only after construction, since _helpMenu is created during initialise.
	 */
	public void addHelpMenuAction(AbstractAction action)
	{
		_helpMenu.add(action);
	}


	private JPanel initialiseTableComponent()
	{
		JPanel tablePanel = new JPanel(new GridLayout(1,1));
		tablePanel.setBorder(new CompoundBorder(new EmptyBorder(5,5,5,5), 
			     new TitledBorder("Records to target")));
			      		
		// The model wraps the shared target collection, so toggling a Target and calling
		// fireTableDataChanged is enough to refresh the table.
		_model = new FindOligosDialogTableModel(_targetCollection);
		
		// TableSorter sits between the model and the JTable and sorts on header clicks.
		TableSorter sorter = new TableSorter(_model);  
		_sorter = sorter;
		JTable table = new JTable(sorter);                 
		sorter.addMouseListenerToHeaderInTable(table);     
						
		// Renderers are chosen by column class; the Target column is drawn as a boolean, showing
		// whether that target is selected.
		table.setDefaultRenderer(Record.class, new FindOligoDialogTableCellRenderer());
		table.setDefaultRenderer(Integer.class, new IntegerTableCellRenderer());
		table.setDefaultRenderer(Target.class, new BooleanTableCellRenderer());
		
		TableColumn column = null;
		// Fixed preferred widths: column 0 gets 5, column 1 gets 180, column 4 gets 60 and the
		// rest 50. AUTO_RESIZE_LAST_COLUMN gives any leftover width to the last column.
		for (int i = 0; i < _model.getColumnCount(); i++) 
	    {
	        column = table.getColumnModel().getColumn(i);
	        if (i == 0)
	        {
	        	column.setPreferredWidth(5);
	        }
		    else if (i == 1)
		    {
		    	column.setPreferredWidth(180);
		    }
		    else if (i == 4)
		    {
		    	column.setPreferredWidth(60);
		    }
		    else
		    {
		    	column.setPreferredWidth(50);
		    }
		}
	    
	    table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.setShowGrid(false);
		
		table.setSelectionBackground(Colour.BackgroundSelection);
		table.setSelectionForeground(Color.BLACK);
		// Row selection doubles as a toggle: the listener flips the clicked target's selected
		// flag.
		table.getSelectionModel().addListSelectionListener(new MyListSelectionListener());			
		
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.getViewport().setBackground(Color.WHITE);
		tablePanel.add(scrollPane);
		
		tablePanel.setPreferredSize(new Dimension(500, 150));
		
		return tablePanel;
	}
		
	
	/**
	 * Keeps only records of RecordType.Target, each wrapped as an unselected Target; other record
	 * types never appear in the table.
	 */
	private TargetCollection getTargets(Record[] selectedRecords)
	{
		TargetCollection targets = new TargetCollection();
		for (int index = 0; index < selectedRecords.length; index++)
		{
			if (selectedRecords[index].getRecordType() == RecordType.Target)
			{
				targets.addTarget(new Target(selectedRecords[index], false));
			}
		}
		return targets;
	}
	
	
	/**
	 * Gathers, under an empty container record, the selected targets whose source is this exact
	 * DatabaseFile object. An empty result tells the caller to skip the file.
	 */
	private Record getTargetsToFindOligosFrom(TargetCollection targetsForSearch, DatabaseFile source)
	{
		Record targetsToBeUsed = RecordFactory.createEmptyRecord();
		
		for (int i = 0; i < targetsForSearch.getSize(); ++i)
		{
			Target target = targetsForSearch.getTarget(i);
			// Source is compared by reference, so a record matches only the DatabaseFile instance
			// it was loaded from.
			if (target.isSelected() && target.getRecord().getSource() == source)
			{
				targetsToBeUsed.addChild(target.getRecord());
			}
		}
		
		return targetsToBeUsed;
	}
		
	
	private JPanel initialiseResultsDisplayComponent()
	{
		JPanel resultsPanel = new JPanel(new GridLayout(1,1));
		resultsPanel.setBorder(new CompoundBorder(new EmptyBorder(5,5,5,5), 
			     new TitledBorder("Results summary")));
			      
		_resultsTextArea = new JTextArea();
		resultsPanel.add(new JScrollPane(_resultsTextArea));
		
		// Word wrapping keeps the progress and summary lines readable without horizontal
		// scrolling.
		_resultsTextArea.setLineWrap(true);
		_resultsTextArea.setWrapStyleWord(true);
		
		resultsPanel.setPreferredSize(new Dimension(500, 150));
		
		return resultsPanel;
	}
	

	private JPanel initialiseParameterFieldsComponent()
	{		
		JPanel lhsPanel = new JPanel(new BorderLayout());
		
		JPanel parameterFieldsPanel = new JPanel(new BorderLayout());
		lhsPanel.add(parameterFieldsPanel, BorderLayout.WEST);
						
		parameterFieldsPanel.setBorder(new CompoundBorder(new EmptyBorder(5,5,5,5), 
			     new TitledBorder("Oligonucleotide parameters")));
				
		JPanel labelPanel = new JPanel(new GridLayout(2, 1, 5, 5));
		parameterFieldsPanel.add(labelPanel, BorderLayout.CENTER);
		
		JLabel oligoLengthLabel = new JLabel("Required length: ");
		JLabel numberDegeneratesLabel = new JLabel("Maximum degenerate bases: ");
		
		labelPanel.add(oligoLengthLabel);
		labelPanel.add(numberDegeneratesLabel);
		
		JPanel sliderPanel = new JPanel(new GridLayout(2, 1, 5, 5));
		parameterFieldsPanel.add(sliderPanel, BorderLayout.EAST);
		
		// The spinner models enforce the ranges: length 3..100 and degeneracy 0..10, each starting
		// at the initial values chosen in the constructor.
		_oligoLengthSpinner = new JSpinner(new SpinnerNumberModel(_initialOligoLength, MINIMUM_OLIGO_LENGTH, MAXIMUM_OLIGO_LENGTH, 1));
		sliderPanel.add(_oligoLengthSpinner);
		((DefaultEditor)_oligoLengthSpinner.getEditor()).getTextField().setColumns(3);
		
		_degenerateBaseSpinner = new JSpinner(new SpinnerNumberModel(_initialDegeneracy, 0, MAXIMUM_NUMBER_OF_DEGENERATE_BASES, 1));
		sliderPanel.add(_degenerateBaseSpinner);		
		((DefaultEditor)_degenerateBaseSpinner.getEditor()).getTextField().setColumns(3);
		
		JPanel findPanel = new JPanel(new GridLayout(1,1));
		lhsPanel.add(findPanel, BorderLayout.CENTER);
		findPanel.setBorder(new EmptyBorder(5,5,5,5));		
		
		// The Find button starts green; after a search it turns yellow, and ResetAction makes it
		// green again.
		FindAction findAction = new FindAction();
		_findAction = findAction;
		_findButton = new KeaButton(_findAction, KeaButtonColour.Green);
		findPanel.add(_findButton);
		
		return lhsPanel;
	}
	
	
	private JPanel initialiseButtonComponent()
	{
		_resetAction = new ResetAction();		
		_cancelAction = new CancelAction();
		_acceptAction = new AcceptAction();
		// Accept stays disabled until a search finishes, so it cannot be pressed before an oligo
		// database has been generated in this dialog.
		_acceptAction.setEnabled(false); //Will be enabled as required later

		JPanel buttonPanel = new JPanel(new GridLayout(1,4,5,0));
		buttonPanel.setBorder(new EmptyBorder(5,5,0,5));	
				
		JButton resetButton = new JButton(_resetAction);
		JButton acceptButton = new JButton(_acceptAction);
		JButton cancelButton = new JButton(_cancelAction);
		
		resetButton.setPreferredSize(new Dimension(150, 30));
		buttonPanel.add(resetButton);
		buttonPanel.add(acceptButton);
		buttonPanel.add(cancelButton);		
		
		return buttonPanel;
	}
	
	
	private JPanel initialiseProgressBarComponent()
	{
		JPanel progressPanel = new JPanel(new GridLayout(1,1));
		progressPanel.setBorder(new EmptyBorder(5,2,2,2));
		// Shared progress sink: the parsers and consensus generators report to it as listeners,
		// and findOligos resets its timer each run.
		_progressComponent = new ProgressComponent(false);
		progressPanel.add(_progressComponent);
		
		return progressPanel;
	}
		
	
	/**
	 * Runs the search on a separate thread so the event thread stays responsive and the progress
	 * bar can repaint. The controls are disabled on the event thread right after start and
	 * re-enabled from the worker through invokeLater.
	 */
	private void findOligos()
	{		
		Runnable runnable = new Runnable()
		{
			public void run()
			{
				_abortParser = false;
		    	_progressComponent.resetTimer();
								
				// The order is fixed: the consensus is built from all files first, then oligos are
				// cut from its string with shared gap columns removed.
				try
				{
					int oligoLength = ((Integer)_oligoLengthSpinner.getValue()).intValue();
					int degeneracy = ((Integer)_degenerateBaseSpinner.getValue()).intValue();
					final Consensus consensus = extractSequencesAndGenerateConsensus();
					generateOligos(consensus.getStringWithoutSharedGaps());
					// Records the parameters of this run for AcceptAction's OligoDesignInfo.
					_oligoLengthUsedToGenerateOligos = oligoLength;
					_degeneracyUsedToGenerateOligos = degeneracy;
				}
				finally
				{
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							// Re-enables everything once a search ends, even a failed one, with Accept
							// only when there are oligos, and turns the Find button yellow.
							_cancelAction.setEnabled(true);
							_resetAction.setEnabled(true);
							_acceptAction.setEnabled(_oligoDatabase != null);
							_findAction.setEnabled(true);
							_findButton.setColour(KeaButtonColour.Yellow);	
							_oligoLengthSpinner.setEnabled(true); 
							_degenerateBaseSpinner.setEnabled(true);;	
						}			
					});
				}
				
			}
		};	
		
		Thread thread = new Thread(runnable);
		// Minimum priority keeps the long parse and consensus work from starving the interface.
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
		
		// Locks the controls so parameters and actions cannot change while the worker runs.
		_cancelAction.setEnabled(false);
		_resetAction.setEnabled(false);
		_acceptAction.setEnabled(false);
		_findAction.setEnabled(false);	
		_oligoLengthSpinner.setEnabled(false); 
		_degenerateBaseSpinner.setEnabled(false);
	}
	
	
	/**
	 * Slides a window of the chosen length one position at a time along the consensus and keeps
	 * every window free of non-aligned characters. The windows go to storeOligos and the summary
	 * is refreshed. Example: a 20-character consensus with length 16 gives windows starting at 0
	 * to 4, five candidates. A consensus shorter than the length gives none.
	 */
	private void generateOligos(String consensusString)
	{
		String[] currentOligo = new String[1];
		ArrayList _oligoBuffer = new ArrayList();
		
		int currentNumberOfDegeneracies = ((Integer)_degenerateBaseSpinner.getValue()).intValue();
		OligoDatabase[] _primerDatabase = new OligoDatabase[currentNumberOfDegeneracies];
		int oligoLength = ((Integer)_oligoLengthSpinner.getValue()).intValue();
         
		// The bound makes i + oligoLength at most the string length, so substring never runs past
		// the end.
		for (int i = 0; i <= (consensusString.length() - oligoLength); i++) 
		{
			currentOligo[0] = consensusString.substring(i, i + oligoLength);
			// Windows containing a non-aligned consensus column are discarded, since they span
			// positions the sequences do not share.
			if (noGaps(currentOligo[0]))
			{
				_oligoBuffer.add(currentOligo[0]);
			}
		}
		
		String[] oligoArray = new String[_oligoBuffer.size()];
		_oligoBuffer.toArray(oligoArray);
		// Replaces any earlier oligo database with this run's result.
		_oligoDatabase = storeOligos(oligoArray);
					
		displayResultsSummary(currentNumberOfDegeneracies);
    }
	
	
	/**
	 * Writes one line per degeneracy level below the maximum, then a final "and" line for the
	 * maximum itself. Example: maximum 3 gives lines for 0, 1 and 2, then "and N have 3 degenerate
	 * bases." It expects _oligoDatabase to hold at least maximum + 1 collections.
	 */
	private void displayResultsSummary(int currentNumberOfDegeneracies)
	{		
		StringBuffer resultsSummary = new StringBuffer();
		resultsSummary.append(String.valueOf(_oligoDatabase.getTotalNumberOfOligos()) + 
			" potentially useful oligonucleotides have been identified.\n" +
			"Of these:\n");
		
		OligoCollection collection = null;
		for (int i = 0; i < currentNumberOfDegeneracies; i++)
		{
			collection = _oligoDatabase.getOligoCollection(i);
			resultsSummary.append(String.valueOf(collection.getSize() + " have " +
			String.valueOf(i) + " degenerate bases, \n"));
		}
		//Last line on its own to avoid a trailing comma
		collection = _oligoDatabase.getOligoCollection(currentNumberOfDegeneracies);
		resultsSummary.append(String.valueOf("and " + collection.getSize() +
			" have " + String.valueOf(currentNumberOfDegeneracies) + " degenerate bases."));
			
		setResultTextAreaText(resultsSummary.toString());
	}
		
		
	/**
	 * Builds maximum + 1 empty collections, indexed by degenerate-base count, then puts each oligo
	 * into the collection matching its count. Oligos above the maximum are dropped. Example:
	 * maximum 3 gives collections 0 to 3; an oligo with 2 degenerate bases goes to collection 2,
	 * and one with 4 is discarded.
	 */
	private PrimroseOligoDatabase storeOligos(String[] oligoArray)
	{
		int currentNumberOfDegenerateBases = ((Integer)_degenerateBaseSpinner.getValue()).intValue();
		
		PrimroseOligoDatabase oligoDatabase = new PrimroseOligoDatabase();
				
		/*
		A simple way that facilitates lookups based on how many
		degenerate bases are in an oligo is to store the oligos 
		from an OligoDatabase in a number of OligoCollections.  
		The OligoCollection collection is a member of the OligoDatabase.  
		The number  of OligoCollections in an OligoDatabase  is simply the  
		maximum number of degenerate bases plus 1, thus => [maximum + 1]
		*/
		for (int count = currentNumberOfDegenerateBases + 1; count > 0; count--)
		{
			oligoDatabase.addOligoCollection(OligoCollectionFactory.createOligoCollection());
		}
				
		try
		{
			int numberOfDegenerateBases = 0;
			for (int i = 0; i < oligoArray.length; i++)
			{
				numberOfDegenerateBases = SequenceUtil.countDegenerateBases(oligoArray[i]);
				// Counts above the spinner maximum have no collection, so the check also keeps the
				// index in range.
				if (numberOfDegenerateBases <= currentNumberOfDegenerateBases)
				{
					// Every candidate is stored in sense orientation, as read from the consensus.
					PrimroseOligo oligo = new PrimroseOligo(oligoArray[i], Orientation.SENSE);
					oligoDatabase.getOligoCollection(numberOfDegenerateBases).addOligo(oligo);
				}
			}
		}
		catch (NonIUBCharacterException e)
		{
			JOptionPane.showMessageDialog(this, "Illegal base character encountered whilst " +
				"generating oligonucleotides.", "Non IUB Character Exception", JOptionPane.ERROR_MESSAGE);
		}
		catch (IllegalSequenceException e)
		{
			JOptionPane.showMessageDialog(this, "Sequence encountered containing both " +
				"T and U characters" + "whilst generating oligonucleotides.", 
				"Illegal Sequence Exception", JOptionPane.ERROR_MESSAGE);
		}
		catch (NullSequenceException e)
		{
			JOptionPane.showMessageDialog(this, "Null oligonucleotide generated in error.", 
				"Null Sequence Exception", JOptionPane.ERROR_MESSAGE);
		}
		catch (OutOfMemoryError e)
		{
			JOptionPane.showMessageDialog(this, "<html>The Java virtual machine has run out of memory." +
				"<p>Suggestion: try re-running the program from the command<br>line, using the " +
				"-Xmx option to increase heap memory allocation.</html>",
				"Out Of Memory Error", JOptionPane.ERROR_MESSAGE);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, new StringBuffer().append("Unexpected Exception: ").
				append(e.getMessage()).toString(), "Exception", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();			
		}
		
		return oligoDatabase;
	}
	

	/**
	 * Returns false at the first non-aligned character; an empty string counts as gap-free.
	 */
	private boolean noGaps(String sequence)
	{	
		for (int i = 0; i < sequence.length(); i++)
		{
			if (sequence.charAt(i) == NON_ALIGNMENT_CHARACTER)
			{
				return false;
			}
		}
		return true;
	}
	
	
	/**
	 * All result text goes through the event thread, because this is called from the worker thread
	 * as well as from the constructor.
	 */
	private void setResultTextAreaText(final String text)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				_resultsTextArea.setText(text);
			}
		});
	}
		
	
	/**
	 * For each database file that holds selected targets, it parses those records, converts the
	 * sequences to DNA and builds one consensus. It chooses aligned or unaligned consensus by file
	 * type and, for FASTA or GenBank, by equal lengths and the user's answer. One consensus is
	 * returned as it is. Several are trimmed and merged; none is an error.
	 */
	private Consensus extractSequencesAndGenerateConsensus()
	{		
		ArrayList consensusList = new ArrayList();
		
		/* 
		Each database file in the list
		needs to be processed separately
		because different records may
		be selected for processing.*/
		StringBuffer sb = new StringBuffer();
		Iterator it = _database.getFileIterator();
			
		while (it.hasNext())
		{
			DatabaseFile currentFile = (DatabaseFile)it.next();
			Record targetsToBeUsed = getTargetsToFindOligosFrom(_targetCollection, currentFile);
						
			if (!targetsToBeUsed.hasChildren())
			{
				continue;  //Skip to next database file.
			}
			
			sb.append("Extracting sequences from " + currentFile.getName() + "...");
			setResultTextAreaText(sb.toString());
			// Fills _sequenceBuffer through the file handlers. Parse errors are reported there and
			// do not stop this loop.
			parseAccordingToFileType(currentFile, targetsToBeUsed);
			
			sb.append(" Done.\n");
			setResultTextAreaText(sb.toString());
			
			String[] assigned_sequences = new String[_sequenceBuffer.size()];
			_sequenceBuffer.toArray(assigned_sequences);
			// Cleared right after copying so the next file starts with an empty buffer.
			_sequenceBuffer.clear();
			
			if (assigned_sequences.length == 0)
			{
				continue;  //No sequences could be extracted from this file.
			}
						
			//We must be working with DNA or RNA here...
			String[] convertedSequences = 
				SequenceConvertor.convertTo(NucleicAcidType.DNA, assigned_sequences);
			
			// RDP phylo files are always treated as aligned, with no length check or question.
			if (currentFile.getFileType() == FileType.RDP_PHYLO)
			{
				sb.append("Generating consensus sequence from " + currentFile.getName() + " records...");
				setResultTextAreaText(sb.toString());
				
				Consensus alignedDataConsensus = getConsensusFromAlignedData(convertedSequences);
				consensusList.add(alignedDataConsensus);
				
				sb.append(" Done.\n");
				setResultTextAreaText(sb.toString());
			}
			else if ((currentFile.getFileType() == FileType.FASTA) || 
				(currentFile.getFileType() == FileType.GENBANK))
			{	
				
				// Equal lengths plus the user's confirmation choose the aligned method; anything
				// else is aligned first by the unaligned generator.
				if (sequencesAreAligned(currentFile, convertedSequences))
				{
					sb.append("Generating consensus sequence from " + currentFile.getName() + " records...");
					setResultTextAreaText(sb.toString());
					
					Consensus alignedDataConsensus = getConsensusFromAlignedData(convertedSequences);
					consensusList.add(alignedDataConsensus);	
				}
				else //Sequences are not aligned.
				{
					sb.append("Generating consensus sequence from " + currentFile.getName() + " records...");
					setResultTextAreaText(sb.toString());
					
					Consensus unalignedDataConsensus = getConsensusFromUnalignedData(convertedSequences);
					consensusList.add(unalignedDataConsensus);
				}
				
				sb.append(" Done.\n");
				setResultTextAreaText(sb.toString());
			}
			else
			{
				// Only RDP phylo, FASTA and GenBank are handled; any other file type ends the
				// search with this exception.
				throw new IllegalArgumentException("Unsupported file type - '" + 
					currentFile.getFileType().toString() + "'.");
			}	
		} 
		
		/*
		Finally iterate through consensus list and
		unite different consensus sequences into
		one.
		*/
		if (consensusList.size() == 1)
		{
			Consensus singleConsensus = (Consensus)consensusList.get(0);
			return singleConsensus;
		}
		else if (consensusList.size() > 1) //i.e. more than one consensus
		{
			sb.append("Merging consensus sequences...");
			setResultTextAreaText(sb.toString());
			
			Consensus[] consensuses = new Consensus[consensusList.size()];
			consensusList.toArray(consensuses);
			
			sb.append(" Done.\n");
			setResultTextAreaText(sb.toString());
			
			// Trimming happens in place before merging, so the consensuses in the array are
			// changed as well.
			Consensus[] preprocessedConsensus = preprocessConsensusArray(consensuses);
			
			Consensus doubleConsensus = null;
			try
			{
				// Out of memory during merging is reported and the search stops.
				doubleConsensus = ConsensusUtil.merge(preprocessedConsensus);
			}
			catch (OutOfMemoryError e)
			{
				JOptionPane.showMessageDialog(this, "<html>Opps, having problems with your " +
					"selection. <br>Are sequences of roughly the same length?</html>", 
					"Out Of Memory Error", JOptionPane.ERROR_MESSAGE);
				throw new RuntimeException(">>>Problem merging consensus sequences!");
			}
			
			return doubleConsensus;
		}
		else  //size is zero
		{
			// Reached when no database file contained a selected target.
			throw new RuntimeException("No consensus sequences generated!");
		}	 	
	}
	
	
	/* 
	Consensus files all need their non-base
	characters to be removed from each end.
	*/
	private Consensus[] preprocessConsensusArray(Consensus[] consensuses)
	{
		for (int i = 0; i < consensuses.length; ++i)
		{
			consensuses[i].trim();
		}
		
		return consensuses;
	}
	
	
	/**
	 * Aligned means every sequence has the first one's length. Example: lengths 1500, 1500 and
	 * 1498 return false at once, without asking. Equal lengths then need the user's confirmation.
	 */
	private boolean sequencesAreAligned(DatabaseFile file, String[] sequences)
	{
		int correctLength = sequences[0].length();
		
		for (int i = 0; i < sequences.length; ++i)
		{
			if (correctLength != sequences[i].length())
			{
				return false;
			}
		}
		
		int choice = JOptionPane.showConfirmDialog(this, "'" + file.getName() + 
				"' appears to be aligned.  Is this correct?", 
				"Just checking...", JOptionPane.YES_NO_OPTION);
		// Value 1 is JOptionPane.NO_OPTION; only an explicit No rejects the alignment.
		if (choice == 1) //i.e.not OK
		{
			return false;
		}
		
		return true;	
	}
	
	
	/**
	 * Asks the factory for an aligned-sequence generator, reports progress to the shared progress
	 * bar and returns its consensus. Every failure shows or prints a message and then ends in a
	 * RuntimeException, so the method never returns null.
	 */
	private Consensus getConsensusFromAlignedData(String[] permittedSequences)
	{
		ConsensusGenerator consensusGenerator = null;
		
		try
		{
			consensusGenerator = ConsensusGeneratorFactory.getConsensusGenerator(MultipleSequencesType.Aligned);
			consensusGenerator.addProgressListener(_progressComponent);
			
			Consensus consensus = consensusGenerator.getConsensus(permittedSequences);
			
			return consensus;
		}
		catch (NonIUBCharacterException e)
		{
			JOptionPane.showMessageDialog(this, "<html>Invalid base characters have been " +
				"encountered in one or more sequences.<br>Check database files to make sure " +
				"only valid IUB basecharacters are used.</html>", "Non IUB Character Exception", JOptionPane.ERROR_MESSAGE);
		}
		catch (IllegalSequenceException e)
		{
			JOptionPane.showMessageDialog(this, "<html>Cannot proceed.  " +
				"A sequence has been found with a mixture of T and U bases!" +
				"<br>Please check your file(s) and try again.</html>", 
				"Illegal Sequence Exception", JOptionPane.ERROR_MESSAGE);
		}
		catch (AlignmentException e)
		{
			JOptionPane.showMessageDialog(this, e.getMessage(), "Alignment Exception", JOptionPane.ERROR_MESSAGE);
		}
		catch (SequenceTooLongException e)
		{
			JOptionPane.showMessageDialog(this, e.getMessage(), "Sequence Too Long Exception", JOptionPane.ERROR_MESSAGE);
		}
		catch (Exception e)
		{
			System.out.println(">>>Unexpected exception!");
			e.printStackTrace();
		}
		
		// Reached only after one of the catch blocks; it makes the worker thread stop instead of
		// going on without a consensus.
		throw new RuntimeException(">>>Problem with ConsensusGenerator!");
	}
	
	
	/**
	 * Same as the aligned case but uses the unaligned generator. Here unexpected exceptions are
	 * also shown in a dialog before the RuntimeException.
	 */
	private Consensus getConsensusFromUnalignedData(String[] sequences)
	{
		ConsensusGenerator consensusGenerator = null;
		
		try
		{
			consensusGenerator = ConsensusGeneratorFactory.getConsensusGenerator(MultipleSequencesType.Unaligned);
			consensusGenerator.addProgressListener(_progressComponent);
			
			Consensus consensus = consensusGenerator.getConsensus(sequences);
			
			return consensus;
		}
		catch (NonIUBCharacterException e)
		{
			JOptionPane.showMessageDialog(this, "<html>Invalid base characters have been " +
				"encountered in one or more sequences.<br>Check database files to make sure " +
				"only valid IUB basecharacters are used.</html>", "Non IUB Character Exception", JOptionPane.ERROR_MESSAGE);
		}
		catch (IllegalSequenceException e)
		{
			JOptionPane.showMessageDialog(this, "<html>Cannot proceed.  " +
				"A sequence has been found with a mixture of T and U bases!" +
				"<br>Please check your file(s) and try again.</html>", 
				"Illegal Sequence Exception", JOptionPane.ERROR_MESSAGE);
		}
		catch (AlignmentException e)
		{
			JOptionPane.showMessageDialog(this, e.getMessage(), "Alignment Exception", JOptionPane.ERROR_MESSAGE);
		}
		catch (SequenceTooLongException e)
		{
			JOptionPane.showMessageDialog(this, e.getMessage(), "Sequence Too Long Exception", JOptionPane.ERROR_MESSAGE);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, e.getMessage(), ">Unexpected Exception!", JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
		
		throw new RuntimeException(">>>Problem with ConsensusGenerator!");
	}
		
	
	/**
	 * Sends each file type to its parser; RDP phylo files go through the GenBank parser, which
	 * finds the matching .gb file. Every exception is shown in a dialog and swallowed, so the
	 * caller carries on with whatever sequences were buffered.
	 */
	private void parseAccordingToFileType(DatabaseFile currentFile, Record targetsToBeUsed)
	{
		try
		{
			if (currentFile.getFileType() == FileType.RDP_PHYLO)
			{
				parseGenBank(currentFile, targetsToBeUsed);
			}
			else if (currentFile.getFileType() == FileType.GENBANK)
			{
				parseGenBank(currentFile, targetsToBeUsed);
			}
			else if (currentFile.getFileType() == FileType.FASTA)
			{
				parseFastaFile(currentFile, targetsToBeUsed);
			}					
		}
		catch (RecordConflictException rce)
		{
			JOptionPane.showMessageDialog(this, rce.getMessage(), "Record Conflict Exception Error",
				JOptionPane.ERROR_MESSAGE);
		}
		catch (FileNotFoundException fnfe)
		{
			JOptionPane.showMessageDialog(this, fnfe.toString(), "File Not Found Exception Error",
				JOptionPane.ERROR_MESSAGE);
		}
		catch (IOException ioe)
		{
			JOptionPane.showMessageDialog(this, ioe.toString(), "IOException Error",
				JOptionPane.ERROR_MESSAGE);
		}
		catch (DatabaseParserException dpe)
		{
			JOptionPane.showMessageDialog(this, dpe.toString(), "Database Parser Exception Error",
				JOptionPane.ERROR_MESSAGE);
		}
		catch (OutOfMemoryError e)
		{
			JOptionPane.showMessageDialog(this, "<html>The Java virtual machine has run out " +
				"of memory.<p>Suggestion: try altering heap memory allocation with <br>" +
				"java -Xmx command.</html>",
				"Out Of Memory Error", JOptionPane.ERROR_MESSAGE);
		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, e.toString(), "Exception Error",
				JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
			
		
	/**
	 * Parses only the records whose codes match the selected targets. MyFastaFileHandler adds each
	 * sequence to the shared buffer, and the abort listener polls _abortParser during the parse.
	 */
	private void parseFastaFile(DatabaseFile file, Record targetsForParsing) throws IOException, 
		FileNotFoundException, DatabaseParserException, RecordConflictException, NonIUBCharacterException
	{
		MyFastaFileHandler handler = new MyFastaFileHandler();
		FastaFileParserFactory factory = FastaFileParserFactory.newInstance();
		FastaSelectiveParser parser = factory.newSelectiveParser();
		parser.addProgressListener(_progressComponent);
		// Anonymous inner class, so it reads the current field value on every poll rather than a
		// copy.
		AbortListener abortListener = new AbortListener()
		{
			public boolean abort()
			{
				return _abortParser;
			}		
		};
		parser.addAbortListener(abortListener);
		
		//Codes of the records to be extracted
		ArrayList targets = new ArrayList();
		
		// Selection is by record code; the children of the container record built by
		// getTargetsToFindOligosFrom supply them.
		Record[] targetArray = targetsForParsing.getChildrenAsRecords();
		for (int index = 0; index < targetArray.length; index++)	
		{
			targets.add(targetArray[index].getCode());
		}
		
		parser.parse(file, handler, targets); 
	}
		
	
	/**
	 * Works like parseFastaFile with the GenBank parser. A .phylo file is swapped for the GenBank
	 * file holding its sequences before parsing.
	 */
	private void parseGenBank(DatabaseFile file, Record targetsForParsing) throws IOException, FileNotFoundException, 
		ParseException, DatabaseParserException, RecordConflictException, NonIUBCharacterException
	{
		DatabaseFile fileToParse = null;
				
		if (FileType.RDP_PHYLO.isFileType(file))//.phylo--go find an equivalent GenBank file
		{
			fileToParse = getCorrectRDPFile(file);
			if (fileToParse == null)
			{
				return;
			}
		}
		else
		{
			fileToParse = file;
		}
		
		MyGenBankFileHandler handler = new MyGenBankFileHandler();
		GenBankFileParserFactory factory = GenBankFileParserFactory.newInstance();
		
		GenBankSelectiveParser parser = factory.newSelectiveParser();		
		
		parser.addProgressListener(_progressComponent);
		
		AbortListener abortListener = new AbortListener()
		{
			public boolean abort()
			{
				return _abortParser;
			}		
		};
		parser.addAbortListener(abortListener);
		
		ArrayList targets = new ArrayList();
		
		Record[] targetArray = targetsForParsing.getChildrenAsRecords();
		for (int index = 0; index < targetArray.length; index++)	
		{
			targets.add(targetArray[index].getCode());
		}
		
		parser.parse(fileToParse, handler, targets); 
	}	
		
	
	/**
	 * Derives the GenBank path by replacing ".phylo" with ".gb". Example: "/data/set.phylo"
	 * becomes "/data/set.gb". If that file is missing, the user may pick a GenBank file;
	 * declining, cancelling or choosing a file with an unknown suffix returns null.
	 */
	private DatabaseFile getCorrectRDPFile(DatabaseFile currentFile)
	{
		// replaceAll takes a regular expression, so the dot is escaped; only the ".phylo" that
		// ends the path is replaced.
		String RDPPath = currentFile.getAbsolutePath().replaceAll("\\.phylo$", ".gb");
		
		DatabaseFile rdpFile = new DatabaseFile(RDPPath);
		
		if (rdpFile.isFile())
		{	
			return rdpFile;
		}
		else
		{
			int choice = JOptionPane.showConfirmDialog(this, "<html>Can't find " + RDPPath + 
				".<br>" + "Do you want to find <b>" + rdpFile.getName() + 
				"</b> yourself?", 
				"File error", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
		
			if (choice == JOptionPane.YES_OPTION)
			{
				DatabaseFileChooser chooser = new DatabaseFileChooser();
				
				//Only GenBank files can be chosen.
				chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());	
				chooser.addChoosableFileFilter(new GenBankFileFilter());
				chooser.setDialogTitle("Open database file");
				
				try
				{
					if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
					{
						return chooser.getSelectedDatabaseFile();
					}
					else
					{
						return null;
					}
				}
				catch (FileTypeException ftekException)
				{
					JOptionPane.showMessageDialog(this, "Cannot open file - has an " + 
						"unrecognised suffix", "File suffix error", JOptionPane.ERROR_MESSAGE);
					return null;
				}
			}
			else
			{
				return null;
			}
		}
	}	
	
	
	/*
	Nested classes
	********************************************************************************
	*/	
	
	private class MyListSelectionListener implements ListSelectionListener
	{
		/**
		 * A row click outside a running search toggles that target's selection flag and refreshes
		 * the table so the Target column redraws.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			//Ignore extra messages
			if (e.getValueIsAdjusting())
			{
				return;
			}
			
			//Selection is fixed while a search is running
			if (!_findAction.isEnabled())
			{
				return;
			}
		
			ListSelectionModel lsm = (ListSelectionModel)e.getSource();
			
			if (!lsm.isSelectionEmpty())
			{	
				// The lowest selected row stands for the click; with a single selected row this is
				// just that row.
				int selectedRow = lsm.getMinSelectionIndex();
				((Target)_sorter.getValueAt(selectedRow, FindOligosDialogTableModel.CHECKBOX_COLUMN)).toggleSelection();
				
				_model.fireTableDataChanged();
			}
		}
	}
	
	
	/**
	 * Only the sequence text is needed, so every callback is empty except origin, which appends
	 * the sequence to the shared buffer.
	 */
	private class MyGenBankFileHandler implements GenBankFileHandler
	{
		public void locus(String locus, int length, MoleculeType molType, GenBankDivision division, 
            Date date) throws DatabaseParserException, RecordConflictException
        {
        }
        
        
       	public void accession(String accession) throws DatabaseParserException, RecordConflictException
       	{
       	}
       	
       	
    	public void authors(String[] authors) throws DatabaseParserException
    	{
    	}
    	

    	public void baseCount(int a, int c, int g, int t, int u, int other) throws DatabaseParserException
    	{
    	}
    	

    	public void comment(String comment) throws DatabaseParserException
    	{
    	}
    	
    	
    	public void definition(String definition) throws DatabaseParserException
    	{
    	}
    	

    	public void features(String source) throws DatabaseParserException
    	{
    	}        
    	

    	public void featuresCDS(String CDS) throws DatabaseParserException
    	{
    	}
    	
    	
    	public void featuresGene(String Gene) throws DatabaseParserException
    	{
    	}
    	
    
    	public void featuresSource(String source) throws DatabaseParserException
    	{
    	}
    	
    	
    	public void journal(String journal) throws DatabaseParserException
    	{
    	}
    	
    	
    	public void keywords(String keywords) throws DatabaseParserException
    	{
    	}
    	
    	
    	public void medline(String medline) throws DatabaseParserException
    	{
    	}
    	

    	public void organism(String organism) throws DatabaseParserException
    	{
    	}
    	

    	public void reference(String ref) throws DatabaseParserException
    	{
    	}
    	

    	public void source(String source) throws DatabaseParserException
    	{
    	}
    	

    	public void title(String title) throws DatabaseParserException
    	{
    	}
    	

    	public void version(String version) throws DatabaseParserException
    	{
    	}
    	
    	
    	public void origin(String sequence) throws DatabaseParserException
    	{
            // Sequences arrive in parse order and are appended to the buffer the dialog drains
            // after each file.
            FindOligosDialog.this._sequenceBuffer.add(sequence);
    	}
	}
	
	/**
	 * As with GenBank, only the sequence callback does anything; headers and record boundaries are
	 * ignored.
	 */
	private class MyFastaFileHandler implements FastaFileHandler
	{
		public void recordStart() throws DatabaseParserException
   		{
   		}
   		

   		public void recordEnd() throws DatabaseParserException
   		{
   		}
   		

   		public void sequence(String sequence) throws DatabaseParserException
   		{
           FindOligosDialog.this._sequenceBuffer.add(sequence);
   		}
   		
   		
   		public void header(String code, String accessionNumber) throws DatabaseParserException, RecordConflictException
   		{
   		}
	}
	
	
	/**
	 * Sets the Cancel result and closes. Hiding the dialog is what releases the blocked showDialog
	 * call.
	 */
	private class CancelAction extends AbstractAction
	{
		public CancelAction()
		{
			putValue(AbstractAction.NAME, "Cancel");
			putValue(AbstractAction.SHORT_DESCRIPTION, "Exit window without accepting oligonucleotides.");
			putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
			putValue(AbstractAction.SMALL_ICON, KeaIcon.Cancel.getImageIcon());
		}
		
		public void actionPerformed(ActionEvent evt) 
		{
			_dialogResult = DialogResult.Cancel;
			FindOligosDialog.this.setVisible(false);
			FindOligosDialog.this.dispose();
		}		
	}
	
	
	/**
	 * Closes with an Ok result and new design info, but only if the last search produced at least
	 * one oligo.
	 */
	private class AcceptAction extends AbstractAction
	{
		public AcceptAction()
		{
			putValue(AbstractAction.NAME, "Accept");
			putValue(AbstractAction.SHORT_DESCRIPTION, "Accept oligonucleotides and proceed to next stage.");
			putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
			putValue(AbstractAction.SMALL_ICON, KeaIcon.Ok.getImageIcon());
		}
		
		public void actionPerformed(ActionEvent evt) 
		{
			if (insufficientOligos())	//Check there are no oligos.
			{
				JOptionPane.showMessageDialog(FindOligosDialog.this, "<html>Your search has " +	
					"generated no oligonucleotides.<br>Try again, or go back and select different " +
					"target records.</html>", "No oligonucleotides found!", JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				_dialogResult = DialogResult.Ok;				
				// Uses the parameters captured when the oligos were generated, not the current
				// spinner values.
				_oligoDesignInfo = new OligoDesignInfo(_degeneracyUsedToGenerateOligos, 
					_oligoLengthUsedToGenerateOligos, _oligoDatabase.getTotalNumberOfOligos());
					
				FindOligosDialog.this.setVisible(false);
				FindOligosDialog.this.dispose();	
			}
		}	
		
		/**
		 * True when the current oligo database holds no oligos in any degeneracy collection.
		 */
		private boolean insufficientOligos()
		{
			if (_oligoDatabase.getTotalNumberOfOligos() == 0)
			{
				return true;
			}
			else
			{
				return false;
			}	
		}	
	}	
	
	
	/**
	 * Restores the defaults, not the values the dialog opened with. It also clears the summary,
	 * deselects every target, disables Accept and turns Find green, so a new search is needed
	 * before accepting.
	 */
	private class ResetAction extends AbstractAction
	{
		public ResetAction()
		{
			putValue(AbstractAction.NAME, "Reset");
			putValue(AbstractAction.SHORT_DESCRIPTION, "Resets paramters to default settings.");
			putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_R));
			putValue(AbstractAction.SMALL_ICON, KeaIcon.Reset.getImageIcon());
		}
		
		public void actionPerformed(ActionEvent evt) 
		{
			_acceptAction.setEnabled(false);
			_resultsTextArea.setText("");
			_oligoLengthSpinner.setValue(new Integer(DEFAULT_OLIGO_LENGTH));
			_degenerateBaseSpinner.setValue(new Integer(DEFAULT_NUMBER_OF_DEGENERATE_BASES));
			_findButton.setColour(KeaButtonColour.Green);
			deselectAllTargets();		
		}
		
		/**
		 * Toggles only selected targets, leaving every target unselected, then refreshes the table
		 * once.
		 */
		private void deselectAllTargets()
		{
			for (int i = 0; i < _targetCollection.getSize(); ++i)
			{
				Target target = _targetCollection.getTarget(i);
				
				if (target.isSelected())
				{
					target.toggleSelection();
				}
			}
			
			_model.fireTableDataChanged();
		}	
	}	
	
	
	/**
	 * Checks the selection before searching: none selected is an error, more than 500 is refused,
	 * and more than 15 needs the user's consent. Example: 20 selected targets trigger the Yes/No
	 * question, and the search runs only on Yes.
	 */
	private class FindAction extends AbstractAction
	{
		public FindAction()
		{
			putValue(AbstractAction.NAME, "Find Oligonucleotides");
			putValue(AbstractAction.SHORT_DESCRIPTION, "Find oligonucleotides shared by all target records.");
			putValue(AbstractAction.MNEMONIC_KEY, new Integer(KeyEvent.VK_I));
			putValue(AbstractAction.SMALL_ICON, KeaIcon.InvestigateSequence.getImageIcon());
		}
		
		public void actionPerformed(ActionEvent evt) 
		{
			int numberOfTargets = _targetCollection.getNumberSelected();
			
			if (numberOfTargets == 0)
			{
				JOptionPane.showMessageDialog(FindOligosDialog.this, "<html>No target records have been selected " +
					"from which to design oligonucleotides.<p>" +
					"Please select at least one of the target records listed.</html>",
					"No records selected!", JOptionPane.ERROR_MESSAGE);
				return;
			}	
			
			if (numberOfTargets > MAX_NUMBER_OF_TARGETS)
			{
				JOptionPane.showMessageDialog(FindOligosDialog.this, "<html>You have selected far " +
					"too many records (" + numberOfTargets + ")!  Please revise your selection.<br><br>" +
					"<b>Recommendation:</b> Best results are obtained when a " +
					"relatively small number <br>(e.g. no more than " + PREFERRED_MAX_NUMBER_OF_TARGETS + 
					") of well-chosen records are selected.</html>", "Too many targets selected!", 
					JOptionPane.ERROR_MESSAGE);
				return;
			}
			
			if (numberOfTargets > PREFERRED_MAX_NUMBER_OF_TARGETS)	//allowed, but not preferable.
			{
				int choice = JOptionPane.showConfirmDialog(FindOligosDialog.this,
					"<html>You have choosen " + numberOfTargets +
					" targets. <br><br>" +
					"This is ok, but better results may be achieved by<br>choosing " +
					"a smaller number (" + PREFERRED_MAX_NUMBER_OF_TARGETS + ") of " +
					"well selected records.<br><br>" +
					"Do you want to proceed?</html>",
					"Please note...", JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
				
				// Only an explicit No cancels; any other answer goes on to the search.
				if (choice == JOptionPane.NO_OPTION)
				{
					return;
				}
			}							
			
		   findOligos();
		}		
	}	
}
