package kea.database;

/**
 * Defines the different status values available for a record, which indicate the selection
 * and match status of the record. There are three basic selection statuses: Selected, NotSelected, and PartiallySelected.
 * Similarly, there are three basic match statuses: Matched, NotMatched, and PartiallyMatched. 
 * The PartiallySelected and PartiallyMatched statuses indicate that a non-leaf record has some children that
 * are <code>Selected</code> and/or <code>Matched</code>, while others are not.
 * <P>
 * In addition, a record may be flagged as <code>NotRelevant</code>.
 */
public class RecordStatus {
	
	/** Indicates a non-leaf data set that has some children selected and some not selected. */
	public static final RecordStatus PartiallySelected = new RecordStatus("Partially selected");
	
	/** Indicates a data set (leaf or non-leaf) that has all its children selected. */
	public static final RecordStatus Selected = new RecordStatus("Selected");
	
	/** Indicates a data set (leaf or non-leaf) that has no children selected. */
	public static final RecordStatus NotSelected = new RecordStatus("Not selected");
	
	/** Indicates a non-leaf data set that has some children matched and some not matched. */
	public static final RecordStatus PartiallyMatched = new RecordStatus("Partially matched");
	
	/** Indicates a data set (leaf or non-leaf) that has all its children matched. */
	public static final RecordStatus Matched = new RecordStatus("Matched");
	
	/** Indicates a data set (leaf or non-leaf) that has no children matched. */
	public static final RecordStatus NotMatched = new RecordStatus("Not matched");
	
	/** Indicates that a record is not relevant. */
	public static final RecordStatus NotRelevant = new RecordStatus("Not relevant");

	/** The name of this status. */
	private String _name;
	
	/**
	 * Disallow access from outside this class.
	 */
	private RecordStatus(String name) { _name = name; }
	
	/** 
	 * Returns an enum corresponding to the given string.
	 * 
	 * @param str a value corresponding to an existing toString() value.
	 */
	public static RecordStatus 	getEnum(String str) throws IllegalArgumentException {	
		if (str.equals(Selected.toString())) 				{ return Selected; }
		if (str.equals(NotSelected.toString())) 			{ return NotSelected; }
		if (str.equals(PartiallySelected.toString())) 		{ return PartiallySelected; }
		if (str.equals(Matched.toString())) 				{ return Matched; }
		if (str.equals(NotMatched.toString())) 				{ return NotMatched; }
		if (str.equals(PartiallyMatched.toString())) 		{ return PartiallyMatched; }
		if (str.equals(NotRelevant.toString())) 			{ return NotRelevant; }
		throw new IllegalArgumentException("The string '" + str + "'" + " does not match any known enum.");
	}
	
	public String toString() {	return _name; }
}
