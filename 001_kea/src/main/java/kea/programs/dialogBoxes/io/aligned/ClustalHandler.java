/*
 * Parser callback that loads a Clustal alignment into the database and also keeps its names,
 * sequences and consensus for building an aligned sequence collection. Construction creates one
 * parent record, named after the file, directly under the database root. Each sequence callback
 * scans the whole database for a record with the same code, adds a leaf record under that parent,
 * and appends to parallel name and sequence lists. getAlignedSequenceCollection is meant to be
 * called after parsing ends and turns those lists and the consensus into the collection.
 */
package kea.programs.dialogBoxes.io.aligned;

import java.util.ArrayList;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.database.aligned.AlignedSequenceCollection;
import kea.database.aligned.AlignedSequenceCollectionFactory;
import kea.exceptions.AlignmentException;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.MissingDataException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.AlignedFileHandler;
import kea.parsers.clustal.ClustalFileHandler;

class ClustalHandler implements ClustalFileHandler,AlignedFileHandler{
	
	//---------------------------------------- Fields -----------------------------------------------------------
	
	private final DatabaseFile _file;
	private final Database _database;
	/**
	 * Non-leaf level-1 record that holds every sequence read from this file.
	 */
	private final Record _parent;
	
	/**
	 * Parallel lists: index i of each list belongs to the same record. They stay in step because
	 * sequence adds to both only after the record has been stored.
	 */
	private final ArrayList _names = new ArrayList();
	private final ArrayList _sequences = new ArrayList();
	private String _consensus;
	
	//---------------------------------------- Constructor ------------------------------------------------------
	
	public ClustalHandler(Database database,DatabaseFile file){
		super();
		
		_file = file;
		_database = database;
		_parent = RecordFactory.createRecord(file.getName(),"-",1,false,(Record)database.getRoot(),file);
		
		((Record)database.getRoot()).addChild(_parent);
	}
	
	//---------------------------------------- Public Methods ---------------------------------------------------
	
	public AlignedSequenceCollection getAlignedSequenceCollection()
	throws MissingDataException,AlignmentException{
		// The checks run in order: consensus present, equal list lengths, at least one sequence. A
		// parse that read sequences but never called consensus fails on the first check.
		if (_consensus == null){
			throw new MissingDataException("No consensus string stored: method must be called after file has been parsed");
		}else if(_sequences.size() != _names.size()){
			throw new MissingDataException("Sequences (n=" + _sequences.size() + ") and names (n=" + _names.size() + ") do not match!");
		}else if(_sequences.size() == 0){
			throw new MissingDataException("No sequence or name data stored: method must be called after file has been parsed");
		}else{
			String[] sequences = new String[0];
			// toArray with a typed empty array returns a String[] of the list's size, so the cast
			// holds.
			sequences = (String[])_sequences.toArray(sequences);
			
			String[] names = new String[0];
			names = (String[])_names.toArray(names);
			
			return AlignedSequenceCollectionFactory.createAlignedSequenceCollection(names,sequences,_consensus);
		}
	}
	
	//---------------------------------------- Handler Methods --------------------------------------------------
	
	public void consensus(String string)
	throws DatabaseParserException{
		_consensus = string;
	}
	
	public void sequence(String header, String sequenceData)
	throws DatabaseParserException, NonIUBCharacterException, RecordConflictException {

		Record [] records = _database.getRecords();
		
		// Every record in the database is checked, so a code already loaded from another file
		// conflicts too. The message names one file when the earlier record came from this same
		// file, and both files otherwise.
		for (int i=0; i<records.length; i++){
			if (records[i].getCode().equals(header) ){

				String info;
				DatabaseFile source = records[i].getSource();
				if (source == _file){
					info = "The file in question is " + source.getName() + ".";
				}else{
					info = "The files in question are " + source.getName() + " and " 
							+ _file.getName() + "." ;
				}

				throw new RecordConflictException("The record " + header + " has been encountered " +
				"more than once. " + info);
			}
		}
		
		Record child = null;
		
		// Any failure while creating, filling or storing the record is rethrown as a
		// DatabaseParserException. The lists are then left untouched.
		try {
			child =  RecordFactory.createRecord(header,header,1,true,_parent,_file);
			child.setSequence(sequenceData);
			_database.addChildToParent(_parent, child);
		} catch (Exception e) {
			throw new DatabaseParserException("Exception thrown whilst parsing header.", e);
		}
		
		_sequences.add(sequenceData);
		_names.add(header);
	}
}
