/*
 * Collects what a Clustal parser reports and turns it into an aligned collection. The parser calls
 * sequence once per record and consensus for the consensus line. getAlignedSequenceCollection must
 * run after parsing, since it reads whatever the lists and consensus field hold at that moment.
 */
package kea.database.aligned;

import java.util.ArrayList;

import kea.exceptions.AlignmentException;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.MissingDataException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.parsers.AlignedFileHandler;
import kea.parsers.clustal.ClustalFileHandler;
import kea.util.Array;

/**
 * Used to parse nucleotide sequences loaded in Clustal format.
 *
 */
class MyClustalFileHandler implements ClustalFileHandler, AlignedFileHandler
{
  private String _consensus; 
  private ArrayList _headers;
  private ArrayList _sequences;
  
  /**
   * Create a MyClustalFileHandler object.
   */
  public MyClustalFileHandler()
  {
    _headers = new ArrayList();
    _sequences = new ArrayList();
  }
  
  // ------------------------------------
  // Implement ClustalFileHandler Methods  
  // ------------------------------------
 
  public void consensus(String consensus) 
  throws DatabaseParserException
  {
    // A later call replaces an earlier one, so only the last consensus passed is kept.
    _consensus = consensus;
  }

  public void sequence(String name, String sequence) 
  throws DatabaseParserException, NonIUBCharacterException, RecordConflictException
  {
    // Both lists grow together, so index i in each belongs to the same record; duplicate names are
    // kept without any check here.
    _headers.add(name);
    _sequences.add(sequence);
  }

  /**
   * Builds the AlignedSequenceCollection from the parsed names, sequences and consensus.
   */
  public AlignedSequenceCollection getAlignedSequenceCollection()
  throws MissingDataException, AlignmentException
  {
    // The collection constructor throws MissingDataException for mismatched counts, no records or
    // an empty consensus, and AlignmentException for unequal lengths, so "AC-G" with "ACG" fails.
    return AlignedSequenceCollectionFactory
              .createAlignedSequenceCollection(
                Array.toStringArray(_headers),
                Array.toStringArray(_sequences),
                _consensus);
  }
  
} // end of class
