package kea.thirdParty.clustal;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import kea.database.aligned.AlignedSequenceCollection;
import kea.database.aligned.AlignedSequenceCollectionFactory;
import kea.exceptions.ConsensusException;
import kea.exceptions.KeaPropertiesException;
import kea.io.DatabaseFile;
import kea.io.FileType;
import kea.programs.dialogBoxes.DialogResult;
import kea.system.KeaProperties;
import kea.system.KeaProperty;

/**
 * Runs the Clustalw executable whose path is kept in the Kea properties file (as
 * <code>KeaProperty.ClustalwPath</code>). If no path is stored yet (or the stored value is
 * empty), the user is asked for it with an <code>AskForClustalPathDialog</code> and the answer is
 * stored for later runs.
 * <br><br>
 * Sequences given as strings are written as a Fasta file in the temporary directory; the
 * alignment is written in Clustal format to the outfile (by default in the temporary directory)
 * and read back as an <code>AlignedSequenceCollection</code>.
 * 
 */

class _Clustal implements Clustal
{
	private final String _clustalPath;	// path of the Clustalw executable; null if the user gave none
	private DatabaseFile _infile = null;
	private DatabaseFile _outfile = new DatabaseFile(DEFAULT_TEMP_DIRECTORY + File.separator + DEFAULT_FILENAME + CLUSTAL_SUFFIX);
	private AlignedSequenceCollection _alignedSequenceCollection = null;
	private String _outputMessage = "";
	
	/**
	 * Constructor. Reads the path of Clustalw from the Kea properties file, asking the user for it
	 * (and storing it) if it is not there.
	 * @throws KeaPropertiesException if the properties file cannot be read or written
	 */
	_Clustal() throws KeaPropertiesException
	{
		KeaProperties properties = KeaProperties.getInstance();
		String path = "";
		if(properties.containsProperty(KeaProperty.ClustalwPath) == true)
		{
			path = properties.getValue(KeaProperty.ClustalwPath);
		}
		if(path.length() == 0)
		{
			// Cancel ends the program; closing the dialog leaves the path unknown.
			AskForClustalPathDialog dialog = new AskForClustalPathDialog(null);
			if(dialog.showDialog() == DialogResult.Ok)
			{
				properties.store(KeaProperty.ClustalwPath, dialog.getPath());
			}
			path = dialog.getPath();
		}
		_clustalPath = path;
	}
	
	public void run(DatabaseFile inFile) throws ClustalException, IOException
	{
		_infile = inFile;
		_alignedSequenceCollection = null;
		if(_clustalPath == null)
		{
			throw new ClustalException("The location of the Clustalw executable is not known.");
		}
		// A result left by an earlier run must not be read as this run's.
		_outfile.delete();
		
		String[] command = {_clustalPath, "-INFILE=" + inFile.getAbsolutePath(),
			"-OUTFILE=" + _outfile.getAbsolutePath(), "-OUTPUT=CLUSTAL"};
		StringBuffer output = new StringBuffer();
		StringBuffer errors = new StringBuffer();
		int exitValue;
		try
		{
			ProcessBuilder builder = new ProcessBuilder(command);
			builder.redirectErrorStream(true);
			Process process = builder.start();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;
			while((line = reader.readLine()) != null)
			{
				output.append(line).append("\n");
				if(line.startsWith("ERROR"))
				{
					errors.append(line).append("\n");
				}
			}
			reader.close();
			exitValue = process.waitFor();
		}
		catch(IOException e)
		{
			throw new ClustalException(e.getMessage());
		}
		catch(InterruptedException e)
		{
			throw new ClustalException("Clustalw was interrupted.");
		}
		_outputMessage = output.toString();
		
		if(exitValue != 0 || _outfile.length() == 0)
		{
			// Clustalw also ends normally without an alignment, e.g. for fewer than two sequences.
			throw new ClustalException(errors.length() > 0 ? errors.toString().trim()
				: "Clustalw (" + _clustalPath + ") produced no alignment (exit value " + exitValue + ").");
		}
		_outfile.setFileType(FileType.CLUSTAL);
		try
		{
			_alignedSequenceCollection = AlignedSequenceCollectionFactory.createAlignedSequenceCollection(_outfile);
		}
		catch(IOException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			throw new IOException("Cannot read the Clustalw alignment " + _outfile + ": " + e.getMessage());
		}
	}
	
	public void run(String[] sequences) throws ClustalException, IOException, KeaPropertiesException
	{
		String[] names = new String[sequences.length];
		for(int i = 0; i < sequences.length; i++)
		{
			names[i] = "seq" + (i + 1);
		}
		run(names, sequences);
	}
	
	public void run(String[] names, String[] sequences) throws ClustalException, IOException, KeaPropertiesException
	{
		DatabaseFile infile = new DatabaseFile(DEFAULT_TEMP_DIRECTORY + File.separator + DEFAULT_FILENAME + FASTA_SUFFIX);
		infile.setFileType(FileType.FASTA);
		PrintWriter writer = new PrintWriter(new FileWriter(infile));
		for(int i = 0; i < sequences.length; i++)
		{
			writer.println(">" + names[i]);
			writer.println(sequences[i]);
		}
		writer.close();
		run(infile);
	}
	
	public void setOutfile(DatabaseFile outfile)
	{
		_outfile = outfile;
	}
	
	public DatabaseFile getOutfile()
	{
		return _outfile;
	}
	
	public DatabaseFile getInfile()
	{
		return _infile;
	}
	
	public AlignedSequenceCollection getAlignedSequenceCollection()
	{
		return _alignedSequenceCollection;
	}
	
	public String getOutputMessage()
	{
		return _outputMessage;
	}
	
	public String getSimpleConsensus()
	{
		return _alignedSequenceCollection == null ? "" : _alignedSequenceCollection.getSimpleConsensus();
	}
	
	public String getConsensus() throws ConsensusException
	{
		return _alignedSequenceCollection == null ? "" : _alignedSequenceCollection.getConsensus();
	}
	
	public String[] getAlignedSequenceStrings()
	{
		return _alignedSequenceCollection == null ? new String[0] : _alignedSequenceCollection.getAlignedSequenceStrings();
	}
}
