/*
 * Puts a five-column table around a three-sequence collection and reads its cells by column index.
 * It then selects two rows, clears the display and loads a one-sequence collection to check that
 * no selection survives. find digs the JTable out of the component the factory returns. collection
 * builds every sequence from the same eight bases and passes the code for both other arguments.
 */
package kea.programs.table.sequence;

import static org.junit.Assert.assertEquals;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import kea.database.SequenceCollection;
import kea.database.SequenceCollectionFactory;
import kea.database.SequenceFactory;
import kea.programs.schematic.thumbnail.Thumbnail;

import org.junit.Test;

/** The table SequenceCollectionFrame shows: its rows, and highlighted rows across a new file. */
public class SequenceCollectionTableTest {

	@Test
	public void aNewCollectionDropsTheHighlightedRows() throws Exception {
		// The array fixes the column indices: 0 Number, 1 Code, 2 Thumbnail, 3 Size, 4
		// Orientation.
		SequenceCollectionTable sct = SequenceCollectionTableFactory.create(new Column[] {
				Column.Number, Column.Code, Column.Thumbnail, Column.Size, Column.Orientation });
		JTable table = (JTable) find(sct);

		SequenceCollection three = collection("a", "b", "c");
		sct.setSequenceCollection(three);
		assertEquals(3, table.getRowCount());
		// Numbers are one-based, so row 1 shows 2.
		assertEquals(Integer.valueOf(2), table.getValueAt(1, 0));
		assertEquals("c", table.getValueAt(2, 1));
		assertEquals(true, table.getValueAt(0, 2) instanceof Thumbnail);
		assertEquals(true, table.getValueAt(0, 4) instanceof ImageIcon);

		// Rows 1 to 2 inclusive hold b and c, so the second selected sequence is c.
		table.setRowSelectionInterval(1, 2);
		assertEquals("c", sct.getSelectedSequences()[1].getCode());

		// opening a new file: the frame clears the table, then shows the new collection
		sct.clearDisplay();
		sct.setSequenceCollection(collection("d"));
		// The old rows 1 and 2 would lie past the single new row, and none of that selection may
		// carry over.
		assertEquals(0, sct.getSelectedSequences().length);
	}

	private static SequenceCollection collection(String... codes) throws Exception {
		SequenceCollection sc = SequenceCollectionFactory.createSequenceCollection();
		for (String code : codes) sc.addSequence(SequenceFactory.createSequence("ACGTACGT", code, code));
		return sc;
	}

	/**
	 * Searches depth first and returns the first JTable met, or null if there is none.
	 */
	private static java.awt.Component find(java.awt.Container c) {
		for (java.awt.Component child : c.getComponents()) {
			if (child instanceof JTable) return child;
			if (child instanceof java.awt.Container) {
				java.awt.Component found = find((java.awt.Container) child);
				if (found != null) return found;
			}
		}
		return null;
	}
}
