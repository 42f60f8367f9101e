/*
 * Common abstract parent that makes every sequence type a Compound.
 */
package kea.sequences;

import kea.chemistry.Compound;

public abstract class SequenceObject extends Compound
{
}
