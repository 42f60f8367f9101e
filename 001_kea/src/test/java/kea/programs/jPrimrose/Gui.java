package kea.programs.jPrimrose;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Drives the jPrimrose windows from a test thread: finds windows and buttons, clicks through the
 * event queue (so a modal dialog opened by a click does not block the test), picks files in file
 * choosers and answers option panes.
 */
final class Gui {

	static final int WAIT = 20000;

	static void sleep(int ms) {
		try { Thread.sleep(ms); } catch (InterruptedException e) { throw new RuntimeException(e); }
	}

	static <T> T onEdt(Callable<T> callable) throws Exception {
		Object[] result = new Object[1];
		SwingUtilities.invokeAndWait(() -> {
			try { result[0] = callable.call(); } catch (Exception e) { throw new RuntimeException(e); }
		});
		@SuppressWarnings("unchecked") T t = (T) result[0];
		return t;
	}

	static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	static void later(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
		sleep(300);
	}

	static boolean waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + WAIT;
		while (System.currentTimeMillis() < end) {
			if (condition.getAsBoolean()) return true;
			sleep(100);
		}
		return false;
	}

	static String title(Window w) {
		return w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
	}

	/** The newest showing window whose title contains the text. */
	static Window window(String titlePart) {
		Window[] found = new Window[1];
		if (!waitFor(() -> {
			Window[] windows = Window.getWindows();
			for (int i = windows.length - 1; i >= 0; i--) {
				String title = title(windows[i]);
				if (windows[i].isShowing() && title != null && title.contains(titlePart)) { found[0] = windows[i]; return true; }
			}
			return false;
		})) throw new AssertionError("no window '" + titlePart + "'");
		return found[0];
	}

	static boolean closed(Window w) {
		return waitFor(() -> !w.isShowing());
	}

	static void close(Window w) {
		later(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
	}

	static <T extends Component> List<T> all(Component c, Class<T> type) {
		List<T> list = new ArrayList<>();
		if (type.isInstance(c)) list.add(type.cast(c));
		if (c instanceof JMenu) for (Component m : ((JMenu) c).getMenuComponents()) list.addAll(all(m, type));
		if (c instanceof RootPaneContainer && ((RootPaneContainer) c).getRootPane().getJMenuBar() != null)
			list.addAll(all(((RootPaneContainer) c).getRootPane().getJMenuBar(), type));
		if (c instanceof Container) for (Component k : ((Container) c).getComponents()) list.addAll(all(k, type));
		return list;
	}

	static <T extends Component> T one(Component c, Class<T> type) {
		List<T> list = all(c, type);
		if (list.isEmpty()) throw new AssertionError("no " + type.getSimpleName());
		return list.get(0);
	}

	/** A button or menu item (not a menu) by its text or its action's name (tool bar buttons hide their text). */
	static AbstractButton button(Component c, String name) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			Action a = b.getAction();
			if (b instanceof JMenu) continue;
			if (name.equals(b.getText()) || (a != null && name.equals(a.getValue(Action.NAME)))) return b;
		}
		throw new AssertionError("no button '" + name + "'");
	}

	static void click(Component c, String name) {
		click(button(c, name));
	}

	static void click(AbstractButton b) {
		later(b::doClick);
	}

	/** Waits for a file chooser, picks the files in it (the file filter whose description contains filter, if given) and approves. */
	static void choose(String filter, File... files) throws Exception {
		JFileChooser[] chooser = new JFileChooser[1];
		if (!waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Dialog && !all(w, JFileChooser.class).isEmpty()) { chooser[0] = one(w, JFileChooser.class); return true; }
			return false;
		})) throw new AssertionError("no file chooser");
		JFileChooser fc = chooser[0];
		onEdt(() -> {
			if (filter != null)
				for (javax.swing.filechooser.FileFilter f : fc.getChoosableFileFilters())
					if (f.getDescription().contains(filter)) fc.setFileFilter(f);
			fc.setCurrentDirectory(files[0].getParentFile());
		});
		// The chooser's list loads the folder in the background and may reset the selection: set it until it stays.
		for (int i = 0; i < 3; i++) {
			sleep(500);
			onEdt(() -> { if (fc.isMultiSelectionEnabled()) fc.setSelectedFiles(files); else fc.setSelectedFile(files[0]); });
		}
		sleep(300);
		later(fc::approveSelection);
	}

	/** Waits for an option pane, clicks its button and returns its message. */
	static String answer(String buttonText) {
		JOptionPane[] pane = new JOptionPane[1];
		Window[] owner = new Window[1];
		if (!waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof Dialog && !all(w, JOptionPane.class).isEmpty()) { owner[0] = w; pane[0] = one(w, JOptionPane.class); return true; }
			return false;
		})) throw new AssertionError("no option pane");
		click(owner[0], buttonText);
		return String.valueOf(pane[0].getMessage());
	}

	/** The row of a tree whose node text contains the text, all rows expanded. */
	static int row(JTree tree, String text) throws Exception {
		return onEdt(() -> {
			for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
			for (int i = 0; i < tree.getRowCount(); i++)
				if (String.valueOf(tree.getPathForRow(i).getLastPathComponent()).contains(text)) return i;
			throw new AssertionError("no tree row '" + text + "'");
		});
	}

	/** A right click (the popup trigger here) on a tree row or a table cell. */
	static void rightClick(JComponent c, Rectangle r) throws Exception {
		int x = r.x + 5, y = r.y + r.height / 2;
		onEdt(() -> {
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, x, y, 1, true, MouseEvent.BUTTON3));
			c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON3));
		});
	}

	static void rightClick(JTree tree, String text) throws Exception {
		int row = row(tree, text);
		rightClick(tree, onEdt(() -> tree.getRowBounds(row)));
	}

	static void clickHeader(JTable table, int column) throws Exception {
		onEdt(() -> {
			Rectangle r = table.getTableHeader().getHeaderRect(column);
			table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED,
					System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
		});
	}

	static void doubleClick(JTable table, int row, int column) {
		later(() -> {
			Rectangle r = table.getCellRect(row, column, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + 5, r.y + r.height / 2, 2, false, MouseEvent.BUTTON1));
		});
	}

	/** A private field of the program's classes, read for checking. */
	static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static File write(File dir, String name, String text) throws Exception {
		File f = new File(dir, name);
		java.nio.file.Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	private Gui() {}
}
