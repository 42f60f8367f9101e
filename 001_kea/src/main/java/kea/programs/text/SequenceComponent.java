package kea.programs.text;

import javax.swing.Action;
import javax.swing.JTextPane;

import kea.database.Sequence;

/**
 * A text component for displaying a sequence. It exposes a list of useful actions for cut, copy, paste etc.
 * 
 */
public abstract class SequenceComponent extends JTextPane {
	public abstract void setSequence(Sequence sequence);
	public abstract void updateDisplay();
	public abstract void clearDisplay();
	public abstract Sequence getSequence();
	public abstract Action getUndoAction();
	public abstract Action getRedoAction();
	public abstract Action getCopyAction();
	public abstract Action getPasteAction();
	public abstract Action getCutAction();
	public abstract Action getSelectAllAction();
	public abstract Action getDeleteAction(); 
}
