/*
 * Maps each Correction constant to the calculator that applies it and passes the gap penalty
 * through unchanged.
 */
package kea.phylogeny.distance;

public class DistanceCalculatorFactory {

	private DistanceCalculatorFactory() {}
	
	public static DistanceCalculator create(Correction type, int gapPenalty) { 
		// Reference comparison works because Correction's private constructor limits instances to
		// its three constants; a null type falls through to the exception.
		if (type == Correction.None) {
			return new _NoCorrectionCalculator(gapPenalty);
		}
		else if (type == Correction.JukesAndCantor) {
			return new _JukesAndCantorCalculator(gapPenalty);
		}
		else if (type == Correction.HugenholtzAndHuber) {
			return new _HugenholtzAndHuberCorrectionCalculator(gapPenalty);
		}
		else {
			throw new IllegalArgumentException("Correction '" + type + "' not currently supported.");
		}
	}
}
