package kea.event;

/** 
 * A listener should implement this interface to indicate it is interested in 
 * monitoring a long-running task for the purpose of providing the user with 
 * information about the progress of the task, such as in a ProgressBar or 
 * other progress gauge.
 */
public interface ProgressBarNotifiable
{

    public void addProgressListener(ProgressListener progressListener);
};
