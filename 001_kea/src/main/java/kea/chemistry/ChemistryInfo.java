package kea.chemistry;

/**
 * Stores constants associated with the kea.chemistry package.
 */
public final class ChemistryInfo{
	private ChemistryInfo(){}
	public static final double GAS_CONSTANT = 1.987; // cal deg-1 mole-1
	public static double getGasConstant(){ return GAS_CONSTANT; }
}
