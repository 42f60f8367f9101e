/*
 * Swing cell renderer for PrimroseOligo values: shows the sequence centred in an 11-point plain
 * monospaced font, with a coloured icon graded by the oligo's percentage of target hits. Any other
 * value keeps the default rendering.
 */
package kea.programs.jPrimrose;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import kea.programs.icons.KeaIcon;

public class PrimroseOligoTableCellRenderer extends DefaultTableCellRenderer {
	
		
    public PrimroseOligoTableCellRenderer() {
    }
    

    public Component getTableCellRendererComponent(
    		JTable table, Object value,
    		boolean isSelected, boolean hasFocus,
    		int row, int column) {

		Component c = super.getTableCellRendererComponent(table, value,
								 isSelected, hasFocus,
								 row, column);

		if(value instanceof PrimroseOligo) {
			PrimroseOligo oligo = (PrimroseOligo)value;
			JLabel label = (JLabel)c;
			label.setText(oligo.getSequence());
			// A new Font object is created for every cell painted.
			label.setFont(new Font("Monospaced", Font.PLAIN, 11));
            // Both tests are strictly greater than: above 80 is green, above 50 up to 80 is
            // yellow, and 50 or below is red. An oligo with no scored targets has a NaN
            // percentage, fails both tests and shows red.
            if(oligo.getPercentTargetHits() > 80) {
                label.setIcon(KeaIcon.OligoGreen.getImageIcon());
            }
            else if(oligo.getPercentTargetHits() > 50) {
                label.setIcon(KeaIcon.OligoYellow.getImageIcon());
            }
            else {
                label.setIcon(KeaIcon.OligoRed.getImageIcon());
            }
			label.setHorizontalAlignment(SwingConstants.CENTER);
		}
		
		return c;
    }
}
