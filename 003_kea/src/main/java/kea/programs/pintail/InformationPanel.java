/*
 * Shows four centred read-only lines, stacked in a one-column grid: query length, subject length,
 * mean percent difference, and deviation from expectation in bold. The constructor styles the
 * labels, adds them in that order, and calls update with -1 so every line starts as "unknown".
 * Later calls to update replace all four texts, rounding the two numbers to two places with
 * NumberUtil.roundup.
 */
package kea.programs.pintail;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

import kea.util.NumberUtil;

/**
 * InformationPanel provides simple read-only information about 
 * the sequences and the comparison results.
 */
public class InformationPanel extends JPanel implements Constants
{
    //-----------------------------------------------------------------
    // Instance data
    //-----------------------------------------------------------------
    
    private final JLabel _observedScoresMeanLabel = new JLabel();
    private final JLabel _deviationFromExpectationLabel = new JLabel();
    private final JLabel _sequence1LengthLabel = new JLabel();
    private final JLabel _sequence2LengthLabel = new JLabel();
   
    public InformationPanel()
    {
        super();

        // Labels common attributes
        _sequence1LengthLabel.setFont( TEXT_FONT );
        _sequence1LengthLabel.setForeground( FOREGROUND_COLOUR );
        _sequence1LengthLabel.setHorizontalAlignment( SwingConstants.CENTER );
        _sequence2LengthLabel.setFont( TEXT_FONT );
        _sequence2LengthLabel.setForeground( FOREGROUND_COLOUR );
        _sequence2LengthLabel.setHorizontalAlignment( SwingConstants.CENTER );
        _observedScoresMeanLabel.setFont( TEXT_FONT );
        _observedScoresMeanLabel.setForeground( FOREGROUND_COLOUR );
        _observedScoresMeanLabel.setHorizontalAlignment( SwingConstants.CENTER );
        // The deviation line alone uses BOLD_FONT, so it stands out from the other three.
        _deviationFromExpectationLabel.setFont( BOLD_FONT );
        _deviationFromExpectationLabel.setForeground( FOREGROUND_COLOUR );
        _deviationFromExpectationLabel.setHorizontalAlignment( SwingConstants.CENTER );
        
        initialise();

        // An observed mean of -1 is the marker for "no result yet". This puts all four labels into
        // their "unknown" wording.
        update( -1, -1, 0, 0 );
    }    
    
 	// Initializes the components.
    private void initialise()
    {        
        // this
        setBorder( new CompoundBorder( new EmptyBorder( 5, 5, 5, 5 ), new LineBorder( Color.WHITE ) ) );
        setBackground( BACKGROUND_COLOUR );
        // Four rows in one column, filled in the order the labels are added below: query length at
        // the top, deviation at the bottom.
        setLayout( new GridLayout( 4, 1, 0, 0 ) );
        add( _sequence1LengthLabel );
        add( _sequence2LengthLabel );
        add( _observedScoresMeanLabel );
        add( _deviationFromExpectationLabel );
    }

    /**
     * Updates the information panel.
     */
    public void update( double observedMean, double deviation, int queryLength, int subjectLength )
    {
        // Only observedMean is tested. A mean of exactly -1 shows the unknown texts whatever the
        // other arguments are, and returns before the numeric texts are set.
        if ( observedMean == -1 )
        {
            _sequence1LengthLabel.setText( "Length of query is unknown." );
            _sequence2LengthLabel.setText( "Length of subject is unknown." );
            _deviationFromExpectationLabel.setText( "Deviation from Expectation is unknown." );
            _observedScoresMeanLabel.setText( "Mean % difference between query and subject is unknown." );
            return;
        }
        
    	// message about where the program output compares to expectations...
    	String description = 
    		"The query sequence is xxx bases long (including xxx degenerate bases), " +
    		"whilst the subject sequence is xxx bases long (including xxx generate bases).  " + 
    		"Fig. 1 shows  how these two differ from each other along the length of the gene.";

        // labels text
        _sequence1LengthLabel.setText( "Length of query is " + queryLength + " nt." );
        _sequence2LengthLabel.setText( "Length of subject is " + subjectLength + "nt." );
        // Two decimal places are used here. For example, a deviation of 3.14159 is shown through
        // NumberUtil.roundup(deviation, 2).
        _deviationFromExpectationLabel.setText( "Deviation from Expectation is " + NumberUtil.roundup( deviation, 2 ) + "." );
        _observedScoresMeanLabel.setText( "Mean % difference between query and subject is " + NumberUtil.roundup( observedMean, 2 ) + "." );
    }
}
