package kea.database.aligned;

import kea.database.Status;
import kea.database.Summary;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.SequenceUtil;

/**
 * A Sequence that may or may not be aligned with others.
 * 
 */
class _AlignedSequence implements AlignedSequence
{
  private final String _name;
  private final String _sequence;
  private final String _code;
  private Status _status; 
  private Summary _summary;
  private Orientation _orientation;
  private int _fivePrimePosition;
  private int _threePrimePosition;
  
  /**
   * Create an AlignedSequence object.
   * @param name The name/label of the sequence.
   * @param code The code/identifier for the sequence.
   * @param sequence The sequence string.
   * @param status The status to assign to the object.
   * @param summary The summary to assign to the object.
   * @param orientation The orientation to assign to the object.
   * @param fivePrimePosition The 5'position to assign to the object.
   * @param threePrimePosition The 3'position to assign to the object.
   */
  public _AlignedSequence(String name, String code, String sequence, Status status, 
                         Summary summary, Orientation orientation, int fivePrimePosition, int threePrimePosition)
  {
    _name = name;
    _code = code;
    _sequence = sequence;
    _status = status;
    _summary = summary;
    _orientation = orientation;
    _fivePrimePosition = fivePrimePosition;
    _threePrimePosition = threePrimePosition;
  }
  
  /**
   * Set the orientation of the sequence.
   */
  public void setOrientation(Orientation orientation)
  {
    _orientation = orientation;
  }
  
  /**
   * Return the orientation of the sequence.
   */
  public Orientation getOrientation()
  {
    return _orientation;
    
  }
  
  /**
   * Return the summary associated with the sequence.
   */
  public Summary getSummary()
  {
    return _summary;
  }
  
  /**
   * Store a summary object in this object.
   */
  public void setSummary(Summary summary)
  {
    _summary = summary;
  }
  
  /**
   * Returns the status of the sequence.
   */
  public Status getStatus()
  {
    return _status;
  }
  
  /**
   * Set the status of a sequence.
   */
  public void setStatus(Status status)
  {
    _status = status;
  }
  
  /**
   * Returns the sequence string.
   */
  public String getSequence()
  {
    return _sequence;
  }
  
  /**
   * Return char at index i in sequence.
   */
  public char getCharAt(int i)
  { return _sequence.charAt(i); }
  
  /**
   * Returns the name/label of the sequence.
   */
  public String getName()
  { return _name; }
  
  /**
   * Return the code/identifier for the sequence.
   */
  public String getCode()
  { return _code; }
  
  /**
   * Returns the name of the sequence. Same as getName().
   */
  public String toString()
  { return _name; }
  
  /**
   * Returns the size of the sequence (including any gaps).
   */
  public int getSize()
  { return _sequence.length(); }
  
  /**
   * Returns the size of the sequence. If the boolean parameter is true then this
   * will correspond to the size of the sequence including any gaps. If the parameter
   * is false, then only bases are counted.
   * @param gaps Is gaps taking into account.
   * @return The size of the sequence.
   */
  public int getSize(boolean gaps)
  {
    if (gaps) return _sequence.length();
    else return SequenceUtil.countBases(_sequence); 
  }
  
  /**
   * Returns the 5' starting position of the sequence.
   */
  public int getFivePrimePosition()
  {
    return _fivePrimePosition;
  }
  
  /**
   * Sets the 5' position.
   */
  public void setFivePrimePosition(int i)
  {
    _fivePrimePosition = i;
  }
  
  /**
   * Returns the 3' end position of the sequence.
   */
  public int getThreePrimePosition()
  {
    return _threePrimePosition;
  }
  
  /**
   * Sets the 3' position.
   */
  public void setThreePrimePosition(int i)
  {
    _threePrimePosition = i;
  }
  
} // end of class
