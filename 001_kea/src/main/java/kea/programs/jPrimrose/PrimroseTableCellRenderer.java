/*
 * Swing cell renderer that shows a Record by its name with an icon for its type and selection
 * status; any other value keeps the default rendering. getSelectionIcon branches on whether the
 * record is a Target, and each branch chooses an icon from whether the record is a leaf and from
 * its selection status. Target and non-target records share the not-selected icons and differ only
 * for the selected and partly selected states.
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

/**
 * Class that renders records and icons in a table cell.
 */
public class PrimroseTableCellRenderer extends DefaultTableCellRenderer {
	

    /**
     * Returns the cell renderer for rendering records and icons.
     */
    public Component getTableCellRendererComponent(
    		JTable table, Object value, 
    		boolean isSelected, boolean hasFocus, 
    		int row, int column) {

		Component c = super.getTableCellRendererComponent(table, value,
								 isSelected, hasFocus,
								 row, column);
		if(value instanceof Record) {
			Record record = (Record)value;
			JLabel label = (JLabel)c;
			label.setText(record.getName());
			// Set on every Record cell, even when the icon is null, so an earlier row's icon is
			// replaced or cleared.
			label.setIcon(getSelectionIcon(record));
		}
		return c;
	}
	
	   
    private ImageIcon getSelectionIcon(Record record) {
		
		RecordType recordType = record.getRecordType();
		ImageIcon icon;
		
		if(recordType == RecordType.Target) {
			icon = getTargetSelectionIcon(record);
		}
		else {
			icon = getNonTargetSelectionIcon(record);
		}
		return icon;
	}	
	
   
    private ImageIcon getNonTargetSelectionIcon(Record record) {
		
	    RecordStatus status = record.getSelectionStatus();
		
		// Non-leaf records cover three states, but leaves cover only NotSelected and Selected. A
		// leaf marked PartiallySelected, or any status not listed, falls through to null and shows
		// no icon.
		if( !record.isLeaf() ) {
			if(status == RecordStatus.NotSelected) {
				return KeaIcon.ClosedNoneSelected.getImageIcon();
			}
			else if(status == RecordStatus.Selected) {
				return KeaIcon.ClosedAllSelected.getImageIcon();
			}
			else if(status == RecordStatus.PartiallySelected) {
				return KeaIcon.ClosedSomeSelected.getImageIcon();
			}
		}
		else {
			if(status == RecordStatus.NotSelected) {
				return KeaIcon.RecordNotSelected.getImageIcon();
			}
			else if(status == RecordStatus.Selected) {
				return KeaIcon.Record.getImageIcon();
			}
		}
		return null;
	}
	
	
    private ImageIcon getTargetSelectionIcon(Record record) {
		
	    RecordStatus status = record.getSelectionStatus();
		
		// Same branching as the non-target version; only the Selected and PartiallySelected icons
		// differ, so unselected targets look exactly like unselected non-targets.
		if( !record.isLeaf() ) {
			if(status == RecordStatus.NotSelected) {
				return KeaIcon.ClosedNoneSelected.getImageIcon();
			}
			else if(status == RecordStatus.Selected) {
				return KeaIcon.TargetClosedAllSelected.getImageIcon();
			}
			else if(status == RecordStatus.PartiallySelected) {
				return KeaIcon.TargetClosedSomeSelected.getImageIcon();
			}
		}
		else {
			if(status == RecordStatus.NotSelected) {
				return KeaIcon.RecordNotSelected.getImageIcon();
			}
			else if(status == RecordStatus.Selected) {
				return KeaIcon.TargetRecord.getImageIcon();
			}
		}
		return null;
	}
}
