/*
 * Menu action that selects all text in the current text component, bound to Ctrl+A, with no icon
 * set.
 */
package kea.programs.menu;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

public class SelectAllAction extends TextAction {
	
	public SelectAllAction() {
		super("Select All");
		putValue(Action.NAME, "Select All");
		putValue(Action.SHORT_DESCRIPTION, "Select all text.");
		putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK));
		// Starts disabled; EditMenuFactory.updateClipboardActions enables it when the document is
		// not empty.
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent component = getTextComponent(e);
		if (component == null)
			return;
		
		component.selectAll();
		// Focus goes back to the text component after the menu is used.
		component.requestFocus();
	}

}
