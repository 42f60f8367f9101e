package kea.programs.plot;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.GeneralPath;
import java.awt.image.RenderedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JPanel;

/**
 * A plotting component that draws the coordinate collections of its graph model on an x and a
 * y axis, each as a line and/or symbols as its plot line formatter describes, with a key that
 * lists the collections' titles.  The graph can be shown on screen, printed, or rendered to an
 * image.
 */
@SuppressWarnings("serial")
public class Graph extends JPanel implements Printable {

    /** The length in pixels of the line drawn beside each title in the key. */
    private static final int KEY_LINE_LENGTH = 30;

    private final GraphModel _model;
    private final CoordinateCollectionRenderer _renderer;
    private final PlotPainter _painter;
    private boolean _keyVisible;
    private boolean _keyBorderVisible;
    private Color _keyBackground;
    private Color _keyForeground;
    private int _keyMargin;
    private Font _keyFont;
    private float _keyBorderWidth;
    private Color _keyBorderColor;
    private boolean _keyOpaque;
    private boolean _keyDefaultLocation;
    private Point _keyLocation;

    /** Default constructor. */
    public Graph() {
        this(AxisFactory.createAxis("X Axis",AxisType.X,0,10,1,1,ScaleType.Linear),
        		AxisFactory.createAxis("Y Axis", AxisType.Y,0,10,1,1,ScaleType.Linear));
    }

    /** 
     * Creates a graph with the given axes. 
     * 
     * @param xAxis The X Axis.
     * @param yAxis The Y Axis.
     */
    public Graph(Axis xAxis, Axis yAxis) {
        _painter = new PlotPainter(this, xAxis, yAxis) {
            protected void drawData(Graphics2D g2) {
                drawCoordinateCollections(g2);
                drawKey(g2);
            }
        };
        _model = GraphModelFactory.createGraphModel();
        _renderer = CoordinateCollectionRendererFactory.createCoordinateCollectionRenderer(null);
        _keyVisible = true;
        _keyBorderVisible = true;
        _keyBackground = Color.WHITE;
        _keyForeground = Color.BLACK;
        _keyMargin = 5;
        _keyFont = new Font("Dialog", Font.PLAIN, 12);
        _keyBorderWidth = 1.0f;
        _keyBorderColor = Color.BLACK;
        _keyOpaque = true;
        _keyDefaultLocation = true;
        _keyLocation = null;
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
     * Sets the number of pixels from the X Axis label to the bottom border.
     * @param gap The number of pixels from the X Axis label to the bottom border.
     */
    public void setXAxisLabelToBorderGap(int gap) {
        _painter.setXAxisLabelToBorderGap(gap);
    }

    /**
     * Sets the number of pixels from the Y Axis label to the left border.
     * @param gap The number of pixels from the Y Axis label to the left border.
     */
    public void setYAxisLabelToBorderGap(int gap) {
        _painter.setYAxisLabelToBorderGap(gap);
    }

    /**
     * Returns the model holding the coordinate collections drawn; they are null until set.
     * @return The GraphModel.
     */
    public GraphModel getGraphModel() {
        return _model;
    }

    /**
     * Returns the coordinate collection renderer, which gives the plot line formatter of each collection.
     * @return The coordinate collection renderer.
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
     * Sets the distance from the left border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setLeftMargin(int margin) {
        _painter.setLeftMargin(margin);
    }

    /**
     * Sets the distance from the right border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setRightMargin(int margin) {
        _painter.setRightMargin(margin);
    }

    /**
     * Sets the distance from the top border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setTopMargin(int margin) {
        _painter.setTopMargin(margin);
    }

    /**
     * Sets the distance from the bottom border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setBottomMargin(int margin) {
        _painter.setBottomMargin(margin);
    }

    /** 
     * Sets the gap between the tick and the tick label in pixels.
     * @param gap The gap in pixels.
     */
    public void setTickToLabelGap(int gap) {
        _painter.setTickToLabelGap(gap);
    }

    /**
     * Shows or hides the key.
     * @param visible true to draw the key.
     */
    public void setKeyVisible(boolean visible) {
        _keyVisible = visible;
    }

    /**
     * Shows or hides the border of the key.
     * @param visible true to draw the border.
     */
    public void setKeyBorderVisible(boolean visible) {
        _keyBorderVisible = visible;
    }

    /**
     * Sets the background color of the key, painted when the key is opaque.
     * @param color The background color.
     */
    public void setKeyBackground(Color color) {
        _keyBackground = color;
    }

    /**
     * Sets the color of the titles in the key.
     * @param color The text color.
     */
    public void setKeyForeground(Color color) {
        _keyForeground = color;
    }

    /**
     * Sets the space in pixels between the border of the key and its entries.
     * @param margin The margin in pixels.
     */
    public void setKeyMargin(int margin) {
        _keyMargin = margin;
    }

    /**
     * Sets the font of the titles in the key.
     * @param font The font.
     */
    public void setKeyFont(Font font) {
        _keyFont = font;
    }

    /**
     * Sets the width of the border of the key.
     * @param width The width.
     */
    public void setKeyBorderWidth(float width) {
        _keyBorderWidth = width;
    }

    /**
     * Sets the color of the border of the key.
     * @param color The border color.
     */
    public void setKeyBorderColor(Color color) {
        _keyBorderColor = color;
    }

    /**
     * Sets whether the key's background is painted, hiding what lies under the key.
     * @param opaque true to paint the background.
     */
    public void setKeyOpaque(boolean opaque) {
        _keyOpaque = opaque;
    }

    /**
     * Sets whether the key sits at its default location, the top right corner of the plot
     * area, or at the location given by setKeyLocation.
     * @param defaultLocation true for the default location.
     */
    public void setKeyDefaultLocation(boolean defaultLocation) {
        _keyDefaultLocation = defaultLocation;
    }

    /**
     * Sets the location of the top left corner of the key, in pixels from the top left corner of
     * the graph; used when the default key location is off.
     * @param location The location.
     */
    public void setKeyLocation(Point location) {
        _keyLocation = location;
    }

    /**
     * Convenience method for removing the coordinate collections from the model and repainting the component.
     */
    public void clear() {
        // Clear the coordinate collections out of the model.
        _model.setCoordinateCollections(null);
        // Re-paint the graph.
        plot();
    }

    /** Convenience method for re-drawing the plot area. */
    public void plot() {
        repaint();
    }

    /**
     * Draws the axes, the coordinate collections of the model and the key.
     * @param graphics The graphics object with which to draw.
     */
    protected void paintComponent(Graphics graphics) {

        // Paint the frame and background.
        super.paintComponent(graphics);

        // Plot the data.
        _painter.doPage((Graphics2D) graphics);

    }

    /**
     * Renders the graph to an RGB image the size of the component.
     * @return The image.
     */
    public RenderedImage createImage() {
        return _painter.createImage();
    }

    /**
     * Prints the graph on one page, scaled down to fit if necessary and centred.
     */
    public int print(Graphics graphics, PageFormat pageFormat, int page) {
        return _painter.print(graphics, pageFormat, page);
    }

    /**
     * Draws each coordinate collection of the model as its plot line formatter describes: a line
     * joining the coordinates in order, symbols at the coordinates, or both.
     * @param g2 The graphics context on which to draw.
     */
    private void drawCoordinateCollections(Graphics2D g2) {

        // Don't plot anything if there is no data.
        CoordinateCollection[] coordinateCollections = _model.getCoordinateCollections();
        if (coordinateCollections == null) {
            return;
        }

        for (int i=0; i<coordinateCollections.length; i++) {
            CoordinateCollection coordinateCollection = coordinateCollections[i];
            PlotLineFormatter formatter = _renderer.getPlotLineFormatter(coordinateCollection);

            // Join the coordinates with a line.
            if (formatter.getPlotStyle() != PlotStyle.Scatter && coordinateCollection.getSize() > 0) {
                GeneralPath line = new GeneralPath();
                for (int j=0; j<coordinateCollection.getSize(); j++) {
                    Coordinate coordinate = coordinateCollection.getCoordinate(j);
                    float x = _painter.getPixelX(coordinate.getX());
                    float y = _painter.getPixelY(coordinate.getY());
                    if (j == 0) {
                        line.moveTo(x,y);
                    } else {
                        line.lineTo(x,y);
                    }
                }
                g2.setPaint(formatter.getLineColor());
                g2.setStroke(_painter.getStroke(formatter.getLineStyle(),formatter.getLineWidth()));
                g2.draw(line);
            }

            // Mark the coordinates with symbols.
            if (formatter.getPlotStyle() != PlotStyle.Line) {
                for (int j=0; j<coordinateCollection.getSize(); j++) {
                    Coordinate coordinate = coordinateCollection.getCoordinate(j);
                    _painter.drawSymbol(g2,formatter,Math.round(_painter.getPixelX(coordinate.getX())),Math.round(_painter.getPixelY(coordinate.getY())));
                }
            }
        }

    }

    /**
     * Draws the key: for each coordinate collection of the model, a piece of its line and/or
     * its symbol followed by its title.
     * @param g2 The graphics context on which to draw.
     */
    private void drawKey(Graphics2D g2) {

        // Don't draw a key if it is hidden or there is nothing to list.
        if (!_keyVisible || _model.getCoordinateCollections() == null) {
            return;
        }
        int count = _model.getCoordinateCollectionCount();
        PlotLineFormatter[] formatters = new PlotLineFormatter[count];

        // Measure the entries: each row is as high as the text or the largest symbol.
        FontRenderContext fontRenderContext = g2.getFontRenderContext();
        LineMetrics lineMetrics = _keyFont.getLineMetrics("0",fontRenderContext);
        float rowHeight = lineMetrics.getHeight();
        float titleWidth = 0.0f;
        for (int i=0; i<count; i++) {
            formatters[i] = _renderer.getPlotLineFormatter(_model.getCoordinateCollection(i));
            titleWidth = Math.max(titleWidth,(float) _keyFont.getStringBounds(_model.getCoordinateCollectionTitle(i),fontRenderContext).getWidth());
            if (formatters[i].getPlotStyle() != PlotStyle.Line) {
                rowHeight = Math.max(rowHeight,formatters[i].getSymbolSize() + 2);
            }
        }
        int width = Math.round(3*_keyMargin + KEY_LINE_LENGTH + titleWidth);
        int height = Math.round(2*_keyMargin + count*rowHeight);

        // Place the key.
        int x;
        int y;
        if (_keyDefaultLocation || _keyLocation == null) {
            x = getWidth() - _painter.getRightMargin() - _keyMargin - width;
            y = _painter.getTopMargin() + _keyMargin;
        } else {
            x = _keyLocation.x;
            y = _keyLocation.y;
        }

        // Draw the background and the border.
        if (_keyOpaque) {
            g2.setPaint(_keyBackground);
            g2.fillRect(x,y,width,height);
        }
        if (_keyBorderVisible) {
            g2.setPaint(_keyBorderColor);
            g2.setStroke(new BasicStroke(_keyBorderWidth));
            g2.drawRect(x,y,width,height);
        }

        // Draw the entries.
        g2.setFont(_keyFont);
        for (int i=0; i<count; i++) {
            int lineX = x + _keyMargin;
            int centreY = Math.round(y + _keyMargin + (i + 0.5f)*rowHeight);
            if (formatters[i].getPlotStyle() != PlotStyle.Scatter) {
                g2.setPaint(formatters[i].getLineColor());
                g2.setStroke(_painter.getStroke(formatters[i].getLineStyle(),formatters[i].getLineWidth()));
                g2.drawLine(lineX,centreY,lineX + KEY_LINE_LENGTH,centreY);
            }
            if (formatters[i].getPlotStyle() != PlotStyle.Line) {
                _painter.drawSymbol(g2,formatters[i],lineX + KEY_LINE_LENGTH/2,centreY);
            }
            g2.setPaint(_keyForeground);
            g2.drawString(_model.getCoordinateCollectionTitle(i),lineX + KEY_LINE_LENGTH + _keyMargin,centreY + (lineMetrics.getAscent() - lineMetrics.getDescent())/2.0f);
        }

    }

}
