/*
 * Menu action that removes the selected text of the current text component without touching the
 * clipboard, bound to the plain Delete key.
 */
package kea.programs.menu;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.TextAction;

import kea.programs.ProgramInfo;

public class DeleteAction extends TextAction {
	
	public DeleteAction() {
		super("Delete");
		putValue(Action.NAME, "Delete");
		putValue(Action.SHORT_DESCRIPTION, "Delete highlighted text.");
		putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_D));
		// The modifier mask 0 means Delete with no Ctrl, Shift or Alt.
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0));
		putValue(Action.SMALL_ICON, ProgramInfo.getDeleteIcon());
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		
		JTextComponent component = getTextComponent(e);
		// Read-only components are left unchanged.
		if (component == null || !component.isEditable())
			return;
		
		// With no selection, start equals end and the delete below removes nothing, but the text
		// is still set again.
		int start = component.getSelectionStart();
		int end = component.getSelectionEnd();

		// The whole text is rebuilt and replaced. For example, "abcdef" with selection 1 to 3
		// becomes "adef".
		StringBuffer sb = new StringBuffer();
		sb.append(component.getText());
		sb.delete(start, end);
		component.setText(sb.toString());
	}

}
