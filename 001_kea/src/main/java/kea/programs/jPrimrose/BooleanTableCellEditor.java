/*
 * Table cell editor that edits a cell through a plain check box.
 */
package kea.programs.jPrimrose;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;

public class BooleanTableCellEditor extends DefaultCellEditor {

    public BooleanTableCellEditor() {
        super(new JCheckBox());
    }
}
