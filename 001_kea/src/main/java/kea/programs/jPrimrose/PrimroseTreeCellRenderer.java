package kea.programs.jPrimrose;

import java.awt.Color;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

import kea.database.Record;
import kea.database.RecordStatus;
import kea.database.RecordType;
import kea.graphics.Colour;
import kea.programs.icons.KeaIcon;

/**
 * Class that displays cell in the JTree.
 */
class PrimroseTreeCellRenderer
  extends DefaultTreeCellRenderer
{
  /**
   * Constructor for tree renderer which includes status flags.
   */
  public PrimroseTreeCellRenderer()
  {
    super();
    super.setBackgroundSelectionColor( Colour.BackgroundSelection );
    super.setTextNonSelectionColor( Color.BLACK );
    super.setTextSelectionColor( Color.BLACK );
  }
  
  /**
   * Sets the icon of the cell according to the selection status and type
   * of the record.
   */
  public java.awt.Component getTreeCellRendererComponent(
    JTree tree,
    Object value,
    boolean sel,
    boolean expanded,
    boolean leaf,
    int row,
    boolean hasFocus )
  {
    super.getTreeCellRendererComponent(
      tree,
      value,
      sel,
      expanded,
      leaf,
      row,
      hasFocus );
      
    Record record = ( Record )value;
    
    if ( record.getSelectionStatus() == RecordStatus.Selected )
    {
      if ( record.getRecordType() == RecordType.Target )
      {
        selectedTargetRecord( expanded, leaf );
      }
      else
      {
        selectedRecord( expanded, leaf );
      }
    }
    else if ( record.getSelectionStatus() == RecordStatus.PartiallySelected )
    {
      if ( record.getRecordType() == RecordType.Target )
      {
        partiallySelectedTargetRecord( expanded );
      }
      else
      {
        partiallySelectedRecord( expanded );
      }
    }
    else
    {
      notSelectedRecord( expanded, leaf );
    }
    
    return this;
  }
  
  /**
   * Sets the icon for a selected non target record.
   */
  private void selectedRecord( final boolean EXPANDED, final boolean LEAF )
  {
    if ( EXPANDED )
    {
      this.setIcon( KeaIcon.OpenAllSelected.getImageIcon() );
    }
    else if ( LEAF )
    {
      this.setIcon( KeaIcon.Record.getImageIcon() );
    }
    else
    {
      this.setIcon( KeaIcon.ClosedAllSelected.getImageIcon() );
    } 
  }
  
  /**
   * Sets the icon for a selected target record.
   */
  private void selectedTargetRecord( final boolean EXPANDED, final boolean LEAF )
  {
    if ( EXPANDED )
    {
      this.setIcon( KeaIcon.TargetOpenAllSelected.getImageIcon() );
    }
    else if ( LEAF )
    {
      this.setIcon( KeaIcon.TargetRecord.getImageIcon() );
    }
    else
    {
      this.setIcon( KeaIcon.TargetClosedAllSelected.getImageIcon() );
    } 
  }
  
  
  

  /**
   * Sets the icon for a partially selected non target record.
   */
  private void partiallySelectedRecord( final boolean EXPANDED )
  {
    if ( EXPANDED )
    {
      this.setIcon( KeaIcon.OpenSomeSelected.getImageIcon() );
    }
    else
    {
      this.setIcon( KeaIcon.ClosedSomeSelected.getImageIcon() );
    } 
  }
  
  /**
   * Sets the icon for a partially selected target record.
   */
  private void partiallySelectedTargetRecord( final boolean EXPANDED )
  {
    if ( EXPANDED )
    {
      this.setIcon( KeaIcon.TargetOpenSomeSelected.getImageIcon() );
    }
    else
    {
      this.setIcon( KeaIcon.TargetClosedSomeSelected.getImageIcon() );
    } 
  }
  
  
  /**
   * Sets the icon for a record that is not selected.
   */
  private void notSelectedRecord( final boolean EXPANDED, final boolean LEAF )
  {
    if ( EXPANDED )
    {
      this.setIcon( KeaIcon.OpenNoneSelected.getImageIcon() );
    }
    else if ( LEAF )
    {
      this.setIcon( KeaIcon.RecordNotSelected.getImageIcon() );
    }
    else
    {
      this.setIcon( KeaIcon.ClosedNoneSelected.getImageIcon() );
    }
  }
}
