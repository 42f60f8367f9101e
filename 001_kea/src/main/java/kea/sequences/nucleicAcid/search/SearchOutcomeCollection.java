package kea.sequences.nucleicAcid.search;

import java.util.ArrayList;

/**
 * The outcomes of a search, in order along the sequence.
 */
public final class SearchOutcomeCollection
{
	/**
	 * The outcome given as best when nothing matched.
	 */
	private static final SearchOutcome NO_MATCH =
		new SearchOutcome(0, 0, SearchResult.NoMatch);

	private final ArrayList _searchOutcomes = new ArrayList();

	SearchOutcomeCollection()
	{
	}

	void add(SearchOutcome searchOutcome)
	{
		_searchOutcomes.add(searchOutcome);
	}

	public int getSize()
	{
		return _searchOutcomes.size();
	}

	public SearchOutcome getSearchOutcome(int index)
	{
		return (SearchOutcome) _searchOutcomes.get(index);
	}

	/**
	 * Gets the outcome with the fewest mismatches (the first of equals), or an
	 * outcome whose result is <code>SearchResult.NoMatch</code> (positions 0)
	 * when there is none; never null.
	 */
	public SearchOutcome getBestSearchOutcome()
	{
		SearchOutcome best = NO_MATCH;
		for (int i = 0; i < getSize(); i++)
		{
			if (getSearchOutcome(i).getSearchResult().isLessThan(best.getSearchResult()))
			{
				best = getSearchOutcome(i);
			}
		}
		return best;
	}
}
