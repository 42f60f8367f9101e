package kea.programs.schematic.thumbnail;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * <p>A {@link JTable JTable} renderer that places {@code Thumbnail}s on
 * your {@code JTable} respecting variations in {@code JPanel} 
 * sizes.&nbsp; Values that are not {@code Thumbnail}s are rendered
 * by the default renderer.</p>
 */
public class ThumbnailTableCellRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table,
        Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            Component cr = super.getTableCellRendererComponent(table, value,
                    isSelected, hasFocus, row, column);
            if (value instanceof Thumbnail) {
                cr = (Thumbnail) value;
            }
            return cr;
    }
}
