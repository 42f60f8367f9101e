package kea.event;

import java.util.EventListener;

/**
 * Implement the HelpListener interface if you wish to be
 * notified when the user wants the Help Window shown
 */
public interface HelpListener extends EventListener
{
	/**
     * The actual method that will be used to notify the HelpListener
	 * subscriber that they have selected to have the HelpWindow shown.
     */	
	public void actionPerformed(HelpEvent event);
}
