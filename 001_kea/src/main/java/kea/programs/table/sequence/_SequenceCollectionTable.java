package kea.programs.table.sequence;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import kea.database.Sequence;
import kea.database.SequenceCollection;
import kea.database.Status;
import kea.database.Summary;
import kea.event.SequenceSelectedListener;
import kea.event.SequenceSelectionEvent;
import kea.programs.icons.KeaIcon;
import kea.programs.schematic.thumbnail.Thumbnail;
import kea.programs.schematic.thumbnail.ThumbnailFactory;
import kea.programs.schematic.thumbnail.ThumbnailTableCellRenderer;
import kea.programs.table.renderer.IntegerTableCellRenderer;
import kea.programs.table.renderer.StringTableCellRenderer;
import kea.sequences.nucleicAcid.Orientation;

final class _SequenceCollectionTable extends SequenceCollectionTable
{
    private final Action _selectAllAction; 
    private final Action _selectAction; 
    private final Action _cancelAllAction; 
    private final JTable _table;
    private final TableModel _model; 
    private final MouseListener _mouseListener;
    
    private SequenceCollection _sequenceCollection = null; 
    private SequenceSelectedListener _singleClickListener = null; 
    private SequenceSelectedListener _doubleClickListener = null; 
    private int _longestSequenceLength = 0; 
    
    /* **********************************************************************
    **                        Public Constructors                          *
    ********************************************************************** */  
    public
    _SequenceCollectionTable(Column[] columns)
    {
        // The superclass constructor runs before any field here is assigned, so every final field
        // below is still null at this point.
        super();

        // default constructs... note, behaviour set in initialise()
        _model = new MyTableModel(columns); 
        _table = new JTable(_model);
        _selectAllAction = new SelectAllAction(); 
        _selectAction = new SelectAction();
        _cancelAllAction = new CancelAllAction(); 
        _mouseListener = new MyMouseListener(); 
        
        // Layout runs last because initialiseTable reads _table and setEnabled needs
        // _mouseListener, and both are assigned just above.
        initialise();
    }
    
    /* **********************************************************************
    **                        Initialise Method                           **
    ********************************************************************** */
    private void
    initialise()
    {
        this.setLayout(new BorderLayout());
        this.add(initialiseTable(), BorderLayout.CENTER);
    }
    
    /**
     * Builds the scrollable table inside its own panel, which initialise places in the centre of
     * this component.
     */
    private JPanel
    initialiseTable()
    {
        final JPanel panel = new JPanel(new BorderLayout());
        
        // column widths
        final TableColumnModel model = _table.getColumnModel();
        // Widths are set by position, so the columns array passed to the constructor must hold at
        // least three entries or getColumn throws.
        model.getColumn(0).setPreferredWidth(50);
        model.getColumn(1).setPreferredWidth(150);        
        model.getColumn(2).setPreferredWidth(100);
        
        // render data
        _table.setDefaultRenderer(Integer.class, new IntegerTableCellRenderer());
        _table.setDefaultRenderer(String.class, new StringTableCellRenderer());
        _table.setDefaultRenderer(Thumbnail.class, new ThumbnailTableCellRenderer());
        
        // auto resize mode = resize last column
        _table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        // grid
        _table.setShowGrid(true);
        
        // add the table to a scrollpane
        final JScrollPane scrollPane = new JScrollPane(_table);
        // The empty border and white viewport make the area below the last row look like part of
        // the table rather than a grey gap.
        scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setBackground(Color.WHITE);
        panel.add(scrollPane, BorderLayout.CENTER);
        
        // initialise enabled state; adds mouse listener.
        setEnabled(true);
        
        // return the component
        return panel;   
    }

    /* **********************************************************************
    **                          Override Methods                          **
    ********************************************************************** */
    public void
    setEnabled(boolean flag)
    {
        // Removing before adding keeps at most one registration, since Swing would otherwise add
        // the same listener again on each repeated setEnabled(true).
        if (flag) {
            _table.removeMouseListener(_mouseListener);
            _table.addMouseListener(_mouseListener); 
        } else {
            _table.removeMouseListener(_mouseListener);
        }
        
        super.setEnabled(flag);
    }
    
    /* **********************************************************************
    **                              Methods                               **
    ********************************************************************** */
    public void
    setSequenceCollection(SequenceCollection sequenceCollection)
    {
        _sequenceCollection = sequenceCollection;
        // Selection is cleared first because the old row indices would otherwise point at
        // unrelated sequences of the new collection.
        _table.clearSelection();
        updateDisplay(); 
    }
    
    /**
     * Returns the furthest extent over all sequences, measured as size plus five-prime position,
     * and 0 for a null or empty collection. For example, sizes 100 at offset 0 and 80 at offset 30
     * give 100 and 110, so the result is 110.
     */
    private int 
    getLongestSequenceLength(SequenceCollection sequenceCollection)
    {
        int result = 0; 
        if (sequenceCollection == null) {
            result = 0; 
        } else {
            for (int i = 0; i < sequenceCollection.getSize(); i++) {
                final Sequence sequence = sequenceCollection.getSequence(i);
                final int length = sequence.getSize() + sequence.getFivePrimePosition(); 
                if (length > result) {
                    result = length; 
                }
            }
        }
        
        return result; 
    }
    
    public SequenceCollection
    getSequenceCollection()
    {
        return _sequenceCollection;
    }
    
    public void
    clearDisplay()
    {
        // A null collection makes getRowCount return 0, so the table shows no rows.
        _sequenceCollection = null; 
        _table.clearSelection();
        updateDisplay(); 
    }
    
    public void
    updateDisplay()
    {
        // The shared extent is recomputed before the refresh, so that thumbnails built during the
        // repaint use the current collection.
        _longestSequenceLength = getLongestSequenceLength(_sequenceCollection);
        // Forces the table to re-read its rows from the model. Any code that changes sequences in
        // the collection must call updateDisplay for the change to show.
        _table.updateUI();   
    }

    /* **********************************************************************
    **                         Actions/Listeners                          **
    ********************************************************************** */
    public Action
    getCancelAllAction()
    {
        return _cancelAllAction; 
    }
    
    public Action
    getSelectAction()
    {
        return _selectAction; 
    } 
    
    public Action
    getSelectAllAction()
    {
        return _selectAllAction; 
    }
    
    /* **********************************************************************
    **                        Listener methods                            **
    ********************************************************************** */
    public void 
    addDoubleClickSequenceSelectedListener(SequenceSelectedListener l)
    {
        // There is only one slot for each kind of click. Adding replaces any earlier listener, and
        // removing clears the slot whatever listener is passed.
        _doubleClickListener = l; 
    }
    
    public void 
    removeDoubleClickSequenceSelectedListener(SequenceSelectedListener l)
    {
        _doubleClickListener = null; 
    }
    
    public void 
    addSingleClickSequenceSelectedListener(SequenceSelectedListener l)
    {
        _singleClickListener = l;  
    }
    
    public void 
    removeSingleClickSequenceSelectedListener(SequenceSelectedListener l)
    {
        _singleClickListener = null; 
    }
    
    /* **********************************************************************
    **                           Getter Methods                           **
    ********************************************************************** */
    public Sequence[]
    getSelectedSequences()
    {
        // Row indices are used directly as collection indices, which holds because this table sets
        // no sorter or filter. With no rows highlighted the result is an empty array.
        final int[] indices = _table.getSelectedRows();
        final Sequence[] sequences = new Sequence[indices.length]; 
        
        int cnt = 0; 
        for (int i = 0; i < indices.length; i++) {
            final int index = indices[i];
            final Sequence sequence = _sequenceCollection.getSequence(index);
            sequences[cnt] = sequence; 
            cnt++; 
        }
        
        return sequences;  
    }
    
    /* **********************************************************************
    **                        Table Model                                 **
    ********************************************************************** */
    private class MyTableModel extends AbstractTableModel
    {
        /**
         * Holds the Column for each table column, in display order. Every lookup below indexes
         * this array by column number.
         */
        private Column[] column; 
        
        public
        MyTableModel(Column columns[]) 
        {
            column = columns; 
        }
    
        public int
        getColumnCount() 
        { 
            return column.length; 
        }

        public int
        getRowCount() 
        { 
            // A null collection is treated as an empty table rather than an error.
            if (_sequenceCollection == null) {
                return 0; 
            } else {
                return _sequenceCollection.getSize();  
            }
        }
        
        public Object 
        getValueAt(int row, int col) 
        {
            // Only called for rows below getRowCount, so the collection is non-null here. Columns
            // are matched by identity against the Column constants.
            final Sequence sequence = _sequenceCollection.getSequence(row);
            final Column column = this.column[col];
            
            // number
            if (column == Column.Number) {
                // Row numbers shown to the user start at 1, so row 0 displays as 1.
                return new Integer(row + 1); 
            }
            
            // name
            if (column == Column.Name) {
                return sequence.getName();
            }
            
            // code
            if (column == Column.Code) {
                return sequence.getCode();
            }
            
            // thumbnail
            if (column == Column.Thumbnail) {
                // A new thumbnail is built on every call. Each one gets the extent shared by all
                // rows together with this sequence's own five-prime offset.
                return ThumbnailFactory.create(
                        sequence, 
                        _longestSequenceLength, 
                        sequence.getFivePrimePosition());  
            }
            
            // size
            if (column == Column.Size) {
                return new Integer(sequence.getSize()); 
            }
            
            // status
            if (column == Column.Status) {
                return getIcon(sequence.getStatus());   
            }
            
            // summary
            if (column == Column.Summary) {
                return getIcon(sequence.getSummary());
            }
            
            // sequence
            if (column == Column.Sequence) {
                return sequence.getSequence(); 
            }
            
            // orientation
            if (column == Column.Orientation) {
                return getIcon(sequence.getOrientation()); 
            }
            
            // Reached when the Column matches none of the cases above. The cell is then left
            // empty.
            return null; 
        }
        
        private ImageIcon
        getIcon(Status status)
        {
            // Exactly three statuses are mapped to icons. Any other value, including null, falls
            // through to the exception.
            if (status == Status.Selected) {
                return KeaIcon.Ok.getImageIcon();  
            } else if (status == Status.Deselected) {
                return KeaIcon.Cancel.getImageIcon(); 
            } else if (status == Status.Reference) {
                return KeaIcon.Book.getImageIcon();  
            } else {
                throw new IllegalArgumentException("Unsupported Status: " + status); 
            }
        }
        
        private ImageIcon
        getIcon(Summary summary)
        {
            throw new UnsupportedOperationException("To do."); 
        }
        
        private ImageIcon
        getIcon(Orientation orientation)
        {
            // Each known orientation gets its own icon, and null or any other value throws.
            if (orientation == Orientation.ANTISENSE) {
                return KeaIcon.Antisense.getImageIcon(); 
            } else if (orientation == Orientation.SENSE) {
                return KeaIcon.Sense.getImageIcon(); 
            } else if (orientation == Orientation.UNKNOWN) {
                return KeaIcon.RedQuestionMark.getImageIcon(); 
            } else {
                throw new IllegalArgumentException("Unsupported Orientation: " + orientation); 
            }
        }
        
        public String 
        getColumnName(int col) 
        {
            // Header text and cell class both come from the Column, so a column's renderer choice
            // and its label stay together.
            return column[col].getColumnName(); 
        }
    
        public Class 
        getColumnClass(int col) 
        {
            return column[col].getColumnClass(); 
        }
    }

    /* **********************************************************************
    **                              Actions                               **
    ********************************************************************** */
    private class CancelAllAction extends AbstractAction
    {
        public
        CancelAllAction()
        {
            super();
            putValue(Action.NAME, "Deselect All");
            putValue(Action.SMALL_ICON, KeaIcon.Cancel.getImageIcon()); 
            putValue(Action.SHORT_DESCRIPTION, "Deselect all sequence records."); 
        }
        
        public void
        actionPerformed(ActionEvent event)
        {
            // Clicking Deselect All with no collection registered throws rather than doing
            // nothing.
            if (_sequenceCollection == null) {
                final String msg = "Could not cancell all; no aligned sequence collection registered with table model.";
                throw new RuntimeException(msg);  
            } else {
                for (int i = 0; i < _sequenceCollection.getSize(); i++) {
                    final Sequence sequence = _sequenceCollection.getSequence(i);
                    // Reference sequences keep their status. Every other sequence becomes
                    // Deselected, whatever its current status.
                    if (sequence.getStatus() != Status.Reference) {
                        sequence.setStatus(Status.Deselected);   
                    }
                }
                
                // Status is stored on the sequences rather than in the table, so a redraw is
                // needed for the icons to change.
                _table.updateUI();  
            }
       }
   }
 
    private class SelectAllAction extends AbstractAction
    {
        public
        SelectAllAction()
        {
            super();
            putValue(Action.NAME, "Select All");
            putValue(Action.SMALL_ICON, KeaIcon.Ok.getImageIcon()); 
            putValue(Action.SHORT_DESCRIPTION, "Select all sequence records."); 
        }
        
        public void
        actionPerformed(ActionEvent event)
        {
            if (_sequenceCollection == null) {
                final String msg = "Could not select all; no sequence collection registered with table model.";
                throw new RuntimeException(msg);  
            } else {
                for (int i = 0; i < _sequenceCollection.getSize(); i++) {
                    final Sequence sequence = _sequenceCollection.getSequence(i);
                    // Reference sequences are skipped here too, so Select All never turns a
                    // reference into a selected record.
                    if (sequence.getStatus() != Status.Reference) {
                        sequence.setStatus(Status.Selected);    
                    }
                }
                
                _table.updateUI();  
            }
       }
   }
    
    private class SelectAction extends AbstractAction
    {
        public
        SelectAction()
        {
            super();
            putValue(Action.NAME, "Select/Deselect");
            putValue(Action.SHORT_DESCRIPTION, "Select or deselect highlighted record(s)."); 
        }
        
        public void
        actionPerformed(ActionEvent event)
        {
            if (_sequenceCollection == null) {
                throw new RuntimeException("No sequence collection registered with table model.");    
            }
            
            // FOR EACH SELECTED SEQUENCE
            final int[] selectedRows = _table.getSelectedRows();
            for (int i = 0; i < selectedRows.length; i++) {
                // get the sequence 
                final int index = selectedRows[i];
                final Sequence sequence = _sequenceCollection.getSequence(index);
                
                // toggle selection, provided sequence is not reference
                if (sequence.getStatus() != Status.Reference) {
                    // Toggles each non-reference row. Selected becomes Deselected, and any other
                    // status becomes Selected. For example, highlighted rows holding Selected and
                    // Deselected swap to Deselected and Selected.
                    if (sequence.getStatus() == Status.Selected) {
                        sequence.setStatus(Status.Deselected); 
                    } else { // Status.Deselected 
                        sequence.setStatus(Status.Selected);
                    }   
                }
            }
            
            // refresh interface
            _table.updateUI();
       }
   }

    /* **********************************************************************
    **                           Mouse Listener                           **
    ********************************************************************** */
    private class MyMouseListener implements MouseListener
    {
        public void
        mouseClicked(MouseEvent event)
        {
            // AWT sends a click with count 1 before the click with count 2, so a double-click also
            // fires the single-click listener first.
            if ((event.getButton() == MouseEvent.BUTTON1) && (event.getClickCount() == 1)) {
                singleClickSelectSequence(event);
            }
            
            if ((event.getButton() == MouseEvent.BUTTON1) && (event.getClickCount() == 2)) {
                doubleClickSelectSequence(event);
            }
            
            // The popup trigger is checked on clicked, pressed and released events because
            // platforms report it on different mouse events.
            if (event.isPopupTrigger()) {
                popupMenu(event);
            }
        }
        
        public void
        mouseEntered(MouseEvent event)
        {
        
        }
        
        public void
        mouseExited(MouseEvent event)
        {
        
        }
        
        public void
        mousePressed(MouseEvent event)
        {
            if (event.isPopupTrigger()) {
                popupMenu(event);
            }
        }
        
        public void
        mouseReleased(MouseEvent event)
        {
            if (event.isPopupTrigger()) {
                popupMenu(event);
            }
        }
        
        private void
        popupMenu(MouseEvent event)
        {
        
        }
        
        private void
        singleClickSelectSequence(MouseEvent event)
        {
            // get the sequence at the clicked row
            final int row = _table.rowAtPoint(event.getPoint()); 
            final Sequence sequence = _sequenceCollection.getSequence(row);
            
            // fire event
            if (_singleClickListener != null) {
                // The event carries the clicked sequence, with the outer table as its source.
                _singleClickListener.sequenceSelected(new SequenceSelectionEvent(sequence, _SequenceCollectionTable.this));  
            }
        }
        
        private void
        doubleClickSelectSequence(MouseEvent event)
        {
            // get the sequence at the clicked row
            final int row = _table.rowAtPoint(event.getPoint()); 
            final Sequence sequence = _sequenceCollection.getSequence(row);
            
            // fire event
            if (_doubleClickListener != null) {
                // With no double-click listener registered, the row is still looked up but nothing
                // is fired.
                _doubleClickListener.sequenceSelected(new SequenceSelectionEvent(sequence, _SequenceCollectionTable.this));  
            }
        }
    }
}
