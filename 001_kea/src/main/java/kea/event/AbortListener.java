package kea.event;

/**
 * Implement this interface if you wish that you or someone else
 * can abort some action.
 */
public interface AbortListener
{
	/**
	 * Abort action.
	 *
	 * @return  whether the action is to be aborted.
	 */
	boolean abort();
}
