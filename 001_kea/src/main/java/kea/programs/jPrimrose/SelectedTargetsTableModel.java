/*
 * Adapts an array of targets to a Swing table model. Each row is one target, and its three columns
 * show the target's record itself, the record's code, and the record's source name with its suffix
 * removed. The column count and column classes come from two parallel arrays, so a new column must
 * be added to both arrays and to the switch in getValueAt.
 */
package kea.programs.jPrimrose;

import javax.swing.table.AbstractTableModel;

import kea.database.Record;
import kea.util.FileIO;

/**
 * Table model listing the name, code and source of a set of targets.
 *
 */
class SelectedTargetsTableModel extends AbstractTableModel
{
    private final String[] _columnNames = {
        "Name",
        "Code",
        "Source"
    };
    private final Class[] _columnClasses = {
        Record.class,
        String.class,
        String.class
    };
    /**
     * Held as passed in, not copied, so the rows follow the caller's array order and index.
     */
    private final Target[] _targets;


    public SelectedTargetsTableModel(Target[] targets)
    {
        _targets = targets;
    }

    private String getSourceName(Record record)
    {
        return FileIO.getNameWithoutSuffix(record.getSource());
    }

    public int getColumnCount()
    {
        return _columnClasses.length;
    }

    public int getRowCount()
    {
        return _targets.length;
    }

    public Object getValueAt(int row, int column)
    {
        Target target = _targets[row];

        switch (column)
        {
            case 0:
                // Returning the Record itself, with the column class Record, lets the table use
                // whatever renderer is registered for Record cells.
                return target.getRecord();
            case 1:
                return target.getRecord().getCode();
            case 2:
                return getSourceName(target.getRecord());
            default:
                return null;
        }
    }

    public String getColumnName(int column)
    {
        return _columnNames[column];
    }

    public Class getColumnClass(int column)
    {
        return _columnClasses[column];
    }
}
