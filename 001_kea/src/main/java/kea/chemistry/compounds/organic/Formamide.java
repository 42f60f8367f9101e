/*
 * Compound set by percentage rather than molarity, defaulting to 0.0.
 */
package kea.chemistry.compounds.organic;

import kea.chemistry.Compound;

public class Formamide extends Compound {

	public Formamide(){ this(0.0); }
	public Formamide(double percentage){ super.setPercentage(percentage); }
}
