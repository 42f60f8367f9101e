/*
 * Compound built from a molarity, which defaults to 0.0 without an argument.
 */
package kea.chemistry.compounds.organic;

import kea.chemistry.Compound;

public class dNTP extends Compound {

	public dNTP(){ this(0.0); }
	public dNTP(double molarity){ super.setMolarity(molarity); }
}
