package kea.sequences.nucleicAcid;

/**
 * Static factory whose methods each build a new NucleicAcidSequenceObject from the string. The
 * result is returned as one of the interfaces it implements. The private constructor stops anyone
 * creating an instance.
 */
public class NucleicAcidFactory
{
	private NucleicAcidFactory()
	{
	}

	public static Oligonucleotide createOligonucleotide(String sequence)
	{
		return new NucleicAcidSequenceObject(sequence);
	}

	public static OligonucleotideBuffer createOligonucleotideBuffer(String sequence)
	{
		return new NucleicAcidSequenceObject(sequence);
	}

	public static NucleicAcidSequence createNucleicAcidSequence(String sequence)
	{
		return new NucleicAcidSequenceObject(sequence);
	}

	public static NucleicAcidSequenceManipulator createNucleicAcidSequenceManipulator(String sequence)
	{
		return new NucleicAcidSequenceObject(sequence);
	}
}
