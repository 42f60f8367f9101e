package kea.exceptions;

import kea.sequences.nucleicAcid.NucleicAcidType;

/**
 * This exception Class is used whenever one nucleic acid type is
 * required and another one is found.
 */
public class WrongNucleicAcidException extends Exception
{
	private final NucleicAcidType _nucleicAcidType;

	/**
	 * Constructs a new WrongNucleicAcidException
	 * @param nucleicAcidType the class type that was accepted
	 */
	public WrongNucleicAcidException(NucleicAcidType nucleicAcidType)
	{
		_nucleicAcidType = nucleicAcidType;

	}

    /**
     * Constructs a new WrongNucleicAcidException
     * @param nucleicAcidType the class type that was accepted
     * @param message  a string that describes the exception
     */
	public WrongNucleicAcidException(NucleicAcidType nucleicAcidType, String message)
	{
		super(message);
		_nucleicAcidType = nucleicAcidType;
	}

	/**
	 * Returns the correct NucleicAcidType that is the proper class of NucleicAcid
	 */
	public NucleicAcidType getCorrectNucleicAcidType()
	{
		return _nucleicAcidType;
	}
}
