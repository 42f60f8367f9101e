package kea.util;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class GUIUtils {

	private GUIUtils() {
		// Only utility class
	}

	/**
	 * Selects the appropriate Radio button in a ButtonGroup.
	 * 
	 * @param buttonGroup
	 * @param actionCommand
	 */
	public static void selectRadioButton(ButtonGroup buttonGroup, String actionCommand) {
		for (Enumeration e = buttonGroup.getElements(); e.hasMoreElements();) {
			AbstractButton button = (AbstractButton) e.nextElement();
			if (actionCommand == null ? button.getActionCommand() == null : actionCommand.equals(button.getActionCommand())) {
				button.setSelected(true);
				return;
			}
		}
	}

	public static void setToScreenSize(final Window window) {

		Toolkit toolKit = Toolkit.getDefaultToolkit();
		Dimension size = toolKit.getScreenSize();

		// Move Frame to the top left corner and resize.
		window.setLocation(0, 0);
		window.setSize(size);
	}

	/**
	 * Centres the window on the screen using its current size.
	 * 
	 * Note that the window will not be resized.
	 * 
	 * @param window
	 */
	public static void setLocationOnceSized(Window window) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = window.getSize();
		window.setLocation(((int) screenSize.getWidth() - (int) frameSize.getWidth()) / 2, ((int) screenSize.getHeight() - (int) frameSize.getHeight()) / 2);
	}

	/**
	 * Sets the minimum size of the given java.awt.window befrore it can be resized.
	 */
	public static void setWindowMinimumSize(final Window window, final Dimension minimumSize) {
		window.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				enforceMinimumFrameSize(window, minimumSize);
			}
		});
	}

	private static void enforceMinimumFrameSize(final Window window, final Dimension minimumSize) {
		boolean changeSize = false;
		int newSizedHeight = window.getHeight();
		int newSizedWidth = window.getWidth();

		if ((int)window.getWidth() < (int)minimumSize.getWidth()) {
			newSizedWidth = (int) minimumSize.getWidth();
			changeSize = true;
		}
		if ((int)window.getHeight() < (int)minimumSize.getHeight()) {
			newSizedHeight = (int) minimumSize.getHeight();
			changeSize = true;
		}

		if (changeSize) {
			window.setSize(newSizedWidth, newSizedHeight);
		}
	}

}
