/*
 * Tree cell renderer that chooses a folder or record icon from each Record's selection status and
 * expansion state. It keeps text black whether or not the row is selected, so a selected row is
 * marked only by the background colour.
 */
package kea.programs.database;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import kea.database.Record;
import kea.database.RecordStatus;
import kea.graphics.Colour;
import kea.programs.icons.KeaIcon;

class DatabaseTreeCellRenderer extends DefaultTreeCellRenderer {

    public DatabaseTreeCellRenderer() {
        super.setBackgroundSelectionColor(Colour.BackgroundSelection);
        super.setTextNonSelectionColor(Color.BLACK);
        super.setTextSelectionColor(Color.BLACK);
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object obj, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        super.getTreeCellRendererComponent(tree, obj, selected, expanded, leaf, row, hasFocus);
        // Every tree node is assumed to be a Record; any other node type fails this cast.
        Record record = (Record) obj;

        if (record.getSelectionStatus() == RecordStatus.Selected) {
            selectedRecord(expanded, leaf);
        } else if (record.getSelectionStatus() == RecordStatus.PartiallySelected) {
            partiallySelectedRecord(expanded);
        } else {
            notSelectedRecord(expanded, leaf);
        }

        return this;
    }

    /**
     * Expanded is checked before leaf, so an open node always gets the open-folder icon.
     */
    private void selectedRecord(boolean expanded, boolean leaf) {
        if (expanded) {
            setIcon(KeaIcon.OpenAllSelected.getImageIcon());
            
        } else if (leaf) {
            setIcon(KeaIcon.Record.getImageIcon());
        } else {
            setIcon(KeaIcon.ClosedAllSelected.getImageIcon());
        }
    }

    /**
     * The leaf flag is not consulted, so a partially selected leaf gets the closed-folder icon.
     */
    private void partiallySelectedRecord(boolean expanded) {
        if (expanded) {
            setIcon(KeaIcon.OpenSomeSelected.getImageIcon());
        } else {
            setIcon(KeaIcon.ClosedSomeSelected.getImageIcon());
        }
    }

    private void notSelectedRecord(boolean expanded, boolean leaf) {
        if (expanded) {
            setIcon(KeaIcon.OpenNoneSelected.getImageIcon());
        } else if (leaf) {
            setIcon(KeaIcon.RecordNotSelected.getImageIcon());
        } else {
            setIcon(KeaIcon.ClosedNoneSelected.getImageIcon());
        }
    }
}
