/*
 * Table model whose rows are the children of one current Record, with columns for the record
 * itself, its code and its source file name. updateModel swaps the current record and tells
 * listeners the whole table changed. setColumnWidths applies preferred widths by matching header
 * text, so it must be rerun after each update that rebuilds the columns.
 */
package kea.programs.database;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kea.database.Record;
import kea.util.FileIO;

public class DatabaseTableModel extends AbstractTableModel {
    /**
     * Header text here must stay in step with the strings compared in setColumnWidths.
     */
    private String[] _columnNames = { "Name", "Code", "Source" };

    /**
     * Column 0 is declared as Record so a renderer registered for Record.class draws it.
     */
    private Class[] _columnClasses = new Class[] {
        Record.class, String.class, String.class
    };

    private Vector _children;
    private Record _record;

    public DatabaseTableModel(Record record) {
        updateModel(record);
    }

    /**
     * The record must not be null, since its children are read at once. A null event passed to
     * fireTableChanged makes JTable treat it as a header change and rebuild its columns, which
     * drops any column widths already set.
     */
    public void updateModel(Record record) {
        _record = record;
        _children = _record.getChildren();
        fireTableChanged(null);
    }

    public Record getCurrentRecord() {
        return _record;
    }

    private String getSourceName(Record record) {
        return FileIO.getNameWithoutSuffix(record.getSource());
    }

    public int getColumnCount() {
        return _columnClasses.length;
    }

    public int getRowCount() {
        return _children.size();
    }

    public Object getValueAt(int row, int column) {
        Object obj = null;

        // A row index at or beyond the child count throws from the Vector.
        Record record = (Record) _children.get(row);

        // Column 0 returns the Record itself, not its name, so the table renderer can pick an
        // icon; columns outside 0–2 give null.
        switch (column) {
        case 0: obj = record;
                break;
        case 1: obj = record.getCode();
                break;
        case 2: obj = getSourceName(record);
                break;
        }

        return obj;
    }

    public String getColumnName(int column) {
        return _columnNames[column];
    }

    public Class getColumnClass(int column) {
        return _columnClasses[column];
    }

    /**
     * Preferred widths are 210, 75 and 95, which sum to 380; under JTable's auto-resize mode they
     * act as starting sizes that the table adjusts to fit.
     */
    public void setColumnWidths(JTable table) {
        TableColumnModel columnModel = table.getColumnModel();
        TableColumn column = null;

        Enumeration columns = columnModel.getColumns();

        while (columns.hasMoreElements()) {
            column = (TableColumn) columns.nextElement();
            String value = (String) column.getHeaderValue();

            if (value.equals("Name")) {
                column.setPreferredWidth(210);
            }

            if (value.equals("Code")) {
                column.setPreferredWidth(75);
            }

            if (value.equals("Source")) {
                column.setPreferredWidth(95);
            }
        }
    }
}
