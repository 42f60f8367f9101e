/*
 * Abstract Swing panel that host frames use to wire menus, toolbars and listeners to an alignment
 * file display without depending on the concrete class, which the factory builds.
 */
package kea.programs.alignment.displayFile;

import javax.swing.Action;
import javax.swing.JPanel;

import kea.database.aligned.AlignedSequenceCollection;
import kea.programs.alignment.summaryTable.SequenceAlignmentPanel;

public abstract class AlignmentFileComponent extends JPanel {

    protected AlignmentFileComponent() {

    }

    public abstract Action getOpenFileAction();

    public abstract Action getCloseFileAction();

    public abstract Action getCancelAllAction();

    public abstract Action getSelectAllAction();

    /**
     * The concrete class checks the panel's reference action for null before enabling or disabling
     * it, so callers should be ready for a null result here.
     */
    public abstract Action getSelectReferenceAction();

    public abstract Action getSelectAction();
    
    public abstract void updateDisplay();
    
    public abstract void clearDisplay();

    public abstract SequenceAlignmentPanel getSequenceAlignmentPanel();
    
    public abstract AlignedSequenceCollection getAlignedSequenceCollection();

}
