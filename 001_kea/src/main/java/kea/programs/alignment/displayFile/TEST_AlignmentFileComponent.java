/*
 * Manual test frame that builds an alignment component through the two-argument factory overload.
 * It puts the component's open and close actions into the File menu and the toolbar, and the
 * component itself into the main panel. No listeners are passed, so opening or closing a file
 * never changes the title bar here.
 */
package kea.programs.alignment.displayFile;

import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import kea.programs.frames.BasicFrame;

final class TEST_AlignmentFileComponent extends BasicFrame {

    private static final String PROGRAM_NAME = "TEST";

    private static final String AUTHOR_NAME = "Alex Example";

    private static final String PROGRAM_DESCRIPTION = "blah blah blah.";

    private static final String PROGRAM_VERSION = "1.0";

    private AlignmentFileComponent _alignmentFileComponent;

    /**
     * Any arguments are reported on standard error and then ignored, and the frame is still
     * created.
     */
    public static void main(String[] args) {
        if (args.length > 0) {
            System.err.println("Program does not currently accept command line arguments.");
        }

        new TEST_AlignmentFileComponent();
    }

    public TEST_AlignmentFileComponent() {
        super(PROGRAM_NAME, AUTHOR_NAME, PROGRAM_DESCRIPTION, PROGRAM_VERSION, null);
        initialise();
    }

    private void initialise() {
        _alignmentFileComponent = AlignmentFileComponentFactory.create(this, getProgressComponent());
        JMenu fileMenu = getFileMenu();
        // The menu and the toolbar share the same Action instances, so when the component enables
        // or disables an action, both controls follow it.
        fileMenu.add(_alignmentFileComponent.getOpenFileAction());
        fileMenu.add(_alignmentFileComponent.getCloseFileAction());
        fileMenu.addSeparator();
        fileMenu.add(getExitAction());
        
        JToolBar jToolBar = getToolBar();
        jToolBar.add(_alignmentFileComponent.getOpenFileAction());
        jToolBar.add(_alignmentFileComponent.getCloseFileAction());
        
        JPanel mainPanel = getMainPanel();
        mainPanel.add(_alignmentFileComponent);
    }
    
}
