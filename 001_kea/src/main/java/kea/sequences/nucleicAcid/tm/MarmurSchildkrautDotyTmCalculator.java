/*
 * Estimates a melting temperature as 81.5 + 16.6·log10[Na+] + 0.41·%GC − L/n − 0.7·F from an
 * oligonucleotide, a sodium cation, a formamide percentage F and a length correction L. It also
 * renders the equation and its inputs as plain and HTML text. The constructors chain down to the
 * four-argument form, which fills in 675 for L, 0.05 M sodium and 0% formamide. All inputs are
 * read at call time, so the setters change later results, and the no-argument constructor leaves
 * the sequence null until setSequence is called.
 */
package kea.sequences.nucleicAcid.tm;

import java.text.NumberFormat;

import kea.chemistry.compounds.organic.Formamide;
import kea.chemistry.ions.SodiumCation;
import kea.sequences.nucleicAcid.Oligonucleotide;

public final
class MarmurSchildkrautDotyTmCalculator
	implements TmCalculator {

	private Oligonucleotide oligonucleotide;
	private double lengthadjustment;
	private SodiumCation sodiumCation;
	private Formamide formamide;

	//mismatches are not specified
	//cofactors are not specified

	public MarmurSchildkrautDotyTmCalculator() {
		this(null);
	}

	public MarmurSchildkrautDotyTmCalculator(Oligonucleotide oligonucleotide) {
		this(oligonucleotide,
			DEFAULT_LENGTH_CORRECTION_FACTOR,
			new SodiumCation(DEFAULT_MOLAR_CATION_CONCENTRATION));
	}

	public MarmurSchildkrautDotyTmCalculator(Oligonucleotide oligonucleotide,
		double lengthadjustment,
		SodiumCation sodiumCation) {

		this(oligonucleotide,
			lengthadjustment,
			sodiumCation,
			new Formamide(DEFAULT_PERCENT_FORMAMIDE));
	}

	public MarmurSchildkrautDotyTmCalculator(Oligonucleotide oligonucleotide,
		double lengthadjustment,
		SodiumCation sodiumCation,
		Formamide formamide) {

		this.oligonucleotide = oligonucleotide;
		this.lengthadjustment = lengthadjustment;
		this.sodiumCation = sodiumCation;
		this.formamide = formamide;
	}

	public String getDescription() {
		return "";
	}

	public String getEquation() {
		// The cast drops any fraction of the correction factor from the text, so 675.9 shows as
		// 675. The formamide term never appears here, unlike in the HTML form.
		return "Tm = 81.5 + 16.6log(M) + 0.41(%G-C) - " +
			(int)lengthadjustment + "/n";
	}

	public String getHTMLFormattedEquation() {
		String equation;
		equation = "<i>T<font size='-2'><sub>m</sub></font></i> = 81.5 + " +
			"16.6log(<i>M</i>) + 0.41(%G-C) - " +
			(int)lengthadjustment + "/<i>n</i>";
		// The formamide term is shown only for a non-zero percentage, which matches the extra key
		// line that getHTMLFormattedKeys adds.
		if (formamide.getPercentage() != 0.0) {
			equation += " - 0.7<i>F</i>";
		}
		return equation;
	}

	public String getHTMLFormattedReference() {
		return "[1] Marmur, J. and Doty, P. (1962) J. Mol. Biol. <b>5:</b>" +
			"109-118.<br>[2] Schildkraut, C. and Lifson, S. (1965) " +
			"Biopolymers <b>3:</b>195-208.";
	}

	public String[] getKeys() {
		return new String[2];
	}

	public String[] getHTMLFormattedKeys() {
		String[] html;
		int i;
		NumberFormat formatter;
		String gc;

		formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(1);
		formatter.setMinimumFractionDigits(1);
		gc = formatter.format(oligonucleotide.getPercentGCContent());

		// The array is sized to the lines that will be filled: GC, length and cation always, plus
		// formamide when it is non-zero, so no slot is left null.
		if (formamide.getPercentage() == 0.0) {
			i = 3;
		} else {
			i = 4;
		}
		html = new String[i];

		i = 0;
		if (oligonucleotide.getLength() == 0) {
			html[i++] = "<b>%G-C</b> = GC content (%).";
			html[i++] = "<b><i>n</i></b> = Oligonucleotide length (in bases).";
		} else {
			html[i++] = "<b>%G-C</b> = GC content (%) = " + gc + ".";
			html[i++] = "<b><i>n</i></b> = Oligonucleotide length (in bases) = "
				+ oligonucleotide.getLength() + ".";
		}
		// The molarity is concatenated without formatting, so 0.05 prints as "0.05".
		html[i++] = "<b><i>M</i></b> = Monovalent cation concentration (M) = " +
			this.sodiumCation.getMolarity() + ".";
		if (formamide.getPercentage() != 0.0) {
			html[i++] = "<b><i>F</i></b> = Formamide concentration (%) = " +
				this.formamide.getPercentage() + ".";
		}
		return html;
	}

	/**
	 * With the defaults and a 20-base oligo at 50% GC: 81.5 + 16.6·log10(0.05) ≈ 81.5 − 21.6, plus
	 * 20.5, minus 675/20 = 33.75, gives about 46.7. At zero formamide the last term adds nothing.
	 */
	public double getResult() {
		return 81.5 + 16.6*kea.util.Math.log10(sodiumCation.getMolarity()) +
			0.41*(oligonucleotide.getPercentGCContent()) -
			(lengthadjustment/oligonucleotide.getLength()) -
			0.7*formamide.getPercentage();
	}

	public String getName() {
		return "'Marmur-Schildkraut-Doty' equation";
	}

	public String getReference() {
		return "";
	}

	public String getHTMLFormattedNotes() {
		String notes;
		notes = "";
		return notes;
	}

	public void setSequence(Oligonucleotide oligonucleotide) {
		this.oligonucleotide = oligonucleotide;
	}

	public void setLengthCorrectionFactor(double lengthadjustment) {
		this.lengthadjustment = lengthadjustment;
	}

	public void setMonovalentCation(SodiumCation sodiumCation) {
		this.sodiumCation = sodiumCation;
	}

	public void setFormamide(Formamide formamide) {
		this.formamide = formamide;
	}

	/**
	 * These defaults are applied through the one-argument and no-argument constructors.
	 */
	public static final double DEFAULT_LENGTH_CORRECTION_FACTOR = 675.0;
	public static final double DEFAULT_MOLAR_CATION_CONCENTRATION = 0.05;
	public static final double DEFAULT_PERCENT_FORMAMIDE = 0.0;
}
