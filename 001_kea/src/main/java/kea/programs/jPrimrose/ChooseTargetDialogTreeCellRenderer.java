/*
 * Draws each tree node with the base renderer's label for text and colours, then picks its icon
 * from the record's selection status, its record type, its expanded state and its leaf flag.
 * Selected and partially selected targets always get the target icons. Other records get open or
 * closed folder icons, or record icons for leaves.
 */
package kea.programs.jPrimrose;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import kea.database.Record;
import kea.database.RecordStatus;
import kea.database.RecordType;
import kea.graphics.Colour;
import kea.programs.icons.KeaIcon;

public class ChooseTargetDialogTreeCellRenderer extends DefaultTreeCellRenderer {

    public ChooseTargetDialogTreeCellRenderer() {
        super();
        super.setBackgroundSelectionColor(Colour.BackgroundSelection);
        super.setTextNonSelectionColor(Color.BLACK);
        super.setTextSelectionColor(Color.BLACK);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object obj, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // The base call sets text, colours and a default icon; the branches below then replace the
        // icon, and the renderer returns itself as the cell component.
        super.getTreeCellRendererComponent(tree, obj, selected, expanded, leaf, row, hasFocus);
        // Every tree node must be a Record; any other node object fails this cast.
        Record record = (Record) obj;
        if (record.getSelectionStatus() == RecordStatus.Selected) {
            selectedRecord(record.getRecordType(), expanded, leaf);
        } else if (record.getSelectionStatus() == RecordStatus.PartiallySelected) {
            partiallySelectedRecord(record.getRecordType(), expanded);
        } else {
            notSelectedRecord(expanded, leaf);
        }
        return this;
    }

    /**
     * Order matters here: a target wins over the expanded state, and the expanded state wins over
     * the leaf flag.
     */
    private void selectedRecord(RecordType recordType, boolean expanded, boolean leaf) {
        if (recordType == RecordType.Target) {
            this.setIcon(KeaIcon.Target.getImageIcon());
        } else if (expanded) {
            this.setIcon(KeaIcon.OpenAllSelected.getImageIcon());
        } else if (leaf) {
            this.setIcon(KeaIcon.Record.getImageIcon());
        } else {
            this.setIcon(KeaIcon.ClosedAllSelected.getImageIcon());
        }
    }

    /**
     * The leaf flag is not consulted, so a partially selected leaf shows a closed folder icon.
     */
    private void partiallySelectedRecord(RecordType recordType, boolean expanded) {
        if (recordType == RecordType.Target) {
            this.setIcon(KeaIcon.PartiallySelectedTarget.getImageIcon());
        } else if (expanded) {
            this.setIcon(KeaIcon.OpenSomeSelected.getImageIcon());
        } else {
            this.setIcon(KeaIcon.ClosedSomeSelected.getImageIcon());
        }
    }

    /**
     * Record type is ignored, so a non-selected target looks like any other record or folder;
     * every status other than Selected and PartiallySelected lands here.
     */
    private void notSelectedRecord(boolean expanded, boolean leaf) {
        if (expanded) {
            this.setIcon(KeaIcon.OpenNoneSelected.getImageIcon());
        } else if (leaf) {
            this.setIcon(KeaIcon.RecordNotSelected.getImageIcon());
        } else {
            this.setIcon(KeaIcon.ClosedNoneSelected.getImageIcon());
        }
    }
}
