/*
 * Builds Sequence objects through overloads that all delegate to the _Sequence constructor. Each
 * shorter overload fills in defaults: Orientation.UNKNOWN, Status.Selected and Summary.Unknown,
 * with 0 for both the five prime and three prime positions. Validation is left to that
 * constructor, so every overload throws the same three exceptions for empty input, illegal
 * characters or mixed T and U bases. The private constructor keeps the class from being
 * instantiated.
 */
package kea.database;

import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.sequences.nucleicAcid.Orientation;

public class SequenceFactory {
	
	private SequenceFactory() {}
	
	public static Sequence createSequence(String sequence,
										  String name,
										  String code) throws NonIUBCharacterException,
	 														  IllegalSequenceException,
	 														  NullSequenceException {
		return new _Sequence(sequence, name, code, Orientation.UNKNOWN, Status.Selected, Summary.Unknown, 0, 0);
	}
	
	public static Sequence createSequence(String sequence,
			  							  String name,
			  							  String code,
			  							  Orientation orientation) throws NonIUBCharacterException,
			  															  IllegalSequenceException,
			  															  NullSequenceException {
		return new _Sequence(sequence, name, code, orientation, Status.Selected, Summary.Unknown, 0, 0);
	}
	
	public static Sequence createSequence(String sequence,
			  							  String name,
			  							  String code,
			  							  Orientation orientation,
			  							  Status status) throws NonIUBCharacterException,
			  															  IllegalSequenceException,
			  															  NullSequenceException {
		return new _Sequence(sequence, name, code, orientation, status, Summary.Unknown, 0, 0);
	}
	
	/**
	 * Even this fullest overload fixes both end positions at 0; callers set them afterwards
	 * through setFivePrimePosition and setThreePrimePosition.
	 */
	public static Sequence createSequence(String sequence,
			  							  String name,
			  							  String code,
			  							  Orientation orientation,
			  							  Status status,
			  							  Summary summary) throws NonIUBCharacterException,
			  															  IllegalSequenceException,
			  															  NullSequenceException {
		return new _Sequence(sequence, name, code, orientation, status, summary, 0, 0);
	}
}
