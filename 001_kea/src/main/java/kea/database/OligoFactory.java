/*
 * Static factory that builds an Oligo as an _Oligo from a sequence and orientation, passing on the
 * three sequence exceptions the constructor may throw.
 */
package kea.database;

import kea.exceptions.IllegalSequenceException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.NullSequenceException;
import kea.sequences.nucleicAcid.Orientation;

public class OligoFactory{

	private OligoFactory(){}
	
	public static Oligo createOligo(String sequence, Orientation orientation)
																throws NonIUBCharacterException,
																			 IllegalSequenceException,
																			 NullSequenceException{

		return new _Oligo(sequence, orientation);
	}
}
