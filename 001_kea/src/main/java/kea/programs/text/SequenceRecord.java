/*
 * Defines the contract through which callers read and replace a nucleic acid sequence, test for
 * emptiness, obtain its position key and set named properties; SequencePanel hands out its field
 * as this type.
 */
package kea.programs.text;

import kea.exceptions.NonIUBCharacterException;
import kea.sequences.nucleicAcid.NucleicAcidSequence;
import kea.sequences.nucleicAcid.position.PositionKey;

public interface SequenceRecord {

  public static final String SEQUENCE_PROPERTY = "sequence";

  NucleicAcidSequence getSequence(boolean showW);

  void setSequence(NucleicAcidSequence sequence);

  PositionKey getPositionKey() throws NonIUBCharacterException;

  boolean isEmpty();

  void setProperty(String propertyName, String propertyValue) 
          throws IllegalArgumentException, UnsupportedOperationException;
}
