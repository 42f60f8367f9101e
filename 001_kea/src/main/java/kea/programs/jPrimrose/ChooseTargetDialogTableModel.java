/*
 * Supplies the choose-target table with one row per child of the current record, showing the child
 * itself, its code and its source file name without suffix. updateModel swaps in a new record and
 * its children and notifies the table. setColumnWidths reapplies the preferred widths, and the
 * dialog calls it after each update.
 */
package kea.programs.jPrimrose;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kea.database.Record;
import kea.util.FileIO;

class ChooseTargetDialogTableModel extends AbstractTableModel {

    /**
     * The names, the classes and the getValueAt switch must stay in the same order; the column
     * count comes from _columnClasses.
     */
    private String[] _columnNames = new String[]{
        "Name", "Code", "Source"
    };
    private Class[] _columnClasses = new Class[]{
        Record.class, String.class, String.class
    };
    private Vector _children;
    private Record _record;

    public ChooseTargetDialogTableModel(Record currentRecord) {
        super();
        this.updateModel(currentRecord);
    }

    public void updateModel(Record currentRecord) {
        _record = currentRecord;
        // The rows are whatever getChildren returns; the model keeps that reference and reads row
        // count and rows from it.
        _children = _record.getChildren();
        // A null event reaches JTable as a full structure change, so both rows and columns are
        // rebuilt.
        this.fireTableChanged(null);
    }

    public Record getCurrentRecord() {
        return _record;
    }

    private String getSourceName(Record rec) {
        String fileName = FileIO.getNameWithoutSuffix(rec.getSource());
        return fileName;
    }

    public int getColumnCount() {
        return _columnClasses.length;
    }

    public int getRowCount() {
        return _children.size();
    }

    public Object getValueAt(int row, int column) {
        Record rec = (Record) _children.get(row);
        switch (column) {
            case 0:
                return rec;
            case 1:
                return rec.getCode();
            case 2:
                return getSourceName(rec);
            default:
                return null;
        }
    }

    public String getColumnName(int column) {
        return _columnNames[column];
    }

    public Class getColumnClass(int column) {
        return _columnClasses[column];
    }

    /**
     * Widths are matched by header text, so renaming an entry in _columnNames without changing it
     * here leaves that column at the default width. Under AUTO_RESIZE_ALL_COLUMNS the 210, 75 and
     * 95 pixel values act as proportions when the table is wider or narrower than their sum.
     */
    public void setColumnWidths(JTable table) {
        TableColumnModel model = table.getColumnModel();
        TableColumn column = null;
        Enumeration enumer = null;
        enumer = model.getColumns();
        while (enumer.hasMoreElements()) {
            column = (TableColumn) enumer.nextElement();
            String id = (String) column.getHeaderValue();
            if (id.equals("Name")) {
                column.setPreferredWidth(210);
            }
            if (id.equals("Code")) {
                column.setPreferredWidth(75);
            }
            if (id.equals("Source")) {
                column.setPreferredWidth(95);
            }
        }
    }
}
