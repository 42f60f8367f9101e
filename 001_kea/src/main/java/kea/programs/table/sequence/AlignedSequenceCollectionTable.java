package kea.programs.table.sequence;

import javax.swing.Action;
import javax.swing.JPanel;

import kea.database.aligned.AlignedSequence;
import kea.database.aligned.AlignedSequenceCollection;
import kea.event.SequenceSelectedListener;

/**
 * A panel holding a table that shows an AlignedSequenceCollection, one
 * sequence a row, in the columns it was made with. Instances are made by
 * {@link SequenceCollectionTableFactory#createAligned(Column[])}.
 */
public abstract class AlignedSequenceCollectionTable extends JPanel {

	/**
	 * Shows the given aligned sequence collection in the table.
	 */
	public abstract void setAlignedSequenceCollection(AlignedSequenceCollection alignedSequenceCollection);

	/**
	 * Returns the aligned sequence collection shown, or null if there is none.
	 */
	public abstract AlignedSequenceCollection getAlignedSequenceCollection();

	/**
	 * Removes the aligned sequence collection from the table.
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
	 * Returns the aligned sequences in the highlighted rows; an empty array if none.
	 */
	public abstract AlignedSequence[] getAlignedSelectedSequences();
}
