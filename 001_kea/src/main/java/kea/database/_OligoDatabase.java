/*
 * Holds oligo records in insertion order, plus a free-text notes string, exposed through index
 * access and a size count.
 */
package kea.database;

import java.util.ArrayList;

class _OligoDatabase implements OligoDatabase {
	
	private ArrayList _records;
	private String _notes;
	
	/**
	 * Instantiates and initializes all instance fields.
	 */
	public _OligoDatabase() { 
		_records = new ArrayList(); 
		// Notes begin as an empty string, so getNotes is non-null unless setNotes is given null.
		_notes = "";
	}
	
	public void addRecord(OligoRecord record) { _records.add(record); }
	
	public OligoRecord getRecord(int index) { 
		return (OligoRecord) _records.get(index); 
	}
	
	public int getSize() { return _records.size(); }
	
	public void setNotes(String notes) { _notes = notes; }
	
	public String getNotes() { return _notes; }
}
