package kea.sequences.nucleicAcid.search;

/**
 * One place where a search found the oligonucleotide: its 1-based, inclusive
 * start and end positions and how well it matched.
 */
public final class SearchOutcome
{
	private final int _startPosition;
	private final int _endPosition;
	private final SearchResult _searchResult;

	SearchOutcome(int startPosition, int endPosition, SearchResult searchResult)
	{
		_startPosition = startPosition;
		_endPosition = endPosition;
		_searchResult = searchResult;
	}

	public int getStartPosition()
	{
		return _startPosition;
	}

	public int getEndPosition()
	{
		return _endPosition;
	}

	public SearchResult getSearchResult()
	{
		return _searchResult;
	}
}
