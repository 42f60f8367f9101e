package kea.event;

import kea.database.Sequence;

/**
 * This class provides a packaging for an event that occures when a <code>Sequence</code> is selected.
 * It carries the selected <code>Sequence</code> and the source of the selection.
 */
public class SequenceSelectionEvent
{
	private final Sequence _sequence;
	private final Object _source;
	
	/**
	 * Constructor
	 *
	 * @param sequence The selected <code>kea.database.Sequence</code> object. 
	 * @param source  The <code>Object</code> that originated the event. 
	 */
	public SequenceSelectionEvent(Sequence sequence, Object source)
	{
		_sequence = sequence;
		_source = source;	
	}
	
	/**
	 * Returns the selected {@link kea.database.Sequence Sequence} object.
	 */
	public Sequence getSelectedSequence()
	{
		return _sequence;
	}

	/**
	 * Returns the source of this event.
	 */	
	public Object getSource()
	{
		return _source;
	}	
}
