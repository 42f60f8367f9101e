/*
 * Test helpers that operate a Swing GUI from a test thread. Lookups search component trees
 * depth-first, and actions either run synchronously on the event thread through onEdt or are
 * queued through press, so a modal dialog the action opens does not block the test. waitFor polls
 * a condition; dialog and choose use it to find a showing window before acting, so a test presses
 * the opening button first and then calls them.
 */
package kea.programs.squirrel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** Drives a running OrientationChecker the way a user does: menus, buttons, file choosers, dialogs. */
class SquirrelDriver {

	static <T> T onEdt(final Callable<T> call) throws Exception {
		// invokeAndWait returns nothing, so this one-element array carries the callable's result
		// out of the Runnable.
		final Object[] result = new Object[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result[0] = call.call();
				} catch (Exception e) {
					// Checked exceptions are wrapped so they can leave run; invokeAndWait then
					// rethrows them to the caller wrapped again.
					throw new RuntimeException(e);
				}
			}
		});
		return (T) result[0];
	}

	static void onEdt(Runnable run) throws Exception {
		SwingUtilities.invokeAndWait(run);
	}

	/** Presses a button or menu item later on the event thread, so a modal dialog it opens does not block the caller. */
	static void press(final AbstractButton button) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick();
			}
		});
	}

	static <T extends Component> T find(Container container, Class<T> type, String text) {
		// A JMenu holds its items in its popup, so only getMenuComponents reaches them.
		Component[] children = container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents();
		for (Component child : children) {
			// A null text accepts the first component of the requested type in depth-first order.
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	static AbstractButton button(Container container, String text) {
		AbstractButton button = find(container, AbstractButton.class, text);
		if (button == null) throw new AssertionError("no button " + text);
		return button;
	}

	static JMenuItem menuItem(JFrame frame, String menu, String item) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			JMenu m = frame.getJMenuBar().getMenu(i);
			if (m.getText().equals(menu)) return (JMenuItem) button(m, item);
		}
		throw new AssertionError("no menu " + menu);
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(Condition condition) throws Exception {
		// 200 polls spaced 50 ms apart allow roughly ten seconds before the timeout.
		for (int i = 0; i < 200; i++) {
			if (condition.holds()) {
				// The empty event-thread call lets events already queued run before the caller
				// continues.
				onEdt(new Runnable() { public void run() { } });
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** Returns the showing dialog with the given title, waiting for it to appear. */
	static Dialog dialog(final String title) throws Exception {
		final Dialog[] found = new Dialog[1];
		waitFor(new Condition() {
			public boolean holds() {
				for (Window w : Window.getWindows()) {
					// When several showing dialogs share the title, the last one Window.getWindows
					// lists is kept.
					if (w.isShowing() && w instanceof Dialog && title.equals(((Dialog) w).getTitle())) found[0] = (Dialog) w;
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** Waits for the file chooser the program opened, chooses the files in it and approves them. */
	static void choose(final File... files) throws Exception {
		final JFileChooser[] chooser = new JFileChooser[1];
		waitFor(new Condition() {
			public boolean holds() {
				for (Window w : Window.getWindows()) {
					if (w.isShowing() && w instanceof Dialog) chooser[0] = find((Container) w, JFileChooser.class, null);
				}
				return chooser[0] != null;
			}
		});
		onEdt(new Runnable() {
			public void run() {
				// Without multi-selection, only the first given file is selected.
				if (chooser[0].isMultiSelectionEnabled()) chooser[0].setSelectedFiles(files);
				else chooser[0].setSelectedFile(files[0]);
				chooser[0].approveSelection();
			}
		});
	}
}
