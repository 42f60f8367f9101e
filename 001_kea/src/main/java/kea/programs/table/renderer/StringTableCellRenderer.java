/*
 * Swing cell renderer that left-aligns String values, setting their text from the string itself.
 * Any other value keeps the default rendering. It holds no state, so one instance can serve
 * several columns.
 */
package kea.programs.table.renderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Class that renders String values in a table cell.
 */
public class StringTableCellRenderer extends DefaultTableCellRenderer {
	
	
    /**
     * Constructs a new StringTableCellRenderer to be used to
     * render String values.
     */
    public StringTableCellRenderer() {
    }
    

    /**
     * Returns the cell renderer for rendering String values.
     */
    public Component getTableCellRendererComponent(
    		JTable table, Object value, 
    		boolean isSelected, boolean hasFocus, 
    		int row, int column) {

		Component c = super.getTableCellRendererComponent(table, value,
								 isSelected, hasFocus,
								 row, column);

		if(value instanceof String) {
			JLabel label = (JLabel)c;
			label.setText((String)value);
			label.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return c;
    }
}
