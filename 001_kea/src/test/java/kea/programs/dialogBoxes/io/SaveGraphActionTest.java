package kea.programs.dialogBoxes.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import kea.programs.plot.AxisFactory;
import kea.programs.plot.AxisType;
import kea.programs.plot.Coordinate;
import kea.programs.plot.CoordinateCollection;
import kea.programs.plot.CoordinateCollectionFactory;
import kea.programs.plot.CoordinateFactory;
import kea.programs.plot.DefaultPlotLineFormatter;
import kea.programs.plot.Graph;
import kea.programs.plot.PlotLineFormatter;
import kea.programs.plot.ScaleType;

import org.junit.Test;

/** Save Graph: the chosen filter decides the format, its extension is added to the name. */
public class SaveGraphActionTest {

	@Test
	public void savesTheGraphAsJpegPngAndPostScript() throws Exception {
		Graph graph = new Graph(AxisFactory.createAxis("x", AxisType.X, 0, 10, 2, 1, ScaleType.Linear),
				AxisFactory.createAxis("y", AxisType.Y, 0, 10, 2, 1, ScaleType.Linear));
		graph.setSize(500, 300);
		CoordinateCollection line = CoordinateCollectionFactory.createCoordinateCollection(
				new Coordinate[] {CoordinateFactory.create(0, 1), CoordinateFactory.create(10, 9)}, "Observed");
		graph.getGraphModel().setCoordinateCollections(new CoordinateCollection[] {line});
		PlotLineFormatter formatter = new DefaultPlotLineFormatter(line);
		formatter.setLineColor(Color.RED);
		formatter.setLineWidth(3);
		graph.getCoordinateCollectionRenderer().setPlotLineFormatters(new PlotLineFormatter[] {formatter});

		File dir = Files.createTempDirectory("graph").toFile();
		SaveGraphAction action = new SaveGraphAction(null, graph);
		save(action, "JPEG", new File(dir, "graph"));
		save(action, "PNG", new File(dir, "graph"));
		save(action, "PostScript", new File(dir, "graph"));
		String[] names = dir.list();
		Arrays.sort(names);
		assertArrayEquals(new String[] {"graph.jpg", "graph.png", "graph.ps"}, names);

		BufferedImage png = ImageIO.read(new File(dir, "graph.png"));
		assertEquals(500, png.getWidth());
		assertTrue(reds(png) > 500);
		BufferedImage jpeg = ImageIO.read(new File(dir, "graph.jpg"));
		assertEquals(300, jpeg.getHeight());
		assertTrue(reds(jpeg) > 500);
		String postScript = new String(Files.readAllBytes(new File(dir, "graph.ps").toPath()), "ISO-8859-1");
		assertTrue(postScript.startsWith("%!PS-Adobe"));
		assertTrue(postScript.contains("showpage"));
	}

	/** Counts the clearly red pixels (JPEG shifts colours a little). */
	static int reds(BufferedImage image) {
		int reds = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++) {
				Color c = new Color(image.getRGB(x, y));
				if (c.getRed() > 200 && c.getGreen() < 80 && c.getBlue() < 80) reds++;
			}
		return reds;
	}

	/** Runs the action; once its chooser shows, picks the filter and name and approves. */
	static void save(SaveGraphAction action, final String filter, final File file) throws Exception {
		Thread driver = new Thread() {
			public void run() {
				try {
					JFileChooser found = null;
					while (found == null) {
						Thread.sleep(20);
						for (Window window : Window.getWindows())
							if (window.isShowing() && window instanceof JDialog) found = find(window);
					}
					final JFileChooser chooser = found;
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							for (javax.swing.filechooser.FileFilter f : chooser.getChoosableFileFilters())
								if (f.getDescription().startsWith(filter)) chooser.setFileFilter(f);
							chooser.setCurrentDirectory(file.getParentFile());
							chooser.setSelectedFile(file);
							chooser.approveSelection();
						}
					});
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		driver.setDaemon(true);
		driver.start();
		action.actionPerformed(new ActionEvent(action, ActionEvent.ACTION_PERFORMED, "save"));
	}

	static JFileChooser find(Container container) {
		for (Component child : container.getComponents()) {
			if (child instanceof JFileChooser) return (JFileChooser) child;
			if (child instanceof Container) {
				JFileChooser found = find((Container) child);
				if (found != null) return found;
			}
		}
		return null;
	}
}
