package kea.database;

import kea.sequences.nucleicAcid.Orientation;

public interface Sequence {
	
	/** Returns the sequence of this Sequence node */
	public String getSequence();
	
	/** 
	 * Gets the character at the given position.
	 * 
	 * @param pos the position at which to return the base.
	 * @return the base at the given position.
	 */
	public char getCharAt(int pos);
	
	/** Returns the accession code of this Sequence */
	public String getCode();
	
	/** Returns the name of this Sequence*/
	public String getName();

	/** Gets the orientation of this sequence with respect to the target.
	 * 
	 * @return the orientation of this sequence with respect to the target.
	 */
	public Orientation getOrientation();
	
	/** Sets the orientation of this sequence.
	 * 
	 * @param orientation the desired orientation.
	 */
	public void setOrientation(Orientation orientation);
	
	/** Returns the status of this sequence */
	public Status getStatus();
	
	/** Sets the status of this sequence */
	public void setStatus(Status status);
	
	/** Returns the Summary of this sequence */
	public Summary getSummary();
	
	/** Returns the size of this sequence */
	public int getSize();
	
	/** Sets the summary of this sequence.
	 * 
	 * @param summary an appropriate Summary object.
	 */
	public void setSummary(Summary summary);
	
	/** Gets the five prime position of this sequence with respect to the target
	 * 
	 * @return the five prime position of this sequence with respect to the target.
	 */
	public int getFivePrimePosition();
	
	/** Sets the 5' position with respect to the target.
	 * 
	 * @param pos the desired five prime position.
	 */
	public void setFivePrimePosition(int pos);
	
	/** Gets the 3' position with respect to the target.
	 * 
	 * @return the 3' position of this sequence with respect to the target.
	 */
	public int getThreePrimePosition();
	
	/** Sets the 3' position with respect to the target.
	 * 
	 * @param pos the desired 3' position.
	 */
	public void setThreePrimePosition(int pos);
}
