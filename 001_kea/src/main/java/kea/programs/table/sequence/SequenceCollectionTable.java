package kea.programs.table.sequence;

import javax.swing.Action;
import javax.swing.JPanel;

import kea.database.Sequence;
import kea.database.SequenceCollection;
import kea.event.SequenceSelectedListener;

/**
 * A panel holding a table that shows a SequenceCollection, one sequence a
 * row, in the columns it was made with. Instances are made by
 * {@link SequenceCollectionTableFactory#create(Column[])}.
 */
public abstract class SequenceCollectionTable extends JPanel {

	/**
	 * Shows the given sequence collection in the table.
	 */
	public abstract void setSequenceCollection(SequenceCollection sequenceCollection);

	/**
	 * Returns the sequence collection shown, or null if there is none.
	 */
	public abstract SequenceCollection getSequenceCollection();

	/**
	 * Removes the sequence collection from the table.
	 */
	public abstract void clearDisplay();

	/**
	 * Redraws the table after the sequences have changed.
	 */
	public abstract void updateDisplay();

	/**
	 * Returns the action that deselects every sequence that is not a reference.
	 */
	public abstract Action getCancelAllAction();

	/**
	 * Returns the action that toggles the status of the highlighted sequences.
	 */
	public abstract Action getSelectAction();

	/**
	 * Returns the action that selects every sequence that is not a reference.
	 */
	public abstract Action getSelectAllAction();

	public abstract void addSingleClickSequenceSelectedListener(SequenceSelectedListener l);

	public abstract void removeSingleClickSequenceSelectedListener(SequenceSelectedListener l);

	public abstract void addDoubleClickSequenceSelectedListener(SequenceSelectedListener l);

	public abstract void removeDoubleClickSequenceSelectedListener(SequenceSelectedListener l);

	/**
	 * Returns the sequences in the highlighted rows; an empty array if none.
	 */
	public abstract Sequence[] getSelectedSequences();
}
