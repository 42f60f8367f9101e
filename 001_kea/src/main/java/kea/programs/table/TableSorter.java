package kea.programs.table;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model that sits between a JTable and the model holding the data, and shows the rows of
 * that model sorted by one column. Every call is passed on to the wrapped model with the row
 * mapped from the sorted (view) order to the model's order, so <code>getValueAt(row, column)</code>
 * answers for the row the user sees. A click on a column header of the table given to
 * {@link #addMouseListenerToHeaderInTable(JTable)} sorts by that column; a second click on the same
 * column reverses the order.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

	/** The model holding the data. */
	private final TableModel _model;

	/** Model row index for each view row. */
	private Integer[] _indexes;

	/** The column sorted by, or -1 while the rows are in the model's order. */
	private int _sortColumn = -1;

	private boolean _ascending = true;

	public TableSorter(TableModel model) {
		_model = model;
		_model.addTableModelListener(this);
		sort();
	}

	public int getRowCount() { return _model.getRowCount(); }

	public int getColumnCount() { return _model.getColumnCount(); }

	public String getColumnName(int column) { return _model.getColumnName(column); }

	public Class getColumnClass(int column) { return _model.getColumnClass(column); }

	public boolean isCellEditable(int row, int column) {
		return _model.isCellEditable(_indexes[row].intValue(), column);
	}

	public Object getValueAt(int row, int column) {
		return _model.getValueAt(_indexes[row].intValue(), column);
	}

	public void setValueAt(Object value, int row, int column) {
		_model.setValueAt(value, _indexes[row].intValue(), column);
	}

	/**
	 * The wrapped model changed: sorts its rows again by the current column and passes the change
	 * on; a change of structure returns the rows to the model's order. A null event, or any change
	 * of rows, is passed on as a change of all data.
	 */
	public void tableChanged(TableModelEvent event) {
		boolean structureChanged = event != null && event.getFirstRow() == TableModelEvent.HEADER_ROW;
		if (structureChanged) {
			_sortColumn = -1;
			_ascending = true;
		}
		sort();
		if (structureChanged) {
			fireTableStructureChanged();
		} else {
			fireTableDataChanged();
		}
	}

	/**
	 * Sorts the rows of the table by the column whose header is clicked.
	 */
	public void addMouseListenerToHeaderInTable(final JTable table) {
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent mouseEvent) {
				int viewColumn = table.columnAtPoint(mouseEvent.getPoint());
				if (viewColumn == -1) {
					return;
				}
				int column = table.convertColumnIndexToModel(viewColumn);
				_ascending = column != _sortColumn || !_ascending;
				_sortColumn = column;
				sort();
				fireTableDataChanged();
			}
		});
	}

	/** Rebuilds the row mapping, sorted by the current column. */
	private void sort() {
		_indexes = new Integer[_model.getRowCount()];
		for (int row = 0; row < _indexes.length; row++) {
			_indexes[row] = new Integer(row);
		}
		if (_sortColumn == -1) {
			return;
		}
		Arrays.sort(_indexes, new Comparator() {
			public int compare(Object row1, Object row2) {
				int result = compareValues(_model.getValueAt(((Integer) row1).intValue(), _sortColumn),
										   _model.getValueAt(((Integer) row2).intValue(), _sortColumn));
				return _ascending ? result : -result;
			}
		});
	}

	/**
	 * Compares two cells of one column: values of the same Comparable class by their natural
	 * order, any others by their text; an empty cell comes first.
	 */
	private static int compareValues(Object value1, Object value2) {
		if (value1 == null || value2 == null) {
			return value1 == null ? (value2 == null ? 0 : -1) : 1;
		}
		if (value1 instanceof Comparable && value1.getClass() == value2.getClass()) {
			return ((Comparable) value1).compareTo(value2);
		}
		return value1.toString().compareTo(value2.toString());
	}
}
