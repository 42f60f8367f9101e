package kea.event;

import java.util.EventObject;

/**
 * An event signalling that a database is to be loaded.
 */
public class LoadDatabaseEvent extends EventObject
{
	/**
     * Constructs a LoadDatabaseEvent object.
     *
     * @param source    The object on which the Event initially occurred.
     */
	public LoadDatabaseEvent(Object source)
	{
		super(source);
	}
}
