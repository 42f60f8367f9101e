/*
 * Computes a nearest-neighbour melting temperature in degrees Celsius. Enthalpy and entropy for
 * the oligonucleotide come from calculators that the ΔH and ΔS factories choose by parameter set,
 * and entropy can optionally be salt-corrected. The result combines these with the gas constant,
 * the oligonucleotide molarity and a sodium-equivalent concentration derived from sodium,
 * magnesium and dNTP. getResult and getHTMLFormattedKeys each rebuild the calculators and
 * recompute from the current settings. The no-argument constructor leaves the sequence null, so
 * setSequence must come first.
 */
package kea.sequences.nucleicAcid.tm;

import java.text.NumberFormat;

import kea.chemistry.ChemistryInfo;
import kea.chemistry.compounds.organic.DNA;
import kea.chemistry.compounds.organic.dNTP;
import kea.chemistry.ions.MagnesiumCation;
import kea.chemistry.ions.SodiumCation;
import kea.sequences.nucleicAcid.Oligonucleotide;
import kea.sequences.nucleicAcid.tm.nearestNeighbour.DeltaCalculator;
import kea.sequences.nucleicAcid.tm.nearestNeighbour.DeltaHCalculatorFactory;
import kea.sequences.nucleicAcid.tm.nearestNeighbour.DeltaSCalculatorFactory;

public final
class NearestNeighbourTmCalculator
	implements TmCalculator {

	private Oligonucleotide oligonucleotide;
	private DNA dna;
	private dNTP dNTP;

	private SodiumCation sodiumCation;
	private MagnesiumCation magnesiumCation;

	private DeltaHCalculatorFactory deltaHCalculatorFactory;
	private DeltaSCalculatorFactory deltaSCalculatorFactory;

	/**
	 * This constant is added to the denominator only when useConstantA is set. No setter changes
	 * it, so the fixed "-10.8" in the HTML equation matches it.
	 */
	private double constantA = -10.8;

	/**
	 * This is passed to both factories on every calculation to choose the ΔH and ΔS calculators;
	 * which values are valid depends on those factories.
	 */
	private int parameterset;
	private boolean correctDeltaSForSalt;
	private boolean useConstantA;

	public NearestNeighbourTmCalculator() {
		this(null);
	}

	public NearestNeighbourTmCalculator(Oligonucleotide oligonucleotide) {
		this(oligonucleotide,
			new SodiumCation(DEFAULT_MOLAR_MONOVALENT_CATION_CONCENTRATION),
			new MagnesiumCation(DEFAULT_MOLAR_BIVALENT_CATION_CONCENTRATION),
			new DNA(DEFAULT_MOLAR_OLIGONUCLEOTIDE_CONCENTRATION),
			new dNTP(DEFAULT_MOLAR_dNTP_CONCENTRATION));
	}

	public NearestNeighbourTmCalculator(Oligonucleotide oligonucleotide,
		SodiumCation sodiumCation,
		MagnesiumCation magnesiumCation,
		DNA dna,
		dNTP dNTP) {

		this.oligonucleotide = oligonucleotide;
		this.sodiumCation = sodiumCation;
		this.magnesiumCation = magnesiumCation;
		this.dna = dna;
		this.dNTP = dNTP;

		// The flags start from the class defaults: parameter set 0, constant A on and salt
		// correction on.
		parameterset = DEFAULT_PARAMETER_SET;
		useConstantA = DEFAULT_USE_CONSTANT_A;
		correctDeltaSForSalt = DEFAULT_CORRECT_DELTAS_FOR_SALT;

		deltaHCalculatorFactory = new DeltaHCalculatorFactory();
		deltaSCalculatorFactory = new DeltaSCalculatorFactory();
	}

	public String getDescription() {
		return "";
	}

	public String getEquation() {
		return "TODO";
	}

	public String getHTMLFormattedEquation() {
		String equation;
		equation = "<i>T<sub><font size='-1'>m</font></sub></i> =" +
			"(1000<i>\u0394H</i>)/(";

		if (useConstantA) {
			equation += "-10.8 + ";
		}
		equation += "<i>\u0394S</i> + <i>R</i>ln(<i>C</i>/4)) + ";

		equation += "16.6log(<i>M<sub><font size='-1'>eq</font>" +
			"</sub></i>) - 273.15";

		return equation;
	}

	public String getHTMLFormattedReference() {
		return "Rychlik, W., Spencer, W.J. and Rhoads, R.E. (1990) Nucleic " +
			"Acid Res. <b>18:</b>6409-6412";
	}

	public String[] getKeys() {
		return new String[5];
	}

	public String[] getHTMLFormattedKeys() {
		String[] html;
		int i;
		DeltaCalculator dHCalculator;
		DeltaCalculator dSCalculator;
		double dH;
		double dS;
		NumberFormat formatter;
		String exponent;
		String c;
		String H, S;
		String Meq;
		double molarity;

		dHCalculator = deltaHCalculatorFactory.
			getInstance(parameterset);
		dSCalculator = deltaSCalculatorFactory.
			getInstance(parameterset);

		dH = dHCalculator.getValue(oligonucleotide);
		dS = dSCalculator.getValue(oligonucleotide);
		// This applies the same correction as getResult, so the displayed ΔS is the one used in
		// the temperature.
		if (correctDeltaSForSalt) {
			dS = correctDeltaSForSalt(dS);
		}

		formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(1);
		formatter.setMinimumFractionDigits(1);

		H = formatter.format(dH);
		S = formatter.format(dS);

		formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(3);
		formatter.setMinimumFractionDigits(3);
		// Shown with exactly three decimals; the defaults give 0.181.
		Meq = formatter.format(calculateMonovalentCationEqivalents());

		formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(2);
		formatter.setMinimumFractionDigits(1);
		// Dividing picomolar by 100 gives the molarity in units of 1e-10 M, matching the fixed
		// exponent: the default 2.5e-10 M is 250 pM, shown as "2.5 x 10^-10".
		molarity = dna.getPicoMolarity();
		molarity /= 100.0;
		exponent = " x 10<sup><font size='-1'>-10</font></sup>";

		c = (formatter.format(molarity)) + exponent;

		i = 0;
		html = new String[5];

		// An empty sequence gets the ΔH and ΔS descriptions without values. The other three lines
		// always carry values, so the array holds five entries either way.
		if (oligonucleotide.getLength() == 0) {
			html[i++] =
				"<i><b>\u0394H</b></i> = Enthaply change (Kcal/mol).<" +
				"sup>&nbsp;</sup>";
			html[i++] =
				"<i><b>\u0394S</b></i> = Entropy change (cal/K\u00b7mol)." +
				"<sup>&nbsp;</sup>";
		} else {
			html[i++] =
				"<i><b>\u0394H</b></i> = Enthaply change (Kcal/mol) = " + H +
				".<sup>&nbsp;</sup>";
			html[i++] =
				"<i><b>\u0394S</b></i> = Entropy change (cal/K\u00b7mol) = " +
				S + ".<sup>&nbsp;</sup>";
		}

		html[i++] =
			"<i><b>R</b></i> = Gas constant (cal/K\u00b7mol)= " +
			ChemistryInfo.getGasConstant() + ".<sup>&nbsp;</sup>";
		html[i++] =
			"<i><b>C</b></i> = Conc. of Oligonucleotide (M) = " +
			c + ".";
		html[i++] =
			"<i><b>M<sub>eq</sub></b></i> = Conc. of [Na<sup><font " +
			"size='-1'>+</font></sup>] equivalents* (M) = " + Meq + ".";

		return html;
	}

	public String getHTMLFormattedNotes() {
		String notes;
		notes = "*<i>M<sub><font size='-1'>eq</font></sub></i> = " +
			"[Na<sup><font size='-1'>+</font></sup>] + 120(\u221a" +
			"([Mg<sup><font size='-1'>2+</font></sup>] - [dNTPs]))";
		return notes;
	}

	public double getResult() {

		DeltaCalculator dHCalculator;
		DeltaCalculator dSCalculator;
		double dH;
		double dS;

		dHCalculator = deltaHCalculatorFactory.
			getInstance(parameterset);
		dSCalculator = deltaSCalculatorFactory.
			getInstance(parameterset);

		dH = dHCalculator.getValue(oligonucleotide);

		// The salt correction is applied to the raw ΔS before it enters the denominator. With the
		// defaults a 20-mer gains 0.847·19·log10(0.181) ≈ −11.9 cal/K·mol.
		if (correctDeltaSForSalt) {
			dS = correctDeltaSForSalt(dSCalculator.getValue(oligonucleotide));
		} else {
			dS = dSCalculator.getValue(oligonucleotide);
		}

		double a;
		double r;
		double m;
		double meq;

		if (useConstantA) {
			a = constantA;
		} else {
			a = 0.0;
		}

		// The return multiplies ΔH by 1000 to bring kcal/mol to the cal units of ΔS and R.
		// Dividing by the entropy terms gives kelvin; it then adds 16.6·log10 of the sodium
		// equivalents and subtracts 273.15 for Celsius.
		r = ChemistryInfo.getGasConstant();
		m = dna.getMolarity();
		meq = calculateMonovalentCationEqivalents();

		//in degrees Celsius
		return 1000 * dH / (a + dS + r * Math.log(m / 4)) +
			16.6 * kea.util.Math.log10(meq) - 273.15;
	}

	public String getName() {
		return "'RDP' equation";
	}

	public String getReference() {
		return "";
	}

	public void setSequence(Oligonucleotide oligonucleotide) {
		this.oligonucleotide = oligonucleotide;
	}

	public void setMonovalentCation(SodiumCation sodiumCation) {
		this.sodiumCation = sodiumCation;
	}

	public void setBivalentCation(MagnesiumCation magnesiumCation) {
		this.magnesiumCation = magnesiumCation;
	}

	public void setdNTP(dNTP dNTP) {
		this.dNTP = dNTP;
	}

	public void setDNA(DNA dna) {
		this.dna = dna;
	}

	/**
	 * This changes the molarity inside the held sodium object, so any other holder of that same
	 * object sees the new value; setMonovalentCation instead replaces the object.
	 */
	public void setMonovalentCationConcentration(double molarity) {
		this.sodiumCation.setMolarity(molarity);
	}

	public void setBivalentCationConcentration(double molarity) {
		this.magnesiumCation.setMolarity(molarity);
	}

	public void setOligonucleotideConcentration(double molarity) {
		this.dna.setMolarity(molarity);
	}

	public void setdNTPConcentration(double molarity) {
		this.dNTP.setMolarity(molarity);
	}

	public void setParameterSet(int parameterset) {
		this.parameterset = parameterset;
	}

	public void setUseConstantA(boolean useConstantA) {
		this.useConstantA = useConstantA;
	}

	public void setCorrectDeltaSForSalt(boolean correctDeltaSForSalt) {
		this.correctDeltaSForSalt = correctDeltaSForSalt;
	}

	/**
	 * For Meq below 1 M, log10 is negative, so the correction grows more negative with length; at
	 * n = 1 ΔS is unchanged.
	 */
	private double correctDeltaSForSalt(double dS) {
		return dS +
			(0.847 * (oligonucleotide.getLength() - 1.0) *
			kea.util.Math.log10(calculateMonovalentCationEqivalents()));
	}

	private double calculateMonovalentCationEqivalents() {
		return calculateMonovalentCationEqivalents(
			sodiumCation, magnesiumCation, dNTP);
	}

	/**
	 * This uses only its arguments, working in millimolar and returning molar. The defaults give
	 * (50 + 120·√(2 − 0.8))/1000 ≈ 0.181 M. If dNTP exceeds magnesium, the square root of a
	 * negative yields NaN, which carries through to the temperature.
	 */
	public double calculateMonovalentCationEqivalents(SodiumCation sodiumCation,
		MagnesiumCation magnesiumCation,
		dNTP dNTP) {

		return (sodiumCation.getMilliMolarity() + 120 *
			Math.sqrt(magnesiumCation.getMilliMolarity() - dNTP.getMilliMolarity())) /
			1000.0;
	}

	/**
	 * Defaults for the one-argument and no-argument constructors: 50 mM sodium, 2 mM magnesium,
	 * 0.25 nM oligonucleotide and 0.8 mM dNTP.
	 */
	public static final double DEFAULT_MOLAR_MONOVALENT_CATION_CONCENTRATION = 0.05;
	public static final double DEFAULT_MOLAR_BIVALENT_CATION_CONCENTRATION = 0.002;
	public static final double DEFAULT_MOLAR_OLIGONUCLEOTIDE_CONCENTRATION = 0.00000000025;
	public static final double DEFAULT_MOLAR_dNTP_CONCENTRATION = 0.0008;

	public static final int DEFAULT_PARAMETER_SET = 0;

	public static final boolean DEFAULT_CORRECT_DELTAS_FOR_SALT = true;
	public static final boolean DEFAULT_USE_CONSTANT_A = true;
}
