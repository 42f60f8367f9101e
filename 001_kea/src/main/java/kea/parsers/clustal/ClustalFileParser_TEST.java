/*
 * Gives a small Swing window for trying the Clustal parser by hand: one button picks a file
 * through a chooser limited to Clustal files, a label shows its name, and a second button parses
 * it. Parsing goes through the factory's parser into an inner handler that gathers the consensus
 * and named sequences, then builds an AlignedSequenceCollection and prints its consensus and each
 * name and sequence to standard output. The two actions share the chosen file through a field, so
 * a parse uses whatever the last open stored, which is null after a cancelled choice.
 */
package kea.parsers.clustal;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import kea.database.aligned.AlignedSequence;
import kea.database.aligned.AlignedSequenceCollection;
import kea.database.aligned.AlignedSequenceCollectionFactory;
import kea.exceptions.AlignmentException;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.FileTypeException;
import kea.exceptions.MissingDataException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.ClustalFileFilter;
import kea.io.DatabaseFile;
import kea.programs.dialogBoxes.io.DatabaseFileChooser;
import kea.util.Array;
import kea.util.GUIUtils;

/** Test class for parsing clustal files.
 *  
 *
 */

class ClustalFileParser_TEST extends JFrame
{
    /**
     * Shows the chosen file's name and is changed only when a file was actually picked.
     */
    private JLabel _fileLabel;
    /**
     * Written by the open action, null after a cancel or a rejected suffix, and read by run.
     */
    private DatabaseFile _file;
    
    public static void main(String[] args)
    {
        new ClustalFileParser_TEST();
    }
    
    public ClustalFileParser_TEST()
    {
        // Components are added before pack so the window is sized to fit them.
        initialise();
        pack();
        GUIUtils.setLocationOnceSized(this);
        setVisible(true);
    }
    
    private void initialise()
    {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        
        JPanel contentPane = (JPanel) getContentPane();
        // One column of three rows with 5-pixel gaps, holding the open button, the file label and
        // the parse button in the order they are added.
        contentPane.setLayout(new GridLayout(3, 1, 5, 5));
        
        JButton button1 = new JButton(new OpenFileAction());
        _fileLabel = new JLabel();
        JButton button2 = new JButton(new ParseFileAction());
        
        contentPane.add(button1);
        contentPane.add(_fileLabel);
        contentPane.add(button2);
    }
    
    /**
     * A new parser and handler are made on every run, so nothing carries over between parses; the
     * handler is asked for the collection only after parse has made all its callbacks.
     */
    private void run()
    {
        try
        {
            ClustalFileParser parser = ClustalFileParserFactory.newInstance().newParser();
            MyClustalFileHandler handler = new MyClustalFileHandler();
            
            parser.parse(_file, handler);
            
            AlignedSequenceCollection collection = handler.getAlignedSequenceCollection();
            
            System.out.println(collection.getSimpleConsensus());
            
            for(int i = 0; i < collection.getSize(); ++i)
            {
                AlignedSequence sequence = collection.getAlignedSequence(i);
                
                System.out.println(sequence.getName());
                System.out.println(sequence.getSequence());
            }
        }
        catch(Exception e)
        {
            // Format, file and collection errors all end up here, shown in a dialog and printed to
            // the console.
            JOptionPane.showMessageDialog(this, e.getMessage(), "Exception", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace();
        }
    }
    
    /**
     * Returns null if the dialog is cancelled or the suffix is rejected, so the caller has to
     * check for null.
     */
    private DatabaseFile getFile()
    {
        DatabaseFileChooser chooser = new DatabaseFileChooser();
        
        // Dropping the accept-all filter leaves the Clustal filter as the only choice.
        chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
        chooser.addChoosableFileFilter(new ClustalFileFilter());   
        chooser.setDialogTitle("Open Clustal file");
        
        try
        {
            return (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) ? chooser.getSelectedDatabaseFile() : null;
        }
        catch(FileTypeException e)
        {
            JOptionPane.showMessageDialog(this, "Cannot open file - has an unrecognised suffix", "File suffix error", JOptionPane.ERROR_MESSAGE);
            
            return null;
        }
    }
    
    private class OpenFileAction extends AbstractAction
    {
        public OpenFileAction()
        {
            putValue(NAME, "Open Clustal File");
        }
        
        public void actionPerformed(ActionEvent e)
        {
            _file = getFile();

            if(_file != null)
            {
                _fileLabel.setText(_file.getName());
            }
        }
    }
    
    private class ParseFileAction extends AbstractAction
    {
        public ParseFileAction()
        {
            putValue(NAME, "Parse Clustal File");
        }
        
        public void actionPerformed(ActionEvent e)
        {
            run();
        }
    }
    
    /**
     * Records the callbacks in two parallel lists that are appended together, so headers.get(i)
     * pairs with sequences.get(i), plus the consensus string.
     */
    private class MyClustalFileHandler implements ClustalFileHandler
    {
        private String consensus;
        private ArrayList headers = new ArrayList();
        private ArrayList sequences = new ArrayList();
        
        public void consensus(String consensus) throws DatabaseParserException
        {
            this.consensus = consensus;
        }
        
        public void sequence(String name, String sequence) throws DatabaseParserException, NonIUBCharacterException, RecordConflictException
        {
            headers.add(name);
            sequences.add(sequence);
        }
        
        /**
         * Call only after parse returns; the lists become arrays and the factory builds the
         * collection, which may throw MissingDataException or AlignmentException.
         */
        public AlignedSequenceCollection getAlignedSequenceCollection() throws MissingDataException, AlignmentException
        {
            return AlignedSequenceCollectionFactory.createAlignedSequenceCollection(Array.toStringArray(headers), Array.toStringArray(sequences), consensus);
        }
    }
}
