package kea.event;

import java.util.EventListener;

/**
 * Implement the <code>ProcessDatabaseListener</code> interface if you wish to be
 * notified when a process will be run on a 
 * {@link kea.database.SequenceDatabase SequenceDatabase}.
 */
public interface ProcessDatabaseListener extends EventListener
{
	/**
     * The actual method that will be used to notify the <code>ProcessDatabaseListener</code>
	 * subscriber that they have selected to run a process on the visible {@link kea.database.SequenceDatabase SequenceDatabase}
     */	
	public void actionPerformed(ProcessDatabaseEvent event);
	
}
