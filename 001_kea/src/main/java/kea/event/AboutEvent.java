package kea.event;

import java.util.EventObject;

/**
 * An <code>About</code> notification event.
 */
public class AboutEvent extends EventObject
{
	/**
	 * An event used to indicate that the user selected the <code>About Kea</code>
	 * option.
	 *
	 * @param source    the source of the event.
	 */
	public AboutEvent(Object source)
	{
		super(source);
	}
}
