/*
 * Shows a five-row table that pairs the 50, 75, 95, 99 and 99.9 % levels with a maximum deviation
 * value for a given mean difference. An HTML caption above it names the whole-number range of mean
 * differences, and red arrows mark where the observed percent difference falls. update chooses
 * between a filled table and a blank one. The filled table asks Model for one value per quantile,
 * using the cut-off type fixed at construction. clear is update with a mean difference of -1, and
 * the constructor calls it after building the layout, which replaces the placeholder caption that
 * initialiseTitle wrote.
 */
package kea.programs.pintail;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import kea.programs.icons.KeaIcon;
import kea.statistics.descriptive.QuantileType;
import kea.util.NumberUtil;

public class TablePanel
extends JPanel
implements Constants
{

//Class variables
	private final JLabel      _cell50               = new JLabel("-");
	/**
	 * The five value labels form the right-hand column. update rewrites only their text and icons
	 * and the caption, while every other label stays fixed.
	 */
	private final JLabel      _cell75               = new JLabel("-");
	private final JLabel      _cell95               = new JLabel("-");
	private final JLabel      _cell99               = new JLabel("-");
	private final JLabel      _cell999              = new JLabel("-");
	private final JTextPane   _title                = new JTextPane();
	private final CutOffType  _cutOffType;

//Constructor.
	public TablePanel(
					final CutOffType cutOffType
	)
	{
		_title.setForeground(FOREGROUND_COLOUR);
		_title.setFont(TEXT_FONT);
		_title.setEditable(false);
		// The content type must be HTML before initialise reaches updateTitle, or the font markup
		// in the caption would appear as literal text.
		_title.setContentType("text/html");
		_cutOffType = cutOffType;
		initialise();
		// clear overwrites the caption from updateTitle(0) in initialiseTitle. With 0, floor and
		// ceiling are both 0, so the floor drops to -1 and the caption would read "> -1 & ≤ 0".
		clear();
	}

//initialise the panel.
	private void initialise(
	)
	{
		//Add a border.
		this.setBorder(
				new CompoundBorder(
							new EmptyBorder(5,20,5,20),
							new CompoundBorder(
									new LineBorder(FOREGROUND_COLOUR),
									new EmptyBorder(0,10,5,10)
		)));

		this.setLayout(new BorderLayout());
		this.setBackground(BACKGROUND_COLOUR);
		// The caption sits above the table, and both share the panel background.
		add(initialiseTitle(),BorderLayout.NORTH);

		final JPanel outerPanel = new JPanel(new BorderLayout());
		add(initialiseTable(),BorderLayout.CENTER);
	}

	private JPanel initialiseTitle(
	)
	{
		final JPanel panel = new JPanel(new GridLayout(1,1));
		panel.setBackground(BACKGROUND_COLOUR);
		panel.setBorder(new EmptyBorder(5,0,1,0));
		// Sets the caption text once so the text pane has content when it is added. The
		// constructor's clear call replaces it.
		updateTitle(0);
		panel.add(_title);
		return panel;
	}

	private JPanel initialiseTable(
	)
	{
		//The outer panel.
		final JPanel result = new JPanel(new BorderLayout());
		result.setBackground(BACKGROUND_COLOUR);

		//The Column Headers.
		final JPanel columnHeaders = new JPanel(new GridLayout(1,2,5,5));
		// The headers take the north slot, so they stay above the separator and the cells.
		result.add(columnHeaders,BorderLayout.NORTH);
		columnHeaders.setBackground(BACKGROUND_COLOUR);
		final JLabel column1Header = new JLabel("% of type-strain comparisons");
		defineHeaderCharacteristics(column1Header);
		final JLabel column2Header = new JLabel("Maximum DE");
		defineHeaderCharacteristics(column2Header);
		columnHeaders.add(column1Header);
		columnHeaders.add(column2Header);

		//The separator.
		final JSeparator separator = new JSeparator();
		defineSeparatorCharacteristics(separator);
		// The separator is added with no constraint, so BorderLayout puts it in the centre,
		// between the headers in the north and the cells in the south.
		result.add(separator);

		//The table itself.
		final JPanel table = new JPanel(new GridLayout(5,2,5,5));
		result.add(table,BorderLayout.SOUTH);
		table.setBackground(BACKGROUND_COLOUR);

		//Column 1 itself.
		final JLabel cell1 = new JLabel("50 %");
		defineCellCharacteristics(cell1);

		final JLabel cell2 = new JLabel("75 %");
		defineCellCharacteristics(cell2);

		final JLabel cell3 = new JLabel("95 %");
		defineCellCharacteristics(cell3);

		final JLabel cell4 = new JLabel("99 %");
		defineCellCharacteristics(cell4);

		final JLabel cell5 = new JLabel("99.9 %");
		defineCellCharacteristics(cell5);

		//Column 2 itself.
		defineCellCharacteristics(_cell50);
		defineCellCharacteristics(_cell75);
		defineCellCharacteristics(_cell95);
		defineCellCharacteristics(_cell99);
		defineCellCharacteristics(_cell999);

		// Each level label is followed by its value label, so every row reads level and then
		// value.
		table.add(cell1);
		table.add(_cell50);
		table.add(cell2);
		table.add(_cell75);
		table.add(cell3);
		table.add(_cell95);
		table.add(cell4);
		table.add(_cell99);
		table.add(cell5);
		table.add(_cell999);

		return result;
	}

	private void updateTitle(
					final double meanDifference
	)
	{
		// -1 is the marker for no data, used by updateWithNullData, and gives a caption that says
		// the information is not available.
		if(meanDifference == -1)
		{
			_title.setText("<font style='font-family: helvetica,arial,sans-serif;' size='-1'><b>Table 1.</b> Deviations from Expectation (DE) observed between previously analysed type-strains - information not available.</font>");
		}
		else
		{
			final int floor_meanDifference = (int)Math.floor(meanDifference);
			final int ceil_meanDifference = (int)Math.ceil(meanDifference);

			// The caption names a whole-number range that is open at the bottom and closed at the
			// top. For 4.3 the floor is 4 and the ceiling 5, giving "> 4 & ≤ 5". For a whole 4.0
			// the floor and ceiling are both 4, so the floor drops to 3 and the caption gives "> 3
			// & ≤ 4", which keeps 4.0 inside the range.
			final int floor = (int)(1.0 * ceil_meanDifference) == 1*floor_meanDifference?floor_meanDifference-1:floor_meanDifference;
			final int ceil = (int)(1.0 * ceil_meanDifference);

			_title.setText(
						new StringBuffer()
									.append("<font style='font-family: helvetica,arial,sans-serif;' size='-1'><b>Table 1.</b> Deviations from Expectation (DE) observed between previously analysed type-strains (\u2265 1200 nt) with mean % difference > ")
									.append(floor).append(" & \u2264 ").append(ceil).append(".")
									.append("</font>")
									.toString()
			);
		}
	}

	private void defineCellCharacteristics(
					final JLabel cell
	)
	{
		cell.setHorizontalTextPosition(SwingConstants.LEFT);
		cell.setForeground(FOREGROUND_COLOUR);
		cell.setFont(TEXT_FONT);
		cell.setHorizontalAlignment(SwingConstants.CENTER);
	}

	private void defineHeaderCharacteristics(
					final JLabel header
	)
	{
		header.setForeground(FOREGROUND_COLOUR);
		header.setFont(BOLD_FONT);
		header.setHorizontalAlignment(SwingConstants.CENTER);
	}

	private void defineSeparatorCharacteristics(
					final JSeparator separator
	)
	{
		separator.setBackground(BACKGROUND_COLOUR);
		separator.setForeground(FOREGROUND_COLOUR);
		separator.setOrientation(SwingConstants.HORIZONTAL);
	}

//update the panel dependent upon the results.
	private void updateWithNullData(
	)
	{
		// Passes -1 so the caption takes its not-available wording, then sets every value cell to
		// a dash and a blank icon.
		updateTitle(-1);
		_cell50.setText("-");
		_cell75.setText("-");
		_cell95.setText("-");
		_cell99.setText("-");
		_cell999.setText("-");
		_cell50.setIcon(KeaIcon.Blank.getImageIcon());
		_cell75.setIcon(KeaIcon.Blank.getImageIcon());
		_cell95.setIcon(KeaIcon.Blank.getImageIcon());
		_cell99.setIcon(KeaIcon.Blank.getImageIcon());
		_cell999.setIcon(KeaIcon.Blank.getImageIcon());
	}

//clear the panel
	public void clear(
	)
	{
		// The -1 mean difference alone is enough to force the blank branch of update. The zero
		// length and band count would force it too.
		update(0,0,-1,-1);
	}

//update the panel.
	public void update(
					final int sequenceLength_nt,
					final int numberOfBands,
					final double meanDifference,
					final double q1AndQ2_PercentDifference
	)
	{
		//Update the states of the cells dependent upon the results.
		if(
				(meanDifference == -1)
				|| (meanDifference == 0)
				|| (sequenceLength_nt != 300)
				|| (numberOfBands != 25)
		)
		{
			// Any single condition blanks the whole table. For example, 300 nt and 25 bands still
			// give a blank table when the mean difference is exactly 0.
			updateWithNullData();
		}
		else
		{
			updateTitle(meanDifference);
			// Each threshold comes from Model for one quantile of the same mean difference and
			// cut-off type. The comparisons below use these unrounded values, not the two-decimal
			// text the cells show.
			final double P1D_50  = Model.getStandardError(meanDifference,QuantileType.Median,_cutOffType);
			final double P1D_75  = Model.getStandardError(meanDifference,QuantileType.UpperQuartile,_cutOffType);
			final double P1D_95  = Model.getStandardError(meanDifference,QuantileType.NintyFivePercent,_cutOffType);
			final double P1D_99  = Model.getStandardError(meanDifference,QuantileType.NintyNinePercent,_cutOffType);
			final double P1D_999 = Model.getStandardError(meanDifference,QuantileType.NintyNinePointNinePercent,_cutOffType);

			//Update the text in the table.
			final int numberOfDecimalPlaces = 2;
			// Each value is rounded to two places only for display.
			_cell50.setText(NumberUtil.roundup(P1D_50,numberOfDecimalPlaces));
			_cell75.setText(NumberUtil.roundup(P1D_75,numberOfDecimalPlaces));
			_cell95.setText(NumberUtil.roundup(P1D_95,numberOfDecimalPlaces));
			_cell99.setText(NumberUtil.roundup(P1D_99,numberOfDecimalPlaces));
			_cell999.setText(NumberUtil.roundup(P1D_999,numberOfDecimalPlaces));

			//Mark where the observed difference falls within the table.
			if(q1AndQ2_PercentDifference < P1D_50)
			{
				// This chain tests the thresholds from the 50 % row upward, checking below and
				// then equal at each. The first test that holds sets all five icons. A value below
				// a threshold puts an up arrow on that row and a down arrow on the row before it.
				// A value equal to a threshold puts a left arrow on that row alone. With
				// thresholds 2, 3, 4, 5 and 6 and an observed 3.5, the 95 % row gets the up arrow
				// and the 75 % row the down arrow.
				_cell50.setIcon(KeaIcon.RedArrowUp.getImageIcon());
				_cell75.setIcon(KeaIcon.Blank.getImageIcon());
				_cell95.setIcon(KeaIcon.Blank.getImageIcon());
				_cell99.setIcon(KeaIcon.Blank.getImageIcon());
				_cell999.setIcon(KeaIcon.Blank.getImageIcon());
			}
			else if(q1AndQ2_PercentDifference == P1D_50)
			{
				_cell50.setIcon(KeaIcon.RedArrowLeft.getImageIcon());
				_cell75.setIcon(KeaIcon.Blank.getImageIcon());
				_cell95.setIcon(KeaIcon.Blank.getImageIcon());
				_cell99.setIcon(KeaIcon.Blank.getImageIcon());
				_cell999.setIcon(KeaIcon.Blank.getImageIcon());
			}
			else if(q1AndQ2_PercentDifference < P1D_75)
			{
				// The value lies between the 50 % and 75 % thresholds, so the two arrows point at
				// each other across that gap.
				_cell50.setIcon(KeaIcon.RedArrowDown.getImageIcon());
				_cell75.setIcon(KeaIcon.RedArrowUp.getImageIcon());
				_cell95.setIcon(KeaIcon.Blank.getImageIcon());
				_cell99.setIcon(KeaIcon.Blank.getImageIcon());
				_cell999.setIcon(KeaIcon.Blank.getImageIcon());
			}
			else if(q1AndQ2_PercentDifference == P1D_75)
			{
				_cell50.setIcon(KeaIcon.Blank.getImageIcon());
				_cell75.setIcon(KeaIcon.RedArrowLeft.getImageIcon());
				_cell95.setIcon(KeaIcon.Blank.getImageIcon());
				_cell99.setIcon(KeaIcon.Blank.getImageIcon());
				_cell999.setIcon(KeaIcon.Blank.getImageIcon());
			}
			else if(q1AndQ2_PercentDifference < P1D_95)
			{
				_cell50.setIcon(KeaIcon.Blank.getImageIcon());
				_cell75.setIcon(KeaIcon.RedArrowDown.getImageIcon());
				_cell95.setIcon(KeaIcon.RedArrowUp.getImageIcon());
				_cell99.setIcon(KeaIcon.Blank.getImageIcon());
				_cell999.setIcon(KeaIcon.Blank.getImageIcon());
			}
			else if(q1AndQ2_PercentDifference == P1D_95)
			{
				_cell50.setIcon(KeaIcon.Blank.getImageIcon());
				_cell75.setIcon(KeaIcon.Blank.getImageIcon());
				_cell95.setIcon(KeaIcon.RedArrowLeft.getImageIcon());
				_cell99.setIcon(KeaIcon.Blank.getImageIcon());
				_cell999.setIcon(KeaIcon.Blank.getImageIcon());
			}
			else if(q1AndQ2_PercentDifference < P1D_99)
			{
				_cell50.setIcon(KeaIcon.Blank.getImageIcon());
				_cell75.setIcon(KeaIcon.Blank.getImageIcon());
				_cell95.setIcon(KeaIcon.RedArrowDown.getImageIcon());
				_cell99.setIcon(KeaIcon.RedArrowUp.getImageIcon());
				_cell999.setIcon(KeaIcon.Blank.getImageIcon());
			}
			else if(q1AndQ2_PercentDifference == P1D_99)
			{
				_cell50.setIcon(KeaIcon.Blank.getImageIcon());
				_cell75.setIcon(KeaIcon.Blank.getImageIcon());
				_cell95.setIcon(KeaIcon.Blank.getImageIcon());
				_cell99.setIcon(KeaIcon.RedArrowLeft.getImageIcon());
				_cell999.setIcon(KeaIcon.Blank.getImageIcon());
			}
			else if(q1AndQ2_PercentDifference < P1D_999)
			{
				_cell50.setIcon(KeaIcon.Blank.getImageIcon());
				_cell75.setIcon(KeaIcon.Blank.getImageIcon());
				_cell95.setIcon(KeaIcon.Blank.getImageIcon());
				_cell99.setIcon(KeaIcon.RedArrowDown.getImageIcon());
				_cell999.setIcon(KeaIcon.RedArrowUp.getImageIcon());
			}
			else if(q1AndQ2_PercentDifference == P1D_999)
			{
				_cell50.setIcon(KeaIcon.Blank.getImageIcon());
				_cell75.setIcon(KeaIcon.Blank.getImageIcon());
				_cell95.setIcon(KeaIcon.Blank.getImageIcon());
				_cell99.setIcon(KeaIcon.Blank.getImageIcon());
				_cell999.setIcon(KeaIcon.RedArrowLeft.getImageIcon());
			}
			else if(q1AndQ2_PercentDifference > P1D_999)
			{
				_cell50.setIcon(KeaIcon.Blank.getImageIcon());
				_cell75.setIcon(KeaIcon.Blank.getImageIcon());
				_cell95.setIcon(KeaIcon.Blank.getImageIcon());
				_cell99.setIcon(KeaIcon.Blank.getImageIcon());
				// Above the 99.9 % threshold only the last row is marked, with a down arrow,
				// because there is no higher row to point up from.
				_cell999.setIcon(KeaIcon.RedArrowDown.getImageIcon());
			}
			else
			{
				// Reached only when no comparison holds. For doubles this needs a NaN, for example
				// an observed difference of NaN.
				throw new RuntimeException("Programming error - observed value not accounted for.");
			}
		}
	}
}
