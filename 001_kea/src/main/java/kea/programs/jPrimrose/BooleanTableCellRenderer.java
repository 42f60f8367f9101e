/*
 * Draws a table cell as a centred check box on a white background, ticked when the cell's Target
 * reports itself selected.
 */
package kea.programs.jPrimrose;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class BooleanTableCellRenderer extends JCheckBox implements TableCellRenderer {

    public BooleanTableCellRenderer() {
        super();
        setHorizontalAlignment(JLabel.CENTER);
        setBackground(Color.WHITE);		
    }

    public Component getTableCellRendererComponent(JTable tbl, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
        // Cell values must be Target objects: any other type fails this cast, and null fails on
        // the next line.
        Target t = (Target) obj;
        setSelected(t.isSelected());
        return this;
    }
}
