package kea.programs.table.sequence;

import javax.swing.ImageIcon;

import kea.programs.schematic.thumbnail.Thumbnail;

/**
 * The columns a sequence collection table can show. Each column knows
 * the name in its header and the class of the values in its cells, so
 * that the table picks the matching cell renderer.
 */
public final class Column {

	/** The row number, starting at 1. */
	public static final Column Number = new Column("Number", Integer.class);

	/** The sequence name. */
	public static final Column Name = new Column("Name", String.class);

	/** The sequence code. */
	public static final Column Code = new Column("Code", String.class);

	/** A schematic picture of the sequence, placed at its 5' position. */
	public static final Column Thumbnail = new Column("Thumbnail", Thumbnail.class);

	/** The number of bases in the sequence. */
	public static final Column Size = new Column("Size", Integer.class);

	/** An icon for the sequence's status (selected, deselected or reference). */
	public static final Column Status = new Column("Status", ImageIcon.class);

	/** An icon for the sequence's summary. */
	public static final Column Summary = new Column("Summary", ImageIcon.class);

	/** The bases of the sequence. */
	public static final Column Sequence = new Column("Sequence", String.class);

	/** An icon for the sequence's orientation (sense, antisense or unknown). */
	public static final Column Orientation = new Column("Orientation", ImageIcon.class);

	/** The name in the column header. */
	private final String _columnName;

	/** The class of the values in the column's cells. */
	private final Class _columnClass;

	private Column(String columnName, Class columnClass) {
		_columnName = columnName;
		_columnClass = columnClass;
	}

	/**
	 * Returns the name shown in the column header.
	 */
	public String getColumnName() { return _columnName; }

	/**
	 * Returns the class of the values in the column's cells.
	 */
	public Class getColumnClass() { return _columnClass; }

	public String toString() { return _columnName; }
}
