/*
 * Parser callback that loads a FASTA alignment into the database and keeps names and sequences for
 * building an aligned sequence collection without a consensus. Construction creates one parent
 * record, named after the file, under the database root. A header callback stores the name as
 * current, and the next sequence callback validates the characters, rejects a code already in the
 * database, then adds a leaf record under the parent. The sequence callback depends on a header
 * having been seen first.
 */
package kea.programs.dialogBoxes.io.aligned;

import java.util.ArrayList;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.database.aligned.AlignedSequenceCollection;
import kea.database.aligned.AlignedSequenceCollectionFactory;
import kea.exceptions.AlignmentException;
import kea.exceptions.ConsensusException;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.MissingDataException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.AlignedFileHandler;
import kea.parsers.fasta.FastaFileHandler;
import kea.sequences.nucleicAcid.SequenceUtil;

final class FastaHandler implements FastaFileHandler,AlignedFileHandler{
	
	//---------------------------------------- Fields -----------------------------------------------------------
	
	private final DatabaseFile _file;
	private final Database _database;
	/**
	 * Non-leaf level-1 record that every sequence from this file is added under.
	 */
	private final Record _parent;
	
	/**
	 * Names are added at header time, but sequences only once accepted. A header with no following
	 * sequence leaves the lists of unequal length, which getAlignedSequenceCollection reports.
	 */
	private final ArrayList _names = new ArrayList();
	private final ArrayList _sequences = new ArrayList();
	
	/**
	 * Name from the latest header, consumed by the next sequence call. It is null until the first
	 * header arrives.
	 */
	private String _currentName;
	
	//---------------------------------------- Constructor ------------------------------------------------------
	
	public FastaHandler(Database database,DatabaseFile file){
		super();
		
		_database = database;
		_file = file;
		_parent = RecordFactory.createRecord(file.getName(),"-",1,false,(Record)database.getRoot(),file);
		
		((Record)database.getRoot()).addChild(_parent);
	}
	
	//---------------------------------------- Public Methods ---------------------------------------------------
	
	public AlignedSequenceCollection getAlignedSequenceCollection()
	throws MissingDataException,AlignmentException,ConsensusException{
		
		// No consensus is needed here, unlike the Clustal handler, so the factory overload without
		// a consensus argument is used.
		if(_sequences.size() != _names.size()){
			throw new MissingDataException("Sequences (n=" + _sequences.size() + ") and names (n=" + _names.size() + ") do not match!");
		}else if(_sequences.size() == 0){
			throw new MissingDataException("No sequence or name data stored: method must be called after file has been parsed");
		}else{
			String[] sequences = new String[0];
			sequences = (String[])_sequences.toArray(sequences);
			
			String[] names = new String[0];
			names = (String[])_names.toArray(names);
			
			return AlignedSequenceCollectionFactory.createAlignedSequenceCollection(names,sequences);
		}
	}
	
	//---------------------------------------- Handler Methods --------------------------------------------------
	
	public void header(String header,String rest)
    throws DatabaseParserException,RecordConflictException,NonIUBCharacterException{
		_currentName = header;
		_names.add(header);
	}
	
	public void recordEnd() throws DatabaseParserException{}
	
	public void recordStart() throws DatabaseParserException {}
	
	public void sequence(String sequenceData) throws DatabaseParserException, NonIUBCharacterException {
		
		// The characters are validated before any database change, so a rejected sequence leaves
		// no record and no list entry.
		if ( SequenceUtil.containsNonIUBCharacter(sequenceData,true) ){
			throw new NonIUBCharacterException("Sequence contains one or more illegal base characters.");
		}
		
		Record[] records = _database.getRecords();
		
		// A duplicate code here raises DatabaseParserException, not RecordConflictException, so
		// callers handle it on their parser-error path. The message names one file or both,
		// depending on where the earlier record came from.
		for (int i=0; i<records.length; i++){
			if ( records[i].getCode().equals(_currentName) ){

				String info;
				DatabaseFile source = records[i].getSource();
				if (source == _file){
					info = "The file in question is " + source.getName() + ".";
				}else{
					info = "The files in question are " + source.getName() + " and " 
					+ _file.getName() + "." ;
				}

				throw new DatabaseParserException("The record " + _currentName + " has been encountered " +
						"more than once. " + info);
			}
		}

		Record child = null;

		// Creation and storage failures are wrapped in DatabaseParserException. The sequence is
		// then not added to the list.
		try {
			child =  RecordFactory.createRecord(_currentName,_currentName,1,true,_parent,_file);
			child.setSequence(sequenceData);
			_database.addChildToParent(_parent, child);
		} catch (Exception e) {
			throw new DatabaseParserException("Exception thrown whilst parsing header.", e);
		}

		_sequences.add(sequenceData);
	}
}
