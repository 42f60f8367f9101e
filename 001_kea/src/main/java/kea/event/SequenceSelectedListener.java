package kea.event;

/**
 * This interface is used for sending/receiving sequence selection events.
 */ 
public interface SequenceSelectedListener
{
  
  /**
   * This method is called whenever a sequence is selected.
   * 
   * @param sequenceSelectedEvent Provides access to the selected sequence and information as to where the selection occured.
   */
    public void sequenceSelected(SequenceSelectionEvent sequenceSelectedEvent);
};
