package kea.event;

/**
 * This is a Java interface that defines behavior to be implemented
 * by objects whose actions can be aborted.
 */
public interface Abortable
{
	/**
	 * call this method to add a listener to an object that can be
	 *        aborted.
	 *
 	 * @param listener    An AbortListener.
	 */
	public void addAbortListener(AbortListener listener);
}
