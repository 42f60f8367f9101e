/*
 * Opens a window holding a HelpPanel in the centre of its content pane.
 */
package kea.tmp;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

class TEST_Help extends JFrame {


    public static void main(String[] args) {

        new TEST_Help();
    }


    public TEST_Help() {

        JPanel contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(new BorderLayout());

        HelpPanel help = new HelpPanel();

        contentPane.add(help, BorderLayout.CENTER);

        // pack sizes the frame to the panel before it is shown.
        pack();

        setVisible(true);

    }
}
