/*
 * Declares the abstract Swing panel that presents an aligned sequence collection and exposes its
 * selection actions. Callers set or read the collection, refresh or clear the display, obtain the
 * cancel-all, select-all, select and select-reference actions, and register listeners for single-
 * and double-click sequence selection. The constructor is protected, so only subclasses and
 * same-package code can create one.
 */
package kea.programs.alignment.summaryTable;

import javax.swing.Action;
import javax.swing.JPanel;

import kea.database.aligned.AlignedSequenceCollection;
import kea.event.SequenceSelectedListener;

public abstract class SequenceAlignmentPanel extends JPanel { 
		
	protected SequenceAlignmentPanel() {}
	
	abstract public void updateDisplay();
	abstract public void clearDisplay();
	
	abstract public void setAlignedSequenceCollection(AlignedSequenceCollection collection);
	abstract public AlignedSequenceCollection getAlignedSequenceCollection();
	
	abstract public Action getCancelAllAction();
	abstract public Action getSelectAllAction();
	abstract public Action getSelectAction();
	abstract public Action getSelectReferenceAction();
	
	abstract public void addSingleClickSequenceSelectedListener(SequenceSelectedListener sequenceSelectedListener);
	abstract public void removeSingleClickSequenceSelectedListener(SequenceSelectedListener sequenceSelectedListener);
 	
	abstract public void addDoubleClickSequenceSelectedListener(SequenceSelectedListener sequenceSelectedListener);
	abstract public void removeDoubleClickSequenceSelectedListener(SequenceSelectedListener sequenceSelectedListener);

}
