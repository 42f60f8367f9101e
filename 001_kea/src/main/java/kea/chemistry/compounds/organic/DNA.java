/*
 * NucleicAcid subtype whose no-argument constructor delegates with molarity 0.0.
 */
package kea.chemistry.compounds.organic;

public class DNA extends NucleicAcid {

	public DNA(){ this(0.0); }
	public DNA(double molarity){ super.setMolarity(molarity); }
}
