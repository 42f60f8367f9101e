/*
 * Swing cell renderer that shows Float values with exactly one fractional digit, centred. Any
 * other value keeps the text the default renderer gave it. One NumberFormat is built per renderer
 * and reused for every cell.
 */
package kea.programs.jPrimrose;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Class that renders float values in a table cell.
 */
public class FloatTableCellRenderer extends DefaultTableCellRenderer {
	
	private NumberFormat _numberFormat;
		
	
    /**
     * Constructs a new FloatTableCellRenderer to be used to
     * render float values.
     */
    public FloatTableCellRenderer() {
    	_numberFormat = NumberFormat.getInstance();
    	// Minimum and maximum are both 1, so 2.0f shows as "2.0" and 3.14159f as "3.1", using the
    	// default locale's separator.
    	_numberFormat.setMinimumFractionDigits(1);
    	_numberFormat.setMaximumFractionDigits(1);
    }
    

    /**
     * Returns the cell renderer for rendering float values.
     */
    public Component getTableCellRendererComponent(
    		JTable table, Object value, 
    		boolean isSelected, boolean hasFocus, 
    		int row, int column) {

		// The superclass sets colours, border and default text; only text and alignment are
		// changed below, on the same component.
		Component c = super.getTableCellRendererComponent(table, value,
								 isSelected, hasFocus,
								 row, column);

		if(value instanceof Float) {
			Float f = (Float)value;
			JLabel label = (JLabel)c;
			label.setText(_numberFormat.format(f));
			label.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return c;
    }
}
