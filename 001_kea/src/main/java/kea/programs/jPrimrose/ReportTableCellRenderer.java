/*
 * Renders report-table cells that hold a Record, showing the record's name with an icon. The icon
 * is chosen from the record's type, whether it is a leaf, its selection status and its match
 * status. getTableCellRendererComponent lets the default renderer set colours and focus first,
 * then getSelectionIcon separates target from non-target records and hands off to one of two
 * parallel decision trees. Both trees read the two statuses once and test leaf or node, then
 * selection, then match. A status pair outside the handled cases either throws
 * IllegalArgumentException or yields no icon.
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
 * Class that displays a cell in the report table, indicating whether
 * the search was successful or not.
 */
class ReportTableCellRenderer
  extends DefaultTableCellRenderer
{
  /**
   * Constructor.
   */
  public ReportTableCellRenderer()
  {
    super();
  }
  
  /**
   * Draws table appearance.
   */	
  public java.awt.Component getTableCellRendererComponent( 
    JTable table, 
    Object value, 
    boolean isSelected, 
    boolean hasFocus,
    int row,
    int col )
  {
    // The superclass call applies selection and focus colours and sets the text from value's
    // toString. It returns this same label, so the changes below alter what is painted.
    Component renderer = super.getTableCellRendererComponent( 
      table, 
      value,
      isSelected,
      hasFocus,
      row,
      col );

    // Only Record values get the record name and icon; any other value keeps the text the
    // superclass set.
    if ( value instanceof Record )
    {
      Record record = ( Record )value;
      // The cast holds because DefaultTableCellRenderer is itself a JLabel.
      JLabel tableCell = ( JLabel )renderer;
      tableCell.setText( record.getName() );
      tableCell.setIcon( getSelectionIcon( record ) );
    }

    return renderer;
  }
  
  /**
   * Get the selection icon for the record.
   */
  private ImageIcon getSelectionIcon( Record record )
  {
    record.getRecordType();

    ImageIcon selectionIcon = null;
    
    // Target records and all others use separate icon sets, but the same order of decisions.
    if ( record.getRecordType() == RecordType.Target )
    {
      selectionIcon = getTargetSelectionIcon( record );
    }
    else
    {
      selectionIcon = getNonTargetSelectionIcon( record );
    }
    
    return selectionIcon;
  }
  
  /**
   * Get the icon for a target sequence.
   */
  private ImageIcon getTargetSelectionIcon( Record record )
  {
    ImageIcon selectionIcon = null; 
    RecordStatus selectionStatus = record.getSelectionStatus();
    RecordStatus matchStatus     = record.getMatchStatus();
    
    // For interior nodes, selection status is checked first. A not-selected node shows the same
    // icon as a non-target node, whatever its match status.
    if ( !record.isLeaf() )
    {
      if ( selectionStatus == RecordStatus.NotSelected )
      {
        selectionIcon = KeaIcon.ClosedNoneSelected.getImageIcon();
      }
      else if ( selectionStatus == RecordStatus.Selected )
      {
        // A selected node maps each of the four handled match statuses to its own icon.
        if ( matchStatus == RecordStatus.NotRelevant )
        {
          selectionIcon = 
            KeaIcon.TargetClosedAllSelectedNoneRelevant.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.Matched )
        {
          selectionIcon = 
            KeaIcon.TargetClosedAllSelectedAllHit.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.PartiallyMatched )
        {
          selectionIcon = 
            KeaIcon.TargetClosedAllSelectedSomeHit.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.NotMatched )
        {
          selectionIcon = 
            KeaIcon.TargetClosedAllSelectedNoneHit.getImageIcon();
        }  
        else
        {
          // Any other match status is rejected rather than drawn with a fallback icon, so a new
          // match status must be added to these chains before it can be shown.
          throw new IllegalArgumentException(
            "Record '" + record.getName() + "' has an illegal" +
            " match status: " + matchStatus.toString() );
        }
      }
      else if ( selectionStatus == RecordStatus.PartiallySelected )
      {
        if ( matchStatus == RecordStatus.NotRelevant )
        {
          selectionIcon = 
           KeaIcon.TargetClosedSomeSelectedNoneRelevant.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.Matched )
        {
          selectionIcon = 
            KeaIcon.TargetClosedSomeSelectedAllHit.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.PartiallyMatched )
        {
          selectionIcon = 
            KeaIcon.TargetClosedSomeSelectedSomeHit.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.NotMatched )
        {
          selectionIcon = 
            KeaIcon.TargetClosedSomeSelectedNoneHit.getImageIcon();
        }
        else
        {
          throw new IllegalArgumentException(
            "Record '" + record.getName() + "' has an illegal" +
            " match status: " + matchStatus.toString() );
        }
      }
    }
    else
    {
      // For leaves, NotRelevant is tested before selection. A not-selected, not-relevant leaf
      // therefore shows the not-relevant icon rather than the not-selected one.
      if  ( matchStatus == RecordStatus.NotRelevant )
      {
        selectionIcon = KeaIcon.TargetRecordNotRelevant.getImageIcon();
      }
      else if ( selectionStatus == RecordStatus.NotSelected )
      {
        selectionIcon = KeaIcon.RecordNotSelected.getImageIcon();
      }
      else if ( selectionStatus == RecordStatus.Selected )
      {
        // A selected leaf accepts only Matched or NotMatched. PartiallyMatched, which is valid for
        // nodes, throws here.
        if ( matchStatus == RecordStatus.Matched )
        {
          selectionIcon = KeaIcon.TargetRecordHit.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.NotMatched )
        {
          selectionIcon = KeaIcon.TargetRecordNotHit.getImageIcon();
        }  
        else
        {
          throw new IllegalArgumentException(
            "Record '" + record.getName() + "' has an illegal" +
            " match status: " + matchStatus.toString() );
        }
      }
    }
    
    // selectionIcon is still null when no branch assigned it, for example for a partially selected
    // leaf whose match status is relevant. The cell then shows no icon.
    return selectionIcon;
  }

  /**
   * Get the icon for a non target sequence.
   */
  private ImageIcon getNonTargetSelectionIcon( Record record )
  {
    ImageIcon selectionIcon = null; 
    RecordStatus selectionStatus = record.getSelectionStatus();
    RecordStatus matchStatus     = record.getMatchStatus();
    
    // Same structure as getTargetSelectionIcon but with the non-target icon set; changes to one
    // tree usually need the same change in the other.
    if ( !record.isLeaf() )
    {
      if ( selectionStatus == RecordStatus.NotSelected )
      {
        selectionIcon = KeaIcon.ClosedNoneSelected.getImageIcon();
        
      }
      else if ( selectionStatus == RecordStatus.Selected )
      {

        if ( matchStatus == RecordStatus.NotRelevant )
        {
          selectionIcon = 
            KeaIcon.ClosedAllSelectedNoneRelevant.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.Matched )
        {
          selectionIcon = 
            KeaIcon.ClosedAllSelectedAllHit.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.PartiallyMatched )
        {
          selectionIcon = 
            KeaIcon.ClosedAllSelectedSomeHit.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.NotMatched )
        {
          selectionIcon = 
            KeaIcon.ClosedAllSelectedNoneHit.getImageIcon();
        }  
        else
        {
          throw new IllegalArgumentException(
            "Record '" + record.getName() + "' has an illegal" +
            " match status: " + matchStatus.toString() );
        }
      }
      else if ( selectionStatus == RecordStatus.PartiallySelected )
      {
        // A partially selected node distinguishes the same four match statuses as a selected one.
        if ( matchStatus == RecordStatus.NotRelevant )
        {
          selectionIcon = 
            KeaIcon.ClosedSomeSelectedNoneRelevant.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.Matched )
        {
          selectionIcon = 
            KeaIcon.ClosedSomeSelectedAllHit.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.PartiallyMatched )
        {
          selectionIcon = 
            KeaIcon.ClosedSomeSelectedSomeHit.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.NotMatched )
        {
          selectionIcon = 
            KeaIcon.ClosedSomeSelectedNoneHit.getImageIcon();
        }
        else
        {
          throw new IllegalArgumentException(
            "Record '" + record.getName() + "' has an illegal" +
            " match status: " + matchStatus.toString() );
        }
      }
    }
    else
    {
      // As for target leaves, NotRelevant is checked before selection status.
      if ( matchStatus == RecordStatus.NotRelevant )
      {
        selectionIcon = KeaIcon.RecordNotRelevant.getImageIcon();
      }
      else if ( selectionStatus == RecordStatus.NotSelected )
      {
        selectionIcon = KeaIcon.RecordNotSelected.getImageIcon();
      }
      else if ( selectionStatus == RecordStatus.Selected )
      {
        // Only Matched and NotMatched are handled for a selected leaf.
        if ( matchStatus == RecordStatus.Matched )
        {
          selectionIcon = KeaIcon.RecordHit.getImageIcon();
        }
        else if ( matchStatus == RecordStatus.NotMatched )
        {
          selectionIcon = KeaIcon.RecordNotHit.getImageIcon();
        }  
        else
        {
          throw new IllegalArgumentException(
            "Record '" + record.getName() + "' has an illegal" +
            " match status: " + matchStatus.toString() );
        }
      }
    }
    
    return selectionIcon;

  }
 
}
