/*
 * Shows a modal two-column table of the X and Y values of one coordinate series. The constructor
 * copies each point into a row, builds and styles the table, then packs and positions the dialog.
 * showDialog makes it visible, and because the dialog is modal the call blocks until the dialog
 * closes.
 */
package kea.programs.pintail;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import kea.graphics.Colour;
import kea.programs.plot.Coordinate;
import kea.programs.plot.CoordinateCollection;
import kea.util.GUIUtils;

/**
 * Displays a modal dialog containing table of xy results.
 */
public class SimpleTableDialog
extends JDialog
{

//Private Class variables

//Instance variables.
	private final JTable _table;

/**
 * Instantiate a dialog.
 */
	public SimpleTableDialog(
					final Frame frame,
					final String title,
					final String columnNameX,
					final String columnNameY,
					final CoordinateCollection coordinates

	)
	{
		super(frame,title,true);

		//Setup the data.
		final Object[][] data = new Object[coordinates.getSize()][2];

		for(int loop=0; loop < coordinates.getSize(); loop++)
		{
			final Coordinate coordinate = coordinates.getCoordinate(loop);
			// Values are stored as Float with no rounding, unlike the rounded columns of
			// ResultsTableDialog.
			data[loop][0] = new Float(coordinate.getX());
			data[loop][1] = new Float(coordinate.getY());
		}

		//Create the table.
		_table = new JTable(data,new String[] {columnNameX,columnNameY});

		// This must come before pack, since pack sizes the dialog from the 200 by 400 preferred
		// viewport set in initialise.
		initialise();
		this.pack();
		GUIUtils.setLocationOnceSized(this);
		GUIUtils.setWindowMinimumSize(this,this.getSize());
	}

	public void showDialog(
	)
	{
		// On a modal dialog setVisible(true) returns only once the dialog is closed.
		this.setVisible(true);
	}

	private void initialise(
	)
	{
		((JPanel)this.getContentPane()).add(new JScrollPane(_table));
		_table.setPreferredScrollableViewportSize(new Dimension(200,400));
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		_table.setGridColor(Color.GRAY);
		_table.setSelectionBackground(Colour.BackgroundSelection);
		_table.setSelectionForeground(Color.BLACK);
	}

}
