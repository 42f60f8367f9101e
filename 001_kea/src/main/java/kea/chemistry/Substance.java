/*
 * Holds a molarity and a percentage, both starting at 0.0, with plain getters and setters.
 */
package kea.chemistry;

public class Substance {
	
	// INSTANCE VARIABLES
	private double _molarity = 0.0;
	private double _percentage = 0.0;

	// PROPERTIES
	public double getMolarity(){ return _molarity; }
	public void setMolarity(double molarity){ _molarity = molarity; }
	
	// Convenience molarity methods
	public double getMilliMolarity(){ return getMolarity() * 1000; }
	/**
	 * Each smaller unit scales the previous one by 1000, so molarity 0.002 gives milli 2.0 and
	 * micro 2000.0.
	 */
	public double getMicroMolarity(){ return getMilliMolarity() * 1000; }
	public double getNanoMolarity(){ return getMicroMolarity() * 1000; }
	public double getPicoMolarity(){ return getNanoMolarity() * 1000; }
	
	public double getPercentage(){ return _percentage; }
	public void setPercentage(double percentage){ _percentage = percentage; }

}
