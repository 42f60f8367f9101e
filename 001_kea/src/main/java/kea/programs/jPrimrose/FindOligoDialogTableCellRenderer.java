/*
 * Table cell renderer that shows a Record cell as the record's name with the fixed target-record
 * icon, whatever its selection status; other values keep the default text.
 */
package kea.programs.jPrimrose;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import kea.database.Record;
import kea.programs.icons.KeaIcon;

public class FindOligoDialogTableCellRenderer extends DefaultTableCellRenderer {

    public FindOligoDialogTableCellRenderer() {
        super();
    }

    public Component getTableCellRendererComponent(JTable tbl, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
        // The base call keeps the table's selection colours and focus border.
        Component cellComp = super.getTableCellRendererComponent(tbl, obj, isSelected, hasFocus, row, column);
        if (obj instanceof Record) {
            Record rec = (Record) obj;
            ((JLabel) cellComp).setText(rec.getName());
            ((JLabel) cellComp).setIcon(KeaIcon.TargetRecord.getImageIcon());
        } else {
            ((JLabel) cellComp).setIcon(null);
        }
        return cellComp;
    }
}
