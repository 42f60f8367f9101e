/*
 * Models search outcomes by mismatch count as nine shared constants: zero to seven mismatches,
 * plus a no-match value stored as 999. The constructor is private, so no other instances exist and
 * == identity works. getEnum maps a count or a display name back to its shared constant, and the
 * name lookup matches against the strings that toString supplies. Ordering comes in two forms:
 * compareTo ranks NoMatch below every match, while isGreaterThan and isLessThan compare the raw
 * counts, where 999 exceeds all others.
 */
package kea.sequences.nucleicAcid.search;

public class SearchResult implements Comparable {
	private int _mismatches;

	private SearchResult(int mismatches) {
		_mismatches = mismatches;
	}

	public int getValue() {
		return _mismatches;
	}

	/**
	 * Any count outside 0 to 7 maps to NoMatch, including negatives, so 8 and -1 both return
	 * NoMatch.
	 */
	public static SearchResult getEnum(int mismatches) {
		switch (mismatches) {
			case 0:
				return Match;
			case 1:
				return OneMismatch;
			case 2:
				return TwoMismatches;
			case 3:
				return ThreeMismatches;
			case 4:
				return FourMismatches;
			case 5:
				return FiveMismatches;
			case 6:
				return SixMismatches;
			case 7:
				return SevenMismatches;

			default:
				return NoMatch;
		}
	}
	/**
	 * Matching is exact and case-sensitive against toString, so "Two mismatches" returns
	 * TwoMismatches but "two mismatches" throws; a null name throws NullPointerException from
	 * equals.
	 */
	public static SearchResult getEnum(String name)
		throws IllegalArgumentException {

		if (name.equals(Match.toString())) {
			return Match;
		}
		if (name.equals(OneMismatch.toString())) {
			return OneMismatch;
		}
		if (name.equals(TwoMismatches.toString())) {
			return TwoMismatches;
		}
		if (name.equals(ThreeMismatches.toString())) {
			return ThreeMismatches;
		}
		if (name.equals(FourMismatches.toString())) {
			return FourMismatches;
		}
		if (name.equals(FiveMismatches.toString())) {
			return FiveMismatches;
		}
		if (name.equals(SixMismatches.toString())) {
			return SixMismatches;
		}
		if (name.equals(SevenMismatches.toString())) {
			return SevenMismatches;
		}
		if (name.equals(NoMatch.toString())) {
			return NoMatch;
		}

		throw new IllegalArgumentException(
			"No such SearchResult enum: " + name + ".");
	}

	/**
	 * The cast means a non-SearchResult argument throws ClassCastException. Among matches, fewer
	 * mismatches sorts first, so Match comes before TwoMismatches, and NoMatch sorts before all of
	 * them.
	 */
	public int compareTo(Object o) {

		SearchResult searchResult = (SearchResult)o;

		if (searchResult == SearchResult.NoMatch &&
			this == SearchResult.NoMatch) {

			return 0;
		}
		if (searchResult == SearchResult.NoMatch &&
			this != SearchResult.NoMatch) {

			return 1;
		}
		if (searchResult != SearchResult.NoMatch &&
			this == SearchResult.NoMatch) {

			return -1;
		}
		if (searchResult._mismatches > this._mismatches) {
			return -1;
		}
		if (searchResult._mismatches < this._mismatches) {
			return 1;
		}
		return 0;
	}

	/**
	 * This compares the raw counts, so NoMatch (999) is greater than every match here even though
	 * compareTo ranks it lowest.
	 */
	public boolean isGreaterThan(SearchResult o) {
		if (this._mismatches > o._mismatches) {
			return true;
		}
		return false;
	}

	public boolean isLessThan(SearchResult o) {
		if (this._mismatches < o._mismatches) {
			return true;
		}
		return false;
	}

	/**
	 * Every constant's count has a case, so null is only reachable for a count that no constant
	 * carries.
	 */
	public String toString() {
		switch (this._mismatches) {
			case 0:
				return "Match";
			case 1:
				return "One mismatch";
			case 2:
				return "Two mismatches";
			case 3:
				return "Three mismatches";
			case 4:
				return "Four mismatches";
			case 5:
				return "Five mismatches";
			case 6:
				return "Six mismatches";
			case 7:
				return "Seven mismatches";
			case 999:
				return "No match";
		}
		return null;
	}

	/**
	 * These are declared after the methods but are initialised when the class loads, before any
	 * static method can run.
	 */
	public static final SearchResult Match = new SearchResult(0);
	public static final SearchResult OneMismatch = new SearchResult(1);
	public static final SearchResult TwoMismatches = new SearchResult(2);
	public static final SearchResult ThreeMismatches = new SearchResult(3);
	public static final SearchResult FourMismatches = new SearchResult(4);
	public static final SearchResult FiveMismatches = new SearchResult(5);
	public static final SearchResult SixMismatches = new SearchResult(6);
	public static final SearchResult SevenMismatches = new SearchResult(7);
	public static final SearchResult NoMatch = new SearchResult(999);
}
