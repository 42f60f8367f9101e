package kea.event;

import java.util.EventListener;

/**
 * Implement the <code>LoadDatabaseListener</code> interface if you wish to be
 * notified when a database is to be loaded.
 */
public interface LoadDatabaseListener extends EventListener
{
	/**
     * The actual method that will be used to notify the <code>LoadDatabaseListener</code>.
	 *
	 * @param event   The <code>LoadDatabaseEvent</code> to be broadcast.
     */
	public void actionPerformed(LoadDatabaseEvent event);
}
