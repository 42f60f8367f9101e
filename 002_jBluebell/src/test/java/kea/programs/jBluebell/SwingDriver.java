package kea.programs.jBluebell;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Drives a Swing program from a test thread: finds components, presses buttons and menu items on
 * the event thread, and answers the modal dialogs they open.
 */
final class SwingDriver {

	/** Answers one modal dialog (runs on the event thread). */
	interface Answer {
		void answer(JDialog dialog) throws Exception;
	}

	private SwingDriver() {
	}

	static <T> T onEdt(final Callable<T> call) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					result.set(call.call());
				} catch (Exception e) {
					failure.set(e);
				}
			}
		});
		if (failure.get() != null) throw failure.get();
		return result.get();
	}

	/** The first component of the type (and, for buttons and menu items, with the text) under root. */
	static <T extends Component> T find(Container root, Class<T> type, String text) {
		List<Component> children = new ArrayList<Component>(Arrays.asList(root.getComponents()));
		if (root instanceof JMenu) children.addAll(Arrays.asList(((JMenu) root).getMenuComponents()));
		for (Component child : children) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** The menu item reached through the named menus of the frame's menu bar. */
	static JMenuItem menuItem(JFrame frame, String... path) {
		Container container = frame.getJMenuBar();
		JMenuItem item = null;
		for (String name : path) {
			item = find(container, JMenuItem.class, name);
			if (item == null) throw new AssertionError("No menu item " + name);
			container = item;
		}
		return item;
	}

	/** Clicks the button on the event thread and answers, in turn, each modal dialog it opens. */
	static void click(final AbstractButton button, Answer... answers) throws Exception {
		final Window[] before = Window.getWindows();
		final boolean[] done = new boolean[1];
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				button.doClick(0);
				done[0] = true;
			}
		});
		List<Window> answered = new ArrayList<Window>(Arrays.asList(before));
		for (final Answer answer : answers) {
			final JDialog dialog = awaitDialog(answered);
			answered.add(dialog);
			onEdt(new Callable<Object>() {
				public Object call() throws Exception {
					answer.answer(dialog);
					return null;
				}
			});
		}
		long end = System.currentTimeMillis() + 10000;
		while (!done[0]) {
			if (System.currentTimeMillis() > end) throw new AssertionError("A dialog was left open");
			Thread.sleep(20);
		}
		onEdt(new Callable<Object>() {
			public Object call() {
				return null;
			}
		});
	}

	static JDialog awaitDialog(List<Window> known) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && !known.contains(w)) return (JDialog) w;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("No dialog appeared");
	}

	/** Closes a message or question dialog with the option, keeping its message. */
	static Answer option(final Object value, final StringBuilder message) {
		return new Answer() {
			public void answer(JDialog dialog) {
				JOptionPane pane = find(dialog, JOptionPane.class, null);
				if (message != null) message.append(pane.getMessage());
				pane.setValue(value);
			}
		};
	}

	/** Presses the named button of the dialog. */
	static Answer press(final String button) {
		return new Answer() {
			public void answer(JDialog dialog) {
				find(dialog, AbstractButton.class, button).doClick(0);
			}
		};
	}

	/** Chooses the file in a file chooser dialog. */
	static Answer choose(final java.io.File file) {
		return new Answer() {
			public void answer(JDialog dialog) {
				javax.swing.JFileChooser chooser = find(dialog, javax.swing.JFileChooser.class, null);
				chooser.setSelectedFile(file);
				chooser.approveSelection();
			}
		};
	}
}
