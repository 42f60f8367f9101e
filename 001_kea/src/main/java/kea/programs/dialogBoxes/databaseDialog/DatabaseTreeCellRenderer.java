/*
 * Draws each tree node, cast to Record, with an icon chosen from the record's selection status and
 * from the node's expanded and leaf state. Text is black in both states, and selected rows use the
 * shared selection background colour. The superclass sets the label and colours first, then one of
 * three helpers replaces the icon.
 */
package kea.programs.dialogBoxes.databaseDialog;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import kea.database.Record;
import kea.database.RecordStatus;

class DatabaseTreeCellRenderer extends DefaultTreeCellRenderer
{
    public DatabaseTreeCellRenderer()
    {
        super.setBackgroundSelectionColor(Info.BACKGROUND_SELECTION_COLOUR);
        super.setTextNonSelectionColor(java.awt.Color.BLACK);
        super.setTextSelectionColor(java.awt.Color.BLACK);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value,
         boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        super.getTreeCellRendererComponent(tree, value, sel, expanded,
                                           leaf, row, hasFocus);
        // A node value that is not a Record throws ClassCastException here.
        Record record = (Record)value;
        if (record.getSelectionStatus() == RecordStatus.Selected)
            selectedRecord(expanded, leaf);
        else if (record.getSelectionStatus() == RecordStatus.PartiallySelected)
            partiallySelectedRecord(expanded);
        else
            notSelectedRecord(expanded, leaf);
        return this;
    }

    private void selectedRecord(boolean expanded, boolean leaf)
    {
        // The expanded check comes before the leaf check, so an expanded node shows the open
        // folder whatever its leaf flag.
        if (expanded)
            this.setIcon(Info.OPEN_ALL_SELECTED_ICON);
        else
            if (leaf)
                this.setIcon(Info.RECORD_ICON);
            else
                this.setIcon(Info.CLOSED_ALL_SELECTED_ICON);
    }

    private void partiallySelectedRecord(boolean expanded)
    {
        if (expanded)
            this.setIcon(Info.OPEN_SOME_SELECTED_ICON);
        else
            this.setIcon(Info.CLOSED_SOME_SELECTED_ICON);
    }

    private void notSelectedRecord(boolean expanded, boolean leaf)
    {
        // Mirrors selectedRecord with the not-selected icons: open folder, bare record, or closed
        // folder.
        if (expanded)
            this.setIcon(Info.OPEN_NONE_SELECTED_ICON);
        else
            if (leaf)
                this.setIcon(Info.RECORD_NOT_SELECTED_ICON);
            else
                this.setIcon(Info.CLOSED_NONE_SELECTED_ICON);
    }
}
