/*
 * Defines the contract for a printable Swing panel that plots a dot matrix from a DotMatrixModel.
 * The contract covers the axes, axis and coordinate renderers, margins and label gaps used for
 * layout. `plot`, `clear`, `createImage` and `print` are the operations that draw the current
 * state to the screen, an image or a printer page.
 */
package kea.programs.dotMatrix;

import java.awt.Graphics;
import java.awt.image.RenderedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JPanel;

import kea.programs.plot.Axis;
import kea.programs.plot.AxisRenderer;
import kea.programs.plot.CoordinateCollectionRenderer;

public abstract class DotMatrix
    extends JPanel
    implements Printable
{
    /**
     * Turns smoothed drawing on or off for the plotted output.
     */
    public abstract void setAntiAliasing(boolean antiAliasing);
    public abstract boolean isAntiAliasing();
    /**
     * Sets the space in pixels between an axis label and the panel border; the getter names are
     * spelled as declared.
     */
    public abstract void setXAxisLabelToBorderGap(int size);
    public abstract int getXAxisLAbelToBorderGap();
    public abstract void setYAxisLabelToBorderGap(int size);
    public abstract int getYAxisLAbelToBorderGap();
    /**
     * Returns the model holding the coordinates that are drawn.
     */
    public abstract DotMatrixModel getModel();
    public abstract void setCoordinateCollectionRenderer(CoordinateCollectionRenderer renderer);
    public abstract CoordinateCollectionRenderer getCoordinateCollectionRenderer();
    public abstract void setAxisRenderer(AxisRenderer renderer);
    public abstract AxisRenderer getAxisRenderer();
    public abstract void setXAxis(Axis axis);
    public abstract Axis getXAxis();
    public abstract void setYAxis(Axis axis);
    public abstract Axis getYAxis();
    public abstract void setLeftMargin(int margin);
    public abstract int getLeftMargin();
    public abstract void setRightMargin(int margin);
    public abstract int getRightMargin();
    public abstract void setTopMargin(int margin);
    public abstract int getTopMargin();
    public abstract void setBottomMargin(int margin);
    public abstract int getBottomMargin();
    public abstract void setTickToLabelGap(int size);
    public abstract int getTickToLabelGap();
    /**
     * `clear` empties the plot; `plot` draws it from the model with the current axes, renderers
     * and margins.
     */
    public abstract void clear();
    public abstract void plot();
    public abstract RenderedImage createImage();
    /**
     * Follows the Printable contract: draws the given page and returns PAGE_EXISTS or
     * NO_SUCH_PAGE.
     */
    public abstract int print(Graphics g, PageFormat pageFormat, int pageIndex);
}
