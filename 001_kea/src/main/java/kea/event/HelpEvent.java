package kea.event;

import java.util.EventObject;

/**
 * Defines an event that will be used to notify subscribers that
 * someone has requested the Help Window to be displayed.
 */
public class HelpEvent extends EventObject
{
	/**
     * Constructs a HelpEvent object.
     *
     * @param source    The object on which the Event initially occurred.
     */
	public HelpEvent(Object source)
	{
		super(source);

	}
}
