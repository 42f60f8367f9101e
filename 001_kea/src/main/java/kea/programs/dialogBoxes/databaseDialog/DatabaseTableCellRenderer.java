/*
 * Renders table cells that hold a Record as the record's name with an icon for its selection
 * status; any other value keeps the default rendering.
 */
package kea.programs.dialogBoxes.databaseDialog;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import kea.database.Record;
import kea.database.RecordStatus;

public class DatabaseTableCellRenderer extends DefaultTableCellRenderer
{
    public DatabaseTableCellRenderer()
    {
    }

    public Component getTableCellRendererComponent(JTable table, Object
                                                   value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // The superclass sets the colours and a text from the value; for a record, that text is
        // then replaced by the name.
        Component c = super.getTableCellRendererComponent(table, value, isSelected,
                                                          hasFocus, row, column);
        if (value instanceof Record)
        {
            Record record = (Record)value;
            // DefaultTableCellRenderer is itself a JLabel and returns itself here, so the cast
            // holds.
            JLabel label = (JLabel)c;
            label.setText(record.getName());
            label.setIcon(getSelectionIcon(record));
        }
        return c;
    }

    /**
     * Non-leaf records use closed-folder icons for none, all or some selected, and leaves have two
     * states. A leaf that is PartiallySelected, or any status not tested, gets null, so the label
     * shows no icon.
     */
    private ImageIcon getSelectionIcon(Record record)
    {
        RecordStatus status = record.getSelectionStatus();
        if (record.isLeaf() == false)
        {
            if (status == RecordStatus.NotSelected) return Info.CLOSED_NONE_SELECTED_ICON;
            else if (status == RecordStatus.Selected) return Info.CLOSED_ALL_SELECTED_ICON;
            else if (status == RecordStatus.PartiallySelected) return Info.CLOSED_SOME_SELECTED_ICON;
        }
        else
        {
            if (status == RecordStatus.NotSelected) return Info.RECORD_NOT_SELECTED_ICON;
            else if (status == RecordStatus.Selected) return Info.RECORD_ICON;
        }
        return null;
    }
}
