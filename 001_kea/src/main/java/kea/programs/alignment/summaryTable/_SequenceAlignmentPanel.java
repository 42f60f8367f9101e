/*
 * Shows an aligned sequence collection as a table in which the user marks records Selected or
 * Deselected and, when required, picks one Reference record. Loading a collection through
 * setAlignedSequenceCollection resets summaries and statuses, looking for a sequence that passes
 * isReference first in the first record, then in the last, then in the rest. The select,
 * select-all, deselect-all and select-reference actions change statuses in the shared collection,
 * redraw the table and then call the button-pressed listener. Mouse clicks on rows go to the
 * single- and double-click listeners as SequenceSelectionEvents whose source is this panel.
 */
package kea.programs.alignment.summaryTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableColumnModel;

import kea.database.Status;
import kea.database.Summary;
import kea.database.aligned.AlignedSequence;
import kea.database.aligned.AlignedSequenceCollection;
import kea.event.SequenceSelectedListener;
import kea.event.SequenceSelectionEvent;
import kea.programs.icons.KeaIcon;
import kea.programs.schematic.thumbnail.ThumbnailTableCellRenderer;
import kea.programs.table.TableSorter;
import kea.programs.table.renderer.IntegerTableCellRenderer;
import kea.programs.table.renderer.StringTableCellRenderer;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.SequenceConvertor;

class _SequenceAlignmentPanel extends SequenceAlignmentPanel {
   /**
    * Status given to every non-reference record when a collection is loaded.
    */
   private static final Status DEFAULT_SELECTION_STATUS = Status.Selected;

   private JTable _table;
   private JSpinner _spinner;
   private final Action _selectAction;
   private final Action _selectAllAction;
   private final Action _cancelAllAction;
   private final Action _selectReferenceAction;
   /**
    * Every action and mouse handler reads the current collection through this model, so after
    * clearDisplay they see no collection.
    */
   private final _TableModel _model;
   /**
    * May be null; each action checks it before calling it after changing statuses.
    */
   private final ButtonPressedListener _buttonPressedListener;

   /**
    * Only one listener per click kind is held, so adding a listener replaces the previous one.
    */
   private SequenceSelectedListener _singleClickSequenceSelectedListener;
   private SequenceSelectedListener _doubleClickSequenceSelectedListener;

   /**
    * The same instance is added to or removed from the table by setEnabled, so a disabled panel
    * ignores row clicks.
    */
   private final MyMouseListener _mouseListener;

   // a reference sequence is recognised by containing this motif (case-insensitive)
   private final Matcher _referenceMatcher = Pattern.compile("ACCTTTGCTCATTGACGTTACCCGCAGAAGAAGCACCGGCTAACTCCGTG", Pattern.CASE_INSENSITIVE).matcher("");

   private TableSorter _sorter;

   /**
    * When true, loading searches for a reference record and the select-reference action exists;
    * when false that action is null.
    */
   private final boolean _referenceSequenceRequired;

   /**
    * Order matters: the table is built on the model, so the model must exist first, and the
    * buttons are built from the actions, so the actions must exist before initialise runs.
    */
   public _SequenceAlignmentPanel(ButtonPressedListener buttonPressedListener, SequenceSelectedListener clickSequenceSelectedListener, SequenceSelectedListener doubleClickSequenceSelectedListener, boolean useAlternateTableModel, boolean referenceSequenceRequired) {
      // set up our internal state based on values passed in
      _buttonPressedListener = buttonPressedListener;
      _singleClickSequenceSelectedListener = clickSequenceSelectedListener;
      _doubleClickSequenceSelectedListener = doubleClickSequenceSelectedListener;

      _referenceSequenceRequired = referenceSequenceRequired;

      // initialise mouse listener
      _mouseListener = new MyMouseListener();

      // initialise the model that backs the visual display
      if (useAlternateTableModel) {
         _model = new _TableModel2(null);
      }
      else {
         _model = new _TableModel1(null);
      }

      // initialise the table based on the model
      _table = initialiseTable();

      // initialise actions after model and table
      _selectAction = new SelectAction();
      _selectAllAction = new SelectAllAction();
      _cancelAllAction = new CancelAllAction();
      if (_referenceSequenceRequired) {
         _selectReferenceAction = new SelectReferenceAction();
      }
      else {
         _selectReferenceAction = null;
      }


      // LAST OF ALL:
      initialise();

      // Turns back on the three actions that initialiseSelectionButtonPanel disabled and attaches
      // the mouse listener, so the panel starts active.
      setEnabled(true);
   }

   public void addSingleClickSequenceSelectedListener(SequenceSelectedListener sequenceSelectedListener) {
      _singleClickSequenceSelectedListener = sequenceSelectedListener;
   }

   public void removeSingleClickSequenceSelectedListener(SequenceSelectedListener sequenceSelectedListener) {
      _singleClickSequenceSelectedListener = null;
   }

   public void addDoubleClickSequenceSelectedListener(SequenceSelectedListener sequenceSelectedListener) {
      _doubleClickSequenceSelectedListener = sequenceSelectedListener;
   }

   public void removeDoubleClickSequenceSelectedListener(SequenceSelectedListener sequenceSelectedListener) {
      _doubleClickSequenceSelectedListener = null;
   }

   public Action getSelectAction() {
      return _selectAction;
   }

   public Action getSelectAllAction() {
      return _selectAllAction;
   }

   public Action getCancelAllAction() {
      return _cancelAllAction;
   }

   /**
    * Null unless the panel was built with referenceSequenceRequired set to true.
    */
   public Action getSelectReferenceAction() {
      return _selectReferenceAction;
   }

   public AlignedSequenceCollection getAlignedSequenceCollection() {
      return _model.getAlignedSequenceCollection();
   }

   /**
    * Unlike clearDisplay and updateDisplay, this also attaches or detaches the mouse listener; the
    * select-reference action keeps whatever state setAlignedSequenceCollection last gave it.
    */
   public void setEnabled(boolean enabled) {
      if (enabled) {
         _table.addMouseListener(_mouseListener);
      }
      else {
         _table.removeMouseListener(_mouseListener);
      }

      _table.setEnabled(enabled);
      _selectAction.setEnabled(enabled);
      _selectAllAction.setEnabled(enabled);
      _cancelAllAction.setEnabled(enabled);

      super.setEnabled(enabled);
   }

   /**
    * Records already marked Reference keep that status, and every other record becomes
    * DEFAULT_SELECTION_STATUS unless it is promoted. Example with 10 records, none already
    * Reference, where only record 3 passes isReference: records 0 and 9 fail, the loop makes
    * record 3 Reference, and the other nine become Selected.
    */
   public void setAlignedSequenceCollection(AlignedSequenceCollection alignedSequenceCollection) {
      boolean referenceFound = false;
      
      // Short-circuit && means isReference runs only when a reference is required.
      if (_referenceSequenceRequired && isReference(alignedSequenceCollection.getAlignedSequence(0))) {
         alignedSequenceCollection.getAlignedSequence(0).setStatus(Status.Reference);
         referenceFound = true;
      }
      else if (_referenceSequenceRequired && isReference(alignedSequenceCollection.getAlignedSequence(alignedSequenceCollection.getSize() - 1))) {
         alignedSequenceCollection.getAlignedSequence(alignedSequenceCollection.getSize() - 1).setStatus(Status.Reference);
         referenceFound = true;
      }

      for (int index = 0; index < alignedSequenceCollection.getSize(); index++) {
         // set default summary
         alignedSequenceCollection.getAlignedSequence(index).setSummary(Summary.Normal);

         // set default status: all sequences are selected by default
         if (alignedSequenceCollection.getAlignedSequence(index).getStatus() != Status.Reference) {
            // Only the first match found by the loop is promoted; referenceFound then stops later
            // matches, so they become Selected.
            if (_referenceSequenceRequired && referenceFound == false && isReference(alignedSequenceCollection.getAlignedSequence(index))) {
               alignedSequenceCollection.getAlignedSequence(index).setStatus(Status.Reference);
               alignedSequenceCollection.getAlignedSequence(index).setSummary(Summary.Normal);
               referenceFound = true;
            }
            else {
               alignedSequenceCollection.getAlignedSequence(index).setStatus(DEFAULT_SELECTION_STATUS);
            }
         }
      }

      // Statuses are settled before the model receives the collection.
      _model.setAlignedSequenceCollection(alignedSequenceCollection);

      // The modal warning blocks until dismissed; afterwards the user can mark a reference by hand
      // through the now enabled select-reference action (ALT+R).
      if (_referenceSequenceRequired && referenceFound == false) {
         JOptionPane.showMessageDialog(null, "<html>This multiple sequence alignment does not appear to include a recognised<br>reference sequence (for example, <i>E. coli</i> <b>U00096</b>).<br><br>For this program to function accurately a suitable reference sequence<br>should be included in your alignment.  See the accompanying help file<br>for further information.<br><br>You can continue with the analysis by manually choosing a reference<br>sequence from your alignment, but be warned that your results may be<br>unreliable as a consequence.<br><br>To choose a reference sequence manually, select a record and press ALT+R.</html>", "Could not find a suitable reference sequence", JOptionPane.WARNING_MESSAGE, KeaIcon.Book.getImageIcon());
         _selectReferenceAction.setEnabled(true);
      }
      else if (_selectReferenceAction != null) {
         _selectReferenceAction.setEnabled(false);
      }
   }

   /**
    * A record qualifies only if its sequence without gaps is exactly 1542 characters long and,
    * after conversion to DNA, contains the motif somewhere; a 1541-character sequence is rejected
    * before any matching.
    */
   private boolean isReference(AlignedSequence alignedSequence) {
      String sequenceWithoutGapsAsString = SequenceConvertor.convertToStringWithoutGaps(alignedSequence.getSequence());
      if (sequenceWithoutGapsAsString.length() != 1542) {
         return false;
      }
      
      String dnaSequence = SequenceConvertor.convertTo(NucleicAcidType.DNA, sequenceWithoutGapsAsString);
      // The one matcher is reused by resetting it onto each new input, so the pattern is compiled
      // only once per panel.
      if (_referenceMatcher.reset(dnaSequence).find()) {
         return true;
      }

      return false;
   }

   /**
    * The actions are disabled with the collection removed because SelectAllAction and
    * CancelAllAction throw when the model holds no collection.
    */
   public void clearDisplay() {
      _model.setAlignedSequenceCollection(null);
      _selectAction.setEnabled(false);
      _selectAllAction.setEnabled(false);
      _cancelAllAction.setEnabled(false);

      // updateUI reinstalls the table's look-and-feel delegate, which forces it to redraw from the
      // model's current contents.
      _table.updateUI();
   }

   /**
    * Turns the three selection actions back on and redraws the table from the model's collection.
    */
   public void updateDisplay() {
      _selectAction.setEnabled(true);
      _selectAllAction.setEnabled(true);
      _cancelAllAction.setEnabled(true);

      _table.updateUI();
   }

   /**
    * Puts the scrolled table in the centre and the selection buttons in a one-cell grid below it.
    */
   private void initialise() {
      setLayout(new BorderLayout());
      setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5), new TitledBorder("Sequence records")));

      JScrollPane jsp = new JScrollPane(_table);
      jsp.getViewport().setBackground(Color.WHITE);

      add(jsp, BorderLayout.CENTER);

      JPanel south = null;

      JPanel seqPanel = new JPanel(new GridLayout(1, 1));
      seqPanel.setBorder(new EmptyBorder(5, 0, 0, 0));
      JPanel p = initialiseSelectionButtonPanel();
      seqPanel.add(p);

      add(seqPanel, BorderLayout.SOUTH);
   }

   /**
    * The buttons share the action objects, so enabling or disabling an action elsewhere also
    * updates its button; the text sits to the left of any icon.
    */
   private JPanel initialiseSelectionButtonPanel() {
      JPanel selectPanel = new JPanel(new GridLayout(1, 3, 5, 5));
      selectPanel.setBorder(new EmptyBorder(0, 5, 5, 5));

      JButton selectButton = new JButton(_selectAction);
      JButton selectAllButton = new JButton(_selectAllAction);
      JButton cancelAllButton = new JButton(_cancelAllAction);

      selectButton.setHorizontalTextPosition(SwingConstants.LEFT);
      selectAllButton.setHorizontalTextPosition(SwingConstants.LEFT);
      cancelAllButton.setHorizontalTextPosition(SwingConstants.LEFT);

      selectPanel.add(selectButton);
      selectPanel.add(selectAllButton);
      selectPanel.add(cancelAllButton);

      _selectAction.setEnabled(false);
      _selectAllAction.setEnabled(false);
      _cancelAllAction.setEnabled(false);

      return selectPanel;
   }

   /**
    * Requires the model to have at least three columns, since columns 0 to 2 get fixed preferred
    * widths; automatic resizing then stretches only the last column.
    */
   private JTable initialiseTable() {
      JTable table = new JTable(_model);
      table.setPreferredScrollableViewportSize(new Dimension(350, 400));

      // resize the columns
      TableColumnModel tcm = table.getColumnModel();
      tcm.getColumn(0).setPreferredWidth(50);
      tcm.getColumn(1).setPreferredWidth(150);
      tcm.getColumn(2).setPreferredWidth(100);

      // add some custom renderers
      table.setDefaultRenderer(integerClass == null ? integerClass = loadClass("java.lang.Integer") : integerClass, new IntegerTableCellRenderer());
      table.setDefaultRenderer(stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass, new StringTableCellRenderer());
      table.setDefaultRenderer(thumbnailClass == null ? thumbnailClass = loadClass("kea.programs.schematic.thumbnail.Thumbnail") : thumbnailClass, new ThumbnailTableCellRenderer());

      table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
      table.setShowGrid(true);

      return table;
   }

   /**
    * Filled on first use by initialiseTable and shared by every panel instance.
    */
   static Class integerClass;
   static Class stringClass;
   static Class thumbnailClass;

   /**
    * Turns a missing class into NoClassDefFoundError with the original exception as its cause, so
    * callers need no checked-exception handling.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      }
      catch (java.lang.ClassNotFoundException x) {
         throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(x);
      }
   }

   /**
    * Bound to ALT+R; it is built only when a reference is required.
    */
   private class SelectReferenceAction extends AbstractAction {
      public SelectReferenceAction() {
         putValue(Action.NAME, "Select Reference");
         putValue(Action.SMALL_ICON, KeaIcon.Book.getImageIcon());
         putValue(Action.SHORT_DESCRIPTION, "Manually identify reference sequence.");
         putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.ALT_MASK));
      }

      /**
       * Exactly one highlighted row is needed, and zero or several only show an error dialog. The
       * current reference is demoted to Deselected, not Selected, before the highlighted record
       * becomes Reference. The table row index is used directly as the collection index.
       */
      public void actionPerformed(ActionEvent e) {
         int[] selection = _table.getSelectedRows();
         if (selection.length == 0) {
            JOptionPane.showMessageDialog(null, "You must highlight a sequence record first!", "Reference Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
         }
         if (selection.length > 1) {
            JOptionPane.showMessageDialog(null, "You can only select one reference sequence!", "Reference Selection Error", JOptionPane.ERROR_MESSAGE);
            return;
         }

         AlignedSequenceCollection c = _model.getAlignedSequenceCollection();

         int i = getIndexOfCurrentReference();
         if (i != -1) {
            c.getAlignedSequence(i).setStatus(Status.Deselected);
         }

         c.getAlignedSequence(selection[0]).setStatus(Status.Reference);

         _table.updateUI();
         if (_buttonPressedListener != null) {
            _buttonPressedListener.buttonPressed();
         }
      }

      /**
       * Returns the index of the first Reference record, or -1 if there is none.
       */
      private int getIndexOfCurrentReference() {
         AlignedSequenceCollection c = _model.getAlignedSequenceCollection();
         for (int i = 0; i < c.getSize(); i++) {
            if (c.getAlignedSequence(i).getStatus() == Status.Reference) {
               return i;
            }
         }
         return -1;
      }
   }

   private class CancelAllAction extends AbstractAction {
      public CancelAllAction() {
         putValue(Action.NAME, "Deselect All");
         putValue(Action.SMALL_ICON, KeaIcon.Cancel.getImageIcon());
         putValue(Action.SHORT_DESCRIPTION, "Deselect all sequence records.");
      }

      /**
       * The reference record is skipped so that it stays Reference, and every other record becomes
       * Deselected whatever its status was. A missing collection raises RuntimeException instead
       * of being ignored.
       */
      public void actionPerformed(ActionEvent e) {
         AlignedSequenceCollection c = _model.getAlignedSequenceCollection();
         if (c == null) {
            throw new RuntimeException("Could not select all; no aligned sequence collection registered with table model.");
         }

         for (int i = 0; i < c.getSize(); i++) {
            AlignedSequence selected = c.getAlignedSequence(i);
            if (selected.getStatus() != Status.Reference) {
               selected.setStatus(Status.Deselected);
            }
         }

         _table.updateUI();
         if (_buttonPressedListener != null) {
            _buttonPressedListener.buttonPressed();
         }
      }
   }

   private class SelectAllAction extends AbstractAction {
      public SelectAllAction() {
         putValue(Action.NAME, "Select All");
         putValue(Action.SMALL_ICON, KeaIcon.Ok.getImageIcon());
         putValue(Action.SHORT_DESCRIPTION, "Select all sequence records.");
      }

      /**
       * Mirrors CancelAllAction: every non-reference record becomes Selected, then the table
       * redraws and the listener is notified.
       */
      public void actionPerformed(ActionEvent e) {
         AlignedSequenceCollection c = _model.getAlignedSequenceCollection();
         if (c == null) {
            throw new RuntimeException("Could not select all; no aligned sequence collection registered with table model.");
         }
         for (int i = 0; i < c.getSize(); i++) {
            AlignedSequence selected = c.getAlignedSequence(i);
            if (selected.getStatus() != Status.Reference) {
               selected.setStatus(Status.Selected);
            }
         }
         _table.updateUI();
         if (_buttonPressedListener != null) {
            _buttonPressedListener.buttonPressed();
         }
      }
   }

   private class SelectAction extends AbstractAction {
      public SelectAction() {
         putValue(Action.NAME, "Select/Deselect");
         putValue(Action.SHORT_DESCRIPTION, "Select or deselect highlighted record(s).");
      }

      /**
       * Toggles each highlighted record: Selected becomes Deselected, and any other non-reference
       * status becomes Selected. Example: highlighting rows 1 and 4, where 1 is Selected and 4 is
       * Deselected, swaps the two. With no rows highlighted, only the redraw and the notification
       * happen.
       */
      public void actionPerformed(ActionEvent e) {
         int[] selection = _table.getSelectedRows();

         AlignedSequenceCollection c = _model.getAlignedSequenceCollection();

         for (int i = 0; i < selection.length; i++) {
            AlignedSequence selected = c.getAlignedSequence(selection[i]);
            if (selected.getStatus() != Status.Reference) {
               if (selected.getStatus() == Status.Selected) {
                  selected.setStatus(Status.Deselected);
               }
               else {
                  selected.setStatus(Status.Selected);
               }
            }
         }

         _table.updateUI();
         if (_buttonPressedListener != null) {
            _buttonPressedListener.buttonPressed();
         }
      }
   }

   private class MyMouseListener implements MouseListener {
      /**
       * The checks are independent ifs, and AWT delivers a count-1 click before the count-2 click
       * of a double click, so the single-click listener fires first on every double click.
       */
      public void mouseClicked(MouseEvent e) {
         if ((e.getButton() == MouseEvent.BUTTON1) && (e.getClickCount() == 1)) {
            singleClickSelectSequence(e);
         }
         if ((e.getButton() == MouseEvent.BUTTON1) && (e.getClickCount() == 2)) {
            doubleClickSelectSequence(e);
         }
         // Popup triggers are checked in clicked, pressed and released because platforms differ on
         // which of these events reports the trigger.
         if (e.isPopupTrigger()) {
            popupMenu(e);
         }
      }

      public void mouseEntered(MouseEvent e) {
         // do nothing
      }

      public void mouseExited(MouseEvent e) {
         // do nothing
      }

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

      // toggles the selection status of the clicked record when column 4 is clicked
      private void popupMenu(MouseEvent e) {
         // Only Selected and Deselected swap, and Reference or any other status is left as it is.
         // Unlike the actions, this does not notify the button-pressed listener.
         int row = _table.rowAtPoint(e.getPoint());
         int col = _table.columnAtPoint(e.getPoint());

         if (col != 4) {
            return;
         }

         AlignedSequence selected = _model.getAlignedSequenceCollection().getAlignedSequence(row);
         if (selected.getStatus() == Status.Selected) {
            selected.setStatus(Status.Deselected);
         }
         else if (selected.getStatus() == Status.Deselected) {
            selected.setStatus(Status.Selected);
         }

         _table.updateUI();
      }

      /**
       * The event carries the clicked record with this outer panel as its source, and the record
       * is looked up even when no listener is registered.
       */
      private void singleClickSelectSequence(MouseEvent e) {
         int row = _table.rowAtPoint(e.getPoint());
         AlignedSequence selected = _model.getAlignedSequenceCollection().getAlignedSequence(row);

         if (_singleClickSequenceSelectedListener != null) {
            _singleClickSequenceSelectedListener.sequenceSelected(new SequenceSelectionEvent(selected, _SequenceAlignmentPanel.this));
         }
      }

      /**
       * Uses the same row lookup as the single-click path but sends the event to the double-click
       * listener.
       */
      private void doubleClickSelectSequence(MouseEvent e) {
         int row = _table.rowAtPoint(e.getPoint());
         AlignedSequence selected = _model.getAlignedSequenceCollection().getAlignedSequence(row);

         if (_doubleClickSequenceSelectedListener != null) {
            _doubleClickSequenceSelectedListener.sequenceSelected(new SequenceSelectionEvent(selected, _SequenceAlignmentPanel.this));
         }
      }


   }


}
