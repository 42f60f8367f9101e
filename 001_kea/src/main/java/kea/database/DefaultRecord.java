/*
 * A tree node record holding a name, code, level, leaf flag, source file, sequence, search results
 * and two statuses. Match status flows upward: setting it recomputes each ancestor from its
 * selected children. Toggling selection gives every descendant the same value, then marks each
 * ancestor Selected, NotSelected or PartiallySelected from what lies below it. Children sit in a
 * Vector that also backs the TreeNode methods, so a tree model can traverse records directly.
 */
package kea.database;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

import kea.io.DatabaseFile;
import kea.sequences.nucleicAcid.search.SearchResult;

/**
 * Default implementation of <code>Record</code>, usable as a node in a tree.
 */
public class DefaultRecord implements Record{
	
	private String _sequence;
	private String _name;
	private String _code;
	private int _level;
	private Vector _children;
	private boolean _isLeaf;
	/**
	 * The constructor casts the given parent, so it must be a DefaultRecord or null.
	 */
	private DefaultRecord _parent;
	private DatabaseFile _source;
	
	// keeps track of a whether a Record is eliminated or not and
	// provides a convenient method to traverse the Record parenting and determine
	// which records match and which don't
	private RecordStatus _matchStatus;
	
	// the selection status of the record
	private RecordStatus _selectionStatus;
	private ArrayList _searchResults;
	private RecordType _recordType;

	/**
	 * Starts Selected, NotMatched and Standard with no children. It keeps the parent link but does
	 * not add itself to the parent's children, so addChild or addChildToParent must do that.
	 */
	public DefaultRecord(String name, String code, int level, boolean isLeaf, Record parent, DatabaseFile source){
	
		_name = name;
		_code = code;
		_level = level;
		_isLeaf = isLeaf;
		_parent = (DefaultRecord)parent;
		_source = source;
		_selectionStatus = RecordStatus.Selected;
		_matchStatus = RecordStatus.NotMatched;
		_children = new Vector();
		_searchResults = new ArrayList();
		_recordType = RecordType.Standard;
	}

	public void setRecordType(RecordType type){ _recordType = type; }
	public RecordType getRecordType(){ return _recordType; }

	/**
	 * Ancestors up to the root are recomputed from their children, while this record's own
	 * children are not consulted, so the value set here stands.
	 */
	public void setMatchStatus(RecordStatus matchStatus){
		_matchStatus = matchStatus;
		updateMatchStatusOfParent(this);
	}

	public RecordStatus getMatchStatus(){ return _matchStatus; }

	/**
	 * Compares each entry with the first; an empty array returns true without reading index 0.
	 */
	private boolean recordsHaveSameMatchStatus(Record records[]){

		for(int i=0; i<records.length; i++){
			if(records[0].getMatchStatus() != records[i].getMatchStatus()){ return false; }
		} // for
		return true;
	}

	/**
	 * Counts selected children, then tests: all NotRelevant, all remaining Matched, all remaining
	 * NotMatched, else PartiallyMatched. Example: four children, one NotSelected, one NotRelevant,
	 * two Matched; 1 is not 3, but 2 equals 4-1-1, so Matched. No children, or none selected,
	 * gives 0 == 0 and NotRelevant. A PartiallyMatched child lands in no count and forces
	 * PartiallyMatched.
	 */
	private RecordStatus getParentMatchStatusAccordingToChildren(Record[] children){

		int notRelevants = 0;
		int matcheds = 0;
		int notMatcheds = 0;
		int notSelecteds = 0;

		// select Record's status according to status of children.
		// Need to take into account children that have been deselected,
		// and hence should be ignored for determining status
		for(int i=0; i<children.length; i++){
			// Skipping here keeps deselected children out of every count and out of the totals
			// compared below.
			if(children[i].getSelectionStatus() == RecordStatus.NotSelected){ notSelecteds++; continue;}
			if(children[i].getMatchStatus() == RecordStatus.NotRelevant){ notRelevants++; }
			if(children[i].getMatchStatus() == RecordStatus.Matched){ matcheds++; }
			if(children[i].getMatchStatus() == RecordStatus.NotMatched){ notMatcheds++; }
		} // for

		if(notRelevants == (children.length - notSelecteds)){
			return RecordStatus.NotRelevant;
		}
		else if(matcheds == (children.length - notSelecteds - notRelevants)){
			return RecordStatus.Matched;
		}
		else if(notMatcheds == (children.length - notSelecteds - notRelevants)){
			return RecordStatus.NotMatched;
		}
		else{
			return RecordStatus.PartiallyMatched;
		}
	} // getParentMatchStatusAccordingToChildren

	/**
	 * Writes the parent's field directly, then recurses, so ancestors are recomputed bottom up
	 * until a record with a null parent.
	 */
	private void updateMatchStatusOfParent(Record child){
	
		// get this record's parent's children's match stati and set parent record accordingly
		DefaultRecord parent = null;
		if( (parent = (DefaultRecord)child.getParentAsRecord()) != null){
		
			parent._matchStatus = getParentMatchStatusAccordingToChildren(parent.getChildrenAsRecords());
			updateMatchStatusOfParent(parent);
		} // if
	} // updateMatchStatusOfParent
	
	/**
	 * Marks the record and every ancestor PartiallyMatched without looking at siblings.
	 */
	private void updateRecordToPartiallyMatched(DefaultRecord record){
		DefaultRecord parent = null;
		
		record._matchStatus = RecordStatus.PartiallyMatched;
		if( (parent = (DefaultRecord)record.getParentAsRecord()) != null){
			updateRecordToPartiallyMatched(parent);
		}
	} // updateRecordToPartiallyMatched
	
	/**
	 * Returns the live Vector, so changes through it alter this record's children.
	 */
	public Vector getChildren(){ return _children; }
	public boolean hasChildren(){ if(_children.size() == 0) return false; else return true; }
	
	public Record[] getChildrenAsRecords(){
		Record[] childrenArray = new Record[_children.size()];
		_children.toArray(childrenArray);
		return childrenArray;
	} // getChildrenAsRecords

	public DatabaseFile getSource(){ return _source; }
	
	/**
	 * <strong>WARNING:</strong> use only for assigning a new selectionstatus to
	 * the current record without affecting anything 
	 * else, for example a newly loaded record from disk.
	 * 
	 * @param selectionStatus New selection status of record.
	 */
	protected void setSelectionStatusThisRecordOnly(RecordStatus selectionStatus){ _selectionStatus = selectionStatus; }
	
	/**
	 * Sets the new selection status of this record.
	 * 
	 * @param selectionStatus New selection status of record.
	 */
	private void setSelectionStatus(RecordStatus selectionStatus){
		
		// Descendants are updated first because the ancestor walk reads their statuses, which must
		// already hold the new value.
		_selectionStatus = selectionStatus;
		updateDescendants(this, selectionStatus);
	
		// Only Selected and NotSelected trigger an ancestor walk.
		if(_selectionStatus == RecordStatus.Selected)
			selectAncestors(this);
		if(_selectionStatus == RecordStatus.NotSelected)
			deselectAncestors(this);
			
	} // setSelectionStatus
	
	private void updateDescendants(DefaultRecord record, RecordStatus selectionStatus){
		Enumeration children = record.children();
		DefaultRecord child;
		while(children.hasMoreElements()){
		
			child = (DefaultRecord)children.nextElement();
			child._selectionStatus = selectionStatus;
			updateDescendants(child, selectionStatus);
		} // while
	} // updateDescendants
	
	/**
	 * An ancestor becomes PartiallySelected if any record below it, at any depth, is still
	 * Selected, otherwise NotSelected; both branches continue to the root. Example: children A
	 * Selected and B just deselected make the parent PartiallySelected.
	 */
	private void deselectAncestors(DefaultRecord record){

		DefaultRecord parent = null;
		if( (parent = record._parent) != null){
		
			if(hasASelectedDescendant(parent)){
				parent._selectionStatus = RecordStatus.PartiallySelected;
				deselectAncestors(parent);
			}
			else{
				parent._selectionStatus = RecordStatus.NotSelected;
				deselectAncestors(parent);
			}
		} // if
	} // deselectAncestors

	/**
	 * Mirror of deselectAncestors: an ancestor is PartiallySelected while any record below it is
	 * NotSelected, otherwise Selected.
	 */
	private void selectAncestors(DefaultRecord record){

		DefaultRecord parent = null;
		if( (parent = record._parent) != null){
		
			if(hasADeselectedDescendant(parent)){
				parent._selectionStatus = RecordStatus.PartiallySelected;
				selectAncestors(parent);
			}
			else{
				parent._selectionStatus = RecordStatus.Selected;
				selectAncestors(parent);
			}
		} // if
	} // selectAncestors
	
	/**
	 * Depth-first over all descendants, returning at the first NotSelected one; no children gives
	 * false.
	 */
	private boolean hasADeselectedDescendant(Record record){
		
		Enumeration children = record.children();
		DefaultRecord child;
		while(children.hasMoreElements()){
		
			child = (DefaultRecord)children.nextElement();
			if(child._selectionStatus == RecordStatus.NotSelected)
				return true;
			else if(hasADeselectedDescendant(child))
				return true;
		} // while
		return false;
	} // hasADeselectedDescendant
	
	private boolean hasASelectedDescendant(Record record){
		
		Enumeration children = record.children();
		DefaultRecord child;
		while(children.hasMoreElements()){
		
			child = (DefaultRecord)children.nextElement();
			if(child._selectionStatus == RecordStatus.Selected)
				return true;
			else if(hasASelectedDescendant(child))
				return true;
		} // while
		return false;

	} // hasASelectedDescendant
	
	public RecordStatus getSelectionStatus(){ return _selectionStatus; }
	
	/**
	 * Only Selected becomes NotSelected; NotSelected and PartiallySelected both become Selected,
	 * with every descendant.
	 */
	public void toggleSelectionStatus(){
		
		if(_selectionStatus == RecordStatus.Selected)
			setSelectionStatus(RecordStatus.NotSelected);
		else{
			setSelectionStatus(RecordStatus.Selected);
		}
	} // toggleSelectionStatus
		
	public int getLevel(){ return _level; }
	
	public void setLevel(int level){ _level = level; }
	
	public String getName(){ return _name; }
	
	public void setName(String name){ _name = name; }
	
	public String getCode(){ return _code; }
	
	public void setCode(String code){ _code = code; }
	
	public Record getParentAsRecord(){ return _parent; }
	
	public void addSearchResult(SearchResult sr){ _searchResults.add(sr); }
	
	/**
	 * Rethrows with the index and list size in the message, for negative indices too.
	 */
	public SearchResult getSearchResult(int i){ 
	
		SearchResult result = null;
		try{ result = (SearchResult)(_searchResults.get(i)); }
		catch(IndexOutOfBoundsException e){ throw new IndexOutOfBoundsException(
			"The index '" + String.valueOf(i) + "' was passed to getSearchResult(int index).\n" +
			"The array it accesses contains " + _searchResults.size() + " elements."); }
		return result;
	} // getSearchResult
	
	public SearchResult[] getSearchResults(){
		SearchResult[] results  = new SearchResult[_searchResults.size()];
		_searchResults.toArray(results);
		return results;
	} // getSearchResults
	
	public int getNumberOfSearchResults(){ return _searchResults.size(); }
	
	public void clearSearchResults(){ _searchResults.clear(); }
	
	/**
	 * Appends without setting the child's parent or rejecting duplicates.
	 */
	public void addChild(Record child){ _children.add(child); }
	
	public Enumeration children(){ return _children.elements(); }
	
	/**
	 * Reflects the leaf flag only, not the actual number of children.
	 */
	public boolean getAllowsChildren(){
		if(_isLeaf == true)	return false;
		else												return true;
	}
	
	public TreeNode getChildAt(int i){ return (TreeNode) _children.elementAt(i); }
	
	public int getChildCount(){ return _children.size(); }
	
	/**
	 * Returns -1 for a non-child; for a DefaultRecord argument equals is not overridden, so
	 * matching is by identity.
	 */
	public int getIndex(TreeNode child){ return _children.indexOf(child); }
	
	public TreeNode getParent(){ return _parent; }
	
	public boolean isLeaf(){ return _isLeaf; }
	
	public void setLeaf(boolean isLeaf){ _isLeaf = isLeaf; }
	
	public String getSequence(){ return _sequence; }
	
	public void setSequence(String sequence){ _sequence = sequence; }

	public String toString(){ return getName(); }
}
