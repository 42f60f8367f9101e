/*
 * Creates OligoDatabase instances that are empty, hold one record or hold an array of records, or
 * are filled from a DOM document. refillDatabase does not create records from XML. It copies notes
 * and per-record properties into records that already exist, matching each Oligo element to a
 * record by its Name attribute, so the records must be added before it runs.
 */
package kea.database;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import kea.xml.XMLTag;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class OligoDatabaseFactory{

	private OligoDatabaseFactory(){}
	
	public static OligoDatabase createDatabase(){ return new _OligoDatabase(); }

	public static OligoDatabase createDatabase(OligoRecord record){
		
		OligoDatabase db = createDatabase();
		db.addRecord(record);
		return db;
	} // createDatabase
	
	public static OligoDatabase createDatabase(OligoRecord[] records){
		
		OligoDatabase db = createDatabase();
		// Adds in array order with the index stepped inside the call; an empty array leaves the
		// database without added records.
		for(int i=0; i<records.length; db.addRecord(records[i++]));
		return db;
	} // createDatabase

	public static OligoDatabase createDatabase(Document document) throws 
																	ParserConfigurationException, 
																	SAXException, 
																	IOException, 
																	Exception{

		OligoDatabase db = createDatabase();
		// Only updates existing records, so any Oligo element whose name has no record here raises
		// NullPointerException.
		refillDatabase(db, document);
		return db;
	} // createDatabase
	
	public static void refillDatabase(OligoDatabase database, Document document) throws
																 	ParserConfigurationException,
																 	SAXException,
																 	IOException{
	
		// Get all notes from 'Database' node
		Element databaseNode = document.getDocumentElement();
		// Takes the first Notes element at any depth; notes change only when it has a first child.
		Node notesNode = databaseNode.getElementsByTagName(XMLTag.Notes.tag()).item(0);
		Node noteNode = null;
		if( (noteNode = notesNode.getFirstChild()) != null)
			database.setNotes(noteNode.getNodeValue());
		
		NodeList oligoNodes = databaseNode.getElementsByTagName(XMLTag.Oligo.tag()); // get all <oligo> nodes
		NodeList children = null;
		
		for(int i=0; i<oligoNodes.getLength(); i++){
		
			String name = oligoNodes.item(i).getAttributes().getNamedItem(XMLTag.Name.tag()).getNodeValue();
			OligoRecord record = getOligoRecordAccordingToName(database, name);
			if(record == null) throw new NullPointerException("Can't find record with name '" + name + "'");
			children = oligoNodes.item(i).getChildNodes();
			for(int j=0; j<children.getLength(); j++){
			
				// Each element child becomes one property: its tag name is the key and its first
				// child's value the value, or an empty string when the element is empty.
				if(children.item(j).getNodeType() == Node.ELEMENT_NODE){
					Node valueNode = children.item(j).getFirstChild();
					record.setProperty(children.item(j).getNodeName(), valueNode == null ? "" : valueNode.getNodeValue());
				}
			} // for
		} // for
	} // refillDatabase
	
	private static OligoRecord getOligoRecordAccordingToName(OligoDatabase db, String name){
		
		// Linear scan; with duplicate names the lowest index wins, and null is returned when none
		// match.
		for(int i=0; i<db.getSize(); i++)
			if(name.equals(db.getRecord(i).getName())) return db.getRecord(i);
		return null;
	}
} // OligoDatabaseFactory
