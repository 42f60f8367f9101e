/*
 * Builds a record tree in the database from the callbacks of a phylogenetic file parser. Group
 * elements become non-leaf records nested by level, and entries become leaf records under the
 * innermost open group. A stack of records, seeded with the database root, holds the current path
 * from the root to that group.
 */
package kea.programs.dialogBoxes.io;

import java.util.Stack;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.rdp.PhyloFileContentHandler;

class RDPPhyloFileHandler implements PhyloFileContentHandler{
	
	//maintains position within tree when parsing intermediate records
	private Stack _stack = new Stack();
	
	private DatabaseFile _file;
	private Database _database;
	
	public RDPPhyloFileHandler(Database database,DatabaseFile file){
		_stack.push(database.getRoot());
		_file = file;
		_database = database;
	}
	
	public void endElement(String code,String name,int level){}
	
	public void entry (String code,String name) throws RecordConflictException{
		
		Record parent = (Record)_stack.peek();
		// Entries reuse the parent's level and are flagged as leaves. They are never pushed, so
		// consecutive entries share one parent.
		Record child = RecordFactory.createRecord(code,name,parent.getLevel(),true,parent,_file);
		_database.addChildToParent(parent,child);
	}
	
	public void startElement (String code,String name,int level){
		
		// Pops until the top is shallower than the new element, so a level-3 element that follows
		// a level-4 one attaches to the nearest level-2 ancestor. This relies on the root's level
		// being below every element level.
		while( ((Record)_stack.peek()).getLevel() >= level ){
			_stack.pop();
		}
		
		Record parent = (Record)_stack.peek();
		Record child = RecordFactory.createRecord(code,name,level,false,parent,_file);
		
		_database.addChildToParent(parent,child);
		_stack.push(child);
		
	}
}
