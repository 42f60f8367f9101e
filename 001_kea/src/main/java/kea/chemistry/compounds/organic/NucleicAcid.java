/*
 * Compound whose constructors store a molarity, defaulting to 0.0 when none is given.
 */
package kea.chemistry.compounds.organic;

import kea.chemistry.Compound;

public class NucleicAcid extends Compound {

	public NucleicAcid(){ this(0.0); }
	public NucleicAcid(double molarity){ super.setMolarity(molarity); }
}
