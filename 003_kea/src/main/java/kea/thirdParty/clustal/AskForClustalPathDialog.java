package kea.thirdParty.clustal;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import kea.io.KeaFileFilter;
import kea.programs.dialogBoxes.DialogResult;
import kea.system.OperatingSystem;
import kea.system.OperatingSystemType;
import kea.util.GUIUtils;

/**
 * This dialog box asks the user for the location of the Clustalw executable. Key ingredients:<ul>
 * <li>Displays information about Clustalw.
 * <li>Allows user to locate Clustalw exe file.
 * </ul>
 * 
 */

public class AskForClustalPathDialog extends javax.swing.JDialog
{
	private static final String FIND_CLUSTALW_BUTTON_NAME = "Find Clustalw";
	// holds the user's selected path to the Clustal exe
	private String _path = null;
	/**
	 * Starts as Cancel so closing the window without choosing a file makes showDialog report
	 * Cancel.
	 */
	private DialogResult _dialogResult = DialogResult.Cancel;
	private MyLabel _pathLabel = null; //holds the textual representation of the Clustal exe path 
	/**
	 * Kept as a field so FindPathAction can enable or disable the Continue button after each file
	 * choice.
	 */
	private Action _continueAction = null;
	
	/**
	 * Constructor.
	 * @param frame the JFrame to attach this dialog to.
	 */
	public AskForClustalPathDialog(JFrame frame)
	{
		// Modal, so setVisible(true) in showDialog blocks until the dialog is hidden, and only
		// then is _dialogResult read.
		super(frame, "Requesting location of Clustalw executable", true);
		initialise();
		setSize(500,300);
		// Called after setSize so the placement uses the final 500x300 size.
		GUIUtils.setLocationOnceSized(this);
		setResizable(false);
	}
	
	/**
	 * Initialises the components of this dialog.
	 */
	private void initialise()
	{
		JPanel contentPane = (JPanel) getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(initialiseTextPanel(),BorderLayout.CENTER);
		contentPane.add(initialiseButtonPanel(),BorderLayout.SOUTH);
	}
	
	private JPanel initialiseTextPanel()
	{
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.add(initialiseFindPathPanel(),BorderLayout.CENTER);
		centerPanel.add(initialiseCancelTextPanel(),BorderLayout.SOUTH);
		return centerPanel;
	}
	
	/**
	 * Initialises left panel.
	 * @return left panel
	 */
	private JPanel initialiseFindPathPanel()
	{
		JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new BorderLayout());
		leftPanel.setBorder(new CompoundBorder(new EmptyBorder(5,5,5,5), new LineBorder(Color.BLACK)));
		MyLabel label1 = new MyLabel("This program uses the sequence alignment program Clustalw.  If Clustalw is already installed on your computer, select 'Find Clustalw' below, to manually locate the Clustalw executable file. ");
		leftPanel.add(label1,BorderLayout.CENTER);
		JPanel westPanel = new JPanel(new BorderLayout());
		leftPanel.add(westPanel,BorderLayout.SOUTH);
		JPanel westWestPanel = new JPanel();
		westPanel.add(westWestPanel,BorderLayout.CENTER);
		westWestPanel.add(new JButton(new FindPathAction()));
		JPanel westWestSouthPanel = new JPanel(new BorderLayout());
		westPanel.add(westWestSouthPanel,BorderLayout.SOUTH);
		_pathLabel = new MyLabel("Clustalw path: unknown");
		_pathLabel.setBold(true);
		westWestSouthPanel.add(_pathLabel,BorderLayout.CENTER);
		return leftPanel;
	}
	
	/**
	 * Instructions if the user doesn't already have Clustal.
	 * @return the panel containing the instructions
	 */
	private JPanel initialiseCancelTextPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		MyLabel label = new MyLabel("If you don't yet have Clustalw, it can be downloaded from the EBI at http://www.ebi.ac.uk/clustalw/.  Select 'Cancel' to close this program, then install Clustalw as per instructions and re-run this program.");
		panel.add(label,BorderLayout.CENTER);
		// The label sits in the center of a BorderLayout, so the column count only affects its
		// preferred width and lets the text wrap instead of widening the dialog.
		label.setColumns(5);
		return panel;
	}
	
	/**
	 * Initialises the button panel.
	 * @return the button panel
	 */
	private JPanel initialiseButtonPanel()
	{
		JPanel panel = new JPanel();	
		_continueAction = new ContinueAction();
		// Disabled until a file is accepted, so Continue can only return Ok with a non-null path.
		_continueAction.setEnabled(false);
		panel.add(new JButton(_continueAction));
		panel.add(new JButton(new CancelAction()));
		return panel;
	}	
	
	/**
	 * Displays the dialog.
	 * @return the result of the display, either DialogResult.OK if the user selected to continue (and has chosen the location of Clustalw)
	 * or DialogResult.Cancel if the user cancelled.
	 */
	public DialogResult showDialog()
	{
		// Blocks here because the dialog is modal, and returns whatever the actions left in
		// _dialogResult.
		setVisible(true);
		return _dialogResult;
	}
	
	/**
	 * gets the user-selected path of the Clustal exe file.
	 * @return the user-selected path of the Clustal exe file. Returns null if no path selected.
	 */
	public String getPath()
	{
		return _path;
	}
	
	/**
	 * Localised JTextArea for this dialog.
	 */
	private class MyLabel extends JTextArea
	{
		public MyLabel()
		{
			this("");
		}
		
		public MyLabel(String string)
		{
			setText(string);
			// Non-opaque and non-editable so the text area looks like a wrapped label on the panel
			// background.
			setOpaque(false);
			setEditable(false);
			setLineWrap(true);
			setWrapStyleWord(true);
			setBorder(new EmptyBorder(5,5,5,5));
			setFont(new Font("Dialog",0,12));
		}
		
		/**
		 * Sets bold style font.
		 * @param bold true sets font to bold
		 */
		public void setBold(boolean bold)
		{
			// Only the style changes, so the current font name and size are kept.
			if(bold == true)
			{
				Font font = getFont();
				setFont(new Font(font.getFontName(), Font.BOLD, font.getSize()));
			}
			else
			{
				Font font = getFont();
				setFont(new Font(font.getFontName(), Font.PLAIN, font.getSize()));
			}
		}
	}

	/**
	 * Cancel action.<br>
	 * Sets return result to DialogResult.Cancel, sets dialog visibility to false, deletes dialog box and exits the program.
	 */
	private class CancelAction extends AbstractAction
	{	public CancelAction()
		{
			putValue(Action.NAME,  "Cancel" );
		}
			
		public void actionPerformed(ActionEvent e)
		{
			// The result is set before exiting, but System.exit ends the JVM, so showDialog never
			// returns after Cancel.
			_dialogResult = DialogResult.Cancel;
			setVisible(false);
			dispose();
			System.exit(0);
		}
	}
	
	/**
	 * Continue action.<br>
	 * Sets dialog visibility to false, and deletes dialog box.
	 */
	private class ContinueAction extends AbstractAction
	{
		public ContinueAction()
		{
			putValue(Action.NAME, "Continue");
		}
		
		public void actionPerformed(ActionEvent e)
		{
			// _dialogResult and _path were already set by FindPathAction, so Continue only has to
			// close the dialog.
			setVisible(false);
			dispose();
		}
	}
	
	/**
	 * Locates the Clustal exe file.
	 * <br><br>
	 * Lets the user choose the Clustal exe file. If a file is chosen, sets path of Clustal exe file in label,
	 * and enables the continue button.
	 */
	private class FindPathAction extends AbstractAction
	{
		public FindPathAction()
		{
			putValue(Action.NAME,FIND_CLUSTALW_BUTTON_NAME);
		}
		
		public void actionPerformed(ActionEvent e)
		{
			JFileChooser fileChooser = new JFileChooser();
			// Removing the accept-all filter leaves only the Clustalw filter, so just directories
			// and clustalw executables can be picked.
			fileChooser.removeChoosableFileFilter(fileChooser.getAcceptAllFileFilter());
			fileChooser.addChoosableFileFilter(new ClustalExeFileFilter());
			fileChooser.setDialogTitle("Locate Clustalw executable");
			fileChooser.setMultiSelectionEnabled(false);
			int returnVal = fileChooser.showDialog(AskForClustalPathDialog.this, "Accept");
			if (returnVal == JFileChooser.APPROVE_OPTION)
			{
				_path = fileChooser.getSelectedFile().getAbsolutePath();
				_dialogResult = DialogResult.Ok;
				// The label shows the path with native separators, because the Windows rewrite
				// below comes after it.
				_pathLabel.setText("Clustalw path: " + _path);
				if(OperatingSystem.getType() == OperatingSystemType.Windows)
				{
					//on Windows, replace each '\' separator in the path with '/'.
					_path = _path.replaceAll("\\\\", "/");
				}
				_continueAction.setEnabled(true);
			}
			else
			{
				// A cancelled chooser clears any earlier choice, so Continue cannot return an old
				// path.
				_path = null;
				_dialogResult = DialogResult.Cancel;
				_pathLabel.setText("Clustalw path: unknown");
				_continueAction.setEnabled(false);
			}
		}
	}
	
	private class ClustalExeFileFilter extends KeaFileFilter
	{
		public boolean accept(File f)
		{
			// Directories must be accepted or the user could not browse to the executable.
			if (f.isDirectory())
			{
				return true;
			}
			// Lower-cased so CLUSTALW.EXE and clustalw.exe match alike; any other name is
			// rejected, even if it is an executable.
			String fileName = f.getName().toLowerCase();
			if(fileName.equals("clustalw") == true || fileName.equals("clustalw.exe") == true)
			{
				return true;
			}
			return false;	
		}
			
		public String getDescription()
		{
			return "Clustalw executable (clustalw or clustalw.exe)";
		}
		
		public String getExtension()
		{
			// This filter matches whole file names, not a suffix, so it has no extension to
			// return.
			throw new UnsupportedOperationException("no extension available.");
		}
	}
}
