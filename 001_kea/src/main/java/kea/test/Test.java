/*
 * Provides a small Swing frame for trying out the open-database dialog. A single button opens the
 * dialog. If the user confirms with OK, the total and selected record counts are printed to
 * standard output, first for the whole database and then for each of its files.
 */
package kea.test;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JFrame;

import kea.database.Database;
import kea.io.DatabaseFile;
import kea.programs.LookAndFeelManager;
import kea.programs.ProgramInfo;
import kea.programs.dialogBoxes.DialogResult;
import kea.programs.dialogBoxes.databaseDialog.OpenDatabaseDialog;
import kea.util.GUIUtils;

class Test extends JFrame {

    public static void main(String[] args) {
        // The look and feel is set before any component is created, so the frame and dialog pick
        // it up.
        LookAndFeelManager.setLookAndFeel();
        new Test();
    }

    public Test() {
        this.setIconImage(ProgramInfo.getDefaultProgramSmallImageIcon().getImage());
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        final JButton button = new JButton("Show dialog");
        getContentPane().add(button);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showDialog();
            }
        });
        pack();
        GUIUtils.setLocationOnceSized(this);
        setVisible(true);
    }


    private void showDialog() {
        OpenDatabaseDialog dialog = new OpenDatabaseDialog(this, null);
        dialog.enableRecordSelection(false);
        // The later call wins, so the dialog opens with record selection enabled.
        dialog.enableRecordSelection(true);

        Object testFile = null;
        // Any result other than OK prints nothing.
        if(dialog.showDatabaseDialog() == DialogResult.Ok) {
            Database database = dialog.getDatabase();

            System.out.println("Total: " + database.getRecords().length);
            System.out.println("Selected: " + database.getSelectedRecords().length);

            // Each element of this iterator is cast to DatabaseFile. Per-file counts come from
            // asking the database about that file, not from the file itself.
            Iterator iterator = database.getFileIterator();
            while(iterator.hasNext()) {
                DatabaseFile file = (DatabaseFile) iterator.next();

                System.out.println(">>" + file.getAbsolutePath());
                System.out.println(file.getName() + ", total: " + database.getRecordsFromFile(file).length);
                System.out.println(file.getName() + ", Selected: " + database.getSelectedRecordsFromFile(file).length);
            }
        }
    }
}
