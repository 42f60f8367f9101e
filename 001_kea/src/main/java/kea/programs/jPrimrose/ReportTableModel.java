package kea.programs.jPrimrose;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kea.database.Record;
import kea.database.RecordStatus;
import kea.sequences.nucleicAcid.search.SearchResult;
import kea.util.FileIO;

/**
 * The table model for the Report User interface.
 */
class ReportTableModel
  extends AbstractTableModel
{
  // Table information.
  private String[] _columnNames = new String[]
  {
    COLUMN_1_NAME,
    COLUMN_2_NAME,
    COLUMN_3_NAME,
    COLUMN_4_NAME,
    COLUMN_5_NAME,
  };
  
  private Class[] _columnClasses = new Class[]
  {
    Record.class,
    String.class,
    String.class,
    String.class,
    String.class
  };
  
  // Column names
  private static final String COLUMN_1_NAME = "Name";
  private static final String COLUMN_2_NAME = "Code";
  private static final String COLUMN_3_NAME = "Length";
  private static final String COLUMN_4_NAME = "Result";
  private static final String COLUMN_5_NAME = "Location";

  private Vector _children;
  private Record _record;
  private PrimroseOligo _oligo;
  
  /**
   * Construct the ReportTableModel Object.
   */
  public ReportTableModel( Record record, PrimroseOligo oligo )
  {
    updateModel( record, oligo );
  }

  /**
   * Update the model and fire an update event.
   */
  public void updateModel( Record record, PrimroseOligo oligo )
  {
    _record   = record;
    _oligo    = oligo;
    _children = _record.getChildren();
    fireTableChanged( null );
  }
  
  /**
   * Update the model with a new oligo, keeping the current record.
   *
   * @param oligo the new oligo to search for using primrose.
   */
  public void updateModel( PrimroseOligo oligo )
  {
    updateModel( _record, oligo );
  }
  
  /**
   * Get the current record that is displayed in the report.
   * The current record refers to the record for which the user has reqested
   * a search report.
   *
   * @return The currently displayed record for the report information.
   */
  public Record getCurrentRecord()
  {
    return _record;
  }
  
 /**
  * Get the source name with file type stripped off.
  *
  * @return file name without type (Fasta, Blosum, Pam, Align etc..)
  */
 
 private String getSourceName( Record record )
 {
   return FileIO.getNameWithoutSuffix( record.getSource() );
 }

  /**
   * Get the number of columns in the table model.
   */
  public int getColumnCount() 
  { 
    return _columnClasses.length; 
  } 
  
  /**
   * Get the number of children of the current record in the report model.
   */
  public int getRowCount() 
  { 
    return _children.size(); 
  } 

  /**
   * Get the value in the cell indicated by row and column.
   */
  public Object getValueAt( int row, int column ) 
  { 
    Object result = null;
    Record record = ( Record )_children.get( row );
    
    if (   ( record.getSelectionStatus() == RecordStatus.NotSelected ) ||
           ( record.getMatchStatus() == RecordStatus.NotRelevant ) )
    {
      result = getValueFromNodeChild( record, column );
    }
    else
    {
      if ( record.isLeaf() )
      {
        result = getValueFromLeafChild( record, column );
      }
      else
      {
        result = getValueFromNodeChild( record, column );
      }
    }
    
    return result;
  } 

  /**
   * Get the value of the child from the Primrose tree.
   *
   * @param record the child record to get information.
   * @param column the column to get information about.
   */
  private Object getValueFromLeafChild( Record record, int column )
  {
    Object results = null;
    switch ( column )
    {
      case 0:
        results = record;
        break;
  
      case 1:
        results = record.getCode();
        break;
  
      case 2:
        results = sequenceLength( record );
        break;
        
      case 3:
        results = searchResult( record );
        break;
        
      case 4:
        results = positionInfo( record );
        break;
  
      default:
        break;
    }
    
    return results;
  }
  
  /**
   * Return the length of the record sequence.
   */
  private String sequenceLength( Record record )
  {
    String length = " ";
    
    if ( _oligo.searchComplete() )
    {
      length = String.valueOf( _oligo.getSequenceLength( record ) );
    }
    
    return length;
  }
  
  /**
   * Returns the primrose search result.
   */
  private String searchResult( Record record )
  {
    String searchResult = " ";
    
    if ( _oligo.searchComplete() )
    {
      searchResult = _oligo.getSearchResult( record ).toString();
    }
    
    return searchResult;
  }
  
  /**
   * Returns the position (location) information.
   */
  private String positionInfo( Record record )
  {
    String positionInfo = " ";
    
    if ( _oligo.searchComplete() )
    {
      int forwardPosition = _oligo.getStartPosition( record );
      int reversePosition = _oligo.getEndPosition( record );
      
      if ( _oligo.getSearchResult( record ) == SearchResult.NoMatch )
      {
        positionInfo = " ";
      }
      else
      {
        positionInfo = "" + forwardPosition + ", " + reversePosition; 
      }
    }
    
    return positionInfo;
  }

/**
   * Get the value of a child that is shown without search information.
   */
  private Object getValueFromNodeChild( Record child, int column )
  {
    Object results = null;
    switch ( column )
    {
      case 0:
        results = child;
        break;
  
      case 1:
        results = child.getCode();
        break;
        
      case 2:
        results = " ";
        break;
        
      case 3:
        results = " ";
        break;
        
      case 4:
        results = " ";
        break;
  
      default:
        break;
    }
    
    return results;
  }
  
  /** 
   * Get the name of the column at the specified index.
   */
  public String getColumnName( int index ) 
  { 
    return _columnNames[ index ]; 
  }
  
  /** 
   * Get the class for the column at the specified index.
   */
  public Class getColumnClass( int index ) 
  { 
    return _columnClasses[ index ]; 
  }
  
  /**
   * Sets the table column widths.
   *
   * @param table the table to set column widths for.
   */
  public void setColumnWidths( JTable table ) 
  {
    TableColumnModel cm = table.getColumnModel();
    TableColumn col = null;
    final int FORTY   = 40;
    final int FIFTYFIVE   = 55;
    final int FORTYFIVE   = 45;
    final int TWOHUNDRED  = 200;
    
    for ( Enumeration e = cm.getColumns(); e.hasMoreElements(); )
    {
      col = ( TableColumn )e.nextElement();
      String header = ( String )col.getHeaderValue();
      if ( header.equals( COLUMN_1_NAME ) )
      {
        col.setPreferredWidth( TWOHUNDRED );
      }
      if ( header.equals( COLUMN_2_NAME ) )
      {
        col.setPreferredWidth( FORTY );
      }
      if ( header.equals( COLUMN_3_NAME ) )
      {
        col.setPreferredWidth( FORTY );
      }
      if ( header.equals( COLUMN_4_NAME ) )
      {
        col.setPreferredWidth( FIFTYFIVE );
      }
      if ( header.equals( COLUMN_5_NAME ) )
      {
        col.setPreferredWidth( FORTYFIVE );
      }
    }
  }
}
