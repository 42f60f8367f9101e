/*
 * Extends the general calculator contract with HTML-formatted notes for melting-temperature
 * calculators.
 */
package kea.sequences.nucleicAcid.tm;

import kea.equation.Calculator;

public
interface TmCalculator
	extends Calculator {

	String getHTMLFormattedNotes();
}
