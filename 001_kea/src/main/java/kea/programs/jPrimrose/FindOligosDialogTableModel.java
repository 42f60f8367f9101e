/*
 * Exposes a TargetCollection as a five-column Swing table, with one row per target in collection
 * order. getValueAt fetches the row's Target and picks the cell by column: a 1-based row number,
 * the target's Record, its code, its source name without suffix, or the Target itself for the
 * editable column. Column names, classes and the column constants are parallel by index, so all
 * three must be changed together.
 */
package kea.programs.jPrimrose;

import javax.swing.table.AbstractTableModel;

import kea.database.Record;
import kea.util.FileIO;

public class FindOligosDialogTableModel extends AbstractTableModel {
    
    /**
     * Header text for each column; each position matches a column constant and the same position
     * in _columnClasses.
     */
    private final String[] _columnNames = {"No.", "Name", "Code", "Source", "Design from?"};
		
    private final Class[] _columnClasses = { Integer.class, Record.class, String.class, String.class, Target.class};
    
    private final TargetCollection _targetCollection;

    protected static final int NUMBER_COLUMN = 0;
    protected static final int NAME_COLUMN = 1;
    protected static final int CODE_COLUMN = 2;
    protected static final int SOURCE_COLUMN = 3;
    protected static final int CHECKBOX_COLUMN = 4;
    
    
    public FindOligosDialogTableModel(TargetCollection collection) {
        _targetCollection = collection;
    }
    
    
    /**
     * Only the last column may be edited; JTable picks its editor from getColumnClass, which is
     * Target.class here.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if(columnIndex == CHECKBOX_COLUMN) {
            return true;
        }
        return false;
    }
    
    
    private String getSourceName(Record record) {
        return FileIO.getNameWithoutSuffix(record.getSource());
    }
    
    
    public int getColumnCount() {
        // The count comes from the class array, so adding a column means extending both arrays.
        return _columnClasses.length;
    }
    

    public int getRowCount() {
        return  _targetCollection.getSize();
    }
    

    public Object getValueAt(int rowIndex, int columnIndex) {

        Target target = _targetCollection.getTarget(rowIndex);
        
        switch(columnIndex) {
            case NUMBER_COLUMN:
                // Row index 0 is shown as 1.
                return new Integer(rowIndex + 1);
    
            case NAME_COLUMN:
                return target.getRecord();
    
            case CODE_COLUMN:
                return target.getRecord().getCode();
        
            case SOURCE_COLUMN:
                // The source name has its suffix removed, as done by FileIO.getNameWithoutSuffix.
                return getSourceName(target.getRecord());
    
            case CHECKBOX_COLUMN:
                return target;
    
            default:
    
                    return null;
        }
    }
    
    
    public String getColumnName(int columnIndex) {
        return  _columnNames[columnIndex];
    }

    
    public Class getColumnClass(int columnIndex) {
        return  _columnClasses[columnIndex];
    }
}
