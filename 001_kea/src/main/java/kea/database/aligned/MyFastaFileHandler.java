package kea.database.aligned;

import java.util.ArrayList;

import kea.exceptions.AlignmentException;
import kea.exceptions.ConsensusException;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.MissingDataException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.parsers.AlignedFileHandler;
import kea.parsers.fasta.FastaFileHandler;

/**
 * Used to parse nucleotide sequences loaded in Fasta format.
 *
 */
class MyFastaFileHandler implements FastaFileHandler, AlignedFileHandler
{
  private ArrayList _names;
  private ArrayList _sequences;
  
  /**
   * Create a MyFastaFileHandler object.
   */
  public MyFastaFileHandler()
  {
    _names = new ArrayList();
    _sequences = new ArrayList();
  }
  
  // ----------------------------------
  // Implement FastaFileHandler Methods  
  // ----------------------------------
  public void recordStart()
  throws DatabaseParserException
  { /* Not needed. */ }

  public void header(String header, String code) 
  throws DatabaseParserException, RecordConflictException, NonIUBCharacterException
  {
    _names.add(header);
  }

  public void sequence(String sequence) 
  throws DatabaseParserException, NonIUBCharacterException
  {
    _sequences.add(sequence);
  }

  public void recordEnd()
  throws DatabaseParserException
  { /* Not needed. */ }

  /**
   * Builds the AlignedSequenceCollection from the parsed names and sequences; the
   * consensus is generated. The number of names must match the number of sequences.
   */
  public AlignedSequenceCollection getAlignedSequenceCollection()
  throws MissingDataException, AlignmentException, ConsensusException 
  {
    if (_sequences.size() != _names.size())
      throw new MissingDataException("Sequences (n=" + _sequences.size() + 
          ") and names (n=" + _names.size() + ") do not match!");
    else if (_sequences.size() == 0) 
      throw new MissingDataException(
        "No sequence or name data stored: method must be called after file has been parsed");
    
    String[] sequences = new String[_sequences.size()];
    _sequences.toArray(sequences);
    
    String[] names = new String[_names.size()];
    _names.toArray(names);
    
    return AlignedSequenceCollectionFactory.createAlignedSequenceCollection(names, sequences);
  }
  
} // end of class
