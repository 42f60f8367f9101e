/*
 * Magnesium marked Cationic, storing the molarity passed in, or 0.0 by default.
 */
package kea.chemistry.ions;

import kea.chemistry.Cationic;
import kea.chemistry.elements.Magnesium;

public class MagnesiumCation extends Magnesium implements Cationic {

	public MagnesiumCation(){ this(0.0); }
	public MagnesiumCation(double molarity){ super.setMolarity(molarity); }
}
