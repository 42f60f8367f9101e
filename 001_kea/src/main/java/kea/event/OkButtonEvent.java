package kea.event;

import java.util.EventObject;

/**
 * This is used whenever someone decides to press on the Ok button.
 */
public class OkButtonEvent extends EventObject 
{
	/**
     * Constructs a OkButtonEvent object.  
	 * Listeners that are interested in when the user pushes on the ok button
	 * will know they need to do it by having some method that implements this
	 * interface.
     *
     * @param source    The object on which the Event initially occurred.
     */
	public OkButtonEvent(Object source)
	{
		super(source);

	}
}
