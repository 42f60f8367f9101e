package kea.programs.menu;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

import kea.programs.ProgramInfo;

public class PasteAction extends TextAction {
	
	public PasteAction() {
		super("Paste");
		putValue(Action.NAME, "Paste");
		putValue(Action.SHORT_DESCRIPTION, "Paste text from clipboard.");
		putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_P));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK));
		// Unlike the other clipboard actions this one is not disabled here, so it starts enabled
		// until updateClipboardActions checks the clipboard.
		putValue(Action.SMALL_ICON, ProgramInfo.getPasteIcon());
		
	}

	public void actionPerformed(ActionEvent e) {
		JTextComponent component = getTextComponent(e);
		if (component == null)
			return;
	
		// Inserts the clipboard text at the caret, replacing any selection.
		component.paste();
		
		// Focus goes back to the text component after the menu is used.
		component.requestFocus();
		
	}

}
