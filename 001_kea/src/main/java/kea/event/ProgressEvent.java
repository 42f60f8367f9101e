/*
 * Carries one progress report to a ProgressListener: an integer progress value plus total and
 * processed byte counts, each settable after construction and zero until set.
 */
package kea.event;

/** 
 * This class defines an event that can be received and process by a <code>ProgressListener</code>.
 */
public class ProgressEvent
{
  	private int _value;
    private long _totalBytes;
   	private long _bytesProcessed;
    
    public ProgressEvent()
    {
    }
    
    public ProgressEvent(int value)
    {
      _value = value;
    }
    
    public ProgressEvent(float value)
    {
      // Float.intValue truncates toward zero, so 42.9 becomes 42 and -0.5 becomes 0.
      _value = new Float(value).intValue();
    }
    
    public int getValue()
    {
      return _value;
    }
    
    public void setValue(int value)
    {
      _value = value;
    }
    
    public void setValue(float value)
    {
      // Same truncation as the float constructor: 99.99 is stored as 99.
      _value = new Float(value).intValue();
    }

    public long getTotalBytes()
    {
      return _totalBytes;
    }
    
    /**
     * Byte counts are kept apart from _value; nothing here derives one from the other.
     */
    public void setTotalBytes(long totalBytes)
    {
      _totalBytes = totalBytes;
    }

    public long getBytesProcessed()
    {
      return _bytesProcessed;
    }
    
    public void setBytesProcessed(long bytesProcessed)
    {
      _bytesProcessed = bytesProcessed;
    }
}
