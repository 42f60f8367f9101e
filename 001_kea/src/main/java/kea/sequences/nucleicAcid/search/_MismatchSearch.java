package kea.sequences.nucleicAcid.search;

import java.util.regex.Matcher;

import kea.exceptions.NonIUBCharacterException;
import kea.sequences.nucleicAcid.NucleicAcidFactory;
import kea.sequences.nucleicAcid.NucleicAcidSequence;
import kea.sequences.nucleicAcid.Oligonucleotide;
import kea.sequences.nucleicAcid.SequenceConvertor;

/**
 * Slides the oligonucleotide along the sequence one base at a time and keeps
 * every window with no more than the allowed number of mismatches. A base of
 * the oligo matches a base of the sequence when the oligo base's IUB regex
 * (see <code>SequenceConvertor.convertToRegex</code>) accepts it, so ambiguity
 * codes are honoured and T and U are the same base.
 */
final class _MismatchSearch implements Search
{
	private final SearchResult _maxMismatches;
	private SearchOutcomeCollection _searchOutcomeCollection;

	_MismatchSearch(SearchResult maxMismatches)
	{
		_maxMismatches = maxMismatches;
		_searchOutcomeCollection = new SearchOutcomeCollection();
	}

	public void run(Oligonucleotide oligo, NucleicAcidSequence sequence)
		throws NonIUBCharacterException
	{
		_searchOutcomeCollection = new SearchOutcomeCollection();

		Matcher[] oligoBases = SequenceConvertor.convertToRegex(oligo);
		String[] sequenceBases = SequenceConvertor.convertToStringArray(sequence);

		//The converter hands out shared matchers: use private copies.
		for (int i = 0; i < oligoBases.length; i++)
		{
			oligoBases[i] = oligoBases[i].pattern().matcher("");
		}

		final int max = _maxMismatches.getValue();
		final int length = oligoBases.length;

		for (int start = 0; length > 0 && start + length <= sequenceBases.length; start++)
		{
			int mismatches = 0;
			for (int i = 0; i < length && mismatches <= max; i++)
			{
				if (!oligoBases[i].reset(sequenceBases[start + i]).matches())
				{
					mismatches++;
				}
			}
			if (mismatches <= max)
			{
				_searchOutcomeCollection.add(new SearchOutcome(start + 1,
						start + length, SearchResult.getEnum(mismatches)));
			}
		}
	}

	public void run(String oligo, String sequence)
		throws NonIUBCharacterException
	{
		run(NucleicAcidFactory.createOligonucleotide(oligo),
			NucleicAcidFactory.createNucleicAcidSequence(sequence));
	}

	public SearchOutcomeCollection getSearchOutcomeCollection()
	{
		return _searchOutcomeCollection;
	}
}
