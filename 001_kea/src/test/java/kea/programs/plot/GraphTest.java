/*
 * Checks a graph by rendering it and matching pixels. reportGraph sets up a 600 by 400 graph with
 * linear axes. plot gives the model two four-point collections and the renderer one line formatter
 * for each, then calls plot. The test renders three times: before any data, after plotting with
 * the key moved, and after clear. count and near compare exact RGB values, so every check needs
 * createImage to return a BufferedImage.
 */
package kea.programs.plot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;

import org.junit.Test;

/** The graph as jPrimrose's Report and Pintail's GraphPanel build and draw it. */
public class GraphTest {

	/** A Report-style graph: two collections, each with its own line formatter, and a key. */
	static Graph reportGraph() {
		Graph graph = new Graph(AxisFactory.createAxis("Number of mismatches", AxisType.X, 0, 3, 1, 0, ScaleType.Linear),
				AxisFactory.createAxis("% records targeted", AxisType.Y, 0, 100, 20, 4, ScaleType.Linear));
		// With height 400, bottom margin 50 and top margin 30, the Y axis runs from pixel row 350
		// up to row 30.
		graph.setSize(600, 400);
		graph.setTopMargin(30);
		graph.setBottomMargin(50);
		// The key is placed later with setKeyLocation, and the test checks that its corner lands
		// exactly there.
		graph.setKeyDefaultLocation(false);
		DefaultAxisRenderer renderer = new DefaultAxisRenderer();
		renderer.setTickLabelDecimalPlaces(0);
		renderer.setMajorGridLinesVisible(false);
		renderer.setMinorGridLinesVisible(false);
		graph.setAxisRenderer(renderer);
		return graph;
	}

	static void plot(Graph graph) {
		CoordinateCollection targets = collection("Targets", 60, 90, 100, 100);
		CoordinateCollection nonTargets = collection("Non-targets", 0, 5, 20, 45);
		graph.getGraphModel().setCoordinateCollections(new CoordinateCollection[] {targets, nonTargets});
		PlotLineFormatter targetLine = new DefaultPlotLineFormatter(targets);
		targetLine.setLineColor(Color.BLUE);
		targetLine.setPlotStyle(PlotStyle.LineAndScatter);
		targetLine.setSymbol(Symbol.ClosedSquare);
		targetLine.setSymbolColor(Color.BLUE);
		targetLine.setSymbolSize(10);
		PlotLineFormatter nonTargetLine = new DefaultPlotLineFormatter(nonTargets);
		nonTargetLine.setLineColor(Color.RED);
		nonTargetLine.setLineWidth(2);
		nonTargetLine.setPlotStyle(PlotStyle.Line);
		// Given in the other order than the collections: each formatter belongs to its collection.
		graph.getCoordinateCollectionRenderer().setPlotLineFormatters(new PlotLineFormatter[] {nonTargetLine, targetLine});
		graph.plot();
	}

	/**
	 * The i-th value is placed at x = i, so collection("Non-targets", 0, 5, 20, 45) gives the
	 * points (0, 0), (1, 5), (2, 20) and (3, 45).
	 */
	static CoordinateCollection collection(String title, float... y) {
		Coordinate[] coordinates = new Coordinate[y.length];
		for (int x = 0; x < y.length; x++) coordinates[x] = CoordinateFactory.create(x, y[x]);
		return CoordinateCollectionFactory.createCoordinateCollection(coordinates, title);
	}

	@Test
	public void drawsEachCollectionInItsColoursWithAKeyAndNothingBeforeDataOrAfterClear() {
		Graph graph = reportGraph();
		// Before plot the model holds null rather than an empty array, and nothing is drawn in
		// red.
		assertNull(graph.getGraphModel().getCoordinateCollections());
		assertEquals(0, count(graph.createImage(), Color.RED));

		plot(graph);
		graph.setKeyBorderColor(Color.MAGENTA);
		graph.setKeyLocation(new Point(400, 300));
		BufferedImage image = (BufferedImage) graph.createImage();
		assertEquals(BufferedImage.TYPE_INT_RGB, image.getType());
		// Plot area x 80..550 for 0..3 mismatches, y 350..30 for 0..100 %: the red line passes
		// (0.5, 2.5 %) at (158, 342); the blue squares mark four points, one more marks the key.
		assertTrue(count(image, Color.RED) > 300);
		// Red goes from (0, 0) to (1, 5), so at x 0.5 it is at 2.5 %. The pixel x is 80 + 0.5 ×
		// 470 / 3 ≈ 158 and y is 350 − 2.5 × 320 / 100 = 342, and near allows one pixel for
		// rounding.
		assertTrue(near(image, 158, 342, Color.RED));
		// Twenty pixels higher has no red, so the hit above comes from the line and not from a
		// filled area.
		assertFalse(near(image, 158, 342 - 20, Color.RED));
		// The bound of 5 × 100 matches five symbols of size 10, each about 10 by 10 pixels.
		assertTrue(count(image, Color.BLUE) > 5 * 100);
		// The key's top left corner is where it was put.
		assertEquals(Color.MAGENTA.getRGB(), image.getRGB(400, 300));
		// The pixels just left of it and just above it are not magenta, so the border starts at
		// (400, 300) and does not pass through it.
		assertFalse(Color.MAGENTA.getRGB() == image.getRGB(399, 300) || Color.MAGENTA.getRGB() == image.getRGB(400, 299));

		graph.clear();
		assertNull(graph.getGraphModel().getCoordinateCollections());
		assertEquals(0, count(graph.createImage(), Color.BLUE));
	}

	/**
	 * Looks at the 3 × 3 block centred on (x, y), so the block must lie inside the image.
	 */
	static boolean near(BufferedImage image, int x, int y, Color colour) {
		for (int i = -1; i <= 1; i++)
			for (int j = -1; j <= 1; j++)
				if (image.getRGB(x + i, y + j) == colour.getRGB()) return true;
		return false;
	}

	/**
	 * Counts only exact RGB matches, so pixels blended between colours at edges are not counted.
	 */
	static int count(RenderedImage rendered, Color colour) {
		BufferedImage image = (BufferedImage) rendered;
		int count = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (image.getRGB(x, y) == colour.getRGB()) count++;
		return count;
	}
}
