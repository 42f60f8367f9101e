package kea.programs.plot;

import java.awt.Color;

/**
 * Wraps the formatting properties of one axis of a plot: the axis line, its major and
 * minor ticks and their labels, the axis title and the grid lines drawn from the ticks.
 * An AxisRenderer hands out the AxisFormatter of each axis.
 */
public interface AxisFormatter {

	/**
	 * Returns the type of the axis this formatter formats.
	 * @return AxisType.X or AxisType.Y
	 */
	public AxisType getAxisType();

	/**
	 * Sets the position of the axis in the plot.
	 * @param position The position, e.g. Position.Bottom for an x axis.
	 */
	public void setAxisPosition(Position position);

	/**
	 * Sets the space, in axis units, left before the first value of the axis.
	 * @param margin The start margin.
	 */
	public void setStartMargin(float margin);

	/**
	 * Returns the space, in axis units, left before the first value of the axis.
	 * @return The start margin.
	 */
	public float getStartMargin();

	/**
	 * Sets the space, in axis units, left after the last value of the axis.
	 * @param margin The end margin.
	 */
	public void setEndMargin(float margin);

	/**
	 * Returns the space, in axis units, left after the last value of the axis.
	 * @return The end margin.
	 */
	public float getEndMargin();

	/**
	 * Sets the color of the axis line and ticks.
	 * @param color The color.
	 */
	public void setLineColor(Color color);

	/**
	 * Returns the color of the axis line and ticks.
	 * @return The color.
	 */
	public Color getLineColor();

	/**
	 * Sets the width of the axis line and ticks.
	 * @param width The width.
	 */
	public void setLineWidth(float width);

	/**
	 * Returns the width of the axis line and ticks.
	 * @return The width.
	 */
	public float getLineWidth();

	/**
	 * Sets the length of the major ticks in pixels.
	 * @param length The length.
	 */
	public void setMajorTickLength(int length);

	/**
	 * Returns the length of the major ticks in pixels.
	 * @return The length.
	 */
	public int getMajorTickLength();

	/**
	 * Sets the length of the minor ticks in pixels.
	 * @param length The length.
	 */
	public void setMinorTickLength(int length);

	/**
	 * Returns the length of the minor ticks in pixels.
	 * @return The length.
	 */
	public int getMinorTickLength();

	/**
	 * Sets where the major ticks are drawn: in, out, in and out, or not at all.
	 * @param location The location.
	 */
	public void setMajorTickLocation(TickLocation location);

	/**
	 * Returns where the major ticks are drawn.
	 * @return The location.
	 */
	public TickLocation getMajorTickLocation();

	/**
	 * Sets where the minor ticks are drawn: in, out, in and out, or not at all.
	 * @param location The location.
	 */
	public void setMinorTickLocation(TickLocation location);

	/**
	 * Returns where the minor ticks are drawn.
	 * @return The location.
	 */
	public TickLocation getMinorTickLocation();

	/**
	 * Returns the formatter of the major tick labels.
	 * @return The formatter.
	 */
	public TickLabelFormatter getMajorTickLabelFormatter();

	/**
	 * Returns the formatter of the minor tick labels.
	 * @return The formatter.
	 */
	public TickLabelFormatter getMinorTickLabelFormatter();

	/**
	 * Returns the formatter of the axis title.
	 * @return The formatter.
	 */
	public LabelFormatter getTitleFormatter();

	/**
	 * Returns the formatter of the grid lines drawn from the major ticks.
	 * @return The formatter.
	 */
	public LineFormatter getMajorGridLineFormatter();

	/**
	 * Returns the formatter of the grid lines drawn from the minor ticks.
	 * @return The formatter.
	 */
	public LineFormatter getMinorGridLineFormatter();

	/**
	 * Sets whether grid lines are drawn from the major ticks.
	 * @param visible True to draw them.
	 */
	public void setMajorGridLinesVisible(boolean visible);

	/**
	 * Returns whether grid lines are drawn from the major ticks.
	 * @return True if they are drawn.
	 */
	public boolean isMajorGridLinesVisible();

	/**
	 * Sets whether grid lines are drawn from the minor ticks.
	 * @param visible True to draw them.
	 */
	public void setMinorGridLinesVisible(boolean visible);

	/**
	 * Returns whether grid lines are drawn from the minor ticks.
	 * @return True if they are drawn.
	 */
	public boolean isMinorGridLinesVisible();
}
