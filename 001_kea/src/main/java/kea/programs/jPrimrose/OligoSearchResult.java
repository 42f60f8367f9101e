/*
 * Records how one Oligo matched each searched Record and keeps running hit counts split by record
 * type. addSearchResult stores the result under its record and, unless the result is NoMatch,
 * increments the target or non-target count; getHits sums the two. The GC calculator is built once
 * from the oligo's sequence, while degeneracy is counted again on each call. The failed flag is
 * only set and read by callers and never changes the counts.
 */
package kea.programs.jPrimrose;

import java.util.HashMap;

import kea.database.Oligo;
import kea.database.Record;
import kea.database.RecordType;
import kea.sequences.nucleicAcid.BasicGCContentCalculator;
import kea.sequences.nucleicAcid.SequenceUtil;
import kea.sequences.nucleicAcid.search.SearchResult;
import kea.sequences.nucleicAcid.tm.TmCalculatorType;

/**
 * Search results of a single oligo against a set of records.
 */
public class OligoSearchResult {

	private final Oligo _oligo;
	private int _targetHits;
	private int _nonTargetHits;
	private boolean _failed;
	private final BasicGCContentCalculator _gcCalculator;
	/**
	 * Maps each Record to its SearchResult; a record with no entry gives null from
	 * getSearchResult.
	 */
	private final HashMap _searchResults;
		
	
	public OligoSearchResult(Oligo oligo) {
		
		_oligo = oligo;
		_gcCalculator = new BasicGCContentCalculator(oligo.getSequence());	

		_searchResults = new HashMap();
		_failed = false;
	}

	
	public Oligo getOligo() {
		return _oligo;
	}
	
	
	public SearchResult getSearchResult(Record record) {
		return (SearchResult)_searchResults.get(record);
	}
	

	public void addSearchResult(Record record, SearchResult searchResult) {

		// A second result for the same record replaces the stored one but is counted again, so the
		// counts reflect every call rather than distinct records.
		_searchResults.put(record, searchResult);
		
		if(searchResult != SearchResult.NoMatch) {
			// Any record type other than Target counts as a non-target hit.
			if(record.getRecordType() == RecordType.Target) {
				_targetHits++;
			}
			else {
				_nonTargetHits++;
			}		
		}
	}
	
	
	public int getHits() {
		return (_targetHits + _nonTargetHits);		
	}

	public int getTargetHits() {
		return _targetHits;		
	}

	public int getNonTargetHits() {
		return _nonTargetHits;		
	}
    
    public int getMeltingTemperature(TmCalculatorType type) {
        throw new UnsupportedOperationException();
    }

    public int getDegeneracy() {
       return SequenceUtil.countDegenerateBases(_oligo.getSequence());
    }
	
    public double getPercentGCContent() {
       return _gcCalculator.getPercentGCContent();
    }
	
    public int getNumberOfSelfComplementaryBases() {
        throw new UnsupportedOperationException();                     
    }
    
	
	public void setFailed(boolean b) {
		_failed = b;
	}
	
		
	public boolean hasFailed() {
		return _failed;
	}
}
