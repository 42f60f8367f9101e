/*
 * Swing cell renderer that centres Integer values, setting their text from toString. Any other
 * value keeps the default rendering. It holds no state, so one instance can serve several columns.
 */
package kea.programs.table.renderer;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Class that renders Integer values in a table cell.
 */
public class IntegerTableCellRenderer extends DefaultTableCellRenderer {
	
	
    /**
     * Constructs a new IntegerTableCellRenderer to be used to
     * render Integer values.
     */
    public IntegerTableCellRenderer() {
    }
    

    /**
     * Returns the cell renderer for rendering Integer values.
     */
    public Component getTableCellRendererComponent(
    		JTable table, Object value, 
    		boolean isSelected, boolean hasFocus, 
    		int row, int column) {

		Component c = super.getTableCellRendererComponent(table, value,
								 isSelected, hasFocus,
								 row, column);

		// A null value fails the instanceof test and keeps the superclass's empty text.
		if(value instanceof Integer) {
			Integer num = (Integer)value;
			JLabel label = (JLabel)c;
			label.setText(num.toString());
			label.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return c;
    }
}
