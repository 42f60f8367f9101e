/*
 * Sodium marked Cationic, storing the given molarity, or 0.0 by default.
 */
package kea.chemistry.ions;

import kea.chemistry.Cationic;
import kea.chemistry.elements.Sodium;

public class SodiumCation extends Sodium implements Cationic {
	
	public SodiumCation(){ this(0.0); }
	public SodiumCation(double molarity){ super.setMolarity(molarity); }

}
