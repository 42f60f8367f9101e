package kea.event;

/**
 * Classes that wish to monitor the progress of a long-running task may implement the 
 * <code>ProgressListener</code> interface. Listeners indicate that they are interested 
 * in receiving progress event notifications by registering with a <code>ProgressBarNotifiable</code>
 * (i.e., a task that can notify listeners about its progress).  Users of long-pending tasks can
 * choose to use ProgressListeners to allow the user to know how long a task might take.
 * A <code>ProgressListener</code> might want to update a {@link javax.swing.ProgressMonitor ProgressMonitor},
 * a {@link javax.swing.JProgressBar JProgressBar}, or some other means of showing progress 
 * in a reasonable way to an end-user. 
 */     
public interface ProgressListener
{
	/**
	 * Called when an event is posted by the <code>ProgressBarNotifiable</code> instance
	 * (i.e., a task that can notify listeners about its progress).
	 *
     * @param evt   The ProgressEvent received.
	 */
   	public void progressUpdate(ProgressEvent evt);
}
