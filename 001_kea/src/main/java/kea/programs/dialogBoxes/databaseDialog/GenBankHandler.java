package kea.programs.dialogBoxes.databaseDialog;

import java.util.Date;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.genBank.GenBankDivision;
import kea.parsers.genBank.GenBankFileHandler;
import kea.parsers.genBank.MoleculeType;

/**
 * Implementation of the GenBankFileHandler interface.  Each record from the 
 * file is added to the Database instance passed during instantiation.
 */
class GenBankHandler implements GenBankFileHandler {
	
	/** The database associated */
	private Database _database;
	
	/** The parent to which the records in the file will be added. */ 
	private Record _parent;
	
	/** The file from which the records originate */
	private DatabaseFile _file;
	
	/** The accession code of the current record, kept from locus() for use in definition(). */
	private String _accession;
	
	/**
	 * Constructor. 
	 * @param database the database to which the records are added.
	 * @param file the file defined in the database.
	 */
	public GenBankHandler(Database database, DatabaseFile file) {
		_database = database;
		_file = file;
		_parent = RecordFactory.createRecord(file.getName(), "-", 1, false, (Record)database.getRoot(), file);
		((Record)_database.getRoot()).addChild(_parent);
	}
	
	/**
	 * @see GenBankFileHandler#locus(String, int, MoleculeType, GenBankDivision, java.util.Date)
	 */
	public void locus(String accession, int length, MoleculeType moleculeType, GenBankDivision genBankDivision, Date date) throws DatabaseParserException, RecordConflictException {
		/// Check for a record conflict
		Record[] records = _database.getRecords();
		for (int i = 0; i < records.length; i++) {
			if (records[i].getCode().equals(accession)) {
				String extension = null;
				// If the file is the same as in the defined domain
				DatabaseFile existingFile = records[i].getSource();
				String errorMessage;
				if (existingFile == _file) {
					errorMessage = "The file in question is " + existingFile.getName() + ".";				
				//Different file
				}else {
					errorMessage = "The files in question are " + existingFile.getName() + " and " + _file.getName() + ".";
				}
				throw new RecordConflictException("The record " + accession + " has been encountered more than once. " + errorMessage);
			}
		}
		
		try {
			_accession = accession;
		}catch(Exception e) {
			throw new DatabaseParserException("Exception thrown whilst parsing LOCUS GenBank entry.", e);
		}
	}

	/**
	 * @see GenBankFileHandler#definition(String)
	 */
	public void definition(String definition) throws DatabaseParserException {
		try {
			Record record = RecordFactory.createRecord(definition, _accession, 1, true, _parent, _file);
			_database.addChildToParent(_parent, record);
		}catch(Exception e) {
			throw new DatabaseParserException("Exception thrown whilst parsing LOCUS GenBank entry.", e);
		}
	}

	/**
	 * @see GenBankFileHandler#accession(String)
	 */
	public void accession(String accession) throws DatabaseParserException, RecordConflictException {
		// Do nothing with this info.
	}

	/**
	 * @see GenBankFileHandler#version(String)
	 */
	public void version(String version) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#keywords(String)
	 */
	public void keywords(String keywords) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#source(String)
	 */
	public void source(String source) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#organism(String)
	 */
	public void organism(String organism) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#reference(String)
	 */
	public void reference(String reference) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#authors(String[])
	 */
	public void authors(String[] authors) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#title(String)
	 */
	public void title(String title) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#journal(String)
	 */
	public void journal(String journal) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#medline(String)
	 */
	public void medline(String medline) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#comment(String)
	 */
	public void comment(String comment) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#features(String)
	 */
	public void features(String featuresTable) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#featuresSource(String)
	 */
	public void featuresSource(String featuresSource) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#featuresGene(String)
	 */
	public void featuresGene(String featuresGene) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#featuresCDS(String)
	 */
	public void featuresCDS(String featuresCDS) throws DatabaseParserException {
	}

	/**
	 * @see GenBankFileHandler#baseCount(int, int, int, int, int, int)
	 */
	public void baseCount(int a, int c, int g, int t, int other, int total) throws DatabaseParserException {
	}
	/**
	 * @see GenBankFileHandler#origin(String)
	 */
	public void origin(String sequence) throws DatabaseParserException {
	}
}
