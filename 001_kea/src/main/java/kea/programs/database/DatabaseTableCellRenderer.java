/*
 * Table cell renderer that draws a Record as its name plus an icon for its selection status. The
 * icon depends on whether the record has children. Values that are not records keep the default
 * label rendering.
 */
package kea.programs.database;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import kea.database.Record;
import kea.database.RecordStatus;
import kea.programs.icons.KeaIcon;

public class DatabaseTableCellRenderer extends DefaultTableCellRenderer {
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // the default renderer is a JLabel
        Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Only the column holding Record objects gets the name and icon; String cells keep the
        // text set by the superclass.
        if (value instanceof Record) {
            Record messageRecord = (Record) value;
            JLabel label = (JLabel) component;
            label.setText(messageRecord.getName());
            label.setIcon(getSelectionIcon(messageRecord));
        }

        return component;
    }
    /**
     * Non-leaf records get a closed-folder icon for none, all or some selected. Leaf records get
     * one of two record icons. A leaf with PartiallySelected status, or any unmatched status, gets
     * null, so the label shows no icon.
     */
    private ImageIcon getSelectionIcon(Record record) {
        ImageIcon icon = null;
        RecordStatus status = record.getSelectionStatus();
        if (!record.isLeaf()) {
            if (status == RecordStatus.NotSelected) {
                icon = KeaIcon.ClosedNoneSelected.getImageIcon();
            } else if (status == RecordStatus.Selected) {
                icon = KeaIcon.ClosedAllSelected.getImageIcon();
            } else if (status == RecordStatus.PartiallySelected) {
                icon = KeaIcon.ClosedSomeSelected.getImageIcon();
            }
        } else {
            if (status == RecordStatus.NotSelected) {
                icon = KeaIcon.RecordNotSelected.getImageIcon();
            } else if (status == RecordStatus.Selected) {
                icon = KeaIcon.Record.getImageIcon();
            }
        }

        return icon;
    }
}
