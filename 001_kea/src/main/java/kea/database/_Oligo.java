package kea.database;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.sequences.nucleicAcid.Orientation;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.sequences.nucleicAcid.SequenceUtil;

final class _Oligo implements Oligo {
	 
	private final String _sequence;
	private final Orientation _orientation;
	private final Pattern _pattern;
	private final Matcher _matcher;
	
	/**
	 * Instantiates and initializes the oligonucleotide, its pattern and its matcher.
	 * 
	 * @param sequence
	 * @param orientation
	 * @throws NonIUBCharacterException
	 * @throws IllegalSequenceException
	 * @throws NullSequenceException
	 */
	protected _Oligo(final String sequence,
						final Orientation orientation) throws NonIUBCharacterException,
																	IllegalSequenceException,
																	NullSequenceException {
		// ensure length is not zero or sequence is not null
		if (sequence == null || sequence.length() == 0) {
			throw new NullSequenceException("No oligonucleotide supplied.");
		}
		// ensure no non-IUB chars
		if (SequenceUtil.containsNonIUBCharacter(sequence)) {
			throw new NonIUBCharacterException(
				 "Oligonucleotide contains one or more illegal base characters.");
		}
		// ensure no T and U bases mixing
		if (SequenceUtil.containsBothTAndUBases(sequence)) {
			throw new IllegalSequenceException(
				"Oligonucleotide contains both T and U bases.", sequence);
		}
		_sequence = sequence;
		_orientation = orientation;
		_pattern = SequenceConvertor.getSimplePattern(_sequence);
		_matcher = _pattern.matcher("");
	}
	
	public Orientation getOrientation() { return _orientation; }
	
	public String getSequence() { return _sequence; }
	
	public Pattern getPattern() { return _pattern; }
	
	public Matcher getMatcher() { return _matcher; }
	
	public Matcher getMatcher(CharSequence input) { return _matcher.reset(input); }
}
