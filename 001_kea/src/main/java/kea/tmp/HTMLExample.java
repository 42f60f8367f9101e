package kea.tmp;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A simple HTML viewer application. This class also used to demonstrate
 * JFrame and JEditorPane capabilities.
 *
 * @see javax.swing.JEditorPane
 *
 */
class HTMLExample {

    private static final URL HELP = HelpPanel.class.getResource("Topics/overview.html");

    public static void main(String[] args) {
        // Create an editor pane. 
        JEditorPane editorPane = null;
        try {
            editorPane = new JEditorPane(args[0]);
        } catch (IOException e) {
            e.printStackTrace(System.err);
            System.exit(1);
        }
        editorPane.setEditable(false);
        
        // Add a listener for hyperlink events.
        final JEditorPane pane = editorPane;  // final for an inner class
        editorPane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent event) {
                try {
                    if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                        pane.setPage(event.getURL());
                    }
                } catch (IOException e) {
                    e.printStackTrace(System.err); 
                }
            }
        });

        // Show the editor pane in a window.
        JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(new JScrollPane(editorPane));
        frame.setSize(350, 400);
        frame.setVisible(true);
    }
}
