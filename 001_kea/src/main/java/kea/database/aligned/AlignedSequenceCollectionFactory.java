package kea.database.aligned;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;

import kea.algorithm.alignment.ConsensusGeneratorFactory;
import kea.algorithm.alignment.MultipleSequencesType;
import kea.exceptions.AlignmentException;
import kea.exceptions.ConsensusException;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.MissingDataException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.io.FileType;
import kea.parsers.clustal.ClustalFileParser;
import kea.parsers.clustal.ClustalFileParserFactory;
import kea.parsers.fasta.FastaFileParser;
import kea.parsers.fasta.FastaFileParserFactory;

/**
 * Factory for creating AlignedSequenceCollections.
 */
public class AlignedSequenceCollectionFactory
{
  /**
   * Private to prevent instantiation.
   */
  private AlignedSequenceCollectionFactory(){}
  
  
	/**
   * Creates an AlignedSequenceCollection from the supplied names, sequences and consensus string.
   * @param names The sequence names.
   * @param sequences The sequence strings (aligned).
   * @param consensus The consensus string for this alignment.
   * @exception MissingDataException Thrown if either the names or sequences are empty. Also thrown
   * if there is a data mismatch, i.e. sequence in sequence array does not correspond to relevant
   * name.
   * @exception AlignmentException Thrown if the sequences do not appear to be aligned.
   */
	public static AlignedSequenceCollection createAlignedSequenceCollection(
	      String[] names, String[] sequences, String consensus)
	throws MissingDataException, AlignmentException
	{
    return new _AlignedSequenceCollection(names, sequences, consensus);
	}
	
  /**
   * Construct AlignedSequences object from array of AlignedSequence objects.
   * @param seqs The array of AlignedSequence objects.
   * @exception AlignmentException Thrown if the sequences do not appear to be aligned.
   */
  public static AlignedSequenceCollection createAlignedSequenceCollection(
      AlignedSequence[] seqs)
  throws AlignmentException
  {
    return new _AlignedSequenceCollection2(seqs);
  }
	
  /**
   * Create an aligned sequence collection from an array of aligned sequence strings and 
   * name strings. The consensus string will be automatically generated.
   * 
   * @param names array of names.
   * @param seqStrings array of gapped aligned sequences.
   * @exception MissingDataException Thrown if either the names or sequences are empty. Also thrown
   * if there is a data mismatch, i.e. sequence in sequence array does not correspond to relevant
   * name.
   * @exception AlignmentException Thrown if the sequences do not appear to be aligned.
   * @exception ConsensusException Thrown if consensus string cannot be generated.
   */
  public static AlignedSequenceCollection createAlignedSequenceCollection(
      String[] names, String[] seqStrings) 
  throws MissingDataException, AlignmentException, ConsensusException
  {
    String consensus = null;
    try { consensus = ConsensusGeneratorFactory
      .getConsensusGenerator(MultipleSequencesType.Aligned)
      .getConsensus(seqStrings)
      .getSimpleString();
    }
    catch (NonIUBCharacterException e)
    {
      throw new ConsensusException("Illegal base characters encountered whilst "
          + "constructing consensus sequence.",
          e.getBadCharacters(),
          e.getBadSequence());
    }
    catch (Exception e) {
      throw new ConsensusException("Unexpected exception thrown whilst "
          + "constructing consensus sequence: "
          + e.getClass().getName() + " - " + e.getMessage());
    }
    
    return new _AlignedSequenceCollection(names, seqStrings, consensus);
    }
  
  /**
   * Build an AlignedSequenceCollection from the supplied file.
   * 
   * @param databaseFile A file containing sequence data.
   * @exception IOException Thrown if there is a problem reading or parsing the file.
   * @exception DatabaseParserException Thrown if problem parsing file.
   * @exception MissingDataException Thrown if a data storage is found missing.
   * @exception AlignmentException Thrown if the sequences do not appear to be aligned.
   * @exception RecordConflictException Thrown if a record name is duplicated but the sequence 
   * differs.
   * @exception NonIUBCharacterException Thrown if an unknown nucleotide character is 
   * encountered.
   * @exception ConsensusException Thrown if consensus string cannot be generated.
   * @exception IllegalArgumentException if FileType parameter is not recognised.
   * @return The loaded file.
   */
  public static AlignedSequenceCollection createAlignedSequenceCollection(
      DatabaseFile databaseFile)
  throws IOException, MissingDataException, DatabaseParserException, AlignmentException, 
         RecordConflictException, NonIUBCharacterException, ConsensusException
  {
    FileType ft = databaseFile.getFileType();
    AlignedSequenceCollection alignedSequences = null;
    
    if (ft == FileType.CLUSTAL)
    {
      alignedSequences = AlignedSequenceCollectionFactory.clustalParse(databaseFile);
    }
    else if (ft == FileType.FASTA)
    {
      alignedSequences = AlignedSequenceCollectionFactory.fastaParse(databaseFile);
    }
    else throw new IllegalArgumentException("FileType '" + ft.toString() + "' not currently supported.");
    
    return alignedSequences;
  }
  
  /**
   * Build an AlignedSequenceCollection from the supplied file.
   * 
   * @param f A File containing sequence data (FileType must be either Clustal or Fasta).
   * @exception IOException Thrown if there is a problem reading or parsing the file.
   * @exception DatabaseParserException Thrown if problem parsing file.
   * @exception MissingDataException Thrown if a data storage is found missing.
   * @exception AlignmentException Thrown if the sequences do not appear to be aligned.
   * @exception RecordConflictException Thrown if a record name is duplicated but the sequence 
   * differs.
   * @exception NonIUBCharacterException Thrown if an unknown nucleotide character is 
   * encountered.
   * @exception ConsensusException Thrown if consensus string cannot be generated.
   * @exception IllegalArgumentException if FileType parameter is not recognised.
   * @return The loaded file.
   */
  public static AlignedSequenceCollection createAlignedSequenceCollection(File f)
  throws IOException, MissingDataException, DatabaseParserException, AlignmentException, 
         RecordConflictException, NonIUBCharacterException, ConsensusException
  {
    FileType ft = FileType.getFileType(f);
    AlignedSequenceCollection alignedSequences = null;
    
    if (ft == FileType.CLUSTAL) {
      alignedSequences = AlignedSequenceCollectionFactory.clustalParse(new DatabaseFile(f));
    }
    else if (ft == FileType.FASTA) {
      alignedSequences = AlignedSequenceCollectionFactory.fastaParse(new DatabaseFile(f));
    }
    else {
      throw new IllegalArgumentException("FileType '" + ft.toString() + "' not currently supported.");
    }
    
    return alignedSequences;
  }
  
  public static AlignedSequenceCollection createAlignedSequenceCollection(BufferedReader br) 
  throws MissingDataException, IOException, DatabaseParserException, AlignmentException, RecordConflictException, NonIUBCharacterException, ConsensusException
  {
    // File is presumed to be Fasta format.
    return AlignedSequenceCollectionFactory.fastaParse(br);
  }
  
  /**
   * Returns the AlignedSequenceCollection loaded in from 'dbf'.
   * 
   * @param dbf The file to parse.
   * @exception IOException Thrown if there is a problem reading or parsing the file.
   * @exception DatabaseParserException Thrown if problem parsing file.
   * @exception MissingDataException Thrown if a data storage is found missing.
   * @exception AlignmentException Thrown if the sequences do not appear to be aligned.
   * @exception RecordConflictException Thrown if a record name is duplicated but the sequence 
   * differs.
   * @exception NonIUBCharacterException Thrown if an unknown nucleotide character is 
   * encountered.
   * @exception ConsensusException Thrown if consensus string cannot be generated.
   * @return The AlignedSequenceCollection.
   */
  private static AlignedSequenceCollection clustalParse(DatabaseFile dbf) 
  throws IOException, MissingDataException, DatabaseParserException, AlignmentException,
         RecordConflictException, NonIUBCharacterException, ConsensusException
  {
    ClustalFileParser clustalParser = ClustalFileParserFactory.newInstance().newParser();
    MyClustalFileHandler alignedFileHandler = new MyClustalFileHandler();
    
    clustalParser.parse(dbf, alignedFileHandler);
    return alignedFileHandler.getAlignedSequenceCollection();
  }
  
  /**
   * Parse a reader that is thought to be formatted in FASTA format.
   * 
   * @param br The reader already loaded with sequence data.
   * @exception IOException Thrown if there is a problem reading or parsing the file.
   * @exception MissingDataException Thrown if a data storage is found missing.
   * @exception AlignmentException Thrown if the sequences do not appear to be aligned.
   * @exception DatabaseParserException Thrown if problem parsing file.
   * @exception RecordConflictException Thrown if a record name is duplicated but the sequence 
   * differs.
   * @exception NonIUBCharacterException Thrown if an unknown nucleotide character is 
   * encountered.
   * @exception ConsensusException Thrown if consensus string cannot be generated.
   * @return The parsed file.
   */
  private static AlignedSequenceCollection fastaParse(BufferedReader br)
  throws IOException, MissingDataException, DatabaseParserException, AlignmentException,
         RecordConflictException, NonIUBCharacterException, ConsensusException
  {
    FastaFileParser fastaParser = FastaFileParserFactory.newInstance().newParser();
    MyFastaFileHandler alignedFileHandler = new MyFastaFileHandler();
    
    fastaParser.parse(br, alignedFileHandler);
    return alignedFileHandler.getAlignedSequenceCollection();
  }
    
  /**
   * Returns the AlignedSequenceCollection loaded in from 'dbf'.
   * 
   * @param dbf The file to parse.
   * @exception IOException Thrown if there is a problem reading or parsing the file.
   * @exception MissingDataException Thrown if a data storage is found missing.
   * @exception AlignmentException Thrown if the sequences do not appear to be aligned.
   * @exception RecordConflictException Thrown if a record name is duplicated but the sequence 
   * differs.
   * @exception DatabaseParserException Thrown if problem parsing file.
   * @exception NonIUBCharacterException Thrown if an unknown nucleotide character is 
   * encountered.
   * @exception ConsensusException Thrown if consensus string cannot be generated.
   * @return The AlignedSequenceCollection.
   */
  private static AlignedSequenceCollection fastaParse(DatabaseFile dbf) 
  throws IOException, MissingDataException, DatabaseParserException, AlignmentException,
         RecordConflictException, NonIUBCharacterException, ConsensusException
  {
    FastaFileParser fastaParser = FastaFileParserFactory.newInstance().newParser();
    MyFastaFileHandler alignedFileHandler = new MyFastaFileHandler();
    
    fastaParser.parse(dbf, alignedFileHandler);
    return alignedFileHandler.getAlignedSequenceCollection();
  }

} // end of class
