/*
 * Extends Oligonucleotide with a setter that replaces the held sequence string.
 */
package kea.sequences.nucleicAcid;

public interface OligonucleotideBuffer extends Oligonucleotide
{
	public void setSequenceString(String sequence);
}
