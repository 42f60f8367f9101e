/*
 * Draws the Name column of the choose-target table: a Record cell shows the record's name with an
 * icon chosen from its type, its leaf state and its selection status, while any other value keeps
 * the default text rendering.
 */
package kea.programs.jPrimrose;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import kea.database.Record;
import kea.database.RecordStatus;
import kea.database.RecordType;
import kea.programs.icons.KeaIcon;

public class ChooseTargetDialogTableCellRenderer extends DefaultTableCellRenderer {

    public ChooseTargetDialogTableCellRenderer() {
        super();
    }

    public Component getTableCellRendererComponent(JTable tbl, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
        // The base call applies the selection colours and focus border and sets text from the
        // value; for a Record the text and icon are then replaced.
        Component cellComp = super.getTableCellRendererComponent(tbl, obj, isSelected, hasFocus, row, column);
        if (obj instanceof Record) {
            Record record = (Record) obj;
            ((JLabel) cellComp).setText(record.getName());
            ((JLabel) cellComp).setIcon(getSelectionIcon(record));
        }
        return cellComp;
    }

    /**
     * Selected or PartiallySelected targets get target icons. Any other record, including a
     * NotSelected target, gets a folder icon if it has children and a record icon if it is a leaf.
     * A partially selected leaf that is not a target matches no case and gets null, so it shows no
     * icon.
     */
    private ImageIcon getSelectionIcon(Record record) {
        RecordStatus status = record.getSelectionStatus();
        if (record.getRecordType() == RecordType.Target) {
            if (status == RecordStatus.Selected) {
                return KeaIcon.Target.getImageIcon();
            } else if (status == RecordStatus.PartiallySelected) {
                return KeaIcon.PartiallySelectedTarget.getImageIcon();
            }
        }
        if (!record.isLeaf()) {
            if (status == RecordStatus.NotSelected) {
                return kea.programs.dialogBoxes.databaseDialog.Info.CLOSED_NONE_SELECTED_ICON;
            } else if (status == RecordStatus.Selected) {
                return kea.programs.dialogBoxes.databaseDialog.Info.CLOSED_ALL_SELECTED_ICON;
            } else if (status == RecordStatus.PartiallySelected) {
                return kea.programs.dialogBoxes.databaseDialog.Info.CLOSED_SOME_SELECTED_ICON;
            }
        } else {
            if (status == RecordStatus.NotSelected) {
                return kea.programs.dialogBoxes.databaseDialog.Info.RECORD_NOT_SELECTED_ICON;
            } else if (status == RecordStatus.Selected) {
                return kea.programs.dialogBoxes.databaseDialog.Info.RECORD_ICON;
            }
        }
        return null;
    }
}
