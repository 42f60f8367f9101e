/*
 * Estimates a melting temperature as 69.3 + 0.41·%GC − L/n from an oligonucleotide's GC percentage
 * and length n, where L is a settable length correction that defaults to 650. It also supplies
 * plain and HTML text of the equation, its reference and its key values. The sequence is held by
 * reference and read on each call. With the no-argument constructor it stays null, so setSequence
 * must run before getResult or getHTMLFormattedKeys.
 */
package kea.sequences.nucleicAcid.tm;

import java.text.NumberFormat;

import kea.sequences.nucleicAcid.Oligonucleotide;

public final
class ChesterMarshakTmCalculator
	implements TmCalculator {

	private Oligonucleotide oligonucleotide;
	private double lengthadjustment;

	//cofactors are not specified
	//buffer salt concentrations are not specified

	public ChesterMarshakTmCalculator() {
		this(null);
	}

	public ChesterMarshakTmCalculator(Oligonucleotide oligonucleotide) {
		this(oligonucleotide, DEFAULT_LENGTH_CORRECTION_FACTOR);
	}

	public ChesterMarshakTmCalculator(Oligonucleotide oligonucleotide,
		double lengthadjustment) {

		this.oligonucleotide = oligonucleotide;
		this.lengthadjustment = lengthadjustment;
	}

	public String getDescription() {
		return "";
	}

	public String getEquation() {
		// The correction factor is printed as a double, for example "650.0/n".
		return "Tm = 69.3 + 0.41(%G-C) - " + lengthadjustment + "/n";
	}

	public String getHTMLFormattedEquation() {
		String equation;
		equation = "<i>T<font size='-2'><sub>m</sub></font></i> = " +
			"69.3 + 0.41(%G-C) - " + lengthadjustment + "/<i>n</i>";
		return equation;
	}

	public String getHTMLFormattedReference() {
		return "Chester, N. and Marshak, D.R. (1993). Anal. Biochem. " +
			"<b>209:</b>284-290.";
	}

	public String[] getKeys() {
		return new String[2];
	}

	public String[] getHTMLFormattedKeys() {
		String[] html;
		int i;
		NumberFormat formatter;
		String gc;

		// The GC percentage is fixed to one decimal place, so 42.857 shows as "42.9"; separators
		// follow the default locale.
		formatter = NumberFormat.getInstance();
		formatter.setMaximumFractionDigits(1);
		formatter.setMinimumFractionDigits(1);
		gc = formatter.format(oligonucleotide.getPercentGCContent());

		i = 0;
		html = new String[2];

		// An empty sequence gets the key descriptions without values, so the array holds two
		// entries either way.
		if (oligonucleotide.getLength() == 0) {
			html[i++] = "<b>%G-C</b> = GC content (%).";
			html[i++] = "<b><i>n</i></b> = Oligonucleotide length (in bases).";
		} else {
			html[i++] = "<b>%G-C</b> = GC content (%) = " + gc + " %.";
			html[i++] = "<b><i>n</i></b> = Oligonucleotide length (in bases) = "
				+ oligonucleotide.getLength() + ".";
		}
		return html;
	}

	/**
	 * For a 20-base oligo at 50% GC this gives 69.3 + 20.5 − 650/20 = 57.3. A zero length makes
	 * the double division infinite rather than throwing.
	 */
	public double getResult() {
		return 69.3 + 0.41 * (oligonucleotide.getPercentGCContent()) -
			lengthadjustment/(oligonucleotide.getLength());
	}

	public String getName() {
		return "'Chester and Marshak' equation";
	}

	public String getReference() {
		return "Chester, N. and Marshak, D.R. (1993). Anal. Biochem. " +
			"209:284-290";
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

	/**
	 * This default is used by the one-argument and no-argument constructors.
	 */
	public static final double DEFAULT_LENGTH_CORRECTION_FACTOR = 650.0;
}
