package kea.database;

import java.util.Vector;

import javax.swing.tree.TreeNode;

import kea.io.DatabaseFile;
import kea.sequences.nucleicAcid.search.SearchResult;

public interface Record extends TreeNode {
	
	public String getSequence();

	public void setSequence(String sequence);
	
	public RecordType getRecordType();
	
	public void setRecordType(RecordType recordType);
	
	public DatabaseFile getSource();
	
	public RecordStatus getSelectionStatus();
	
	public void toggleSelectionStatus();
		
	/**
	 * Returns the level of this record. The convention for the
	 * level of records is as follows: The root record
	 * has level 0, its children (Dummy) have level 1, the
	 * children of these (Standard) have level 2, and so on. 
	 * 
	 * @return the level of this record.
	 */
	public int getLevel();

	/**
	 * Sets the level of this record.
	 */
	public void setLevel(int level);

	/**
	 * Returns the name of this record.
	 *
	 * @return the name of this record.
	 */
	public String getName();

	/**
	 * Sets the name of this record.
	 *
	 * @param name of this record.
	 */
	public void setName(String name);

	/**
	 * Returns the code of this record.
	 *
	 * @return the code of this record.
	 */
	public String getCode();

	/**
	 * Sets the code of this record.
	 *
	 * @param code of this record.
	 */
	public void setCode(String code);

	/**
	 * Adds the given record to this record.
	 *
	 * @param record that is to be added as a child.
	 */
	public void addChild(Record record);

	/**
	 * Returns a Vector of the children of this record.
	 *
	 * @return the children of this record.
	 */
	public Vector getChildren();

	/**
	 * Returns true if this record has any children. Note that records that
	 * are leaves (children cannot be added) also have no children.
	 *
	 * @return true if this record has any children.
	 */
	public boolean hasChildren();
	
	/**
	 * Returns this node's parent as a Record. If the parent is not a Record
	 * instance, this method returns null.
	 * 
	 * @return the parent of this node as a record, or null.
	 */
	public Record getParentAsRecord();

	/**
	 * Returns this node's children as Record instances. Any child that is
	 * not a Record instance is filtered out. If this node has no children, this method
	 * returns null.
	 * 
	 * @return an array of the children of this node as record objects, or null.
	 */
	public Record[] getChildrenAsRecords();
	
	public void setMatchStatus(RecordStatus status);
	
	public RecordStatus getMatchStatus();
	
	public void addSearchResult(SearchResult result);
	
	public SearchResult getSearchResult(int index);
	
	public SearchResult[] getSearchResults();
	
	public int getNumberOfSearchResults();
	
	public void clearSearchResults();
	
	/**
	 * If the given boolean value is <code>true</code>, this method sets this record
	 * to be a leaf node, meaning that it can no longer have children.
	 * 
	 * @param isLeaf
	 */
	public void setLeaf(boolean isLeaf);
}
