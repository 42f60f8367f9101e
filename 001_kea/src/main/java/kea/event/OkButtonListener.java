package kea.event;

import java.util.EventListener;

/**
 * Implement the <code>OkButtonListener</code> interface if you wish to be
 * notified when a user presses on an ok button used in a modal dialog.
 */
public interface OkButtonListener extends EventListener
{
	/**
     * The actual method that will be used to notify the <code>OkButtonListener</code>
	 * subscriber that they have selected to have a modal dialog close.
	 * Use this if you wish someone with a modal dialog knows that the
	 * OK button has been pressed.
     */	
	public void actionPerformed(OkButtonEvent event);
	
}
