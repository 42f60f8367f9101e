package kea.programs.pintail;

import java.awt.GridLayout;

/**
 * InformationPanel2 shows, under the graph, the mean % difference between query and subject and
 * their Deviation from Expectation: the last two lines of an InformationPanel, whose sequence
 * length lines are left out.
 */
public class InformationPanel2 extends InformationPanel
{
	public InformationPanel2()
	{
		super();
		// The two length labels are the first two rows of InformationPanel.
		remove(0);
		remove(0);
		setLayout(new GridLayout(2, 1, 0, 0));
	}
	
	/** Shows "unknown" for both values. */
	public void clear()
	{
		update(-1.0, -1.0, 0, 0);
	}
	
	/**
	 * Updates the panel.
	 * @param window the window size used
	 * @param step the step size used
	 * @param meanDifference the mean observed % difference
	 * @param deviation the Deviation from Expectation
	 */
	public void update(int window, int step, double meanDifference, double deviation)
	{
		update(meanDifference, deviation, 0, 0);
	}
}
