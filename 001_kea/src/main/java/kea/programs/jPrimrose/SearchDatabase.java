/*
 * Walks every file of a database, finds the records selected in each, and tests each record's
 * sequence against a set of PrimroseOligo objects, updating each oligo's score per record. run
 * loops over the files. parseAccordingToFileType picks a FASTA or GenBank parser and registers a
 * handler; a file that RDP_PHYLO recognises is first swapped for a sibling .fas or .gb file. The
 * handler looks up the Record for each entry code, then passes its sequence to search, which
 * normalises it and updates every oligo. Oligos whose non-target hits exceed the allowed limit are
 * marked failed and skipped for the rest of the run, and the running count is shown in a label.
 */
package kea.programs.jPrimrose;

import java.awt.Window;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import kea.database.Database;
import kea.database.Oligo;
import kea.database.Record;
import kea.event.AbortListener;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.FileTypeException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.io.FastaFileFilter;
import kea.io.FileType;
import kea.io.GenBankFileFilter;
import kea.parsers.fasta.FastaFileHandler;
import kea.parsers.fasta.FastaFileParserFactory;
import kea.parsers.fasta.FastaSelectiveParser;
import kea.parsers.genBank.GenBankDivision;
import kea.parsers.genBank.GenBankFileHandler;
import kea.parsers.genBank.GenBankFileParserFactory;
import kea.parsers.genBank.GenBankSelectiveParser;
import kea.parsers.genBank.MoleculeType;
import kea.programs.database.DatabaseFileChooser;
import kea.programs.progress.ProgressComponent;
import kea.sequences.nucleicAcid.NucleicAcidType;
import kea.sequences.nucleicAcid.SequenceConvertor;
import kea.sequences.nucleicAcid.search.SearchResult;

public class SearchDatabase
{
  private final Database _database;
  /**
   * Shared by all files of a run; each oligo carries its own score, non-target hit count and
   * failed flag, which search reads and writes.
   */
  private final PrimroseOligo[] _oligos;
  private final JLabel _progressMessage;
  private final ProgressComponent _progressComponent;
  /**
   * An oligo fails once its non-target hits exceed this value, not when they reach it.
   */
  private final int _allowedNonTargetHits;
  private final Window _owner;
  private AbortListener _abortListener;
  /**
   * Number of oligos marked failed during the current run; reset at the start of run and used to
   * build the progress message.
   */
  private int _failures;
	
  public SearchDatabase(Window owner, Database database, PrimroseOligo[] oligos, ProgressComponent progressComponent, int allowedNonTargetHits, AbortListener abortListener)
  {
    // Delegates with a new JLabel that the caller holds no reference to, so the failure messages
    // written to it are not reachable from outside.
    this(owner, database, oligos, progressComponent, new JLabel(), allowedNonTargetHits, abortListener);
  }
	
  public SearchDatabase(Window owner, Database database, PrimroseOligo[] oligos, ProgressComponent progressComponent, JLabel progressMessage, int allowedNonTargetHits, AbortListener abortListener)
  {
    _owner = owner;
    _database = database;
    _oligos = oligos;
    _progressComponent = progressComponent;
    _progressMessage = progressMessage;
    _allowedNonTargetHits = allowedNonTargetHits;
    _abortListener = abortListener;
  }
	
  /**
   * Resets _failures but not each oligo's failed flag or score, so a second run on the same oligos
   * starts from their current state.
   */
  public void run()
  {
    _failures = 0;
    DatabaseFile file;
	
    // iterate through the files of the database
    for (Iterator fileIterator=_database.getFileIterator(); fileIterator.hasNext() ;)
    {
      file = (DatabaseFile)fileIterator.next();
			
      // Only the records selected in this file are handed on. An error in one file is reported
      // inside parseAccordingToFileType, and the loop then moves on to the next file.
      parseAccordingToFileType(file,_database.getSelectedRecordsFromFile(file));
			
    }
  }
	
  /**
   * Called by both handlers once for each record they find. The sequence is stripped of gaps,
   * upper-cased and converted to DNA before matching, so every oligo is matched against the same
   * letter form whatever the source.
   */
  private void search(Record record, String sequence)
  {
    sequence = SequenceConvertor.convertToStringWithoutGaps(sequence).toUpperCase();
    sequence = SequenceConvertor.convertTo(NucleicAcidType.DNA,sequence);
		
    for(int i = 0; i < _oligos.length; i++)
    {
      // Failed oligos are skipped, so their scores stay as they were when they failed.
      if (_oligos[i].hasFailed()) continue;
			
      if (_failures == _oligos.length) {}
			
      // The score is updated before the limit check, so the record that pushes an oligo over the
      // limit is still counted. Example: with a limit of 2, if getNonTargetHits returns 3 after
      // this record, 3 > 2 marks the oligo failed; a value of 2 does not.
      _oligos[i].incrementScore(record, simpleSearch(_oligos[i], sequence));
			
      if (_oligos[i].getNonTargetHits() > _allowedNonTargetHits)
      {
        _oligos[i].setFailed(true);
        // _failures goes up once per oligo, because the failed check above skips that oligo on
        // every later record.
        _failures++;
        _progressMessage.setText(_failures + " of out " + _oligos.length + " oligonucleotides have exceeded the non-target limit.");
      }
    }
  }
	
  /**
   * One occurrence anywhere in the sequence counts as Match; the number of occurrences is not
   * counted.
   */
  private SearchResult simpleSearch(Oligo oligo, String sequence)
  {
    if (oligo.getMatcher(sequence).find()) return SearchResult.Match;
    return SearchResult.NoMatch;
  }

  /**
   * Resets the progress timer for each file. RDP_PHYLO and FASTA files both go through the FASTA
   * parser, and any other file type is passed over without a message. Each caught failure,
   * out-of-memory included, is shown in a dialog owned by _owner and ends the parsing of this file
   * only.
   */
  private void parseAccordingToFileType(DatabaseFile file, Record[] records)
  {
    _progressComponent.resetTimer();
		
    try
    {
      if(file.getFileType() == FileType.RDP_PHYLO) { parseFastaFile(file, records); }
      else if(file.getFileType() == FileType.GENBANK) { parseGenBank(file, records); }
      else if(file.getFileType() == FileType.FASTA) { parseFastaFile(file, records); }
    }
    catch (RecordConflictException e)
    {
      JOptionPane.showMessageDialog(_owner,e.getMessage(),"Record Conflict Exception Error",JOptionPane.ERROR_MESSAGE);
    }
    catch (FileNotFoundException e)
    {
      JOptionPane.showMessageDialog(_owner,e.toString(),"File Not Found Exception Error",JOptionPane.ERROR_MESSAGE);
    }
    catch (IOException e)
    {
      JOptionPane.showMessageDialog(_owner,e.toString(),"IOException Error",JOptionPane.ERROR_MESSAGE);
    }
    catch (DatabaseParserException e)
    {
      JOptionPane.showMessageDialog(_owner,e.toString(),"Database Parser Exception Error",JOptionPane.ERROR_MESSAGE);
    }
    catch(OutOfMemoryError e)
    {
      JOptionPane.showMessageDialog(_owner, "<html>The Java virtual machine has run out of memory." + "<p>Suggestion: try re-running the program" +
          " from the command<br>line, using the -Xmx option to increase heap" + " memory allocation.</html>", "Out Of Memory Error", JOptionPane.ERROR_MESSAGE);
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(_owner,e.toString(),"Exception Error",JOptionPane.ERROR_MESSAGE);
      e.printStackTrace();
    }
  }
	
  /**
   * The sibling file is the one parsed, but the handler keeps the original file, because its
   * record lookups pass that database file with each code. A null sibling means the user declined
   * or cancelled, and the file is skipped.
   */
  private void parseFastaFile(DatabaseFile file, Record[] records) throws IOException, FileNotFoundException, DatabaseParserException, RecordConflictException, NonIUBCharacterException
  {
    DatabaseFile correctRDPfastaFile;
    if (FileType.RDP_PHYLO.isFileType(file)) correctRDPfastaFile = getCorrectRDPfastaFile(file);
    else correctRDPfastaFile = file;
    if (correctRDPfastaFile == null) return;
    MyFastaFileHandler handler = new MyFastaFileHandler(file);
    FastaSelectiveParser parser = FastaFileParserFactory.newInstance().newSelectiveParser();
    parser.addProgressListener(_progressComponent);
    parser.addAbortListener(_abortListener);
    ArrayList list = new ArrayList();
    // The codes of the selected records are passed to the parser together with the handler; an
    // empty records array gives an empty list.
    for (int i = 0; i<records.length; i++) list.add(records[i].getCode());
    parser.parse(correctRDPfastaFile, handler, list);
  }
	
  /**
   * Same steps as parseFastaFile, using the GenBank parser and the .gb sibling.
   */
  private void parseGenBank(DatabaseFile file, Record[] records) throws IOException, FileNotFoundException, ParseException, DatabaseParserException, RecordConflictException, NonIUBCharacterException
  {
    DatabaseFile correctRDPgbFile;
    if (FileType.RDP_PHYLO.isFileType(file)) correctRDPgbFile = getCorrectRDPgbFile(file);
    else correctRDPgbFile = file;
    MyGenBankFileHandler handler = new MyGenBankFileHandler(file);
    GenBankSelectiveParser parser = GenBankFileParserFactory.newInstance().newSelectiveParser();
    parser.addProgressListener(_progressComponent);
    parser.addAbortListener(_abortListener);
    ArrayList list = new ArrayList();
    for (int i = 0; i<records.length; i++) list.add(records[i].getCode());
    parser.parse(correctRDPgbFile,handler,list);
  }
	
  /**
   * Builds the sibling path by replacing a trailing .phylo, so /data/set.phylo becomes
   * /data/set.fas; a path without that ending stays unchanged. An existing regular file is
   * returned at once; otherwise the user may pick one through a chooser limited to FASTA files.
   * Returns null on No, on Cancel, or when the chooser throws FileTypeException.
   */
  private DatabaseFile getCorrectRDPfastaFile(DatabaseFile file)
  {
    String path = file.getAbsolutePath().replaceAll("\\.phylo$",".fas");
    DatabaseFile correctFile = new DatabaseFile(path);
		
    if (correctFile.isFile()) return correctFile;
    else
    {
      int answer = JOptionPane.showConfirmDialog(_owner,"<html>Can't find " + path + ".<br>Do you want to find <b>" + correctFile.getName() + "</b> yourself?","File error",JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE);
			
      if (answer == JOptionPane.YES_OPTION)
      {
        final DatabaseFileChooser chooser = new DatabaseFileChooser();
        // removing the "AcceptAll" file filter prevents unrecognised file types from being selected
        chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
        chooser.addChoosableFileFilter(new FastaFileFilter());
        chooser.setDialogTitle("Open database file");
        int i;
				
        try
        {
          i = chooser.showOpenDialog(null);
					
          if (i == JFileChooser.APPROVE_OPTION) return chooser.getSelectedDatabaseFile();
          else return null;
        }
        catch(FileTypeException e)
        {
          JOptionPane.showMessageDialog(_owner,"Cannot open file - has an unrecognised suffix","File suffix error",JOptionPane.ERROR_MESSAGE);
          return null;
        }
      }
      else return null;
    }
  }
	
  /**
   * GenBank twin of getCorrectRDPfastaFile: .phylo becomes .gb, and the chooser offers only
   * GenBank files.
   */
  private DatabaseFile getCorrectRDPgbFile(DatabaseFile file)
  {
    String path = file.getAbsolutePath().replaceAll("\\.phylo$",".gb");
    DatabaseFile correctFile = new DatabaseFile(path);
		
    if (correctFile.isFile()) return correctFile;
    else
    {
      int answer = JOptionPane.showConfirmDialog(_owner,"<html>Can't find " + path + ".<br>Do you want to find <b>" + correctFile.getName() + "</b> yourself?","File error",JOptionPane.YES_NO_OPTION,JOptionPane.ERROR_MESSAGE);
			
      if (answer == JOptionPane.YES_OPTION)
      {
        final DatabaseFileChooser chooser = new DatabaseFileChooser();
        // removing the "AcceptAll" file filter prevents unrecognised file types from being selected
        chooser.removeChoosableFileFilter(chooser.getAcceptAllFileFilter());
        chooser.addChoosableFileFilter(new GenBankFileFilter());
        chooser.setDialogTitle("Open database file");
        int i;
				
        try
        {
          i = chooser.showOpenDialog(null);
					
          if (i == JFileChooser.APPROVE_OPTION) return chooser.getSelectedDatabaseFile();
          else return null;
        }
        catch(FileTypeException e)
        {
          JOptionPane.showMessageDialog(_owner,"Cannot open file - has an unrecognised suffix","File suffix error",JOptionPane.ERROR_MESSAGE);
          return null;
        }
      }
      else return null;
    }
  }
	
  /**
   * Only locus and origin do anything; every other GenBank callback is ignored.
   */
  private class MyGenBankFileHandler implements GenBankFileHandler
  {
    private final DatabaseFile file;
    private Record record = null;
		
    public MyGenBankFileHandler(DatabaseFile file) { this.file = file; }
		
    public void locus(String code, int length, MoleculeType moleculeType, GenBankDivision genBankDivision, Date date) throws DatabaseParserException, RecordConflictException
    {
      // Cleared first so that a failed lookup leaves no earlier record attached; otherwise the
      // next origin sequence would be scored against the previous entry's record.
      record = null;
      try
      {
        record = _database.getRecord(file,code);
      }
      catch (IllegalArgumentException e)
      {
        JOptionPane.showMessageDialog(_owner,"Error encountered whilst parsing " + file.getName() + ".","Illegal Argument Exception",JOptionPane.ERROR_MESSAGE);
        e.printStackTrace();
      }
      catch (Exception e) { System.out.println("Unexpected exception: " + e.getMessage()); e.printStackTrace(); }
    }
		
    public void origin(String originSequence) throws DatabaseParserException
    {
      // Relies on origin coming after locus within an entry, since the record is the one set by
      // the most recent locus call.
      if (record != null) SearchDatabase.this.search(record,originSequence);
    }
		
    public void definition(String definition) throws DatabaseParserException {}
    public void journal(String journal) throws DatabaseParserException {}
    public void authors(String[] authors) throws DatabaseParserException {}
    public void title(String title) throws DatabaseParserException {}
    public void features(String features) throws DatabaseParserException {}
    public void featuresSource(String featuresSource) throws DatabaseParserException {}
    public void featuresGene(String featuresGene) throws DatabaseParserException {}
    public void featuresCDS(String featuresCDS) throws DatabaseParserException {}
    public void baseCount(int aCount, int cCount, int gCount, int tCount, int other, int totalCount) throws DatabaseParserException {}
    public void organism(String organism) throws DatabaseParserException {}
    public void reference(String reference) throws DatabaseParserException {}
    public void source(String source) throws DatabaseParserException {}
    public void accession(String accession) throws DatabaseParserException, RecordConflictException {}
    public void version(String version) throws DatabaseParserException {}
    public void medline(String medline) throws DatabaseParserException {}
    public void keywords(String keywords) throws DatabaseParserException {}
    public void comment(String comment) throws DatabaseParserException {}
  }
	
  /**
   * Same pattern as the GenBank handler: header finds the record, sequence scores it, and the
   * record start and end callbacks are ignored.
   */
  private class MyFastaFileHandler implements FastaFileHandler
  {
    private final DatabaseFile file;
    private Record record = null;
		
    public MyFastaFileHandler(DatabaseFile file) { this.file = file; }
		
    public void header(String code, String description) throws DatabaseParserException, RecordConflictException
    {
      // Reset for the same reason as in locus: a failed lookup must not leave the previous entry's
      // record to be scored.
      record = null;
      try
      {
        record = _database.getRecord(file,code);
      }
      catch (IllegalArgumentException e)
      {
        JOptionPane.showMessageDialog(_owner,"Error encountered whilst parsing " + file.getName() + ".","Illegal Argument Exception",JOptionPane.ERROR_MESSAGE);
        e.printStackTrace();
      }
      catch (Exception e) { System.out.println("Unexpected exception: " + e.getMessage()); e.printStackTrace(); }
    }
    public void sequence(String sequence) throws DatabaseParserException { if (record != null) SearchDatabase.this.search(record, sequence); }
    public void recordEnd() throws DatabaseParserException {}
    public void recordStart() throws DatabaseParserException {}
  }
}
