package kea.event;

/**
 * This is an object waiting to hear if someone would like to close a file.
 * - This interface forces implementers to define:
 *
 *       void closeFileAction()
 *
 */
public interface CloseFileListener
{
	public void closeFileAction();
}
