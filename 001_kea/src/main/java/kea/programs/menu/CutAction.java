/*
 * Menu action that moves the selected text of the current text component to the clipboard, bound
 * to Ctrl+X.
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

public class CutAction extends TextAction {
	
	public CutAction() {
		super("Cut");
		putValue(Action.NAME, "Cut");
		putValue(Action.SHORT_DESCRIPTION, "Cut text to clipboard.");
		putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_T));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK));
		putValue(Action.SMALL_ICON, ProgramInfo.getCutIcon());
		// Starts disabled; EditMenuFactory.updateClipboardActions enables it once the document has
		// text.
		setEnabled(false);
		
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent component = getTextComponent(e);
		// With no text component behind the event, nothing happens.
		if (component == null)
			return;
		
		component.cut();

		// Focus goes back to the text component after the menu is used.
		component.requestFocus();
	}

}
