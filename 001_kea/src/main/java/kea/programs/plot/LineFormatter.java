package kea.programs.plot;

import java.awt.Color;

/**
 * Wraps the formatting properties of a line.
 */
public interface LineFormatter {
	/**
	 * Sets the color of the line.
	 * @param color The color of the line.
	 */
	public void setLineColor(Color color);

	/**
	 * Returns the color of the line.
	 * @return The color of the line.
	 */
	public Color getLineColor();

	/**
	 * Sets the width of the line.
	 * @param width The width of the line.
	 */
	public void setLineWidth(float width);

	/**
	 * Returns the width of the line.
	 * @return The width of the line.
	 */
	public float getLineWidth();

	/**
	 * Sets the style of the line.
	 * @param style The style of the line.
	 */
	public void setLineStyle(LineStyle style);

	/**
	 * Returns the style of the line.
	 * @return The style of the line.
	 */
	public LineStyle getLineStyle();
}
