/*
 * Adds to the sequence-manipulation and GC-content contracts two boolean settings, each with a
 * getter and setter, that govern output string form.
 */
package kea.sequences.nucleicAcid;

public interface Oligonucleotide extends NucleicAcidSequenceManipulator, GCContentCalculator
{
	public boolean isOutputStringToUppercase();
	public void    setOutputStringToUppercase(boolean outputStringToUppercase);

	public boolean isOutputStringWithGaps();
	public void    setOutputStringWithGaps(boolean outputStringWithGaps);
}
