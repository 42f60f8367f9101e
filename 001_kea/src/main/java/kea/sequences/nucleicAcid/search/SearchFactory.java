package kea.sequences.nucleicAcid.search;

/**
 * Use this factory to create Searches.
 */
public class SearchFactory
{
	/**
	 * Constructor declared private so that cannot be used (only class methods available).
	 */
	private SearchFactory()
	{
	}

	/**
	 * Creates a search that reports every place where the oligonucleotide
	 * lines up with the sequence with no more than the specified number of
	 * mismatches.
	 */
	public static Search createMismatchSearch(SearchResult maxMismatches)
	{
		return new _MismatchSearch(maxMismatches);
	}
}
