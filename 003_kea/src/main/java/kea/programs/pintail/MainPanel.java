/*
 * Builds a Swing panel where a user enters a query and a subject nucleotide sequence, picks a
 * window and a step size, and runs an analysis that plots observed against expected percentage
 * differences. Pressing Run validates both sequences in badSequences, disables the inputs, and
 * starts a low-priority thread that aligns the pair with a fixed reference through Clustal and
 * derives a consensus string. The consensus goes back to the event thread. There update trims it,
 * scores it window by window, builds expected curves from the mean, checks the error spread and
 * pushes four coordinate series to the results panel. Controls stay disabled from the start of a
 * run until that event-thread callback re-enables them.
 */
package kea.programs.pintail;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import kea.alignment.ConsensusTrimmer;
import kea.alignment.SimpleConsensusGenerator;
import kea.database.aligned.AlignedSequence;
import kea.database.aligned.AlignedSequenceCollection;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.KeaPropertiesException;
import kea.programs.buttons.KeaButton;
import kea.programs.buttons.KeaButtonColour;
import kea.programs.icons.KeaIcon;
import kea.programs.plot.CoordinateCollection;
import kea.programs.text.SequencePanel;
import kea.sequences.nucleicAcid.NucleicAcidSequence;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.sequences.nucleicAcid.SequenceUtil;
import kea.statistics.Statistic;
import kea.thirdParty.clustal.Clustal;
import kea.thirdParty.clustal.ClustalFactory;

/**
 *  The main panel of the Pintail application.
 *
*/
public class MainPanel extends JPanel implements Constants
{
    /**
     * Created in the constructor before initialise, because the toolbar pulls its print, save and
     * show-data actions from this panel's graph panel.
     */
    private ResultsPanel _resultsPanel;

    private final JFrame _owner;
    /**
     * Built in initialiseButtonPanel. It is disabled while a run is in flight and re-enabled on
     * every return path of update, or when no consensus comes back.
     */
    private Action _runAction;

    private JProgressBar _progressBar;

    private SequencePanel _sequencePanel1, _sequencePanel2;
    private JSpinner _windowSizeSpinner, _stepSizeSpinner;
    /**
     * Last consensus returned by a background run, written only from the event-thread callback in
     * run.
     */
    private String _consensus;

    /**
     * One shared listener instance, registered on both spinners.
     */
    private final ChangeListener _spinnerChangeListener;

    /**
     * Keeps its null value if the properties lookup in the constructor fails.
     */
    private Clustal _clustal = null;

    private String _seq1, _seq2, _ref;
    

    public MainPanel(JFrame owner)
    {
        _owner = owner;
        
        // The 300 and 25 passed here equal the defaults of the window and step spinners set up in
        // initialiseButtonPanel.
        _resultsPanel = new ResultsPanel(_owner, CUT_OFF_TYPE, 300, 25);

        _spinnerChangeListener = new SpinnerChangeListener(); 

        try
        {
            // Attempted before initialise. On failure a dialog is shown and _clustal stays null.
            _clustal = ClustalFactory.createClustal();
        }

        catch (KeaPropertiesException _ex)
        {
            JOptionPane.showMessageDialog(this, 
                                          "Problem with properties file. " + 
								          _ex.getMessage(),
                                          "Kea Properties Exception",
                                          JOptionPane.ERROR_MESSAGE);
            
            // Returning from the catch still runs the finally block, so the components are built
            // whether or not a Clustal instance was obtained.
            return;
        }


        finally
        {
            initialise();
        }
    }

    /**
     * Relies on initialise having created _sequencePanel1. Because the constructor's finally
     * always calls initialise, this holds once construction returns.
     */
    public void setQuerySequence(NucleicAcidSequence seq)
    {
        _sequencePanel1.getSequenceRecord().setSequence(seq);
    }

    public void setSubjectSequence(NucleicAcidSequence seq)
    {
        _sequencePanel2.getSequenceRecord().setSequence(seq);
    }

    /**
     * Lays out a vertical toolbar on the west and a split pane in the centre. One side of the
     * split holds the sequence inputs, spinners, Run button and progress bar; the other holds the
     * scrollable results panel.
     */
    private void initialise()
    {
        setLayout(new BorderLayout());

        add(initialiseToolBar(), BorderLayout.WEST);

        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setOneTouchExpandable(true);

        add(splitPane, BorderLayout.CENTER);

        //
        // Input panel and results panel.
        JPanel inputPanel = new JPanel(new BorderLayout());
        // On a horizontal split the top component is the left side, so the inputs sit left of the
        // results.
        splitPane.setTopComponent(inputPanel);

        JPanel resultsPanel = new JPanel(new GridLayout(1,1));
        splitPane.setBottomComponent(resultsPanel);

        //
        // Create sequence input area and button area.
        inputPanel.add(initialiseInputPanel(), BorderLayout.CENTER);

        // Stacks the spinner and Run row above the progress bar, beneath the two sequence boxes.
        JPanel buttonAreaPanel = new JPanel(new BorderLayout());
        inputPanel.add(buttonAreaPanel, BorderLayout.SOUTH);

        buttonAreaPanel.add(initialiseButtonPanel(), BorderLayout.CENTER);
        buttonAreaPanel.add(initialiseProgressPanel(), BorderLayout.SOUTH);

        // A fixed preferred size gives the scroll pane something to scroll when its side of the
        // split is smaller than 450 by 710.
        _resultsPanel.setPreferredSize(new Dimension(450, 710));

        resultsPanel.add(new JScrollPane(_resultsPanel));
    }

    private JToolBar initialiseToolBar()
    {
		JToolBar toolBar = new JToolBar();
		toolBar.setOrientation(SwingConstants.VERTICAL);
		toolBar.setRollover(true);

        // These three graph actions are disabled at the start of a run and come back through
        // enableActionsIfDrawn when it finishes.
        toolBar.add(_resultsPanel.getGraphPanel().getPrintGraphAction());
        toolBar.add(_resultsPanel.getGraphPanel().getSaveGraphAction());
        toolBar.add(_resultsPanel.getGraphPanel().getShowDataAction());
		toolBar.addSeparator();

        return toolBar;
    }

    private JPanel initialiseProgressPanel()
    {
        // A no-argument GridLayout gives a single row, so the progress bar takes the full width
        // inside the 5-pixel margin.
        JPanel progressPanel = new JPanel(new GridLayout());

        progressPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

        // Switched to indeterminate mode for the length of a run rather than showing a fraction
        // complete.
        _progressBar = new JProgressBar();
        progressPanel.add(_progressBar);

		return progressPanel;
	}

    private JPanel initialiseInputPanel()
    {
        // Two rows, query above subject, with 5-pixel gaps.
        JPanel inputPanel = new JPanel(new GridLayout(2, 1, 5, 5));

        // Get the query sequence instance to add to the input panel.
        _sequencePanel1 = new SequencePanel("Enter query sequence (5'-3'; sense)",
                                            true,
                                            "Clear query sequence",
                                            "Clears query sequence box.");

        // Get the subject sequence instance to add to the input panel.
        _sequencePanel2 = new SequencePanel("Enter subject sequence (5'-3'; sense)",
                                            true,
                                            "Clear subject sequence",
                                            "Clears subject sequence box.");

        inputPanel.add(_sequencePanel1);
        inputPanel.add(_sequencePanel2);

		return inputPanel;
    }

    private JPanel initialiseButtonPanel()
    {
        // Must exist before run can be triggered, since run and update toggle its enabled state.
        _runAction = new RunAction();       

        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 5, 5));
        buttonPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 5, 5, 5),
                                                 new TitledBorder("")));

        JPanel spinnerPanel = new JPanel(new GridLayout(2, 1, 5, 5));
        KeaButton runButton = new KeaButton(_runAction,
                                            KeaButtonColour.Green);
        buttonPanel.add(spinnerPanel);
        buttonPanel.add(runButton);

        JPanel windowSizePanel = new JPanel(new BorderLayout());
        JPanel stepSizePanel = new JPanel(new BorderLayout());

        spinnerPanel.add(windowSizePanel);
        spinnerPanel.add(stepSizePanel);

        windowSizePanel.add(new JLabel("Window size: "), BorderLayout.WEST);

        // Window size runs from 1 to 500 in steps of 1 and starts at 300. badSequences requires
        // each sequence to be at least twice this value.
        _windowSizeSpinner =
            new JSpinner(new SpinnerNumberModel(300, 1, 500, 1));

        windowSizePanel.add(_windowSizeSpinner, BorderLayout.EAST);
        
        ((JSpinner.DefaultEditor)_windowSizeSpinner.getEditor()).getTextField().
                setColumns(4);

        _windowSizeSpinner.addChangeListener(_spinnerChangeListener);

        stepSizePanel.add(new JLabel("Step size: "), BorderLayout.WEST);

        // Step size runs from 1 to 500 and starts at 25. It is passed with the window size to
        // every scoring and coordinate call in update.
        _stepSizeSpinner =
            new JSpinner(new SpinnerNumberModel(25, 1, 500, 1));
        
        stepSizePanel.add(_stepSizeSpinner, BorderLayout.EAST);
        
        ((JSpinner.DefaultEditor)_stepSizeSpinner.getEditor()).getTextField().
                setColumns(4);

        _stepSizeSpinner.addChangeListener(_spinnerChangeListener);

		return buttonPanel;
    }

    
    /**
     *  Set the query, subject and reference sequences.
     */
    public void setSeqs(String seq1, String seq2, String ref)
    {
        _seq1 = seq1;
        _seq2 = seq2;
        _ref = ref;
    }

    /**
     *  Run the analysis.
     */
    private void run()
    {
        //
        // Get the sequences to analyze.
        final String sequence1 =
            _sequencePanel1.getSequenceRecord().getSequence(false).getSequenceString();

        // Both strings are read on the event thread before the worker starts, so later edits to
        // the panels do not reach the running alignment. They are final so the anonymous Runnable
        // can capture them.
        final String sequence2 =
            _sequencePanel2.getSequenceRecord().getSequence(false).getSequenceString();
        
        // On a blocking problem, validation shows its own dialog and returns true, so nothing has
        // been disabled yet when input is rejected.
        if (badSequences(sequence1, sequence2))
        {
            return;
        }

        // Everything that could change the inputs or export a stale graph is disabled until the
        // event-thread callback below restores it.
        _runAction.setEnabled(false);
        _sequencePanel1.setEnabled(false);
        _sequencePanel2.setEnabled(false);
        _windowSizeSpinner.setEnabled(false);
        _stepSizeSpinner.setEnabled(false);
        _resultsPanel.getGraphPanel().getSaveGraphAction().setEnabled(false);
        _resultsPanel.getGraphPanel().getPrintGraphAction().setEnabled(false);
        _resultsPanel.getGraphPanel().getShowDataAction().setEnabled(false);

        //
        // Kick off the analysis thread.
        _progressBar.setIndeterminate(true);

        // The alignment runs off the event thread so the interface stays responsive. Swing
        // components are touched only inside the invokeLater callback.
        Thread thread = new Thread(new Runnable()
                                   {
                                       public void run()
                                       {
                                            // A null result means getConsensus has already queued
                                            // an error dialog.
                                            final String consensus =
                                                getConsensus(sequence1, sequence2);

                                            // Hands the result back to the event thread, which
                                            // owns _consensus and all components.
                                            SwingUtilities.invokeLater(new Runnable()
                                            {
                                                public void run()
                                                {
                                                    _consensus = consensus;

                                                    // update re-enables the Run action on each of its
                                                    // return paths, so only the null branch has to do it
                                                    // here.
                                                    if (_consensus != null)
                                                    {
                                                        update(_consensus);
                                                    }
                                                    else
                                                    {
                                                        _runAction.setEnabled(true);
                                                    }

                                                    _progressBar.setIndeterminate(false);

                                                    _sequencePanel1.setEnabled(true);
                                                    _sequencePanel2.setEnabled(true);
                                                    _windowSizeSpinner.setEnabled(true);
                                                    _stepSizeSpinner.setEnabled(true);
                                                    // Graph actions return only if the graph panel
                                                    // reports a drawn graph.
                                                    _resultsPanel.getGraphPanel().enableActionsIfDrawn();
                                                }
                                            });
                                       }
                                   });
        
        // Minimum priority keeps the alignment work from competing with the event thread.
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }

    /**
     *  Check sequences are o.k. for analysis.
     *
     *  @param seq1 first seqence to check.
     *  @param seq2 second sequence to check.
     *  @return true if the sequences cannot be analysed.
     */
    public boolean badSequences(String seq1, String seq2)
    {
        // Checks run in a fixed order, and the first blocking failure returns true after a single
        // dialog. The over-length notes and the coverage warning only inform and let checking
        // continue.
        if (seq1.length() == 0 || seq2.length() == 0)
        {
            JOptionPane.showMessageDialog(this,
                                          "Both sequence fields must be"+
										  " filled to proceed!",
                                          "Sequence Error",
                                          JOptionPane.ERROR_MESSAGE);

            return true;
        }

        // With the default window of 300, a query needs at least 600 characters: 599 is rejected,
        // 600 passes.
        if (seq1.length() < this.window()*2)
        {
            JOptionPane.showMessageDialog(this,
                                          "The query sequence is too short" +
										  " to be analysed sensibly with a" +
										  " window size of " + window() + ".",
                                          "Error",
                                          JOptionPane.ERROR_MESSAGE);

            return true;
        }

        if (seq2.length() < this.window()*2)
        {
            JOptionPane.showMessageDialog(this,
                                          "The subject sequence is too " +
										  "short to be analysed sensibly " +
										  "with a window size of " +
										  window() + ".",
                                          "Error",
                                          JOptionPane.ERROR_MESSAGE);

            return true;
        }

        // A length over 1800 only triggers an information dialog and does not stop the run.
        if (seq1.length() > 1800)
        {
            JOptionPane.showMessageDialog(this,
                                          "<html>Note: with a length of "+
										  seq1.length()+" nt, the " +
										  "query"+
										  " sequence is too big to be just a "+
										  "16S rRNA gene. <br><br>"+
										  "This is not necessarily a problem, "+
										  "provided a sufficient length of 16S "+
										  "rRNA gene is included!<html>",
                                          "Caution",
                                          JOptionPane.INFORMATION_MESSAGE);
        }

        if (seq2.length() > 1800)
        {
            JOptionPane.showMessageDialog(this,
                                          "<html>Note: with a length of "+
										  seq2.length()+" nt, the " +
										  "subject" +
										  " sequence is too big to be just a "+
										  "16S rRNA gene. <br><br>"+
										  "This is not necessarily a problem, "+
										  "provided a sufficient length of 16S "+
										  "rRNA gene is included!<html>",
                                          "Caution",
                                          JOptionPane.INFORMATION_MESSAGE);
        }

        // A subject more than 100 shorter than the query gets a warning. For a 1500 query and a
        // 1390 subject, 1390 < 1400, so the dialog reports 110 nt; a 1400 subject passes silently.
        if (seq2.length() < seq1.length()-100)
        {
            JOptionPane.showMessageDialog(this,
                                          "<html>The subject sequence is "+
										  (seq1.length()-seq2.length())+" nt"+
										  " shorter than the " +
										  "query"+
										  " sequence.<br><br>" +
										  "" +
										  "Be aware that this may lead to "+
										  "an inaccurate result, particularly"+
										  " if an <br>abnomality is located "+
										  "at one or other extreme of the " +
										  "query"+
										  " sequence.<br><br>"+
										  "Ideally, to avoid any ambiguity, "+
										  "a " +
										  "subject"+
										  " covering the entire length <br>"+
										  "of the " +
										  "query"+
										  ", should be used.</html>",
                                          "Caution",
                                          JOptionPane.INFORMATION_MESSAGE);
        }

        // Any character outside the listed IUB codes blocks the run.
        if (SequenceUtil.containsNonIUBCharacter(seq1))
        {
            JOptionPane.showMessageDialog(this,
                                          "<html>The query sequence contains"+
										  " one or more illegal base " +
										  "characters.<p>Valid bases are: "+
										  "A, T, G, C, U, Y, R, M, S, W, K, B, H, V, D, N</html>",
                                          "Sequence Error",
                                          JOptionPane.ERROR_MESSAGE);

            return true;
        }

        if (SequenceUtil.containsNonIUBCharacter(seq2))
        {
            JOptionPane.showMessageDialog(this,
                                          "<html>The subject sequence contains"+
										  " one or more illegal base" +
										  " characters.<p>Valid bases are: "+
										  "A, T, G, C, U, Y, R, M, S, W, K, B, H, V, D, N</html>",
                                          "Sequence Error",
                                          JOptionPane.ERROR_MESSAGE);

            return true;
        }

        // Mixed T and U within one sequence is rejected here, before either sequence's type is
        // looked up below.
        if (SequenceUtil.containsBothTAndUBases(seq1))
        {
            JOptionPane.showMessageDialog(this,
                                          "The query sequence contains both T"+
										  " and U bases!",
                                          "Sequence Error",
                                          JOptionPane.ERROR_MESSAGE);

            return true;
        }

        if (SequenceUtil.containsBothTAndUBases(seq2))
        {
            JOptionPane.showMessageDialog(this,
                                          "The subject sequence contains both"+
										  " T and U bases!",
                                          "Sequence Error",
                                          JOptionPane.ERROR_MESSAGE);

            return true;
        }

        NucleicAcidType seq1Type = null;
        NucleicAcidType seq2Type = null;

        // If the lookup throws, the message is printed and one or both types stay null. Neither
        // mismatch test below can then match, and the method returns false.
        try
        {
            seq1Type = SequenceUtil.getNucleicAcidType(seq1);
            seq2Type = SequenceUtil.getNucleicAcidType(seq2);
        }

        catch (IllegalSequenceException _ex)
        {
            System.out.println("This exception should not be thrown! "+
                _ex.getMessage());

            _ex.printStackTrace();
        }

        // Only a DNA and RNA pairing, in either order, blocks here. Matching types, or any other
        // values, fall through to false.
        if (seq1Type == NucleicAcidType.DNA && seq2Type == NucleicAcidType.RNA)
        {
            JOptionPane.showMessageDialog(this,
                                          "The query"+
										  "sequence is DNA whilst the subject"+
										  " sequence is RNA!",
                                          "Sequence Error",
                                          JOptionPane.ERROR_MESSAGE);

            return true;
        }

        if (seq1Type == NucleicAcidType.RNA  && seq2Type == NucleicAcidType.DNA)
        {
            JOptionPane.showMessageDialog(this,
                                          "The query"+
										  "sequence is RNA whilst the subject" +
										  " sequence is DNA!",
                                          "Sequence Error",
                                          JOptionPane.ERROR_MESSAGE);

            return true;
        }

        return false;
    }

    /**
     *  Get the current window size.
     *
     *  @return window size to analyze.
     */
    private int window()
    {
        // Reads the spinner live, so callers get whatever is set at the moment of the call. The
        // number model holds Integer values, so the cast holds.
        int windowSize = ((Integer) _windowSizeSpinner.getValue()).intValue();
        return windowSize;
    }

    /**
     *  Get the current step size.
     *
     *  @return the step size.
     */
    private  int step()
    {
        // Same live read as window(), bounded 1 to 500 by the spinner model.
        int stepSize = ((Integer) _stepSizeSpinner.getValue()).intValue();
        return stepSize;
    }

    /**
     *  Set the consensus sequence.
     *
     *  @param consensus consensus sequence.
     */
    public void setConsensus(String consensus)
    {
        // Scores a consensus supplied by the caller without running an alignment. It does not
        // store the string in _consensus.
        update(consensus);
    }

    /**
     *  Update the results panel with the current settings and the given
     *  consensus sequence.
     */
    private void update(String consensus)
    {
        // Captured once, so the observed and all expected arrays are built with the same window
        // and step.
        final int window = window();
        final int step = step();

        // Trimming gives the trimmed string plus how much was cut from each end. Both amounts feed
        // the expected-score model, and the start amount is also passed to every coordinate
        // collection.
        final ConsensusTrimmer consensusTrimmer =
                                    new ConsensusTrimmer(consensus);

		final String trimmedConsensus =
								consensusTrimmer.getTrimmedConsensus();
        final int startTrimAmount =
                                consensusTrimmer.getLengthRemovedFromStart();

        final int endTrimAmount =
                                consensusTrimmer.getLengthRemovedFromEnd();

        // Generate some scores.
        float[] observed =
            PintailUtil.generateObservedScores(window, step,
                                               trimmedConsensus);

        // Calculate the mean of observed scores.
        final float mean = Statistic.getArithmeticMean(observed);

        // A NaN mean means there were no scores to analyse.
        if (Float.isNaN(mean))
        {
            JOptionPane.showMessageDialog(this,
                                          "One or more of the sequences"+
										  " are too short to carry out a"+
										  " proper analysis.",
                                          "Error Message",
                                          JOptionPane.ERROR_MESSAGE);

            // Re-enabled here because run leaves that to update once a consensus exists.
            _runAction.setEnabled(true);

            return;
        }

        // Generate expected scores, using the above mean and the Markov
        // model.
        float[] expected =
            PintailUtil.generateExpectedScores(MODEL, window, step,
                                               mean, startTrimAmount,
                                               endTrimAmount);

        // Generate expected scores, using the above mean and the Markov
        // model. For the expected -5.
        float[] expectedMinus5 =
            PintailUtil.generateExpectedScores(MODEL, window, step,
                                               mean-5, startTrimAmount,
                                               endTrimAmount);

        // Generate expected scores, using the above mean and the Markov
        // model. For the expected +5.
        float[] expectedPlus5 =
            PintailUtil.generateExpectedScores(MODEL, window, step,
                                               mean+5, startTrimAmount,
                                               endTrimAmount);

        // Errors pair observed and expected by index, so expected must be at least as long as
        // observed.
        ErrorCalculator errorCalculator =
            new ErrorCalculator(observed, expected);

        float standardDeviation = errorCalculator.getStandardDeviation();

        // Rejected when the spread cannot be used. For example, one score whose error is zero
        // gives a sum of 0 over 0 degrees of freedom, which is NaN.
        if (Float.isNaN(standardDeviation) || standardDeviation < 0)
        {
            JOptionPane.showMessageDialog(this,
                                          "One or more of the sequences"+
										  " are too short to carry out a"+
										  " proper analysis.",
                                          "Error Message",
                                          JOptionPane.ERROR_MESSAGE);

            _runAction.setEnabled(true);

            return;
        }

        // All four series share step, window and startTrimAmount so they line up on one axis; only
        // the label differs.
        CoordinateCollection observedCoordinates =
            PintailUtil.scoresCoordinateCollection(observed,
                                                   step, window,
                                                   "Observed % differences",
                                                   startTrimAmount);

        CoordinateCollection expectedCoordinates =
            PintailUtil.scoresCoordinateCollection(expected,
                                                   step, window,
                                                   "Expected % differences",
                                                   startTrimAmount);


        // The minus and plus bands come from rerunning the expected model with the mean shifted
        // down and up by 5.
        CoordinateCollection expectedMinus5Coordinates =
            PintailUtil.scoresCoordinateCollection(expectedMinus5,
                                                   step, window,
                                                   "Expected - 5",
                                                   startTrimAmount);

        CoordinateCollection expectedPlus5Coordinates =
            PintailUtil.scoresCoordinateCollection(expectedPlus5,
                                                   step, window,
                                                   "Expected + 5",
                                                   startTrimAmount);

        // The values passed to the results panel as names are the full sequence strings read from
        // the two panels.
        String queryName =
            _sequencePanel1.getSequenceRecord().getSequence(false).getSequenceString();

        String subjectName =
            _sequencePanel2.getSequenceRecord().getSequence(false).getSequenceString();

        // window() and step() are read again here. update runs on the event thread without
        // yielding, so they match the values captured at the top.
        _resultsPanel.update(window(), step(), queryName, subjectName,
                             observedCoordinates, expectedCoordinates,
                             expectedMinus5Coordinates,
                             expectedPlus5Coordinates, mean,
                             standardDeviation);
                             
        _runAction.setEnabled(true);
    }

    /**
     * Computes observed-minus-expected residuals and their spread once in the constructor. Every
     * field is final, and the getters return the stored arrays directly rather than copies.
     */
    private class ErrorCalculator
    {
        final int n;
        final float[] errors;
        final float[] squaredErrors;
        final float[] standardisedErrors;
        final float errorSumOfSquares;
        final float degreesOfFreedom;
        final float variance;
        final float standardDeviation;

        /**
         * Divides by n - 1 for the sample variance. Errors 1, -1 and 2 give squares 1, 1 and 4, a
         * sum of 6 over 2 degrees of freedom, variance 3 and standard deviation about 1.732. Each
         * standardised error is its error divided by that, for example 2 / 1.732 ≈ 1.155.
         */
        public ErrorCalculator(float[] observed, float[] expected)
        {
            n = observed.length;
            errors = new float[n];
            squaredErrors = new float[n];
            standardisedErrors = new float[n];

            for (int i=0; i<n; i++)
            {
                errors[i] = observed[i] - expected[i];
                squaredErrors[i] = errors[i] * errors[i];
            }

            errorSumOfSquares =  Statistic.getSum(squaredErrors);

            degreesOfFreedom = (float)(n-1);
            variance = errorSumOfSquares/degreesOfFreedom;
            standardDeviation = (float)Math.sqrt(variance);

            for (int i=0; i<n; i++)
            {
                standardisedErrors[i] = errors[i]/standardDeviation;
            }
        }

        public float[] getErrors()
        {
            return errors;
        }

        public float[] getSquaredErrors()
        {
            return squaredErrors;
        }

        public float[] getstandardisedErrors()
        {
            return standardisedErrors;
        }

        public float getSumOfSquares()
        {
            return errorSumOfSquares;
        }

        public float getVariance()
        {
            return variance;
        }

        public float getStandardDeviation()
        {
            return standardDeviation;
        }
    }

    /**
     * Action behind the green Run button; disabling it greys the button while a run is in
     * progress.
     */
    private class RunAction extends AbstractAction
    {
        public RunAction()
        {
            putValue(NAME, "Run");
            putValue(SHORT_DESCRIPTION, "Analyse sequences.");
            putValue(SMALL_ICON, KeaIcon.Ok.getImageIcon());
        }

        public void actionPerformed(ActionEvent _event)
        {
            run();
        }
    }

    /**
     * Rescores the stored consensus with the current spinner values without aligning again.
     */
    private class UpdateAction extends AbstractAction
    {
        public UpdateAction()
        {
            putValue(NAME, "Update");
        }

        public void actionPerformed(ActionEvent _event)
        {
            update(_consensus);
        }
    }


    private class SpinnerChangeListener implements ChangeListener
    {
        public void stateChanged(ChangeEvent _event)
        {
        }
    }
    

    /**
     *  Return the consensus string of the two sequences, aligned together
     *  with an E. coli reference sequence.
     *
     *  @param main first sequence.
     *  @param sub second sequence.
     *  @return the consensus of the two sequences, edited against the
     *      reference, or null if it could not be generated.
     */
    private String getConsensus(final String main, final String sub)
    {
        // Stays null unless every step succeeds, which is the signal run uses to skip update.
        String consensus = null;

        // Both inputs are converted to DNA so they share an alphabet with the fixed reference
        // before alignment.
        String dnaSequence1 =
            SequenceConvertor.convertTo(NucleicAcidType.DNA, main);

        String dnaSequence2 =
            SequenceConvertor.convertTo(NucleicAcidType.DNA, sub);
   
        // These names must match the lookups after the alignment, and they pair by index with the
        // sequences array below.
        String[] names =
        {
			"seq1",
			"seq2",
			"ECOLI"
        };

        // The third entry is a fixed reference sequence held in the source under the name ECOLI.
        String[] sequences =
        {
			dnaSequence1,
			dnaSequence2,
			"AAATTGAAGAGTTTGATCATGGCTCAGATTGAACGCTGGCGGCAGGCCTAACACATGCAAGTCGAACGGTAACAGGAAGAAGCTTGCTTCTTTGCTGACGAGTGGCGGACGGGTGAGTAATGTCTGGGAAACTGCCTGATGGAGGGGGATAACTACTGGAAACGGTAGCTAATACCGCATAACGTCGCAAGACCAAAGAGGGGGACCTTCGGGCCTCTTGCCATCGGATGTGCCCAGATGGGATTAGCTAGTAGGTGGGGTAACGGCTCACCTAGGCGACGATCCCTAGCTGGTCTGAGAGGATGACCAGCCACACTGGAACTGAGACACGGTCCAGACTCCTACGGGAGGCAGCAGTGGGGAATATTGCACAATGGGCGCAAGCCTGATGCAGCCATGCCGCGTGTATGAAGAAGGCCTTCGGGTTGTAAAGTACTTTCAGCGGGGAGGAAGGGAGTAAAGTTAATACCTTTGCTCATTGACGTTACCCGCAGAAGAAGCACCGGCTAACTCCGTGCCAGCAGCCGCGGTAATACGGAGGGTGCAAGCGTTAATCGGAATTACTGGGCGTAAAGCGCACGCAGGCGGTTTGTTAAGTCAGATGTGAAATCCCCGGGCTCAACCTGGGAACTGCATCTGATACTGGCAAGCTTGAGTCTCGTAGAGGGGGGTAGAATTCCAGGTGTAGCGGTGAAATGCGTAGAGATCTGGAGGAATACCGGTGGCGAAGGCGGCCCCCTGGACGAAGACTGACGCTCAGGTGCGAAAGCGTGGGGAGCAAACAGGATTAGATACCCTGGTAGTCCACGCCGTAAACGATGTCGACTTGGAGGTTGTGCCCTTGAGGCGTGGCTTCCGGAGCTAACGCGTTAAGTCGACCGCCTGGGGAGTACGGCCGCAAGGTTAAAACTCAAATGAATTGACGGGGGCCCGCACAAGCGGTGGAGCATGTGGTTTAATTCGATGCAACGCGAAGAACCTTACCTGGTCTTGACATCCACAGAACTTTCCAGAGATGGATTGGTGCCTTCGGGAACTGTGAGACAGGTGCTGCATGGCTGTCGTCAGCTCGTGTTGTGAAATGTTGGGTTAAGTCCCGCAACGAGCGCAACCCTTATCTTTTGTTGCCAGCGGTCCGGCCGGGAACTCAAAGGAGACTGCCAGTGATAAACTGGAGGAAGGTGGGGATGACGTCAAGTCATCATGGCCCTTACGACCAGGGCTACACACGTGCTACAATGGCGCATACAAAGAGAAGCGACCTCGCGAGAGCAAGCGGACCTCATAAAGTGCGTCGTAGTCCGGATTGGAGTCTGCAACTCGACTCCATGAAGTCGGAATCGCTAGTAATCGTGGATCAGAATGCCACGGTGAATACGTTCCCGGGCCTTGTACACACCGCCCGTCACACCATGGGAGTGGGTTGCAAAAGAAGTAGGTAGCTTAACCTTCGGGAGGGCGCTTACCACTTTGTGATTCATGACTGGGGTGAAGTCGTAACAAGGTAACCGTAGGGGAACCTGCGGTTGGATCACCTCCTTA"
        };

        try
        {
            // Runs on the worker thread, and the aligned result is read back from the same Clustal
            // instance. Run stays disabled during a run, so only one alignment uses it at a time.
            _clustal.run(names, sequences);

            AlignedSequenceCollection alignedSequenceCollection =
                _clustal.getAlignedSequenceCollection();

            AlignedSequence seq1 =
                alignedSequenceCollection.getAlignedSequence("seq1");

            AlignedSequence seq2 =
                alignedSequenceCollection.getAlignedSequence("seq2");

            AlignedSequence ecoli =
                alignedSequenceCollection.getAlignedSequence("ECOLI");

            // Only the two user sequences form the consensus; the aligned reference is used
            // afterwards to edit it.
            String consensusStr =
                SimpleConsensusGenerator.getConsensus(
                        new String[]{seq1.getSequence(), seq2.getSequence()}
                );

            // Edit the consensus against the aligned reference sequence.
            consensusStr = PintailUtil.editConsensusString(consensusStr,
                                                           ecoli.getSequence());

            consensus =
                PintailUtil.convertToSimpleConsensusString(consensusStr);
        }

        catch(IOException _ex)
        {
            // Errors are posted to the event thread because this method runs on the worker thread.
            showErrorLater("Problem with ClustalW: "+
                           _ex.getMessage(),
                           "Input/Output Exception");
        }

        catch (Exception _ex)
        {
            // Any other exception, including runtime ones from the alignment or the name lookups,
            // ends here with the same null result.
            showErrorLater("Unexpected error whilst generating"+
                           " consensus: "+ _ex.getMessage(),
                           "Exception");
        }

        return consensus;
    }

    /**
     * Queues a modal error dialog on the event thread, parented on this panel.
     */
    private void showErrorLater(final String message, final String title)
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                JOptionPane.showMessageDialog(MainPanel.this, message, title,
                                              JOptionPane.ERROR_MESSAGE);
            }
        });
    }
}
