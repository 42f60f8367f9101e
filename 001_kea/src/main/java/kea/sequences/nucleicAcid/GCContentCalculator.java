package kea.sequences.nucleicAcid;

/**
 * Interface for a GC and AT Content calculator object that takes
 * IUB ambiguity codes into account.
 */
public interface GCContentCalculator
{
	/**
	 * Returns an approximation of the proportion of G or C bases.
	 * Where necessary G and C are replaced by the average ambiguity
	 * frequencies of the observed IUB ambiguity codes.
	 *
	 * @return the proportion GC content of the nucleic acid sequence
	 */
	public double getProportionGCContent();

	public double getPercentGCContent();

	public double getTotalGC();

	public double getTotalAT();
}
