package kea.event;

import java.util.EventObject;

/**
 * An event signalling that a process is to be run on a database.
 */
public class ProcessDatabaseEvent extends EventObject
{
	/**
     * Constructs a ProcessDatabaseEvent object.
     *
     * @param source    The object on which the Event initially occurred.
     */
	public ProcessDatabaseEvent(Object source)
	{
		super(source);
	}
}
