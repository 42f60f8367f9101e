package kea.sequences.nucleicAcid.tm.nearestNeighbour;

import kea.sequences.nucleicAcid.Oligonucleotide;

/**
 *  The DeltaCalculator interface has to be implemented by the classes that
 *  calculate the thermodynamic parameters used in the various nearest-
 *  neighbour models.
 */
public interface DeltaCalculator {

    public double getValue(Oligonucleotide oligo);

}
