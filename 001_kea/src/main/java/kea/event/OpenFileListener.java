package kea.event;

/**
 * This is an object waiting to hear if someone would like to open a file.
 * - This interface forces implementers to define:
 *
 *       void openFileAction()
 *
 */
public interface OpenFileListener
{
	public void openFileAction();
}
