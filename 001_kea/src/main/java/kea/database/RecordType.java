package kea.database;

/**
 * Defines the different types of records in the database.
 */
public class RecordType {

	/** The root record is the parent of all the root branches. */
	public static final RecordType Root = new RecordType("Root");
	
	/** A dummy record, used to organize the records of a root branch. */
	public static final RecordType Dummy = new RecordType("Dummy");
	
	/** A standard (generic) record. */
	public static final RecordType Standard = new RecordType("Standard");
	
	/** A target record. */
	public static final RecordType Target = new RecordType("Target");
	
	private String _name;

	private RecordType(String name) { _name = name; }
	
	public String toString() { return _name; }
}
