/*
 * Declares how melting-temperature calculators are obtained: by equation name, optionally with a
 * sequence, or by TmCalculatorType. Three of the name constants equal the getName strings of the
 * Marmur-Schildkraut-Doty, RDP and Chester-Marshak calculators.
 */
package kea.sequences.nucleicAcid.tm;

import kea.sequences.nucleicAcid.Oligonucleotide;

public
interface TmCalculatorFactory {

	TmCalculator getCalculatorInstance(String equationname);

	TmCalculator getCalculatorInstance(String equationname,
		Oligonucleotide oligonucleotide);

	TmCalculator createTmCalculator(TmCalculatorType type);

	String WALLACE = "Wallace Rule";
	String MARMUR_SCHILDKRAUT_DOTY = "'Marmur-Schildkraut-Doty' equation";
	String RDP = "'RDP' equation";
	String CHESTER_MARSHAK = "'Chester and Marshak' equation";
	String NEAREST_NEIGHBOUR = "Nearest Neighbour method";
}
