package kea.sequences.nucleicAcid.search;

import kea.exceptions.NonIUBCharacterException;
import kea.sequences.nucleicAcid.NucleicAcidSequence;
import kea.sequences.nucleicAcid.Oligonucleotide;

/**
 * Looks for an oligonucleotide within a sequence. Create one with
 * <code>SearchFactory</code>, call <code>run</code> and then read the hits
 * from <code>getSearchOutcomeCollection</code>.
 *
 * @see SearchFactory
 */
public interface Search
{
	/**
	 * Searches the sequence for the oligonucleotide. Positions of the outcomes
	 * are 1-based and inclusive, counted along the sequence as given.
	 *
	 * @throws NonIUBCharacterException if either contains a character that is
	 * not an IUB base (the outcome collection is then left empty).
	 */
	public void run(Oligonucleotide oligo, NucleicAcidSequence sequence)
		throws NonIUBCharacterException;

	/**
	 * As <code>run(Oligonucleotide, NucleicAcidSequence)</code> for plain strings.
	 */
	public void run(String oligo, String sequence)
		throws NonIUBCharacterException;

	/**
	 * Gets the outcomes of the last run; an empty collection (never null)
	 * before a run or after a failed one.
	 */
	public SearchOutcomeCollection getSearchOutcomeCollection();
}
