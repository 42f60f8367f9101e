package kea.database;

import kea.io.DatabaseFile;

/**
 * This class defines a factory for creating various Records.
 */
public class RecordFactory {
	
	private RecordFactory() {}
	
	/**
	 * Returns a Record
	 */
	public static Record createRecord(String name,
									  String code,
									  int level,
									  boolean isLeaf, 
									  Record parent,
									  DatabaseFile source) {
		return new DefaultRecord(name, code, level, isLeaf, parent, source);		
	}
	
	/**
	 * Returns an empty Record of the given RecordType. 
	 */
	public static Record createRecord(RecordType type) {
		if (type == RecordType.Root) { return createRootRecord(); }
		if (type == RecordType.Dummy) { return createDummyRecord(); }
		if (type == RecordType.Standard ) { return createEmptyRecord(); }
		throw new IllegalArgumentException("The RecordType '" + type.toString() + "' is not currently supported.");
	}
	
	/**
	 * Returns an empty root Record.
	 */
	public static Record createRootRecord() {
		DefaultRecord rootRecord = new DefaultRecord(
				RecordType.Root.toString(), 
				"-",
				0,
				false,
				null,
				null);
		rootRecord.setRecordType(RecordType.Root);
		return rootRecord;
	}
	
	/**
	 * Returns an empty dummy Record.
	 */
	public static Record createDummyRecord() {
		DefaultRecord dummyRecord = new DefaultRecord(
				RecordType.Dummy.toString(),
				"-",
				0,
				false,
				null,
				null);
		dummyRecord.setRecordType(RecordType.Dummy);
		return dummyRecord;
	}
	
	/**
	 * Returns an empty standard (generic) record. 
	 */
	public static Record createEmptyRecord() {
		DefaultRecord record = new DefaultRecord("", "-", 0, false, null, null);
		record.setRecordType(RecordType.Standard);
		return record;
	}
}
