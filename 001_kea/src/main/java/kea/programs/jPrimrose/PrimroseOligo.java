/*
 * An oligonucleotide that is validated and converted to DNA at construction, with a compiled
 * pattern for searching records and per-search state about where and how well it matched. During a
 * search, callers record for each record a SearchOutcome, a sequence length and a score through
 * incrementScore. The hit and total counts then give percentage hit rates for targets and
 * non-targets. reset clears the per-search state but keeps the sequence, pattern and matcher, so
 * the same instance can be searched again.
 */
package kea.programs.jPrimrose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.database.Oligo;
import kea.database.Record;
import kea.database.RecordType;
import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.sequences.nucleicAcid.BasicGCContentCalculator;
import kea.sequences.nucleicAcid.NucleicAcidFactory;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.sequences.nucleicAcid.SequenceUtil;
import kea.sequences.nucleicAcid.search.SearchOutcome;
import kea.sequences.nucleicAcid.search.SearchResult;
import kea.sequences.nucleicAcid.tm.ChesterMarshakTmCalculator;
import kea.sequences.nucleicAcid.tm.TmCalculatorType;
import kea.sequences.nucleicAcid.tm.WallaceRuleTmCalculator;

/**
     Represents an oligonucleotide, e.g. probe or primer.
*/
public final class PrimroseOligo implements Oligo {

	private final String _sequence;
	private final Orientation _orientation;
	private final Pattern _pattern;
	/**
	 * A single Matcher, created on empty input and reused; each getMatcher(seq) call resets it, so
	 * every holder of the matcher sees the newest input and loses any earlier match state.
	 */
	private final Matcher _matcher;
	private int _targetHits = 0;
	/**
	 * Counts every target record scored, matched or not, and is the divisor in
	 * getPercentTargetHits; _totalNonTargets plays the same role for non-targets.
	 */
	private int _totalTargets = 0;
	private int _nonTargetHits = 0;
	private int _totalNonTargets = 0;
	private boolean _failed = false;
	private final BasicGCContentCalculator _gcCalculator;
	private boolean _searchComplete = false;
	/**
	 * Keyed by Record; these keys are the records that getRecords returns.
	 */
	private final HashMap _searchOutcomes;
	/**
	 * Boxed lengths per record, filled separately from the outcomes.
	 */
	private final HashMap _sequenceLengths;
	
	
	public PrimroseOligo(String sequence, Orientation orientation) 
			throws NonIUBCharacterException, 
					IllegalSequenceException,
					NullSequenceException {
					    					    
		// After a null test, the checks run on the raw input in this order, so input that breaks
		// several rules reports the first one: characters outside the IUB set, then a mix of T and
		// U, then emptiness.
		if(sequence == null) {
			throw new NullSequenceException("No oligonucleotide supplied.");
		}
		
		if(SequenceUtil.containsNonIUBCharacter(sequence)) {
			throw new NonIUBCharacterException("Oligonucleotide contains one or more illegal base characters.");
		}
			
		if(SequenceUtil.containsBothTAndUBases(sequence)) {
			throw new IllegalSequenceException("Oligonucleotide contains both T and U bases.", sequence);
		}
			
		if(sequence.length() == 0) {
			throw new NullSequenceException("No oligonucleotide supplied.");
		}
		
		// The pattern, matcher, GC calculator, melting temperature and toString all use this
		// converted DNA form, not the raw input.
		_sequence = SequenceConvertor.convertTo(NucleicAcidType.DNA, sequence);
		_orientation = orientation;
		_pattern = SequenceConvertor.getSimplePattern(_sequence);
		_matcher = _pattern.matcher("");
		_gcCalculator = new BasicGCContentCalculator(_sequence);
		_searchOutcomes = new HashMap();
		_sequenceLengths = new HashMap();
	}
	
	
	public Orientation getOrientation() {
		return _orientation;
	}
	
		
	public String getSequence() {
		return _sequence;
	}

	
	public Pattern getPattern() {
		return _pattern;
	}


	public Matcher getMatcher() {
		return _matcher;
	}
	
	
	public Matcher getMatcher(CharSequence seq) {
		// reset returns the same shared matcher, now reading seq from its start.
		return _matcher.reset(seq);
	}
	
	
	/**
	 * Every call adds the record to its type's total, and a result other than NoMatch also adds a
	 * hit. For example, two targets scored, one of them NoMatch, give _totalTargets 2, _targetHits
	 * 1 and a 50.0 percentage.
	 */
	public void incrementScore(Record record, SearchResult searchResult) {
		
		RecordType recordType = record.getRecordType();

		if(recordType == RecordType.Target) {
			_totalTargets++;
		}
		else {
			_totalNonTargets++;
		}
		
		if(searchResult != SearchResult.NoMatch) {
			if(recordType == RecordType.Target) {
				_targetHits++;
			}
			else {
				_nonTargetHits++;
			}		
		}
	}
	
	
	/**
	 * Only records given an outcome through addSearchOutcome appear, in unspecified HashMap order;
	 * records scored only through incrementScore do not.
	 */
	public Record[] getRecords() {
		Set keys = _searchOutcomes.keySet();
		Record[] records = new Record[keys.size()];
		keys.toArray(records);
		return records;
	}
	
	
	/**
	 * Filters getRecords by type; getNonTargetRecords takes every type other than Target, so the
	 * two lists split the records between them.
	 */
	public Record[] getTargetRecords() {
		ArrayList al = new ArrayList();
		Record[] records = getRecords();
		for(int i = 0; i < records.length; i++) {
			if(records[i].getRecordType() == RecordType.Target) {
				al.add(records[i]);
			}
		}
		Record[] targets = new Record[al.size()];
		al.toArray(targets);
		return targets;
	}


	public Record[] getNonTargetRecords() {
		ArrayList al = new ArrayList();
		Record[] records = getRecords();
		for(int i = 0; i < records.length; i++) {
			if(records[i].getRecordType() != RecordType.Target) {
				al.add(records[i]);
			}
		}
		Record[] nonTargets = new Record[al.size()];
		al.toArray(nonTargets);
		return nonTargets;
	}

	public void addSearchOutcome(Record record, SearchOutcome searchOutcome) {
		_searchOutcomes.put(record, searchOutcome);
	}
	

	public void addSequenceLength(Record record, int length) {
		_sequenceLengths.put(record, new Integer(length));
	}


	public int getSequenceLength(Record record) {
		// Throws NullPointerException when no length was added for the record, because the map
		// returns null before the unboxing.
		return ((Integer)_sequenceLengths.get(record)).intValue();
	}


	public SearchResult getSearchResult(Record record) {
		// This getter and the two position getters below throw NullPointerException for a record
		// with no added outcome.
		return ((SearchOutcome)_searchOutcomes.get(record)).getSearchResult();
	}


	public int getStartPosition(Record record) {
		return ((SearchOutcome)_searchOutcomes.get(record)).getStartPosition();
	}


	public int getEndPosition(Record record) {
		return ((SearchOutcome)_searchOutcomes.get(record)).getEndPosition();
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

    
    public float getPercentTargetHits() {
        // Float division of hits by scored targets, times 100: 3 hits from 4 targets give 75.0.
        // With no targets scored, 0/0 yields NaN rather than an exception.
        return ( (float)_targetHits / (float)_totalTargets * 100f);
    }

    
    public float getPercentNonTargetHits() {
        return ( (float)_nonTargetHits / (float)_totalNonTargets * 100f);
    }
    

    /**
     * Builds a new oligonucleotide from the stored DNA sequence on every call; any other
     * calculator type throws IllegalArgumentException naming that type.
     */
    public double getMeltingTemperature(TmCalculatorType type) {        
        if(type == TmCalculatorType.Wallace) {
            return new WallaceRuleTmCalculator(NucleicAcidFactory.createOligonucleotide(_sequence)).getResult();
        }
        else if(type == TmCalculatorType.ChesterMarshak) {
            return new ChesterMarshakTmCalculator(NucleicAcidFactory.createOligonucleotide(_sequence)).getResult();
        }
        else {
            throw new IllegalArgumentException("'" + type + "'" + " is not currently supported.");
        }
    }

    public int getDegeneracy() {
        return SequenceUtil.countDegenerateBases(getSequence());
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


	/**
	 * Leaves _searchComplete unchanged, so callers set that flag separately.
	 */
	public void reset() {
		_targetHits = 0;
		_nonTargetHits = 0;
		_totalTargets = 0;
		_totalNonTargets = 0;
		_failed = false;
		_sequenceLengths.clear();
		_searchOutcomes.clear();
	}
	
	
	public void setSearchComplete(boolean b) {
		_searchComplete = b;
	}
	

	public boolean searchComplete() {
		return _searchComplete;
	}
	
	
	/**
	 * Returns the converted DNA sequence, not the string that was passed in.
	 */
	public String toString() {
		return _sequence;
	}
}
