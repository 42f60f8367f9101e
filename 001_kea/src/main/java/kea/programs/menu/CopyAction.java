/*
 * Menu action that copies the selected text of the current text component to the clipboard, bound
 * to Ctrl+C.
 */
package kea.programs.menu;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

import kea.programs.ProgramInfo;

public class CopyAction extends TextAction {
	
	public CopyAction() {
		super("Copy");
		putValue(Action.NAME, "Copy");
		putValue(Action.SHORT_DESCRIPTION, "Copy text to clipboard.");
		putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_C));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK));
		putValue(Action.SMALL_ICON, ProgramInfo.getCopyIcon());
		// Starts disabled; EditMenuFactory.updateClipboardActions enables it once the document has
		// text.
		setEnabled(false);
		
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent component = getTextComponent(e);
		// getTextComponent gives the event source if it is a text component, otherwise the last
		// focused one, and can be null.
		if (component == null)
			return;
	
		component.copy();
	
		// Focus goes back to the text component after the menu is used.
		component.requestFocus();
	}

}
