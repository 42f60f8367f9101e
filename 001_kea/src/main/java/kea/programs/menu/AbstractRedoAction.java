/*
 * Base class for a Redo menu action. The constructor sets the name, tooltip, R mnemonic, Ctrl+Y
 * accelerator and icon, and starts the action disabled. Subclasses supply the behaviour in
 * actionPerformed and any enabled-state refresh in update. Because it extends TextAction,
 * subclasses can use getTextComponent to reach the text component behind an event.
 */
package kea.programs.menu;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.KeyStroke;
import javax.swing.text.TextAction;

import kea.programs.ProgramInfo;

public abstract class AbstractRedoAction extends TextAction {

	//	------------------------------------------------------------------------
	//
	//	Constructor
	//
	//	------------------------------------------------------------------------
	
	public AbstractRedoAction() {
		super("Redo");
		putValue(Action.SHORT_DESCRIPTION, "Redo last action.");
		putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_R));
		putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK));
		putValue(Action.SMALL_ICON, ProgramInfo.getRedoIcon());
		// The action stays greyed out until some code calls setEnabled(true); nothing shown here
		// does that.
		setEnabled(false);
	}
	
	//	------------------------------------------------------------------------
	//
	//	Abstract methods
	//
	//	------------------------------------------------------------------------
	
	public abstract void actionPerformed(ActionEvent e);
	/**
	 * Abstract with no shown caller; what it refreshes is defined by each subclass.
	 */
	public abstract void update();

}
