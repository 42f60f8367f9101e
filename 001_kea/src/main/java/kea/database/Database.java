/*
 * Declares a Swing TreeModel of Record nodes that also indexes records by source file and code,
 * returns all or only selected records, and carries a free-text notes string.
 */
package kea.database;

import java.util.Iterator;

import javax.swing.tree.TreeModel;

import kea.io.DatabaseFile;

/**
 * Implementations of Database provide a database container for <code>Record</code>s.
 */
public interface Database extends TreeModel {
	public void reset();
	public void reload();
	public boolean isEmpty();
	public void addChildToParent(Record parent, Record child);
	public Iterator getFileIterator();
	/**
	 * Lookup by source file and record code, declared to signal failure with
	 * IllegalArgumentException.
	 */
	public Record getRecord(DatabaseFile file, String code) throws IllegalArgumentException;
	public Record[] getRecords();
	public int getSize();
	public Record[] getSelectedRecords();
	public Record[] getRecordsFromFile(DatabaseFile file);
	public Record[] getSelectedRecordsFromFile(DatabaseFile file);
	public Record getRootRecord();
	public void setNotes(String notes);
	public String getNotes();
}
