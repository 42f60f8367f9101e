package kea.database;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.tree.DefaultTreeModel;

import kea.io.DatabaseFile;
import kea.sequences.nucleicAcid.search.SearchResult;

/**
 * Collecion class for storing records.
 * Performs bookkeeping operations to keep track of how many records
 * exist, what files they come from etc.
 */
class DefaultDatabase extends DefaultTreeModel implements Database{
		
	private final HashMap _files;
	private final ArrayList _records;
	private SearchResult _maxMismatches;
	private String _notes;
	
	public DefaultDatabase(Record root){ 
							
		super(root);	
		_files = new HashMap();
		_records = new ArrayList();
		_notes = "<Enter comments here>"; 
	}
	
	public void reset(){
		setRoot(RecordFactory.createRootRecord());
		_files.clear();
		_records.clear();
	}
	public boolean isEmpty(){ if(((Record)getRoot()).hasChildren()) return false; else return true; }
	public void addChildToParent(Record parent, Record child){ parent.addChild(child); store(child); }
		
	/**
	 * Stores a record in the database.
	 * If the specified record contains references to file(s) that have not
	 * yet been recorded, then a new slot in HashMap _file is created.
	 * Only leaf records are stored against their file and code.
	 */
	private void store(Record record){ // Records have references to parent Records and child Records

		DatabaseFile source = record.getSource();
		String code = record.getCode();

		// if source file from record hasn't been recorded, add it
		if(!_files.containsKey(source)){ _files.put(source, new HashMap()); } 
		
		if(record.isLeaf()){
		
			( (HashMap) _files.get(source) ).put(code, record); 
			_records.add(record); // record list of leaf records
		} // if

	} // store
	
	public Iterator getFileIterator(){ return _files.keySet().iterator(); }
	
	public Record getRecord(DatabaseFile file, String code) throws IllegalArgumentException{
		try{ return (Record) ((HashMap)_files.get(file)).get(code); }
		catch(Exception e){ throw new IllegalArgumentException(
			"Exception thrown whilst using Database object getRecord() method: " + e.toString()); }
	}

	/**
	 * Returns an <code>Record</code> array containing all of the leaf records in the Database.
	 */
	public Record[] getRecords(){ Record[] array = new Record[_records.size()]; _records.toArray(array); return array; }
	public int getSize(){ return _records.size(); }
	
	/**
	 * Returns an <code>Record</code> array containing all of the selected leaf records in the Database.
	 */
	public Record[] getSelectedRecords(){ 
	
		ArrayList l = new ArrayList();
		Record[] records = getRecords();
		for(int i=0; i<records.length; i++)
			if(records[i].getSelectionStatus() == RecordStatus.Selected) l.add(records[i]);
		Record[] array = new Record[l.size()]; l.toArray(array);
		return array;
	} // getSelectedRecords
		
	public Record[] getRecordsFromFile(DatabaseFile file){ 
		
		Iterator i = getFileIterator();
		Collection c = new ArrayList();
		DatabaseFile currFile;
	
		while(i.hasNext()){
			currFile = (DatabaseFile)i.next();
			if(currFile.getName().equals(file.getName())){
				c = ((HashMap)_files.get(currFile)).values();
				break;
			}
		}
		Record[] a = new Record[c.size()];
		c.toArray(a);
		return a;
	}

	public Record[] getSelectedRecordsFromFile(DatabaseFile file){ 
	
		Record[] records = getRecordsFromFile(file);
		ArrayList l = new ArrayList();
		for(int i=0; i<records.length; i++)
			if(records[i].getSelectionStatus() == RecordStatus.Selected) l.add(records[i]);
		
		Record[] selectedRecords = new Record[l.size()]; l.toArray(selectedRecords);
		return selectedRecords;

	} // getSelectedRecordsFromFile
	
	public Record getRootRecord(){ return (Record)getRoot(); }
	public void setNotes(String notes){ _notes = notes; }
	public String getNotes(){ return _notes; }
	
} // DefaultDatabase
