/*
 * Table model that lists the children of one current Record, one row per child, with Name, Code
 * and Source columns. updateModel swaps the record and fires a whole-table change. setColumnWidths
 * assigns preferred widths by header name, and updateTable in the dialog runs it again after each
 * swap.
 */
package kea.programs.dialogBoxes.databaseDialog;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kea.database.Record;
import kea.util.FileIO;

public class DatabaseTableModel extends AbstractTableModel
{
    /**
     * Column order must match the switch in getValueAt and _columnClasses; Name has class Record,
     * so a renderer registered for Record draws it.
     */
    private String[] _columnNames = {"Name", "Code", "Source"};
    private Class[] _columnClasses = {Record.class, String.class, String.class};

    private Vector _children;
    private Record _record;

    public DatabaseTableModel(Record record)
    {
        updateModel(record);
    }

    public void updateModel(Record record)
    {
        _record = record;
        // The row count and every cell value come from this child list.
        _children = _record.getChildren();
        // A null event is passed, which JTable treats as a change to the whole table.
        this.fireTableChanged(null);
    }

    public Record getCurrentRecord()
    {
        return _record;
    }

    private String getSourceName(Record record)
    {
        // The source is shown as its file name without the suffix.
        return FileIO.getNameWithoutSuffix(record.getSource());
    }

    public int getColumnCount()
    {
        return _columnClasses.length;
    }

    public int getRowCount()
    {
        return _children.size();
    }

    public Object getValueAt(int row, int col)
    {
        Record record = (Record)_children.get(row);
        switch(col)
        {
            case 0:
                return record;
            case 1:
                return record.getCode();
            case 2:
                return getSourceName(record);
        }
        // Any column index other than 0, 1 or 2 gives null.
        return null;
    }

    public String getColumnName(int index)
    {
        return _columnNames[index];
    }

    public Class getColumnClass(int index)
    {
        return _columnClasses[index];
    }

    public void setColumnWidths(JTable table)
    {
        TableColumnModel columnModel = table.getColumnModel();
        TableColumn column = null;
        Enumeration e = columnModel.getColumns();
        String columnName;

        while(e.hasMoreElements())
        {
            column = (TableColumn)e.nextElement();
            columnName = (String)column.getHeaderValue();
            // Widths are matched by header text, so renaming a column in _columnNames loses its
            // width. The three widths 210, 75 and 95 sum to 380 pixels.
            if (columnName.equals("Name"))
                column.setPreferredWidth(210);
            if (columnName.equals("Code"))
                column.setPreferredWidth(75);
            if (columnName.equals("Source"))
                column.setPreferredWidth(95);
        }
    }
}
