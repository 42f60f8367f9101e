/*
 * Static factory that hides the package-private _AlignmentFileComponent behind the abstract
 * AlignmentFileComponent type. The two short overloads pass null for every listener they don't
 * take and false for both display flags. They then delegate to the full overload, which builds the
 * concrete component directly.
 */
package kea.programs.alignment.displayFile;

import javax.swing.JFrame;

import kea.event.CloseFileListener;
import kea.event.OpenFileListener;
import kea.event.SequenceSelectedListener;
import kea.programs.alignment.summaryTable.ButtonPressedListener;
import kea.programs.progress.ProgressComponent;

public class AlignmentFileComponentFactory {

	/**
	 * The private constructor stops instantiation, because only the static methods are meant to be
	 * used.
	 */
	private AlignmentFileComponentFactory() {}
	
    public static AlignmentFileComponent create(JFrame frame, ProgressComponent pc, UpdateTitleBarListener updateTitleBarListener) {
        return create(frame, pc, null, null, null, updateTitleBarListener, null, null, false, false);
    }
    
    public static AlignmentFileComponent create(JFrame frame, ProgressComponent pc) {
        return create(frame, pc, null, null, null, null, null, null, false, false);
    }

    /**
     * The title-bar, open and close listeners may be null because the component checks each before
     * calling it. The button and selection listeners and both flags go unchanged to
     * SequenceAlignmentPanelFactory.
     */
    public static AlignmentFileComponent create(JFrame frame, ProgressComponent pc, 
            ButtonPressedListener buttonPressedListener,
            SequenceSelectedListener selectListener,
            SequenceSelectedListener selectReferenceListener,
            UpdateTitleBarListener updateTitleBarListener,
            OpenFileListener openFileListener,
            CloseFileListener closeFileListener,
            boolean showReferenceSequenceColumn,
            boolean displayButtonPanel) {


        return new _AlignmentFileComponent(frame, pc, buttonPressedListener, selectListener, 
                selectReferenceListener, updateTitleBarListener, openFileListener, closeFileListener,
                showReferenceSequenceColumn, displayButtonPanel);
    }
    
}
