/*
 * Abstract Swing table model whose subclasses hold an aligned sequence collection; the panel sets
 * it, reads it back, and passes null to clear the table.
 */
package kea.programs.alignment.summaryTable;

import javax.swing.table.AbstractTableModel;

import kea.database.aligned.AlignedSequenceCollection;

/**
 * Table model backed by an aligned sequence collection.
 */
abstract class _TableModel extends AbstractTableModel {
   public _TableModel() {
   }

   abstract public void setAlignedSequenceCollection(AlignedSequenceCollection alignedSequenceCollection);
   abstract public AlignedSequenceCollection getAlignedSequenceCollection();

}
