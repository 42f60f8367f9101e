/*
 * Opens a small test window with four stacked rows: a button for a database dialog, a button for a
 * target-choosing dialog, an oligo entry field, and a button that builds a report. The single
 * Database created with the frame is passed to both dialogs and to the Report, so all three work
 * on the same object. A report opens only when the field holds a sequence that PrimroseOligo
 * accepts; otherwise nothing is shown.
 */
package kea.programs.jPrimrose;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import kea.database.Database;
import kea.database.DatabaseFactory;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.programs.LookAndFeelManager;
import kea.programs.dialogBoxes.DialogResult;
import kea.programs.dialogBoxes.databaseDialog.OpenDatabaseDialog;
import kea.programs.text.OligoField;
import kea.sequences.nucleicAcid.Orientation;
import kea.util.GUIUtils;

class ReportTester extends JFrame
{
	/**
	 * Created once per window and handed by reference to every dialog and report opened from it.
	 */
	private final Database _database = DatabaseFactory.createDatabase();
	
	private OligoField _oligoField;
	
	public static void main(String[] args)
	{
		LookAndFeelManager.setLookAndFeel();
		new ReportTester();
	}
	
	/**
	 * Components are added before pack so that pack sizes the frame to them; the packed size is
	 * then given as the window's minimum size.
	 */
	public ReportTester()
	{
		initialise();
		pack();
		GUIUtils.setLocationOnceSized(this);
		GUIUtils.setWindowMinimumSize(this, this.getSize());
		setVisible(true);
	}
	
	private void initialise()
	{
		// Closing disposes of this frame rather than calling exit.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		JPanel contentPane = (JPanel)getContentPane();
		// Four rows, one for each component added below, with 5-pixel gaps; the order of the add
		// calls fixes their top-to-bottom position.
		contentPane.setLayout(new GridLayout(4,1,5,5));
		
		contentPane.add(new JButton(new DatabaseAction()));
		contentPane.add(new JButton(new TargetAction()));

		_oligoField = new OligoField();
		contentPane.add(_oligoField);
		contentPane.add(new JButton(new ReportAction()));
	}
	
	public void selectDatabase()
	{
		OpenDatabaseDialog dialog = new OpenDatabaseDialog(this, _database);
		dialog.setTitle("Select Database Dialog");
		if(dialog.showDatabaseDialog() == DialogResult.Ok)
		{
			
		}
	}
	
	public void selectTargets()
	{
		SimpleChooseTargetDialog dialog = new SimpleChooseTargetDialog(this, _database, null);
		dialog.setTitle("Choose target records");
		if(dialog.showDialog() == DialogResult.Ok)
		{
		}
	}
	
	/**
	 * Reads the field's sequence as a sense-orientation oligo. Any exception during construction
	 * is printed and leaves oligo null, which the check below turns into a silent return.
	 */
	public void getReport()
	{
		PrimroseOligo oligo = null;
		
		try
		{
			oligo = new PrimroseOligo(_oligoField.getOligo().getSequenceString(), Orientation.SENSE);
		}
		catch(NonIUBCharacterException e)
		{
			e.printStackTrace();
		}
		catch (IllegalSequenceException e)
		{
			e.printStackTrace();
		}
		catch (NullSequenceException e)
		{
			e.printStackTrace();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		if(oligo == null)
		{
			return;
		}
		
		new Report(this, oligo, _database).showDialog();
	}
	
	/**
	 * Each inner action only sets its button label and forwards clicks to the matching method of
	 * the enclosing frame.
	 */
	private class DatabaseAction extends AbstractAction
	{
		public DatabaseAction()
		{
			putValue(Action.NAME, "Load database");
		}
		
		public void actionPerformed(ActionEvent evt)
		{
			ReportTester.this.selectDatabase();
		}
	}
	
	private class TargetAction extends AbstractAction
	{
		public TargetAction()
		{
			putValue(Action.NAME,"Select Targets");
		}
		
		public void actionPerformed(ActionEvent evt)
		{
			ReportTester.this.selectTargets();
		}
	}
	
	private class ReportAction extends AbstractAction
	{
		public ReportAction()
		{
			putValue(Action.NAME,"Get report");
		}
		
		public void actionPerformed(ActionEvent evt)
		{
			ReportTester.this.getReport();
		}
	}
}
