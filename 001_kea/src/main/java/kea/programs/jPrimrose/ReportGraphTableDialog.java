package kea.programs.jPrimrose;

import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import kea.graphics.Colour;
import kea.programs.plot.CoordinateCollection;
import kea.util.GUIUtils;

/**
 * Dialog showing the report graph data as a table.
 */
public class ReportGraphTableDialog
  extends JDialog
{
  private JTable _table;

  public ReportGraphTableDialog( JDialog parent, boolean modal )
  {
    super( parent, modal );
    initialise();
  }
    
  public ReportGraphTableDialog( JFrame parent, boolean modal )
  {
    super( parent, modal );
    initialise();
  }
	
  /**
   * Construct the user interface.
   */
  private void initialise()
  {
    setTitle( "Graph Data" );
    _table = new JTable( new ReportGraphTableModel() ); 
   
    // Colours and selection
    _table.setSelectionBackground( Colour.BackgroundSelection );
    _table.setSelectionForeground( Color.BLACK );
    JScrollPane scrollPane = new JScrollPane( _table );
    scrollPane.getViewport().setBackground( Color.WHITE );
    getContentPane().add( scrollPane );
    _table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
    setSize( 300 , 180 );
    GUIUtils.setLocationOnceSized( this );    
  }
 
  /**
   * Update the graph data table model.
   *
   * @params collections a set of graph data vectors.
   */
  public void update( CoordinateCollection[] collections )
  {
    ReportGraphTableModel model = ( ReportGraphTableModel )_table.getModel();
    model.updateModel( collections );
  }
  
  /**
   * Clear the graph data table model.
   */
  public void clear()
  {
    ReportGraphTableModel model = ( ReportGraphTableModel )_table.getModel();
    model.updateModel( ReportGraphTableModel.NULL_DATA );
  }
}
