package kea.programs.plot;

import java.awt.Color;

/**
 * Wraps the formatting properties of a plot line.
 */
public interface PlotLineFormatter extends LineFormatter {
	/**
	 * Sets the symbol of the line.
	 * @param symbol The symbol.
	 */
	public void setSymbol(Symbol symbol);

	/**
	 * Returns the symbol of the line.
	 * @return The symbol.
	 */
	public Symbol getSymbol();

	/**
	 * Sets the size of the symbols.
	 * @param size The size of the symbols.
	 */
	public void setSymbolSize(int size);

	/**
	 * Returns the size of the symbols.
	 * @return The size of the symbols.
	 */
	public int getSymbolSize();

	/**
	 * Sets the color of the symbols.
	 * @param color The symbol color.
	 */
	public void setSymbolColor(Color color);

	/**
	 * Returns the color of the symbols.
	 * @return The symbol color.
	 */
	public Color getSymbolColor();

	/**
	 * Sets whether a gap will be left for plot symbols.
	 * @param gap True if a gap will be left for symbols.
	 */
	public void setGapToSymbol(boolean gap);

	/**
	 * Returns whether a gap will be left for plot symbols.
	 * @return True if a gap will be left for symbols.
	 */
	public boolean isGapToSymbol();

	/**
	 * Sets the plot style.
	 * @param style The plot style.
	 */
	public void setPlotStyle(PlotStyle style);

	/**
	 * Returns the plot style.
	 * @return The plot style.
	 */
	public PlotStyle getPlotStyle();

	/**
	 * Returns the coordinate collection that this plot line uses.
	 * This method must not return <code>null</code>.
	 * @return The coordinate collection that this plot line uses.
	 */
	public CoordinateCollection getCoordinateCollection();

	/**
	 * Sets the coordinate collection that this plot line uses.
	 * This method must support being called with a <code>null</code> argument.
	 * @param coords The coordinate collection that this plot line uses.
	 */
	public void setCoordinateCollection(CoordinateCollection coords);
}
