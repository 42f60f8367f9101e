/*
 * Stores one validated sequence string with its name and code, which never change, alongside a
 * mutable orientation, status, summary and pair of end positions. The constructor checks the
 * string in order: null or empty first, then illegal characters, then mixed T and U bases. It
 * assigns fields only after all three checks pass, so a rejected string yields no object. The
 * setters that follow do no validation.
 */
package kea.database;

import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.SequenceUtil;

final class _Sequence implements Sequence {
	 
	private final String _sequence;
	private final String _code;
	private final String _name;
	private Orientation _orientation;
	private Status _status;
	private Summary _summary;
	/**
	 * Five and three prime positions relative to the target; they are plain values, not checked
	 * against each other or against the sequence length.
	 */
	private int _fivePrimePosition;
	private int _threePrimePosition;

	/**
	 * Instantiates and initializes the sequence and its properties.
	 * 
	 * @param sequence
	 * @param name
	 * @param code
	 * @throws NonIUBCharacterException
	 * @throws IllegalSequenceException
	 * @throws NullSequenceException
	 */
	protected _Sequence(final String sequence, final String name, final String code,
			final Orientation orientation, final Status status, final Summary summary,
			final int fivePrimePosition, final int threePrimePosition
			)
		throws NonIUBCharacterException,
				IllegalSequenceException,
				NullSequenceException {
		
		// ensure length is not zero or sequence is not null
		if (sequence == null || sequence.length() == 0) {
			// The null test relies on short-circuit ||, so a null string reaches this throw
			// instead of causing a NullPointerException in the length call.
			throw new NullSequenceException("No sequence supplied.");
		}
		// ensure no non-IUB chars (except gaps)
		if (SequenceUtil.containsNonIUBCharacter(sequence, true)) {
			throw new NonIUBCharacterException(
				 "Sequence contains one or more illegal base characters.");
		}
		// ensure no T and U bases mixing
		if (SequenceUtil.containsBothTAndUBases(sequence)) {
			throw new IllegalSequenceException(
				"Sequence contains both T and U bases.", sequence);
		}
		_sequence = sequence;
		_orientation = orientation;
		_name = name;
		_code = code;
		_status = status;
		_summary = summary;
		_fivePrimePosition = fivePrimePosition;
		_threePrimePosition = threePrimePosition;
	}
	
	public void setStatus(Status status) {
		_status = status;
	}
	
	public Status getStatus() {
		return _status;
	}
	
	public void setSummary(Summary summary) {
		_summary = summary;
	}
	
	public Summary getSummary() {
		return _summary;
	}
	
	public Orientation getOrientation() { return _orientation; }

	public void setOrientation(Orientation orientation) { _orientation = orientation; }
	
	public String getSequence() { return _sequence; }

	/**
	 * getSize and getLength both return the raw character count, so any gap characters accepted by
	 * the check above count toward it.
	 */
	public int getSize() { return _sequence.length(); }
	
	/**
	 * Positions are 0-based string indices; anything outside 0 to size-1 makes charAt throw
	 * StringIndexOutOfBoundsException.
	 */
	public char getCharAt(int pos) { return _sequence.charAt(pos); }
	
	public String getName() { return _name; }

	public String getCode() { return _code; }
	
	public int getLength() { return _sequence.length(); }
	
	public int getFivePrimePosition() { return _fivePrimePosition; }
	
	public void setFivePrimePosition(int pos) { _fivePrimePosition = pos; }
	
	public int getThreePrimePosition() { return _threePrimePosition; }
	
	public void setThreePrimePosition(int pos) { _threePrimePosition = pos; }
}
