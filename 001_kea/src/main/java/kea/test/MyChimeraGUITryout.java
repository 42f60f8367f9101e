/*
 * Provides a Swing window that aligns two sequences and scores how their consensus disagrees along
 * its length. Pressing Run takes the sequences from the two sequence panels and runs a global
 * pairwise alignment. The trimmed consensus is shown in the text area. The consensus is then cut
 * into fixed-size windows at a chosen step, and the spaces in each window are counted. Each count
 * is listed against its window index in the results pane and also printed to standard output. The
 * spinners are read only when Run is pressed.
 */
package kea.test;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.SpinnerNumberModel;

import kea.algorithm.alignment.Consensus;
import kea.algorithm.alignment.GapPenaltyFactory;
import kea.algorithm.alignment.GapPenaltyType;
import kea.algorithm.alignment.PairwiseAlignmentAlgorithmFactory;
import kea.algorithm.alignment.PairwiseAlignmentMatrix;
import kea.algorithm.alignment.PairwiseAlignmentTraceback;
import kea.algorithm.alignment.PairwiseAlignmentTracebackFactory;
import kea.algorithm.alignment.PairwiseAlignmentType;
import kea.algorithm.alignment.ScoreMatrixFactory;
import kea.algorithm.alignment.ScoreMatrixType;
import kea.programs.text.SequencePanel;
import kea.util.GUIUtils;

class MyChimeraGUITryout extends JFrame {
    private SequencePanel _sequenceOnePanel;
    private SequencePanel _sequenceTwoPanel;
    /**
     * Holds the trimmed consensus from the last run. It is cleared when the alignment fails.
     */
    private JTextArea _textPane;
    /**
     * Lists one line per window in the form "index<TAB>mismatch count".
     */
    private JTextPane _resultsTextPane;
    private JSpinner _windowSpinner;
    private JSpinner _stepSpinner;


    public static void main(String[] args) {
        new MyChimeraGUITryout();
    }


    public MyChimeraGUITryout() {
        initialise();

        pack();
        // pack runs first so the frame's size is known before it is positioned.
        GUIUtils.setLocationOnceSized(this);
        setVisible(true);
    }

    private void initialise() {
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        final JPanel panel = (JPanel) getContentPane();
        // Each row of a GridLayout gets the same height, and the order of the add calls below sets
        // the rows from top to bottom.
        panel.setLayout(new GridLayout(5, 1));

        panel.add(initialiseFirstSequencePanel());
        panel.add(initialiseSecondSequencePanel());
        panel.add(initialiseButtonPanel());
        panel.add(initialiseTextPanel());
        panel.add(initialiseResultsPanel());
    }


    private JPanel initialiseResultsPanel() {
        final JPanel toReturn = new JPanel(new GridLayout());

        _resultsTextPane = new JTextPane();
        JScrollPane sp = new JScrollPane(_resultsTextPane);

        toReturn.add(new JScrollPane(sp));

        return toReturn;
    }

    private JPanel initialiseButtonPanel() {
        final JPanel toReturn = new JPanel(new FlowLayout());

        toReturn.add(new JLabel("Window size:"));
        // The window size defaults to 100 and the step to 1. Both are limited to 1..500, so
        // generateMismatchScores never receives zero or a negative value.
        _windowSpinner = new JSpinner(new SpinnerNumberModel(100, 1, 500, 1));
        toReturn.add(_windowSpinner);

        toReturn.add(new JLabel("Step size:"));
        _stepSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 500, 1));
        toReturn.add(_stepSpinner);

        toReturn.add(new JButton(new RunAction()));

        return toReturn;
    }


    private JPanel initialiseTextPanel() {
        final JPanel toReturn = new JPanel(new GridLayout());

        _textPane = new JTextArea();
        _textPane.setLineWrap(false);

        toReturn.add(new JScrollPane(_textPane));

        return toReturn;
    }

    private JPanel initialiseFirstSequencePanel() {
        final JPanel toReturn = new JPanel(new GridLayout());

        _sequenceOnePanel = new SequencePanel();
        // A GridLayout's preferred size uses its largest preferred child. This 400x100 size
        // therefore sets a minimum for every one of the five rows when the frame is packed.
        _sequenceOnePanel.setPreferredSize(new Dimension(400, 100));

        toReturn.add(_sequenceOnePanel);

        return toReturn;
    }


    private JPanel initialiseSecondSequencePanel() {
        final JPanel toReturn = new JPanel(new GridLayout());

        _sequenceTwoPanel = new SequencePanel();

        toReturn.add(_sequenceTwoPanel);

        return toReturn;
    }


    private void run() {
        String cons = getConsensus(_sequenceOnePanel.getSequenceRecord().getSequence(false).getSequenceString(),
                _sequenceTwoPanel.getSequenceRecord().getSequence(false).getSequenceString());
        // The text is set before the null check, so a failed alignment clears the area instead of
        // leaving the previous consensus.
        _textPane.setText(cons);
        if (cons == null) {
            return;
        }

        // The spinner models were built from ints, so getValue returns an Integer here.
        Integer[] scores = generateMismatchScores((Integer) _windowSpinner.getValue(), (Integer) _stepSpinner.getValue(), cons);
        displayScores(scores);
        plotMismatchScores(scores);
    }

    private void displayScores(Integer[] scores) {
        StringBuffer sb = new StringBuffer();

        for(int i = 0; i < scores.length; i++) {
            sb.append(String.valueOf(i) + "\t" + (scores[i]).toString() + "\n");
        }

        _resultsTextPane.setText(sb.toString());
    }


    /**
     * Aligns the two sequences globally using the named score matrix and gap penalty. The aligned
     * strings and the untrimmed consensus are printed to standard output. Any exception is printed
     * and turned into a null return, which run treats as "stop".
     */
    private String getConsensus(String seqOne, String seqTwo) {
        try {
            PairwiseAlignmentMatrix matrix = PairwiseAlignmentAlgorithmFactory.createAlgorithm(
                    PairwiseAlignmentType.Global,
                    ScoreMatrixFactory.getScoreMatrix(ScoreMatrixType.Kea),
                    GapPenaltyFactory.getGapPenalty(GapPenaltyType.ClustalDNA)).run(seqOne, seqTwo);

            PairwiseAlignmentTraceback traceback =  PairwiseAlignmentTracebackFactory.createTraceback();

            String[] strings = traceback.getAlignment(matrix).getStrings();
            for(int i = 0; i < strings.length; i++) {
                System.out.println(strings[i]);
            }

            Consensus consensus = traceback.getConsensus(matrix);

            System.out.println(consensus.getSimpleString());
            // trim changes the consensus in place, so the returned string can differ from the one
            // printed just above.
            consensus.trim();
            return consensus.getSimpleString();

        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Windows start at 0, step, 2·step and so on, for as long as a full window still fits. For
     * example, a length of 10 with window 4 and step 3 gives starts 0, 3 and 6, which is three
     * scores. A consensus shorter than the window gives an empty array.
     */
    private Integer[] generateMismatchScores(int windowSize, int stepSize, String cons) {
        ArrayList array = new ArrayList();

        for(int i = 0; i < cons.length() - windowSize + 1; i = i + stepSize) {
            String window = cons.substring(i, i + windowSize);
            array.add(countMismatches(window));
        }

        Integer[] list = new Integer[array.size()];
        array.toArray(list);
        return list;
    }

    // Counts the spaces in the window, which mark mismatches in the consensus
    private Integer countMismatches(String window) {
        int score = 0;

        for(int j = 0; j < window.length(); j++) {
            char c = window.charAt(j);

            if(c == ' ') {
                score++;
            }
        }

        return new Integer(score);
    }


    private void plotMismatchScores(Integer[] scores) {
        // Nothing is drawn; each score is written on its own line to standard output, followed by
        // a completion marker.
        for(int i = 0; i < scores.length; i++) {
            System.out.println(scores[i].toString());
        }

        System.out.println("done!");
    }


    private class RunAction extends AbstractAction {
        public RunAction() {
            putValue(NAME, "Run");
        }


        /**
         * This runs on the Swing event thread, so the window stays unresponsive until the
         * alignment and scoring finish.
         */
        public void actionPerformed(ActionEvent e) {
            run();
        }
    }
}
