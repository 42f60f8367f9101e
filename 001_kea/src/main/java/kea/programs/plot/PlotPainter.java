package kea.programs.plot;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.NumberFormat;

/**
 * Draws the page of a plotting component (a Graph, a dot matrix): a white background, the x and
 * y axes with their ticks, tick labels, grid lines and titles, as the axis renderer formats them,
 * and then the component's data (drawData).  It holds the axes, the axis renderer, the margins
 * and gaps of the plot, converts axis values to pixel positions, draws symbols and line styles,
 * and renders the page to the screen, to an image, or to a printer.
 */
public abstract class PlotPainter {

    private final Component _component;
    private AxisRenderer _axisRenderer;
    private Axis _xAxis;
    private Axis _yAxis;
    private AxisFormatter _xAxisFormatter;
    private AxisFormatter _yAxisFormatter;
    private int _leftMargin;
    private int _rightMargin;
    private int _topMargin;
    private int _bottomMargin;
    private int _xAxisLabelToBorderGap;
    private int _yAxisLabelToBorderGap;
    private int _tickToLabelGap;
    private boolean _antiAliasing;

    /** 
     * Creates a painter for a plotting component with the given axes. 
     * 
     * @param component The component whose page is drawn; its size is the size of the page.
     * @param xAxis The X Axis.
     * @param yAxis The Y Axis.
     */
    public PlotPainter(Component component, Axis xAxis, Axis yAxis) {
        _component = component;
    	_xAxis = xAxis;
    	_yAxis = yAxis;
        _axisRenderer = AxisRendererFactory.createAxisRenderer();
        _leftMargin = 80;
        _rightMargin = 50;
        _topMargin = 50;
        _bottomMargin = 70;
        _tickToLabelGap = 4;
        _xAxisLabelToBorderGap = 20;
        _yAxisLabelToBorderGap = 20;
        _antiAliasing = false;
    }

    /**
     * Turn anti-aliasing on or off.  When on the resulting plot will look smoother, however
     * more computing resources are required and the plotting is slower.
     * @param antiAliasing true for anti-aliasing, false for no anti-aliasing.
     */
    public void setAntiAliasing(boolean antiAliasing) {
        _antiAliasing = antiAliasing;
    }

    /**
     * Returns if anti-aliasing is on or not.
     * @return true for anti-aliasing, false for no anti-aliasing.
     */
    public boolean isAntiAliasing() {
        return _antiAliasing;
    }

    /**
     * Sets the number of pixels from the X Axis label to the bottom border.
     * @param gap The number of pixels from the X Axis label to the bottom border.
     */
    public void setXAxisLabelToBorderGap(int gap) {
        _xAxisLabelToBorderGap = gap;
    }

    /**
     * Returns the number of pixels from the X Axis label to the bottom border.
     * @return The number of pixels from the X Axis label to the bottom border.
     */
    public int getXAxisLabelToBorderGap() {
        return _xAxisLabelToBorderGap;
    }

    /**
     * Sets the number of pixels from the Y Axis label to the left border.
     * @param gap The number of pixels from the Y Axis label to the left border.
     */
    public void setYAxisLabelToBorderGap(int gap) {
        _yAxisLabelToBorderGap = gap;
    }

    /**
     * Returns the number of pixels from the Y Axis label to the left border.
     * @return The number of pixels from the Y Axis label to the left border.
     */
    public int getYAxisLabelToBorderGap() {
        return _yAxisLabelToBorderGap;
    }

    /**
     * Sets the axis renderer.  This is use to define colors, ticks, etc.
     * @param renderer The new axis renderer.
     */
    public void setAxisRenderer(AxisRenderer renderer) {
        _axisRenderer = renderer;
    }

    /**
     * Returns the current axis renderer.
     * @return The current axis renderer.
     */
    public AxisRenderer getAxisRenderer() {
        return _axisRenderer;
    }

    /**
     * Sets the x axis.
     * @param axis The x axis.
     */
    public void setXAxis(Axis axis) {
        _xAxis = axis;
    }

    /**
     * Returns the x axis.
     * @return The x axis.
     */
    public Axis getXAxis() {
        return _xAxis;
    }

    /**
     * Sets the y axis.
     * @param axis The y axis.
     */
    public void setYAxis(Axis axis) {
        _yAxis = axis;
    }

    /**
     * Returns the y axis.
     * @return The y axis.
     */
    public Axis getYAxis() {
        return _yAxis;
    }

    /**
     * Sets the distance from the left border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setLeftMargin(int margin) {
        _leftMargin = margin;
    }

    /**
     * Returns the distance from the left border to the plot area in pixels.
     * @return The distance from the left border to the plot area in pixels.
     */
    public int getLeftMargin() {
        return _leftMargin;
    }

    /**
     * Sets the distance from the right border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setRightMargin(int margin) {
        _rightMargin = margin;
    }

    /**
     * Returns the distance from the right border to the plot area in pixels.
     * @return The distance from the right border to the plot area in pixels.
     */
    public int getRightMargin() {
        return _rightMargin;
    }

    /**
     * Sets the distance from the top border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setTopMargin(int margin) {
        _topMargin = margin;
    }

    /**
     * Returns the distance from the top border to the plot area in pixels.
     * @return The distance from the top border to the plot area in pixels.
     */
    public int getTopMargin() {
        return _topMargin;
    }

    /**
     * Sets the distance from the bottom border to the plot area in pixels.
     * @param margin The margin in pixels.
     */
    public void setBottomMargin(int margin) {
        _bottomMargin = margin;
    }

    /**
     * Returns the distance from the bottom border to the plot area in pixels.
     * @return The distance from the bottom border to the plot area in pixels.
     */
    public int getBottomMargin() {
        return _bottomMargin;
    }

    /** 
     * Sets the gap between the tick and the tick label in pixels.  This determines the
     * distance between the tick and the tick label.
     */
    public void setTickToLabelGap(int gap) {
        _tickToLabelGap = gap;
    }

    /** 
     * Returns the gap between the tick and the tick label in pixels.  This determines the
     * distance between the tick and the tick label.
     */
    public int getTickToLabelGap() {
        return _tickToLabelGap;
    }

    /**
     * Draws the data of the plot: called by doPage once the axes are drawn.
     * @param g2 The graphics context on which to draw.
     */
    protected abstract void drawData(Graphics2D g2);

    /**
     * Renders the page to an RGB image the size of the component.
     * @return The image.
     */
    public RenderedImage createImage() {

        // Create an image.
        BufferedImage image = new BufferedImage(getWidth(),getHeight(),BufferedImage.TYPE_INT_RGB);

        // Create a graphics contents on the buffered image.
        Graphics2D g2 = (Graphics2D) image.getGraphics();

        // Perform the drawing operations.
        try {
            doPage(g2);
        } finally {
            g2.dispose();
        }

        //Return the image
        return image;

    }

    /**
     * This routine is needed in order for printing to work.
     */
    public int print(Graphics graphics, PageFormat pageFormat, int page) {

        if (page > 0) {
            return Printable.NO_SUCH_PAGE;
        }

        Graphics2D g2 = (Graphics2D)graphics;
        g2.translate(pageFormat.getImageableX(),pageFormat.getImageableY());

        // Scale the image, if necessary.
        Dimension panelSize = this.getSize();
        double pageWidth = pageFormat.getImageableWidth();
        double pageHeight = pageFormat.getImageableHeight();

        if (panelSize.width > pageWidth) {
            double pageAdjustment = pageWidth/panelSize.width;
            g2.scale(pageAdjustment,pageAdjustment);
            pageWidth = pageWidth/pageAdjustment;
            pageHeight = pageHeight/pageAdjustment;
        }
        if (panelSize.height > pageHeight) {
            double pageAdjustment = pageHeight/panelSize.height;
            g2.scale(pageAdjustment,pageAdjustment);
            pageWidth = pageWidth/pageAdjustment;
            pageHeight = pageHeight/pageAdjustment;
        }

        // Center the image
        double xInset = (pageWidth - panelSize.width)/2;
        double yInset = (pageHeight - panelSize.height)/2;
        g2.translate(xInset,yInset);

        // Do the actual drawing operations.
        doPage(g2);

        return Printable.PAGE_EXISTS;

    }

    /**
     * Does the actual drawing for both the printer and screen.
     * @param g2 The graphics context on which to draw.
     */
    public void doPage(Graphics2D g2) {

        // Turn on anti-aliasing if requested.
        if (_antiAliasing) {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        }

        // Paint the background white.
        g2.setPaint(Color.WHITE);
        g2.fillRect(0,0,this.getWidth(),this.getHeight());

        // Draw the axes.
        drawAxis(g2);

        // Draw the data.
        drawData(g2);

    }

    /**
     * Returns the horizontal pixel position of a value on the x axis.  Valid while the page is drawn.
     * @param value The x axis value.
     * @return The pixel position.
     */
    public float getPixelX(float value) {

    	// Identify the draw origin.
    	float x1 = (float) _leftMargin + this.convert(_xAxisFormatter.getStartMargin(),AxisType.X);
    	// Offset the origin by the minimum value of the axes.
    	x1 = x1 - _xAxis.getFrom()*convert(_xAxis.getIncrement(),AxisType.X)/_xAxis.getIncrement();

        // Identify the point.
        return x1 + convert(value,AxisType.X);

    }

    /**
     * Returns the vertical pixel position of a value on the y axis.  Valid while the page is drawn.
     * @param value The y axis value.
     * @return The pixel position.
     */
    public float getPixelY(float value) {

    	// Identify the draw origin.
    	float y1 = (float) this.getHeight() - (float) (_bottomMargin + this.convert(_yAxisFormatter.getStartMargin(),AxisType.Y));
    	// Offset the origin by the minimum value of the axes.
    	y1 = y1 + _yAxis.getFrom()*convert(_yAxis.getIncrement(),AxisType.Y)/_yAxis.getIncrement();

        // Identify the point.
        return y1 - convert(value,AxisType.Y);

    }
    
    /**
     * Draws the current symbol at the specified location.
     * @param g2 The graphics context on which to draw.
     * @param dotPlotLineFormatter Describes the plotting line format.
     * @param x The x center.
     * @param y The y center.
     */
    public void drawSymbol(Graphics2D g2, PlotLineFormatter dotPlotLineFormatter, int x, int y) {

        // Convert the symbol to pixels.
        int symbolPixels = dotPlotLineFormatter.getSymbolSize();
        Color symbolColor = dotPlotLineFormatter.getSymbolColor();

        // Translate the center to the upper left corner of the symbol.
        int tempX = x - Math.round(symbolPixels/2.0f);
        int tempY = y - Math.round(symbolPixels/2.0f);

        // Draw a closed circle.
        if (dotPlotLineFormatter.getSymbol() == Symbol.ClosedCircle) {
            // Paint white over the line if necessary.
            if (dotPlotLineFormatter.isGapToSymbol() && dotPlotLineFormatter.getPlotStyle() == PlotStyle.LineAndScatter) {
                g2.setColor(java.awt.Color.WHITE);
                g2.fillOval(tempX-2,tempY-2,symbolPixels+4,symbolPixels+4);
            }
            g2.setColor(symbolColor);
            g2.fillOval(tempX,tempY,symbolPixels,symbolPixels);
        }

        // Draw a closed square.
        else if (dotPlotLineFormatter.getSymbol() == Symbol.ClosedSquare) {
            // Paint white over the line if necessary.
            if (dotPlotLineFormatter.isGapToSymbol() && dotPlotLineFormatter.getPlotStyle() == PlotStyle.LineAndScatter) {
                g2.setColor(java.awt.Color.WHITE);
                g2.fillRect(tempX-2,tempY-2,symbolPixels+4,symbolPixels+4);
            }
            g2.setColor(symbolColor);
            g2.fillRect(tempX,tempY,symbolPixels,symbolPixels);
        }

        // Draw an open circle.
        else if (dotPlotLineFormatter.getSymbol() == Symbol.OpenCircle) {
            // Paint white over the line if necessary.
            if (dotPlotLineFormatter.isGapToSymbol() && dotPlotLineFormatter.getPlotStyle() == PlotStyle.LineAndScatter) {
                g2.setColor(java.awt.Color.WHITE);
                g2.fillOval(tempX-3,tempY-3,symbolPixels+6,symbolPixels+6);
            }
            g2.setColor(java.awt.Color.WHITE);
        	g2.fillOval(tempX,tempY,symbolPixels,symbolPixels);
            g2.setColor(symbolColor);
        	g2.drawOval(tempX,tempY,symbolPixels,symbolPixels);
        }

        // Draw an open square.
        else if (dotPlotLineFormatter.getSymbol() == Symbol.OpenSquare) {
            // Paint white over the line if necessary.
            if (dotPlotLineFormatter.isGapToSymbol() && dotPlotLineFormatter.getPlotStyle() == PlotStyle.LineAndScatter) {
                g2.setColor(java.awt.Color.WHITE);
                g2.fillRect(tempX-3,tempY-3,symbolPixels+6,symbolPixels+6);
            }
            g2.setColor(java.awt.Color.WHITE);
            g2.fillRect(tempX,tempY,symbolPixels,symbolPixels);
            g2.setColor(symbolColor);
            g2.drawRect(tempX,tempY,symbolPixels,symbolPixels);
        }

        // Throw an exception if the symbol is not supported.
        else {
            throw new IllegalArgumentException("Symbol '" + dotPlotLineFormatter.getSymbol().toString() + "' is not currently supported. ");
        }

    }

    /**
     * Draws the axes.
     * @param g2 The Graphics2D object with which to draw.
     */
    private void drawAxis(Graphics2D g2) {

        // Get the axis formatters.
        _xAxisFormatter = _axisRenderer.getAxisFormatter(_xAxis);
        _yAxisFormatter = _axisRenderer.getAxisFormatter(_yAxis);

        // Draw the x axis.
        drawXAxisArchitecture(g2,_leftMargin,(float) this.getHeight() - _bottomMargin,(float) this.getWidth() - (_leftMargin + _rightMargin));
        drawXAxisLabel(g2,(float) this.getHeight() - _bottomMargin,(float) this.getWidth() - (_leftMargin + _rightMargin));

        // Draw the y axis.
        drawYAxisArchitecture(g2,_leftMargin,(float) this.getHeight() - _bottomMargin,(float) this.getHeight() - (_topMargin + _bottomMargin));
        drawYAxisLabel(g2,(float) this.getHeight() - (_topMargin + _bottomMargin));

        // Draw the axis lines.
        g2.setPaint(_yAxisFormatter.getLineColor());
        g2.setStroke(getStroke(LineStyle.Solid,_yAxisFormatter.getLineWidth()));
        g2.drawLine(_leftMargin,_topMargin,_leftMargin,this.getHeight() - _bottomMargin);
        g2.drawLine(_leftMargin,this.getHeight() - _bottomMargin,this.getWidth() - _rightMargin,this.getHeight() - _bottomMargin);

    }

    /**
     * Converts a value on the axis to its corresponding length in pixels.
     * @param value The axis value.
     * @param axisType The axis.
     * @return The length in pixels.
     */
    private int convert(int value, AxisType axisType) {
        return (int) convert((float) value,axisType);
    }

    /**
     * Converts a value on the axis to its corresponding length in pixels.
     * @param value The axis value.
     * @param axisType The axis.
     * @return The length in pixels.
     */
    private float convert(float value, AxisType axisType) {

        // Identify the axis length and range.
        float axisLength = 0.0f;
        float axisRange = 0.0f;
        if (axisType == AxisType.X) {
            axisLength = (float) this.getWidth() - (_leftMargin + _rightMargin);
            axisRange = _xAxis.getTo() + _xAxisFormatter.getEndMargin() - (_xAxis.getFrom() - _xAxisFormatter.getStartMargin());
        }
        else if (axisType == AxisType.Y) {
            axisLength = (float) this.getHeight() - (_topMargin + _bottomMargin);
            axisRange = _yAxis.getTo() + _yAxisFormatter.getEndMargin() - (_yAxis.getFrom() - _yAxisFormatter.getStartMargin());
        }
        else {
            throw new IllegalArgumentException("AxisType '" + axisType.toString() + "' not currently supported.");
        }

        return axisLength/axisRange*value;

    }

    /**
     * Converts the provided value to a string based on the plot setup.
     * @param value The value to convert to a string.
     * @param axisType The axis of the converted value.
     * @return The string.
     */
    private String tickLabelToString(float value, AxisType axisType) {

        // Identify the number of decimal places to render.
        int decimalPlaces = 0;
        if (axisType == AxisType.X) {
        	decimalPlaces = _xAxisFormatter.getMajorTickLabelFormatter().getDecimalPlaces();
        }
        else if (axisType == AxisType.Y) {
        	decimalPlaces = _yAxisFormatter.getMajorTickLabelFormatter().getDecimalPlaces();
        }
        else {
            throw new IllegalArgumentException("AxisType '" + axisType.toString() + "' not currently supported.");
        }

        // Format the value.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(decimalPlaces);
        format.setMinimumFractionDigits(decimalPlaces);
        return format.format(value);

    }

    /**
     * Draws the y axis.
     * @param g2 The graphics context.
     * @param x The x location where the axis starts.
     * @param y The y location where the axis starts.
     * @param length The length of the axis in pixels.
     */
    private void drawYAxisArchitecture(Graphics2D g2, float x, float y, float length) {

        // Declare local variables.
        float majorTickX1 = 0.0f;
        float majorTickX2 = 0.0f;
        float minorTickX1 = 0.0f;
        float minorTickX2 = 0.0f;
        boolean display = true;

        // Determine the start and end margins in pixels.
        float startMarginPixels = convert(_yAxisFormatter.getStartMargin(),AxisType.Y);
        float endMarginPixels = convert(_yAxisFormatter.getEndMargin(),AxisType.Y);

        // Calculate the major tick increment in pixels.
        float majorTickIncrementPixels = convert(_yAxis.getIncrement(),AxisType.Y);

        // Calculate the minor tick increment in pixels.
        float minorTickIncrementPixels = majorTickIncrementPixels/(_yAxis.getMinorTicks()+1);

        // Calculate the tick location.
        float yStart = y - startMarginPixels;
        float yStop = y - (length - endMarginPixels);

        // Set up the major tick points.
        majorTickX1 = x;
        majorTickX2 = x - _yAxisFormatter.getMajorTickLength();
        if (_yAxisFormatter.getMajorTickLocation() == TickLocation.In) {
        	majorTickX2 = x + _yAxisFormatter.getMajorTickLength();
        }
        if (_yAxisFormatter.getMajorTickLocation() == TickLocation.InAndOut) {
        	majorTickX1 = x + _yAxisFormatter.getMajorTickLength();
        }
        if (_yAxisFormatter.getMajorTickLocation() == TickLocation.None) {
            display = false;
        }

        // Initialize the loop variables.
        float tickLabel = _yAxis.getFrom();

        // Get the font render context.
        FontRenderContext fontRenderContext = g2.getFontRenderContext();

        // Add the major ticks and their labels.
        if (display) {

            Font font = _yAxisFormatter.getMajorTickLabelFormatter().getFont();
            float tickLabelMarginX = _tickToLabelGap;

            for (float i=yStart; Math.round(i)>=Math.round(yStop); i=i-majorTickIncrementPixels) {

                // Render the tick mark.
            	g2.setPaint(_yAxisFormatter.getLineColor());
                g2.setStroke(new BasicStroke(_yAxisFormatter.getLineWidth()));
                g2.drawLine(Math.round(majorTickX1),Math.round(i),Math.round(majorTickX2),Math.round(i));

                // Draw the major grid line if it is on.
                if (_yAxisFormatter.isMajorGridLinesVisible()) {
                	g2.setPaint(_yAxisFormatter.getMajorGridLineFormatter().getLineColor());
                    g2.setStroke(getStroke(_yAxisFormatter.getMajorGridLineFormatter().getLineStyle(),_yAxisFormatter.getMajorGridLineFormatter().getLineWidth()));
                    g2.drawLine(Math.round(x),Math.round(i),this.getWidth() - _rightMargin,Math.round(i));
                }

                // Create the label.
    			if (_yAxisFormatter.getMajorTickLabelFormatter().isVisible()) {
                    g2.setFont(font);
                    g2.setPaint(_yAxisFormatter.getMajorTickLabelFormatter().getColor());
                    String formattedTickLabel = tickLabelToString(tickLabel,AxisType.Y);
                    LineMetrics labelLineMetrics = font.getLineMetrics(formattedTickLabel,fontRenderContext);
                    float labelHeight = labelLineMetrics.getHeight();
                    float labelWidth = (float) font.getStringBounds(formattedTickLabel,fontRenderContext).getWidth();
                    g2.drawString(formattedTickLabel,x - _yAxisFormatter.getMajorTickLength() - tickLabelMarginX - labelWidth, i + labelHeight/4.0f);
    			}
                tickLabel = tickLabel + _yAxis.getIncrement();

            }

        }

        // Set up the minor tick points.
        minorTickX1 = x;
        minorTickX2 = x - _yAxisFormatter.getMinorTickLength();
        if (_yAxisFormatter.getMinorTickLocation() == TickLocation.In) {
        	minorTickX2 = x + _yAxisFormatter.getMinorTickLength();
        }
        if (_yAxisFormatter.getMinorTickLocation() == TickLocation.InAndOut) {
        	minorTickX1 = x + _yAxisFormatter.getMinorTickLength();
        }
        if (_yAxisFormatter.getMinorTickLocation() == TickLocation.None) {
            return;
        }

        // Add the minor ticks.  The major tick positions are skipped unless the minor ticks sit on another side.
        int currentMinorTickMark = _yAxis.getMinorTicks();
        if ((_yAxisFormatter.getMajorTickLocation() != _yAxisFormatter.getMinorTickLocation()) && (_yAxisFormatter.getMajorTickLocation() != TickLocation.InAndOut)) {
            currentMinorTickMark++;
        }
        for (float i=yStart; Math.round(i)>=Math.round(yStop); i=i) {
            if (currentMinorTickMark == _yAxis.getMinorTicks()) {
                i = i - minorTickIncrementPixels;
                currentMinorTickMark = 0;
            } else {
                currentMinorTickMark++;
                g2.setPaint(_yAxisFormatter.getLineColor());
                g2.setStroke(new BasicStroke(_yAxisFormatter.getLineWidth()));
                g2.drawLine(Math.round(minorTickX1),Math.round(i),Math.round(minorTickX2),Math.round(i));
                // Draw the minor grid line if it is on.
                if (_yAxisFormatter.isMinorGridLinesVisible()) {
                	g2.setPaint(_yAxisFormatter.getMinorGridLineFormatter().getLineColor());
                    g2.setStroke(getStroke(_yAxisFormatter.getMinorGridLineFormatter().getLineStyle(),_yAxisFormatter.getMinorGridLineFormatter().getLineWidth()));
                    g2.drawLine(Math.round(x),Math.round(i),this.getWidth() - _rightMargin,Math.round(i));
                }
                i = i - minorTickIncrementPixels;
            }
        }

    }

    /**
     * Draws the x axis label.
     * @param g2 The graphics context.
     * @param y The y location where the axis line is drawn.
     * @param length The length of the axis in pixels.
     */
    private void drawXAxisLabel(Graphics2D g2, float y, float length) {

        // Draw the label if it is to be drawn.
        if (_xAxisFormatter.getTitleFormatter().isVisible()) {

            // Set up the font.
            Font font = _xAxisFormatter.getTitleFormatter().getFont();
            Color color = _xAxisFormatter.getTitleFormatter().getColor();

        	// Get the font render context.
            FontRenderContext fontRenderContext = g2.getFontRenderContext();

            // Determine the heights and widths of the strings.
            String axisLabel = _xAxis.getTitle();
            float axisHeight = font.getLineMetrics(axisLabel,fontRenderContext).getHeight();
            float axisWidth = (float) font.getStringBounds(axisLabel,fontRenderContext).getWidth();
            Font majorLabelFont = _xAxisFormatter.getMajorTickLabelFormatter().getFont();
            float labelHeight = majorLabelFont.getLineMetrics("0",fontRenderContext).getHeight();

            // Create the x-axis label.
            float labelX = (float) _leftMargin+length/2.0f-axisWidth/2.0f;
            float labelY = this.getHeight() - _xAxisLabelToBorderGap;
            g2.setPaint(color);
            g2.setFont(font);
            g2.drawString(axisLabel,labelX,labelY);

        }

    }

    /**
     * Draws the y axis label.
     * @param g2 The graphics context.
     * @param length The length of the axis in pixels.
     */
    private void drawYAxisLabel(Graphics2D g2, float length) {

        // Draw the label if it is to be drawn.
        if (_yAxisFormatter.getTitleFormatter().isVisible()) {

            // Set up the font.
        	Font font = _yAxisFormatter.getTitleFormatter().getFont();
            Color color = _yAxisFormatter.getTitleFormatter().getColor();

        	// Get the font render context.
            FontRenderContext fontRenderContext = g2.getFontRenderContext();

            // Determine the heights and widths of the strings.
            String axisLabel = _yAxis.getTitle();
            float axisHeight = font.getLineMetrics(axisLabel,fontRenderContext).getHeight();
            float axisWidth = (float) font.getStringBounds(axisLabel,fontRenderContext).getWidth();
            float minorTickMarkWidth = (float) _yAxisFormatter.getMajorTickLabelFormatter().getFont().getStringBounds("000",fontRenderContext).getWidth();

            float labelX = _yAxisLabelToBorderGap + axisHeight/2.0f;
            float labelY = _topMargin + length/2.0f + axisWidth/2.0f;
            g2.setPaint(color);
            g2.setFont(font);
            g2.rotate(Math.toRadians(270));
            g2.drawString(axisLabel,-labelY,labelX);
            g2.rotate(Math.toRadians(-270));

        }

    }

    /**
     * Draws the x axis.
     * @param g2 The graphics context.
     * @param x The x location where the axis starts.
     * @param y The y location where the axis starts.
     * @param length The length of the axis in pixels.
     */
    private void drawXAxisArchitecture(Graphics2D g2, float x, float y, float length) {

        // Declare local variables.
        float majorTickY1 = 0.0f;
        float majorTickY2 = 0.0f;
        float minorTickY1 = 0.0f;
        float minorTickY2 = 0.0f;
        boolean display = true;

        // Determine the start and end margins in pixels.
        float startMarginPixels = convert(_xAxisFormatter.getStartMargin(),AxisType.X);
        float endMarginPixels = convert(_xAxisFormatter.getEndMargin(),AxisType.X);

        // Calculate the major tick increment in pixels.
        float majorTickIncrementPixels = convert(_xAxis.getIncrement(),AxisType.X);

        // Calculate the minor tick increment in pixels.
        float minorTickIncrementPixels = majorTickIncrementPixels/(_xAxis.getMinorTicks()+1);

        // Calculate the tick location.
        float xStart = x + startMarginPixels;
        float xStop = x + (length - endMarginPixels);

        // Set up the major tick points.
        majorTickY1 = y;
        majorTickY2 = y + _xAxisFormatter.getMajorTickLength();
        if (_xAxisFormatter.getMajorTickLocation() == TickLocation.In) {
        	majorTickY2 = y - _xAxisFormatter.getMajorTickLength();
        }
        if (_xAxisFormatter.getMajorTickLocation() == TickLocation.InAndOut) {
        	majorTickY1 = y - _xAxisFormatter.getMajorTickLength();
        }
        if (_xAxisFormatter.getMajorTickLocation() == TickLocation.None) {
            display = false;
        }

        // Initialize the loop variables.
        float tickLabel = _xAxis.getFrom();

        // Get the font render context.
        FontRenderContext fontRenderContext = g2.getFontRenderContext();

        // Add the major ticks and their labels.
        if (display) {

            Font font = _xAxisFormatter.getMajorTickLabelFormatter().getFont();
            float tickLabelMarginY = _tickToLabelGap;
            for (float i=xStart; Math.round(i)<=Math.round(xStop); i=i+majorTickIncrementPixels) {

                // Render the tick mark.
            	g2.setPaint(_xAxisFormatter.getLineColor());
                g2.setStroke(new BasicStroke(_xAxisFormatter.getLineWidth()));
                g2.drawLine(Math.round(i),Math.round(majorTickY1),Math.round(i),Math.round(majorTickY2));

                // Draw the major grid line if it is on.
                if (_xAxisFormatter.isMajorGridLinesVisible()) {
                	g2.setPaint(_xAxisFormatter.getMajorGridLineFormatter().getLineColor());
                    g2.setStroke(getStroke(_xAxisFormatter.getMajorGridLineFormatter().getLineStyle(),_xAxisFormatter.getMajorGridLineFormatter().getLineWidth()));
                    g2.drawLine(Math.round(i),Math.round(y),Math.round(i),_topMargin);
                }

                // Create the label.
                if (_xAxisFormatter.getMajorTickLabelFormatter().isVisible()) {
                    g2.setFont(font);
                    g2.setPaint(_xAxisFormatter.getMajorTickLabelFormatter().getColor());
                    String formattedLabel = tickLabelToString(tickLabel,AxisType.X);
                    LineMetrics labelLineMetrics = font.getLineMetrics(formattedLabel,fontRenderContext);
                    float labelHeight = labelLineMetrics.getHeight();
                    float labelDescent = labelLineMetrics.getDescent();
                    float labelAscent = labelLineMetrics.getAscent();
                    float labelWidth = (float) font.getStringBounds(formattedLabel,fontRenderContext).getWidth();
                    g2.drawString(formattedLabel,i - labelWidth/2.0f, y + _xAxisFormatter.getMajorTickLength() + tickLabelMarginY + (labelAscent - labelDescent));
                }
                tickLabel = tickLabel + _xAxis.getIncrement();

            }

        }

        // Set up the minor tick points.
        minorTickY1 = y;
        minorTickY2 = y + _xAxisFormatter.getMinorTickLength();
        if (_xAxisFormatter.getMinorTickLocation() == TickLocation.In) {
        	minorTickY2 = y - _xAxisFormatter.getMinorTickLength();
        }
        if (_xAxisFormatter.getMinorTickLocation() == TickLocation.InAndOut) {
        	minorTickY1 = y - _xAxisFormatter.getMinorTickLength();
        }
        if (_xAxisFormatter.getMinorTickLocation() == TickLocation.None) {
            return;
        }

        // Add the minor ticks.  The major tick positions are skipped unless the minor ticks sit on another side.
        int currentMinorTickMark = _xAxis.getMinorTicks();
        if ((_xAxisFormatter.getMajorTickLocation() != _xAxisFormatter.getMinorTickLocation()) && (_xAxisFormatter.getMajorTickLocation() != TickLocation.InAndOut)) {
            currentMinorTickMark++;
        }
        while (Math.round(xStart) <= Math.round(xStop)) {
            if (currentMinorTickMark == _xAxis.getMinorTicks()) {
                xStart = xStart + minorTickIncrementPixels;
                currentMinorTickMark = 0;
            } else {
                currentMinorTickMark++;
                g2.setPaint(_xAxisFormatter.getLineColor());
                g2.setStroke(new BasicStroke(_xAxisFormatter.getLineWidth()));
                g2.drawLine(Math.round(xStart),Math.round(minorTickY1),Math.round(xStart),Math.round(minorTickY2));
                // Draw the minor grid line if it is on.
                if (_xAxisFormatter.isMinorGridLinesVisible()) {
                	g2.setPaint(_xAxisFormatter.getMinorGridLineFormatter().getLineColor());
                    g2.setStroke(getStroke(_xAxisFormatter.getMinorGridLineFormatter().getLineStyle(),_xAxisFormatter.getMinorGridLineFormatter().getLineWidth()));
                    g2.drawLine(Math.round(xStart),Math.round(y),Math.round(xStart),_topMargin);
                }
                xStart = xStart + minorTickIncrementPixels;
            }
        }

    }

    /** 
     * Returns a basic stroke based on the provided parameters
     * @param lineStyle The line style.
     * @param lineWidth The line width.
     * @return A basic stroke based on the provided parameters.
     */
    Stroke getStroke(LineStyle lineStyle, float lineWidth) {
    	
    	float[] dashPattern = null;
    	if (lineStyle == LineStyle.Solid) {
    		dashPattern = new float[] {100.0f, 0.0f};
    	}
    	if (lineStyle == LineStyle.Dash) {
    		dashPattern = new float[] {10.0f, 2.0f};
    	}
    	if (lineStyle == LineStyle.Dot) {
    		dashPattern = new float[] {3.0f, 2.0f};
    	}
    	if (lineStyle == LineStyle.DashDot) {
    		dashPattern = new float[] {10.0f, 2.0f, 3.0f, 2.0f};
    	}
    	if (lineStyle == LineStyle.DashDotDot) {
    		dashPattern = new float[] {10.0f, 2.0f, 3.0f, 2.0f, 3.0f, 2.0f};
    	}
    	if (lineStyle == LineStyle.ShortDash) {
    		dashPattern = new float[] {5.0f, 2.0f};
    	}
    	if (lineStyle == LineStyle.ShortDashDot) {
    		dashPattern = new float[] {5.0f, 2.0f, 3.0f, 2.0f};
    	}
    	if (lineStyle == LineStyle.ShortDot) {
    		dashPattern = new float[] {2.0f, 1.0f};
    	}
    	
    	return new BasicStroke(lineWidth,BasicStroke.CAP_BUTT,BasicStroke.JOIN_BEVEL,10.0f,dashPattern,0.0f);
    	
    }

    /** Returns the width of the page: the width of the component. */
    private int getWidth() {
        return _component.getWidth();
    }

    /** Returns the height of the page: the height of the component. */
    private int getHeight() {
        return _component.getHeight();
    }

    /** Returns the size of the page: the size of the component. */
    private Dimension getSize() {
        return _component.getSize();
    }

}
