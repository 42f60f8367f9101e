/*
 * Shows one read-only sentence giving the base counts of the query and subject sequences compared
 * in the figure. update counts bases in each sequence string with SequenceUtil.countBases and
 * replaces the text. clear empties it.
 */
package kea.programs.pintail;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTextPane;

import kea.sequences.nucleicAcid.SequenceUtil;

/**
 * InformationPanel1 displays a short text describing the sequences
 * being compared.
 */
public class InformationPanel1 extends JPanel implements Constants
{
    //-----------------------------------------------------------------
    // Instance data
    //-----------------------------------------------------------------
    
    private final JTextPane _text;
    
	public InformationPanel1()
	{
		super();
		_text = new JTextPane();
		initialise();
	}    
	
 	// Initializes the components.
    private void initialise()
    {        
        setLayout( new BorderLayout() );
        setBackground( BACKGROUND_COLOUR );
        
        // Placing the pane in NORTH gives it its preferred height and leaves the rest of the panel
        // empty.
        add( _text, BorderLayout.NORTH );
        
        _text.setBackground( BACKGROUND_COLOUR );
        _text.setForeground( FOREGROUND_COLOUR );
        _text.setFont( TEXT_FONT );
        _text.setEditable( false );
    }
    
    /**
     * Updates the information panel.
     */
    public void update(String query, String subject ) {
	    	
    	// The lengths shown come from SequenceUtil.countBases, not from the string lengths. The
    	// figure therefore reports base counts as that utility defines them.
    	int queryLength = SequenceUtil.countBases( query );
    	int subjectLength = SequenceUtil.countBases( subject );
    	
    	SequenceUtil.countDegenerateBases( query );
    	SequenceUtil.countDegenerateBases( subject );
    	
    	// This replaces any earlier text. For counts of 1500 and 1480, it reads "The query
    	// sequence (1500 nt), and subject sequence (1480 nt) are compared in Fig. 1."
    	_text.setText("The query sequence (" + queryLength + " nt), and subject sequence (" + subjectLength + " nt) are compared in Fig. 1.");    	
    }
    
    /** Clears the information panel's text. */
    public void clear()
    {
        _text.setText("");
    }
}
