/*
 * Shows an aligned sequence collection in a Swing table whose columns the caller chooses, with one
 * row per sequence in collection order. The table model reads straight from the collection field,
 * so setting or clearing the collection and then refreshing is all that changes what is shown.
 * With no collection the table has zero rows. Three actions change each sequence's Status and then
 * repaint, and a mouse listener turns left single and double clicks on a row into selection events
 * for at most one registered listener of each kind.
 */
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

import kea.database.Status;
import kea.database.Summary;
import kea.database.aligned.AlignedSequence;
import kea.database.aligned.AlignedSequenceCollection;
import kea.event.SequenceSelectedListener;
import kea.event.SequenceSelectionEvent;
import kea.programs.icons.KeaIcon;
import kea.programs.schematic.thumbnail.ThumbnailFactory;
import kea.programs.schematic.thumbnail.ThumbnailTableCellRenderer;
import kea.programs.table.renderer.IntegerTableCellRenderer;
import kea.programs.table.renderer.StringTableCellRenderer;
import kea.sequences.nucleicAcid.Orientation;

final class _AlignedSequenceCollectionTable 
	extends AlignedSequenceCollectionTable {
	
	/**
	 * Each action is built once, and its getter always hands out that same instance, so menus and
	 * buttons that share it also share its enabled state.
	 */
	private final Action _selectAllAction;
	private final Action _selectAction;
	private final Action _cancelAllAction;
	
	private final JTable _table;
	private final TableModel _model;
	
	private final MouseListener _mouseListener;
	
	/**
	 * Null means no collection is shown: the model reports zero rows and the three actions throw a
	 * RuntimeException when run.
	 */
	private AlignedSequenceCollection _alignedSequenceCollection = null;
	
	/**
	 * Each slot holds one listener; adding a listener replaces any earlier one in that slot.
	 */
	private SequenceSelectedListener _singleClickListener = null;
	private SequenceSelectedListener _doubleClickListener = null;

	
	/**
	 * The model, actions and mouse listener must all exist before initialise runs, because
	 * initialiseTable calls setEnabled(true), which registers _mouseListener with the table.
	 */
	public _AlignedSequenceCollectionTable(Column[] columns) {
		super();
		_model = new MyTableModel(columns);
		_table = new JTable(_model);
		_selectAllAction = new SelectAllAction();
		_selectAction = new SelectAction();
		_cancelAllAction = new CancelAllAction();
		_mouseListener = new MyMouseListener();
		initialise();
	}
	
	private void initialise() {
		setLayout(new BorderLayout());
		add(initialiseTable(), BorderLayout.CENTER);
	}
	
	private JPanel initialiseTable() {
		
		JPanel panel = new JPanel(new BorderLayout());
		
		TableColumnModel model = _table.getColumnModel();
		// Sets preferred widths for the first three columns, so the columns array needs at least
		// three entries or getColumn throws.
		model.getColumn(0).setPreferredWidth(50);
		model.getColumn(1).setPreferredWidth(150);
		model.getColumn(2).setPreferredWidth(100);
		
		// JTable picks a renderer by the class that getColumnClass reports, so any Column whose
		// class is Integer, String or Thumbnail is drawn by the matching renderer here; the Class
		// objects are resolved once and cached in the static fields.
		_table.setDefaultRenderer((integerClass == null) ? (integerClass = loadClass("java.lang.Integer")) : integerClass, 
				new IntegerTableCellRenderer());
		_table.setDefaultRenderer((stringClass == null) ? (stringClass = loadClass("java.lang.String")) : stringClass, 
				new StringTableCellRenderer());
		_table.setDefaultRenderer((thumbnailClass == null) ? (thumbnailClass = loadClass("kea.programs.schematic.thumbnail.Thumbnail")) : thumbnailClass, 
				new ThumbnailTableCellRenderer());

		// Only the last column grows or shrinks when the table is resized.
		_table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		_table.setShowGrid(true);
		JScrollPane scrollPane = new JScrollPane(_table);
		scrollPane.setBorder(new EmptyBorder(0, 0, 0, 0));
		scrollPane.setOpaque(false);
		scrollPane.getViewport().setBackground(Color.WHITE);
		panel.add(scrollPane, BorderLayout.CENTER);
		
		setEnabled(true);
		
		return panel;
	}
	
	public void setEnabled(boolean isEnabled) {
		if (isEnabled) {
			// Removing before adding keeps exactly one registration when setEnabled(true) is
			// called repeatedly, since Swing would otherwise call a listener added twice twice per
			// event; removing a listener that is not registered does nothing.
			_table.removeMouseListener(_mouseListener);
			_table.addMouseListener(_mouseListener);
		} else {
			_table.removeMouseListener(_mouseListener);
		}
		super.setEnabled(isEnabled);
	}

	public void setAlignedSequenceCollection(AlignedSequenceCollection aSC) {
		_alignedSequenceCollection = aSC;
		// The old highlighted row indices would point at unrelated sequences in the new
		// collection, so the highlight is cleared first.
		_table.clearSelection();
		updateDisplay();
	}
	
	public AlignedSequenceCollection getAlignedSequenceCollection() {
		return _alignedSequenceCollection;
	}

	public void clearDisplay() {
		_alignedSequenceCollection = null;
		updateDisplay();
	}

	public void updateDisplay() {
		// Reinstalling the UI delegate makes the table query the model again for its row count and
		// cell values, which is how changes to the collection or to sequence statuses become
		// visible.
		_table.updateUI();
	}

	public Action getCancelAllAction() {
		return _cancelAllAction;
	}

	public Action getSelectAction() {
		return _selectAction;
	}

	public Action getSelectAllAction() {
		return _selectAllAction;
	}

	public void addDoubleClickSequenceSelectedListener(SequenceSelectedListener ssl) {
		_doubleClickListener = ssl;
	}
	
	public void removeDoubleClickSequenceSelectedListener(SequenceSelectedListener ssl) {
		_doubleClickListener = null;
	}
	
	public void addSingleClickSequenceSelectedListener(SequenceSelectedListener ssl) {
		_singleClickListener  = ssl;
	}

	public void removeSingleClickSequenceSelectedListener(SequenceSelectedListener ssl) {
		_singleClickListener  = null;
	}


	/**
	 * Returns the selected <code>AlignedSequence</code>s. An empty array is 
	 * returned if no selections are made.
	 */
	public AlignedSequence[] getAlignedSelectedSequences() {
		// These are the table's highlighted rows, not sequences whose Status is Selected. No
		// sorter is installed, so view rows equal collection indices: highlighted rows {0, 3}
		// return the sequences at indices 0 and 3, in that order.
		int[] selectedRows = _table.getSelectedRows();
		AlignedSequence[] selectedSequences = new AlignedSequence[selectedRows.length];
		for (int s = 0, i = 0; s < selectedRows.length; s++, i++) {
			selectedSequences[i] = _alignedSequenceCollection.getAlignedSequence(selectedRows[s]);
		}
		return selectedSequences;
	}
	
	private class CancelAllAction extends AbstractAction {
		
		public CancelAllAction() {
			super();
			putValue(Action.NAME, "Deselect All");
			putValue(Action.SMALL_ICON, KeaIcon.Cancel.getImageIcon());
			putValue(Action.SHORT_DESCRIPTION, "Deselect all sequence records.");
		}
		
		public void actionPerformed(ActionEvent e) {
			
			if (_alignedSequenceCollection == null) {
				throw new RuntimeException("Could not cancell all; no aligned sequence collection registered with table model.");
			} else {
				// Every sequence in the collection is visited, not just visible or highlighted
				// rows; the table highlight itself is left unchanged.
				for (int i = 0; i < _alignedSequenceCollection.getSize(); i++) {
					AlignedSequence aS = _alignedSequenceCollection.getAlignedSequence(i);

					// Reference sequences keep their status
					if (aS.getStatus() != Status.Reference) {
						aS.setStatus(Status.Deselected);
					}
				}
			}
			
			_table.updateUI();
		}
	}
	
	private class SelectAllAction extends AbstractAction {
		
		public SelectAllAction() {
			super();
			putValue(Action.NAME, "Select All");
			putValue(Action.SMALL_ICON, KeaIcon.Ok.getImageIcon());
			putValue(Action.SHORT_DESCRIPTION, "Select all sequence records.");
		}
		
		public void actionPerformed(ActionEvent e) {
			
			if (_alignedSequenceCollection == null) {
				throw new RuntimeException("Could not select all; no sequence collection registered with table model.");
			} else {
				// Same walk as the deselect action, but non-reference sequences end up Selected
				// whatever their previous status.
				for (int i = 0; i < _alignedSequenceCollection.getSize(); i++) {
					AlignedSequence aS = _alignedSequenceCollection.getAlignedSequence(i);

					// Reference sequences keep their status
					if (aS.getStatus() != Status.Reference) {
						aS.setStatus(Status.Selected);
					}
				}
			}
			
			_table.updateUI();
		}
	}
	
	private class SelectAction extends AbstractAction {

		public SelectAction() {
			super();
			putValue(Action.NAME, "Select/Deselect");
			putValue(Action.SHORT_DESCRIPTION, "Select or deselect highlighted record(s).");
		}

		public void actionPerformed(ActionEvent e) {

			if (_alignedSequenceCollection == null) {
				throw new RuntimeException("No sequence collection registered with table model.");
			} else {
				// Works only on the highlighted rows. For example, with rows 1 and 2 highlighted,
				// a Selected sequence at row 1 becomes Deselected, a Deselected one at row 2
				// becomes Selected, and a Reference sequence in either row stays as it is.
				int[] selectedRows = _table.getSelectedRows();
				for (int i = 0; i < selectedRows.length; i++) {
					AlignedSequence aS = _alignedSequenceCollection.getAlignedSequence(selectedRows[i]);

					// Reference sequences keep their status
					if (aS.getStatus() != Status.Reference) {
						
						// Toggle the selection state
						if (aS.getStatus() == Status.Selected) {
							aS.setStatus(Status.Deselected);
						} else {
							aS.setStatus(Status.Selected);
						}
					}
				}
			}
			
			_table.updateUI();
		}
	}
	
	private class MyTableModel 
		extends AbstractTableModel {
		
		/**
		 * The array order fixes the left-to-right column order, and each index passed to
		 * getValueAt, getColumnName and getColumnClass is looked up in it.
		 */
		private Column[] column;
		
		public MyTableModel(Column[] column) {
			super();
			this.column = column;
		}

		public int getColumnCount() {
			return column.length;
		}

		public int getRowCount() {
			// Returning zero with no collection means JTable never calls getValueAt, which
			// dereferences the collection without a null check.
			return (_alignedSequenceCollection == null) ? 0 : _alignedSequenceCollection.getSize();
		}
		
		public Object getValueAt(int row, int col) {

			AlignedSequence sequence = _alignedSequenceCollection.getAlignedSequence(row);
			Column currentColumn = column[col];

			if (currentColumn == Column.Number) {				
				// Row numbers are shown one-based: view row 0 displays 1.
				return new Integer(row + 1);
			} else if (currentColumn == Column.Name) {
				return sequence.getName();
			} else if (currentColumn == Column.Code) {
				return sequence.getCode();
			} else if (currentColumn == Column.Thumbnail) {
				// A new thumbnail is requested from the factory on every call, that is, each time
				// the cell is painted.
				return ThumbnailFactory.create(sequence);
			} else if (currentColumn == Column.Size) {
				return new Integer(sequence.getSize(false));
			} else if (currentColumn == Column.Status) {
				return getIcon(sequence.getStatus());
			} else if (currentColumn == Column.Summary) {
				return getIcon(sequence.getSummary());
			} else if (currentColumn == Column.Sequence) {
				return sequence.getSequence();
			} else if (currentColumn == Column.Orientation) {
				return getIcon(sequence.getOrientation());
			} else {
				// A Column value not handled above yields an empty cell.
				return null;
			}
		}

		/**
		 * Maps Selected to the Ok icon, Deselected to the Cancel icon and Reference to the Book
		 * icon, matching the icons used by the select-all and deselect-all actions. Any other
		 * status, including null, throws IllegalArgumentException, which would surface while
		 * painting.
		 */
		private ImageIcon getIcon(Status status) {
			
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

		private ImageIcon getIcon(Summary summary) {
			throw new UnsupportedOperationException("To do.");
		}

		/**
		 * Maps SENSE, ANTISENSE and UNKNOWN to their icons; any other value, including null,
		 * throws IllegalArgumentException.
		 */
		private ImageIcon getIcon(Orientation orientation) {
			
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

		public String getColumnName(int col) {
			return column[col].getColumnName();
		}

		/**
		 * The class returned here drives the renderer choice set up in initialiseTable.
		 */
		public Class getColumnClass(int col) {
			return column[col].getColumnClass();
		}
	}
	
	private class MyMouseListener 
		implements MouseListener {
	
		public MyMouseListener() {
			super();
		}
		
		public void mouseClicked(MouseEvent e) {

			// Swing delivers the first click of a double click with a count of 1, so on a double
			// click the single-click listener fires first and the double-click listener fires
			// second. A triple click, with count 3, fires neither.
			if ((e.getButton() == MouseEvent.BUTTON1) && (e.getClickCount() == 1)) {
				singleClickSelectSequence(e);
			}
			
			if ((e.getButton() == MouseEvent.BUTTON1) && (e.getClickCount() == 2)) {
				doubleClickSelectSequence(e);
			}
				
			// Which event carries the popup trigger differs between platforms, so all of clicked,
			// pressed and released check for it.
			if (e.isPopupTrigger()) {
				popupMenu(e);
			}
		}

		public void mouseEntered(MouseEvent e) { }
	
		public void mouseExited(MouseEvent e) { }

		public void mousePressed(MouseEvent e) { 
			if (e.isPopupTrigger()) {
				popupMenu(e);
			}
		}

		public void mouseReleased(MouseEvent e) {
			if (e.isPopupTrigger()) {
				popupMenu(e);
			}
		}

		private void popupMenu(MouseEvent e) { }
		
		private void singleClickSelectSequence(MouseEvent e) {

			// The sequence under the pointer, found by the row's collection index, is passed with
			// this table as the event source; the sequence is looked up even when no listener is
			// registered.
			int row = _table.rowAtPoint(e.getPoint());
			AlignedSequence alignedSequence = 
					_alignedSequenceCollection.getAlignedSequence(row);
			if (_singleClickListener != null) {
				_singleClickListener.sequenceSelected(new SequenceSelectionEvent(alignedSequence, _AlignedSequenceCollectionTable.this));
			}
		}

		private void doubleClickSelectSequence(MouseEvent e) {

			int row = _table.rowAtPoint(e.getPoint());
			AlignedSequence alignedSequence = 
					_alignedSequenceCollection.getAlignedSequence(row);
			if (_doubleClickListener != null) {
				_doubleClickListener.sequenceSelected(new SequenceSelectionEvent(alignedSequence, _AlignedSequenceCollectionTable.this));
			}
		}
	}
	
	// Lazily resolved classes used to register the default cell renderers
	static Class integerClass;
	static Class stringClass;
	static Class thumbnailClass;
	/**
	 * Resolves a class by its fully qualified name and rethrows a ClassNotFoundException as a
	 * NoClassDefFoundError carrying it as the cause. The resolved classes are kept in static
	 * fields, so every later table instance reuses them.
	 */
	static Class loadClass(String s)
	{
	try
	{
	return Class.forName(s);
	}
	catch(ClassNotFoundException classnotfoundexception)
	{
	throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classnotfoundexception);
	}
	}
}
