package kea.thirdParty.clustal;

import java.io.IOException;

import kea.database.aligned.AlignedSequenceCollection;
import kea.exceptions.ConsensusException;
import kea.exceptions.FileTypeException;
import kea.exceptions.KeaPropertiesException;
import kea.io.DatabaseFile;

/**
 * Clustal interface.
 * 
 */

public interface Clustal
{
	/** The temporary directory for running Clustal. */
	public static final String DEFAULT_TEMP_DIRECTORY = System.getProperty("java.io.tmpdir");
	
	/** The home directory for running Clustal. */
	public static final String HOME_DIRECTORY = System.getProperty("user.home");
	
	/** The default temp file name. */
	public static final String DEFAULT_FILENAME = "temp";
	
	/** The key in the Clustal properties file for retrieving the path of the Clustal executable. */
	public static final String CLUSTAL_PROPERTY_KEY = "clustal.path";
	
	/** The suffix of Clustal files. */
	public static final String CLUSTAL_SUFFIX = ".aln";
	
	/** The suffix added to fasta files. */
	public static final String FASTA_SUFFIX = ".fas";
	
	/**
	 * Execute Clustal, using a file containing input sequences to be aligned.
	 * @param inFile the file containing the input sequences to be aligned.
	 * @exception ClustalException, IOException, FileTypeException, KeaPropertiesException
	 */
	public void run(DatabaseFile inFile) throws ClustalException, IOException, FileTypeException, KeaPropertiesException;
	
	/**
	 * execute Clustal, using an array of strings.
	 * @param sequences array of strings containing the sequences to be aligned.
	 * @exception ClustalException, IOException, KeaPropertiesException
	 */
	public void run(String[] sequences) throws ClustalException, IOException, KeaPropertiesException;
	
	/**
	 * Execute Clustal, using arrays of strings for names and sequences.
	 * @param names array of names for the sequences
	 * @param sequences array of the sequences to be aligned.
	 * @exception ClustalException, IOException, KeaPropertiesException
	 */
	public void run(String[] names, String[] sequences) throws ClustalException, IOException, KeaPropertiesException;
	
	/**
	 * Sets the outfile.
	 * @param outfile the outfile
	 */
	public void setOutfile(DatabaseFile outfile);
	
	/**
	 * Gets the DatabaseFile containing the output from Clustal.
	 * @return DatabaseFile for outgoing data
	 */
	public DatabaseFile getOutfile();
	
	/** 
	 * Gets the file of sequences to be aligned.
	 * @return the file of sequences to be aligned
	 */
	public DatabaseFile getInfile();
	
	/**
	 * Returns the output aligned sequence collection.
	 * @return the output aligned sequence collection
	 */
	public AlignedSequenceCollection getAlignedSequenceCollection();
	
	/**
	 * Returns the output message from Clustal.
	 * @return output message from Clustal
	 */
	public String getOutputMessage();
	
	/**
	 * Returns a simple consensus of the current sequence alignment.
	 * @return the current sequence alignment's simple consensus
	 */
	public String getSimpleConsensus();
	
	/**
	 * Gets consensus from the aligned sequences.
	 * @exception ConsensusException.
	 * @return consensus from the aligned sequences
	 */
	public String getConsensus() throws ConsensusException;

	/**
	 * Gets sequences after alignment (an EMPTY array if no sequence records).
	 * @return Output sequences after alignment. EMPTY array if no sequence records.
	 */
	public String[] getAlignedSequenceStrings();
	
}
