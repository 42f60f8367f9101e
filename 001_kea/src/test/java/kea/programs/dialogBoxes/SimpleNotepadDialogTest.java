package kea.programs.dialogBoxes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** The notepad as jPrimrose and jBluebell use it: its text replaces the notes only on Ok. */
public class SimpleNotepadDialogTest {

	@Test
	public void okReturnsTheEditedTextAndCancelReportsCancel() throws Exception {
		JFrame owner = new JFrame();
		SimpleNotepadDialog dialog = new SimpleNotepadDialog(owner, true, "old notes");
		dialog.setUndecorated(false);
		closeWhenShown(dialog, "new notes", "Ok");
		assertSame(DialogResult.Ok, dialog.showDialog());
		assertEquals("new notes", dialog.getText());

		dialog = new SimpleNotepadDialog(owner, true, "old notes");
		closeWhenShown(dialog, "discarded", "Cancel");
		assertSame(DialogResult.Cancel, dialog.showDialog());
		owner.dispose();
	}

	/** Once the modal dialog is on screen, types the text and presses the named button. */
	static void closeWhenShown(final Window dialog, final String text, final String button) {
		new Thread() {
			public void run() {
				try {
					while (!dialog.isShowing()) Thread.sleep(20);
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							((JTextComponent) find(dialog, JTextComponent.class, null)).setText(text);
							((AbstractButton) find(dialog, AbstractButton.class, button)).doClick();
						}
					});
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}.start();
	}

	static Component find(Container container, Class type, String text) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) return child;
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
