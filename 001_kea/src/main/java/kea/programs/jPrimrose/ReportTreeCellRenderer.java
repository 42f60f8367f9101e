/*
 * Draws rows of a tree whose nodes are Record objects, replacing the default icon with one picked
 * from four facts about the record: its selection status, whether it is a target record, whether
 * the node is expanded or a leaf, and its match status. getTreeCellRendererComponent lets the
 * superclass set text and colours first, then routes to one of five helpers by selection status
 * and record type. Each helper only calls setIcon. Text is black whether selected or not, so
 * selection shows through the background colour alone.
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

class ReportTreeCellRenderer extends DefaultTreeCellRenderer
{
	public ReportTreeCellRenderer()
	{
		// These colours are set once here and read by the superclass on every render call.
		super.setBackgroundSelectionColor(Colour.BackgroundSelection);
		super.setTextNonSelectionColor(Color.BLACK);
		super.setTextSelectionColor(Color.BLACK);
	}

	public Component getTreeCellRendererComponent(
                    JTree tree,
                    Object value,
                    boolean selected,
                    boolean expanded,
                    boolean leaf,
                    int row,
                    boolean hasFocus) 
	{
		// The superclass call must come first: it sets the label text, colours and a default icon,
		// and the helpers below then overwrite only the icon. In the reverse order the chosen icon
		// would be replaced.
		super.getTreeCellRendererComponent(
                            tree, value, selected,
                            expanded, leaf, row,
                            hasFocus);
		// Every node handed to this renderer must be a Record; any other value throws
		// ClassCastException here.
		Record record = (Record)value;

		// Selected and partially selected records each have a separate icon set for target
		// records. Any other selection status falls through to notSelectedRecord, which does not
		// look at the record at all.
		if (record.getSelectionStatus() == RecordStatus.Selected)
		{
			if(record.getRecordType() == RecordType.Target) selectedTargetRecord(record,expanded,leaf);
			else selectedRecord(record, expanded, leaf);
		}
		
		else if (record.getSelectionStatus() == RecordStatus.PartiallySelected)
		{
			if(record.getRecordType() == RecordType.Target) partiallySelectedTargetRecord(record,expanded);
			else partiallySelectedRecord(record, expanded);
		}

		else notSelectedRecord(expanded, leaf);
		// Returns itself, as the superclass does, so the same label instance paints every row.
		return this;
	}
	
	/**
	 * Expanded is checked before leaf, so an expanded node never gets a leaf icon. A leaf has
	 * icons for only three match statuses; a PartiallyMatched leaf keeps the icon the superclass
	 * set, as does any match status not listed in a branch.
	 */
	private void selectedRecord(Record record, boolean expanded, boolean leaf)
	{
		if (expanded)
		{
			if (record.getMatchStatus() == RecordStatus.NotRelevant) setIcon(KeaIcon.OpenAllSelectedNoneRelevant.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.Matched) setIcon(KeaIcon.OpenAllSelectedAllHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.NotMatched) setIcon(KeaIcon.OpenAllSelectedNoneHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.PartiallyMatched) setIcon(KeaIcon.OpenAllSelectedSomeHit.getImageIcon());
		}
		else if (leaf)
		{
			if (record.getMatchStatus() == RecordStatus.NotRelevant) setIcon(KeaIcon.RecordNotRelevant.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.Matched) setIcon(KeaIcon.RecordHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.NotMatched) setIcon(KeaIcon.RecordNotHit.getImageIcon());
		}
		else 
		{
			if (record.getMatchStatus() == RecordStatus.NotRelevant) setIcon(KeaIcon.ClosedAllSelectedNoneRelevant.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.Matched) setIcon(KeaIcon.ClosedAllSelectedAllHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.NotMatched) setIcon(KeaIcon.ClosedAllSelectedNoneHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.PartiallyMatched) setIcon(KeaIcon.ClosedAllSelectedSomeHit.getImageIcon());
		}
	}
	
	/**
	 * Mirrors selectedRecord branch for branch with Target-prefixed icons; the two must be edited
	 * together to keep targets and plain records drawn alike.
	 */
	private void selectedTargetRecord(Record record, boolean expanded, boolean leaf)
	{
		if (expanded)
		{
			if (record.getMatchStatus() == RecordStatus.NotRelevant) setIcon(KeaIcon.TargetOpenAllSelectedNoneRelevant.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.Matched) setIcon(KeaIcon.TargetOpenAllSelectedAllHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.NotMatched) setIcon(KeaIcon.TargetOpenAllSelectedNoneHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.PartiallyMatched) setIcon(KeaIcon.TargetOpenAllSelectedSomeHit.getImageIcon());
		}
		else if (leaf)
		{
			if (record.getMatchStatus() == RecordStatus.NotRelevant) setIcon(KeaIcon.TargetRecordNotRelevant.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.Matched) setIcon(KeaIcon.TargetRecordHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.NotMatched) setIcon(KeaIcon.TargetRecordNotHit.getImageIcon());
		}
		else 
		{
			if (record.getMatchStatus() == RecordStatus.NotRelevant) setIcon(KeaIcon.TargetClosedAllSelectedNoneRelevant.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.Matched) setIcon(KeaIcon.TargetClosedAllSelectedAllHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.NotMatched) setIcon(KeaIcon.TargetClosedAllSelectedNoneHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.PartiallyMatched) setIcon(KeaIcon.TargetClosedAllSelectedSomeHit.getImageIcon());
		}
	}
	
	/**
	 * Has no leaf case: a collapsed partially selected node gets a Closed icon whether or not it
	 * is a leaf. Example: a collapsed, partially selected record whose match status is Matched
	 * shows ClosedSomeSelectedAllHit.
	 */
	private void partiallySelectedRecord(Record record, boolean expanded)
	{
		if (expanded)
		{
			if (record.getMatchStatus() == RecordStatus.NotRelevant) setIcon(KeaIcon.OpenSomeSelectedNoneRelevant.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.Matched) setIcon(KeaIcon.OpenSomeSelectedAllHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.NotMatched) setIcon(KeaIcon.OpenSomeSelectedNoneHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.PartiallyMatched) setIcon(KeaIcon.OpenSomeSelectedSomeHit.getImageIcon());
		}
		else
		{
			if (record.getMatchStatus() == RecordStatus.NotRelevant) setIcon(KeaIcon.ClosedSomeSelectedNoneRelevant.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.Matched) setIcon(KeaIcon.ClosedSomeSelectedAllHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.NotMatched) setIcon(KeaIcon.ClosedSomeSelectedNoneHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.PartiallyMatched) setIcon(KeaIcon.ClosedSomeSelectedSomeHit.getImageIcon());
		}
	}
	
	/**
	 * Target counterpart of partiallySelectedRecord, with the same split between expanded and
	 * closed.
	 */
	private void partiallySelectedTargetRecord(Record record, boolean expanded)
	{
		if (expanded)
		{
			if (record.getMatchStatus() == RecordStatus.NotRelevant) setIcon(KeaIcon.TargetOpenSomeSelectedNoneRelevant.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.Matched) setIcon(KeaIcon.TargetOpenSomeSelectedAllHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.NotMatched) setIcon(KeaIcon.TargetOpenSomeSelectedNoneHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.PartiallyMatched) setIcon(KeaIcon.TargetOpenSomeSelectedSomeHit.getImageIcon());
		}
		else
		{
			if (record.getMatchStatus() == RecordStatus.NotRelevant) setIcon(KeaIcon.TargetClosedSomeSelectedNoneRelevant.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.Matched) setIcon(KeaIcon.TargetClosedSomeSelectedAllHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.NotMatched) setIcon(KeaIcon.TargetClosedSomeSelectedNoneHit.getImageIcon());
			else if (record.getMatchStatus() == RecordStatus.PartiallyMatched) setIcon(KeaIcon.TargetClosedSomeSelectedSomeHit.getImageIcon());
		}
	}
	
	/**
	 * Match status plays no part for unselected records, so no record is passed in; only the
	 * expanded and leaf flags choose the icon.
	 */
	private void notSelectedRecord(boolean expanded, boolean leaf)
	{
		if (expanded) setIcon(KeaIcon.OpenNoneSelected.getImageIcon());
		else if (leaf) setIcon(KeaIcon.RecordNotSelected.getImageIcon());
		else setIcon(KeaIcon.ClosedNoneSelected.getImageIcon());
	}
}
