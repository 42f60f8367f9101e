package kea.programs.dotMatrix;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.RenderedImage;
import java.awt.print.PageFormat;

import kea.programs.plot.Axis;
import kea.programs.plot.AxisFactory;
import kea.programs.plot.AxisRenderer;
import kea.programs.plot.AxisType;
import kea.programs.plot.Coordinate;
import kea.programs.plot.CoordinateCollection;
import kea.programs.plot.CoordinateCollectionRenderer;
import kea.programs.plot.CoordinateCollectionRendererFactory;
import kea.programs.plot.PlotLineFormatter;
import kea.programs.plot.PlotPainter;
import kea.programs.plot.ScaleType;

/**
 * A plotting component that draws the coordinates of its model as dots on an x and a y axis.
 * The plot can be shown on screen, printed, or rendered to an image.
 */
@SuppressWarnings("serial")
class _DotMatrix extends DotMatrix {

    private DotMatrixModel _model;
    private CoordinateCollectionRenderer _renderer;
    private final PlotPainter _painter;

    /** Default constructor. */
    public _DotMatrix() {
        this(AxisFactory.createAxis("X Axis",AxisType.X,0,10,1,1,ScaleType.Linear),
        		AxisFactory.createAxis("Y Axis", AxisType.Y,0,10,1,1,ScaleType.Linear));
    }

    /** 
     * Creates a dot matrix with the given axes. 
     * 
     * @param xAxis The X Axis.
     * @param yAxis The Y Axis.
     */
    public _DotMatrix(Axis xAxis, Axis yAxis) {
        _painter = new PlotPainter(this, xAxis, yAxis) {
            protected void drawData(Graphics2D g2) {
                drawDots(g2);
            }
        };
        _model = DotMatrixModelFactory.createModel();
        _renderer = CoordinateCollectionRendererFactory.createCoordinateCollectionRenderer(null);
    }

    /**
     * Turn anti-aliasing on or off.  When on the resulting plot will look smoother, however
     * more computing resources are required and the plotting is slower.
     * @param antiAliasing true for anti-aliasing, false for no anti-aliasing.
     */
    public void setAntiAliasing(boolean antiAliasing) {
        _painter.setAntiAliasing(antiAliasing);
    }

    /**
     * Returns if anti-aliasing is on or not.
     * @return true for anti-aliasing, false for no anti-aliasing.
     */
    public boolean isAntiAliasing() {
        return _painter.isAntiAliasing();
    }

    /**
     * Sets the number of pixels from the X Axis label to the bottom border.
     * @param gap The number of pixels from the X Axis label to the bottom border.
     */
    public void setXAxisLabelToBorderGap(int gap) {
        _painter.setXAxisLabelToBorderGap(gap);
    }

    /**
     * Returns the number of pixels from the X Axis label to the bottom border.
     * @return The number of pixels from the X Axis label to the bottom border.
     */
    public int getXAxisLAbelToBorderGap() {
        return _painter.getXAxisLabelToBorderGap();
    }

    /**
     * Sets the number of pixels from the Y Axis label to the left border.
     * @param gap The number of pixels from the Y Axis label to the left border.
     */
    public void setYAxisLabelToBorderGap(int gap) {
        _painter.setYAxisLabelToBorderGap(gap);
    }

    /**
     * Returns the number of pixels from the Y Axis label to the left border.
     * @return The number of pixels from the Y Axis label to the left border.
     */
    public int getYAxisLAbelToBorderGap() {
        return _painter.getYAxisLabelToBorderGap();
    }

    /**
     * Returns the DotMatrixModel.
     * @return The DotMatrixModel.
     */
    public DotMatrixModel getModel() {
        return _model;
    }

    /**
     * Sets the coordinate collection renderer.  This is use to define colors, symbol sizes, etc.
     * @param renderer The new coordinate collection renderer.
     */
    public void setCoordinateCollectionRenderer(CoordinateCollectionRenderer renderer) {
        _renderer = renderer;
    }

    /**
     * Returns the current coordinate collection renderer.
     * @return The current coordinate collection renderer.
     */
    public CoordinateCollectionRenderer getCoordinateCollectionRenderer() {
        return _renderer;
    }

    /**
     * Sets the axis renderer.  This is use to define colors, ticks, etc.
     * @param renderer The new axis renderer.
     */
    public void setAxisRenderer(AxisRenderer renderer) {
        _painter.setAxisRenderer(renderer);
    }

    /**
     * Returns the current axis renderer.
     * @return The current axis renderer.
     */
    public AxisRenderer getAxisRenderer() {
        return _painter.getAxisRenderer();
    }

    /**
     * Sets the x axis.
     * @param axis The x axis.
     */
    public void setXAxis(Axis axis) {
        _painter.setXAxis(axis);
    }

    /**
     * Returns the x axis.
     * @return The x axis.
     */
    public Axis getXAxis() {
        return _painter.getXAxis();
    }

    /**
     * Sets the y axis.
     * @param axis The y axis.
     */
    public void setYAxis(Axis axis) {
        _painter.setYAxis(axis);
    }

    /**
     * Returns the y axis.
     * @return The y axis.
     */
    public Axis getYAxis() {
        return _painter.getYAxis();
    }

    /**
     * Sets the distance from the left border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setLeftMargin(int margin) {
        _painter.setLeftMargin(margin);
    }

    /**
     * Returns the distance from the left border to the plot area in pixels.
     * @return The distance from the left border to the plot area in pixels.
     */
    public int getLeftMargin() {
        return _painter.getLeftMargin();
    }

    /**
     * Sets the distance from the right border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setRightMargin(int margin) {
        _painter.setRightMargin(margin);
    }

    /**
     * Returns the distance from the right border to the plot area in pixels.
     * @return The distance from the right border to the plot area in pixels.
     */
    public int getRightMargin() {
        return _painter.getRightMargin();
    }

    /**
     * Sets the distance from the top border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setTopMargin(int margin) {
        _painter.setTopMargin(margin);
    }

    /**
     * Returns the distance from the top border to the plot area in pixels.
     * @return The distance from the top border to the plot area in pixels.
     */
    public int getTopMargin() {
        return _painter.getTopMargin();
    }

    /**
     * Sets the distance from the bottom border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setBottomMargin(int margin) {
        _painter.setBottomMargin(margin);
    }

    /**
     * Returns the distance from the bottom border to the plot area in pixels.
     * @return The distance from the bottom border to the plot area in pixels.
     */
    public int getBottomMargin() {
        return _painter.getBottomMargin();
    }

    /** 
     * Sets the gap between the tick and the tick label in pixels.  This determines the
     * distance between the tick and the tick label.
     */
    public void setTickToLabelGap(int gap) {
        _painter.setTickToLabelGap(gap);
    }

    /** 
     * Returns the gap between the tick and the tick label in pixels.  This determines the
     * distance between the tick and the tick label.
     */
    public int getTickToLabelGap() {
        return _painter.getTickToLabelGap();
    }

    /**
     * Convenience method for removing the coordinate collection from the model and repainting the component.
     */
    public void clear() {
        // Clear the coordinate collection out of the model.
        _model.setCoordinateCollection(null);
        // Re-paint the matrix.
        plot();
    }

    /** Convenience method for re-drawing the plot area. */
    public void plot() {
        repaint();
    }

    /**
     * Draws the axes and the coordinates of the model.
     * @param graphics The graphics object with which to draw.
     */
    protected void paintComponent(Graphics graphics) {

        // Paint the frame and background.
        super.paintComponent(graphics);

        // Plot the data.
        _painter.doPage((Graphics2D) graphics);

    }

    public RenderedImage createImage() {

        // Draw the page on an image.
        return _painter.createImage();

    }

    /**
     * This routine is needed in order for printing to work.
     */
    public int print(Graphics graphics, PageFormat pageFormat, int page) {

        // The page is scaled to fit and centred by the painter.
        return _painter.print(graphics, pageFormat, page);

    }

    /**
     * Draws the coordinates of the model.
     * @param g2 The graphics context on which to draw.
     */
    private void drawDots(Graphics2D g2) {

        // Don't plot anything if there is no data.
        if (_model.getCoordinateCollection() == null) {
            return;
        }

        // Plot each point.
        CoordinateCollection coordinateCollection = _model.getCoordinateCollection();
        PlotLineFormatter plotLineFormatter = _renderer.getPlotLineFormatter(coordinateCollection);
        for (int i=0; i<coordinateCollection.getSize(); i++) {
        	drawDot(coordinateCollection.getCoordinate(i), plotLineFormatter, g2);
        }

    }
        
    /**
     * Draws the symbol for a coordinate.
     * @param coordinate The coordinate to draw.
     * @param formatter Describes the symbol.
     * @param g2 The graphics context on which to draw.
     */
    private void drawDot(Coordinate coordinate, PlotLineFormatter formatter, Graphics2D g2) {

        // Identify the point.
        float x2 = _painter.getPixelX(coordinate.getX());
        float y2 = _painter.getPixelY(coordinate.getY());

        // Round the coordinates.
        int x3 = Math.round(x2);
        int y3 = Math.round(y2);

        // Draw the symbol.
        _painter.drawSymbol(g2,formatter,x3,y3);

    }

}

