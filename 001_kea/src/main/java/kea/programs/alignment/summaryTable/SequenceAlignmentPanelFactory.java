package kea.programs.alignment.summaryTable;

import kea.event.SequenceSelectedListener;

/**
 * The purpose of this factory is to hide the concrete implementation class
 * <code>_SequenceAlignmentPanel</code>.
 */
public class SequenceAlignmentPanelFactory {
   /**
    * Prevent external instantiation of this class.  We only have static methods,
    * so there is no need to instantiate this class.
    */
   private SequenceAlignmentPanelFactory() {
      // deliberately empty
   }

   public static final SequenceAlignmentPanel create(ButtonPressedListener buttonPressedListener, SequenceSelectedListener clickSequenceSelectedListener, SequenceSelectedListener doubleClickSequenceSelectedListener, boolean useAlternateTableModel) {
      return new _SequenceAlignmentPanel(buttonPressedListener, clickSequenceSelectedListener, doubleClickSequenceSelectedListener, useAlternateTableModel, false);
   }

   public static final SequenceAlignmentPanel create(ButtonPressedListener buttonPressedListener, SequenceSelectedListener clickSequenceSelectedListener, SequenceSelectedListener doubleClickSequenceSelectedListener, boolean useAlternateTableModel, boolean referenceSequenceRequired) {
      return new _SequenceAlignmentPanel(buttonPressedListener, clickSequenceSelectedListener, doubleClickSequenceSelectedListener, useAlternateTableModel, referenceSequenceRequired);
   }
}
