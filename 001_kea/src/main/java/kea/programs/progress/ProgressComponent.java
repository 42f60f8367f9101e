package kea.programs.progress;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import kea.event.ProgressEvent;
import kea.event.ProgressListener;

/**
 * ProgressComponent is a panel holding a JProgressBar which, as a ProgressListener, estimates how long different tasks
 * will take.  To use this, simply attach this component as a ProgressListener on a thread that will inform updates to
 * progress.
 */
public class ProgressComponent extends JPanel implements ProgressListener {
    private long _startTime, _elapsedTime;
    private JProgressBar _progressBar;
    private JLabel _label;
    private ProgressEvent _progressEvent;
    private boolean _showLabel;


    /**
     * Constructor of this class, generates an empty progress bar.
     */
    public ProgressComponent(){
        this(true);
    }

    /**
     * Constructor of this class, generates an empty progress bar.
     */
    public ProgressComponent(boolean showLabel){
        _showLabel = showLabel;
        initialise();
    }

    /**
     * Initialise this class, setting up the bar.
     */
    private void initialise(){
        setLayout(new BorderLayout());
        JPanel progressBarPanel = new JPanel(new GridLayout());
        add(progressBarPanel, BorderLayout.NORTH);
        progressBarPanel.setBorder(new EmptyBorder(0, 0, 0, 0));
        _progressBar = new JProgressBar();
        progressBarPanel.add(_progressBar);
        _progressBar.setMinimum(0);
        _progressBar.setMaximum(100);
        _progressBar.addChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent e){
                if (_progressBar.getValue() == 100){
                    _label.setText("");
                }
            }
        });
        JPanel labelPanel = new JPanel(new GridLayout());
        add(labelPanel, BorderLayout.SOUTH);
        _label = new JLabel("");
        if (_showLabel){
            labelPanel.add(_label);
        }
    }

    /**
     * Resets the amount of progress being used.
     */
    public void reset(){
        resetTimer();
    }

    /**
     * Returns the JProgressBar in this object to allow for custom alterations.
     */
    public JProgressBar getProgressBar(){
        return _progressBar;
    }

    /**
     * This method resets the progress bar.
     */
    public void resetTimer(){
        _startTime = System.currentTimeMillis();
        _elapsedTime = 0;
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                _progressBar.setValue(0);
            }
        });
    }

    /**
     * Updates the progress to correspond to the given event.
     * @param progressEvent the progress event.
     */
    public void progressUpdate(ProgressEvent progressEvent){
        _progressEvent = progressEvent;
        final int value = progressEvent.getValue();
        if (_startTime == 0){
            _startTime = System.currentTimeMillis();
        }
        final long elapsedTime = (System.currentTimeMillis() - _startTime) / 1000;
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){
                _progressBar.setValue(value);
            }
        });
        if (elapsedTime > _elapsedTime && value < 100 && progressEvent.getBytesProcessed() > 0){
            _elapsedTime = elapsedTime;
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    _label.setText(message());
                }
            });
        }
    }

    /**
     * Returns an estimate of the time remaining.
     */
    private String message(){
        long bytesTotal = _progressEvent.getTotalBytes();
        long bytesProcessed = _progressEvent.getBytesProcessed();
        int seconds = (int) (((float) _elapsedTime / (float) bytesProcessed) * (float) (bytesTotal - bytesProcessed));
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return new StringBuffer().append("<html><b>").append(minutes).append(" minutes ").append(seconds).append(" seconds remaining...").append("</b></html>").toString();
    }
}
