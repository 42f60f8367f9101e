package kea.programs.jPrimrose;

import java.text.NumberFormat;
import java.util.Enumeration;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kea.programs.plot.Coordinate;
import kea.programs.plot.CoordinateCollection;
import kea.programs.plot.CoordinateCollectionFactory;

/**
 * The table model for the report graph data viewer.
 */
public final class ReportGraphTableModel
  extends AbstractTableModel
{
  // Table information.
  private final String[] _columnNames = new String[]
  {
    COLUMN_1_NAME,
    COLUMN_2_NAME,
    COLUMN_3_NAME
  };
  
  private final Class[] _columnClasses = new Class[]
  {
    String.class,
    String.class,
    String.class
  };
  
  public static final CoordinateCollection[] NULL_DATA = 
    new CoordinateCollection[]
    {
      CoordinateCollectionFactory.createCoordinateCollection( 
        new Coordinate[]{}, "EMPTY1" ),
      CoordinateCollectionFactory.createCoordinateCollection( 
        new Coordinate[]{}, "EMPTY2" ),
    };
  
  private CoordinateCollection[] _coordinateCollections;
  
  // Column names
  private static final String COLUMN_1_NAME = "Mismatches";
  private static final String COLUMN_2_NAME = "% Within target";
  private static final String COLUMN_3_NAME = "% Outside target";
  
  private static final int MAX_ROWS         = 8;
  
  /**
   * Constructor.
   */
  public ReportGraphTableModel()
  {
    updateModel( NULL_DATA );
  }

  /**
   * Update the table model.
   *
   * @param collections data and graph information.
   */
  public void updateModel( CoordinateCollection[] collections )
  {
    _coordinateCollections = collections;
    fireTableChanged( null );
  }

  /**
   * Get the number of columns in the table model.
   */
  public int getColumnCount() 
  { 
    return _columnClasses.length; 
  } 
  
  /** 
   * Get the number of rows in the table model.
   */
  public int getRowCount() 
  { 
    return MAX_ROWS; 
  } 

  /**
   * Get the value in the cell indicated by row and column.
   */
  public Object getValueAt( int row, int column ) 
  { 
    switch ( column )
    {
      case 0: 
        return String.valueOf( row );
        
      case 1: 
        return getData( 0, row );
       
      case 2: 
        return getData( 1, row );
       
      default:
        return null;
    }
  } 
  
  /** 
   * Get the data for the specified collection and row.
   *
   * @param index the index of the data collection.
   * @param row the row from which the data is obtained .
   * @return the data as a string, or "-" if the row is beyond the data.
   */
  private String getData( int index, int row )
  {
    String result = null;
    CoordinateCollection coordinateCollection = 
      _coordinateCollections[ index ];

    if ( row > ( coordinateCollection.size() - 1 ) )
    {
      result = "-";
    }
    else
    {
      // Set and format pass data.
      float data = ( float )coordinateCollection.getCoordinate( row ).getY();
      result    = formatNumber( data );
    }
    
    return result;
  }
  
  /** 
   * Formats a number for display.
   *
   * @param number the number to be formatted.
   */
  private String formatNumber( float number )
  {
    NumberFormat df = NumberFormat.getInstance();
    
    // Display to one decimal place only.
    df.setMinimumFractionDigits( 1 );
    df.setMaximumFractionDigits( 1 );
    return df.format( number );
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
   *
   * @param index the required column.
   */
  public Class getColumnClass( int index ) 
  { 
    return _columnClasses[ index ]; 
  }
  
  /**
   * Sets the table column widths.
   *
   * @param table the table to set widths for.
   */
  public void setColumnWidths( JTable table ) 
  {
    TableColumnModel cm = table.getColumnModel();
    TableColumn col = null;
    final int THIRTY      = 30;
    final int EIGHTYFIVE  = 85;
    
    for ( Enumeration e = cm.getColumns(); e.hasMoreElements(); )
    {
      col = ( TableColumn )e.nextElement();
      String header = ( String )col.getHeaderValue();
      if ( header.equals( COLUMN_1_NAME ) )
      {
        col.setPreferredWidth( THIRTY );
      }  
      if ( header.equals( COLUMN_2_NAME ) )
      {
        col.setPreferredWidth( EIGHTYFIVE );
      }
      if ( header.equals( COLUMN_3_NAME ) )
      {
        col.setPreferredWidth( EIGHTYFIVE );
      }
    }
  }
}
