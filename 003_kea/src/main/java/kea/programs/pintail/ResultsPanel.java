/*
 * Builds the results view from a graph, an information strip, a deviation table and a message
 * area, and passes each set of results on to them. The constructor creates the sub-panels, giving
 * the same cut-off type to the table and message panels. It then clears them all before arranging
 * them. update takes the sequence length, band count, two ID strings, four point series and two
 * difference values, and hands each sub-panel the part it needs. clear resets all five together,
 * and getGraphPanel gives callers the graph.
 */
package kea.programs.pintail;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import kea.programs.plot.CoordinateCollection;
import kea.sequences.nucleicAcid.SequenceUtil;

public class ResultsPanel
extends JPanel
implements Constants
{

//Private Class variables.
	private final TablePanel        _tablePanel;
	private final GraphPanel        _graphPanel;
	private final InformationPanel1 _informationPanel1;
	private final InformationPanel2 _informationPanel2;
	private final MessagePanel      _messagePanel;

//Instance variables
	private final CutOffType _cutOffType;

//Constructor.
	public ResultsPanel(
					final JFrame frame,
					final CutOffType cutOffType,
					final int screenHeight,
					final int screenWidth
	)
	{
		// The cut-off type is stored first so that the table panel and the message panel built
		// below receive the same value.
		_cutOffType          	 = cutOffType;
		_tablePanel          	 = new TablePanel(_cutOffType);
		_graphPanel          	 = new GraphPanel(frame,screenHeight,screenWidth);
		_informationPanel1   	 = new InformationPanel1();
		_informationPanel2   	 = new InformationPanel2();
		_messagePanel        	 = new MessagePanel(_cutOffType);

		// Clearing runs before layout, so each sub-panel starts out in its empty state.
		clear();
		initialise();
	}

//initialise the panel.
	private void initialise(
	)
	{
		setLayout(new BorderLayout());
		setBorder(new EmptyBorder(5,5,5,5));
		setBackground(BACKGROUND_COLOUR);
		// The graph with the second information panel beneath it fills the centre, and the table
		// with the message panel beneath it sits along the bottom edge.
		add(initialiseCentrePanel(),BorderLayout.CENTER);
		final JPanel southPanel = new JPanel(new BorderLayout());
		add(southPanel,BorderLayout.SOUTH);
		southPanel.add(_tablePanel,BorderLayout.CENTER);
		southPanel.add(_messagePanel,BorderLayout.SOUTH);
	}

	private JPanel initialiseCentrePanel(
	)
	{
		final JPanel result = new JPanel(new BorderLayout());
		result.setBackground(BACKGROUND_COLOUR);
		result.add(_graphPanel,BorderLayout.CENTER);
		result.add(_informationPanel2,BorderLayout.SOUTH);
		return result;
	}

//clear the panel
	public void clear(
	)
	{
		_informationPanel1.clear();
		_graphPanel.clear();
		_informationPanel2.clear();
		_tablePanel.clear();
		_messagePanel.clear();
	}

//update the panel.
	public void update(
					final int sequenceLength_nt,
					final int numberOfBands,
					final String q1ID,
					final String q2ID,
					final CoordinateCollection P1D_im3_q1_points,
					final CoordinateCollection P1D_m1_q1_points,
					final CoordinateCollection P1D_m2_q1_points,
					final CoordinateCollection P1D_p1_q1_points,
					final double meanDifference,
					final double q1AndQ2_PercentDifference
	)
	{
		// Both ID strings go through SequenceUtil.countBases, and only the graph panel receives
		// the two counts.
		final int sequence1_A_Count = SequenceUtil.countBases(q1ID);
		final int sequence2_A_Count = SequenceUtil.countBases(q2ID);

		//Update the Information panels.
		_informationPanel1.update(q1ID,q2ID);
		_graphPanel.update(
						sequenceLength_nt,
						numberOfBands,
						sequence1_A_Count,
						sequence2_A_Count,
						meanDifference,
						P1D_im3_q1_points,
						P1D_m1_q1_points,
						P1D_m2_q1_points,
						P1D_p1_q1_points
		);
		_informationPanel2.update(
						sequenceLength_nt,
						numberOfBands,
						meanDifference,
						q1AndQ2_PercentDifference
		);
		// The table and message panels get the same four values as the second information panel.
		// The table stays blank unless the length is 300 nt, the band count is 25 and the mean
		// difference is neither -1 nor 0.
		_tablePanel.update(sequenceLength_nt,numberOfBands,meanDifference,q1AndQ2_PercentDifference);
		_messagePanel.update(sequenceLength_nt,numberOfBands,meanDifference,q1AndQ2_PercentDifference);
	}

//get the graph panel.
	public GraphPanel getGraphPanel(
	)
	{
		// Returns the panel instance itself, so callers act on the graph that is shown here.
		return _graphPanel;
	}

}
