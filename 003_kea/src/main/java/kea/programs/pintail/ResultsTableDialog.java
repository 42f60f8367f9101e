/*
 * Shows a modal table that puts four coordinate series side by side, one row per point of the
 * first series. The constructor fills a five-column grid from the series, builds and styles the
 * JTable, then packs and positions the dialog. The class has no method of its own to show it, so
 * the caller makes it visible.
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
import kea.util.NumberUtil;

/**
 * Displays a modal dialog containing table of results.
 */
public class ResultsTableDialog
extends JDialog
{

//Private Class variables

//Instance variables.
	private final JTable _table;

/**
 * Instantiate a dialog.
 */
	public ResultsTableDialog(
					final Frame frame,
					final String title,
					final String columnName1,
					final String columnName2,
					final String columnName3,
					final String columnName4,
					final String columnName5,
					final CoordinateCollection block1coordinates,
					final CoordinateCollection block2coordinates,
					final CoordinateCollection block3coordinates,
					final CoordinateCollection block4coordinates

	)
	{
		// The third argument, true, makes the dialog modal to its frame.
		super(frame,title,true);

		//Setup the data.
		final Object[][] data = new Object[block1coordinates.getSize()][5];

		// The row count comes only from block1coordinates, but blocks 2 to 4 are read at the same
		// index, so each of them must hold at least as many points.
		for(int loop=0; loop < block1coordinates.getSize(); loop++)
		{
			final Coordinate block1coordinate = block1coordinates.getCoordinate(loop);
			// Column 0 is the first series' X rounded to 0 places, and columns 1 to 4 are each
			// series' Y rounded to 1 place. The X values of blocks 2 to 4 are never shown.
			data[loop][0] = NumberUtil.roundup(block1coordinate.getX(),0);
			data[loop][1] = NumberUtil.roundup(block1coordinate.getY(),1);

			final Coordinate block2coordinate = block2coordinates.getCoordinate(loop);
			data[loop][2] = NumberUtil.roundup(block2coordinate.getY(),1);

			final Coordinate block3coordinate = block3coordinates.getCoordinate(loop);
			data[loop][3] = NumberUtil.roundup(block3coordinate.getY(),1);

			final Coordinate block4coordinate = block4coordinates.getCoordinate(loop);
			data[loop][4] = NumberUtil.roundup(block4coordinate.getY(),1);
		}

		//Create the table.
		_table = new JTable(data,new String[] {columnName1,columnName2,columnName3,columnName4,columnName5});

		// initialise must run before pack, because pack sizes the dialog from the preferred sizes,
		// including the 500 by 400 viewport set there.
		initialise();
		this.pack();
		GUIUtils.setLocationOnceSized(this);
		// The packed size is passed on as the window's minimum size.
		GUIUtils.setWindowMinimumSize(this,this.getSize());
	}

	private void initialise(
	)
	{
		((JPanel)this.getContentPane()).add(new JScrollPane(_table));
		_table.setPreferredScrollableViewportSize(new Dimension(500,400));
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		_table.setGridColor(Color.GRAY);
		_table.setSelectionBackground(Colour.BackgroundSelection);
		_table.setSelectionForeground(Color.BLACK);
	}

}
