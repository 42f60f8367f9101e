package kea.event;

import java.util.EventListener;

/**
 * Implement the <code>AboutListener</code> interface if you wish to be
 * notified when the user wants the About window shown.
 */
public interface AboutListener extends EventListener
{

	/**
 	 * The actual method that will be used to notify the <code>AboutListener</code>
	 * subscriber that the user has selected to have the <code>About Kea</code> window shown.
	 *
	 * @param event    The <code>AboutEvent</code> that was produced.
	 */
	public void actionPerformed(AboutEvent event);
}
