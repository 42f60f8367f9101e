/*
 * Panel whose constructor lays out, through initialise, a JEditorPane loading the overview.html
 * resource found relative to this class.
 */
package kea.tmp;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

class HelpPanel extends JPanel {

    private static final URL HELP = HelpPanel.class.getResource("Topics/overview.html");


    public HelpPanel() {

        initialise();
    }

 public void initialise()   {
        setLayout(new BorderLayout());

        
        JEditorPane help = null;

        try {
            help = new JEditorPane(HELP);
        }
        catch (IOException e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            // On load failure the error is printed and an empty pane is added instead.
            help = new JEditorPane();
        }

        add(help, BorderLayout.CENTER);
    }
}
