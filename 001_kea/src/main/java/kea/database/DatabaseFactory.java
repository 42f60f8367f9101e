/*
 * Builds Database instances: empty with a fresh root record from RecordFactory, around a given
 * root, or rebuilt from a W3C DOM document. The DOM path reads the document element's children. A
 * Notes element sets the notes, and every other node goes to extractRecord. extractRecord makes a
 * placeholder record and fills it from child elements. It attaches the record to the tree when its
 * Leaf element is read, and recurses into nested Record elements with the new record as parent.
 */
package kea.database;

import kea.io.DatabaseFile;
import kea.sequences.nucleicAcid.search.SearchResult;
import kea.xml.XMLTag;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Creates <code>Database</code> objects.
 */
public class DatabaseFactory{

	private DatabaseFactory(){}
	
	public static Database createDatabase(){ 
		return new DefaultDatabase(RecordFactory.createRootRecord()); }
		
	public static Database createDatabase(Record root){ 
		return new DefaultDatabase(root); }
	
	/**
	 * Recreates the tree structure from a W3C XML document.
	 */
	public static Database createDatabase(Document document) throws NullPointerException{
		
		// Starts from a database with a fresh root; top-level records hang under it.
		Database database = createDatabase();

		Node currentNode = null;

		NodeList children = document.getDocumentElement().getChildNodes();
		for(int i=0; i<children.getLength(); i++){

			currentNode = children.item(i);
			// A Notes element with no text child gives empty notes rather than null.
			if(XMLTag.Notes.tag().equals(currentNode.getNodeName()))
				database.setNotes(currentNode.getFirstChild() == null ? "" : currentNode.getFirstChild().getNodeValue());			
			else
				extractRecord(currentNode, database.getRootRecord(), database);
		} // for
		return database;
	} // createDatabase
	
	/**
	 * Stores the record being represented by parentngNode and iterates through
	 * any storable children.
	 * 
	 * @param	parentngNode Node representing the record to store in the tree
	 * @param	parent Record of parentngNode
	 */
	private static void extractRecord(Node parentngNode, Record parent, Database database){
	
		XMLTag enumerationEquivalent;
		DefaultRecord record;
		Node parentngNodesChild;

		final NodeList parentsChildren = parentngNode.getChildNodes();
		
		// build basic record
		record = (DefaultRecord)RecordFactory.createRecord("", "", 0, false, parent, new DatabaseFile("dummy"));
		
		for(int i=0; i<parentsChildren.getLength(); i++){
			parentngNodesChild = parentsChildren.item(i);
			
			enumerationEquivalent = (XMLTag.getEnum(parentngNodesChild.getNodeName()));
			
			// Each recognised element carries its data in an attribute, Value for most and Boolean
			// for Leaf; unrecognised names match no branch and are skipped.
			if(enumerationEquivalent == XMLTag.Name)
				record.setName(parentngNodesChild.getAttributes().getNamedItem(XMLTag.Value.tag()).getNodeValue());
			if(enumerationEquivalent == XMLTag.Code)
				record.setCode(parentngNodesChild.getAttributes().getNamedItem(XMLTag.Value.tag()).getNodeValue());
			if(enumerationEquivalent == XMLTag.Leaf){
				record.setLeaf(
					Boolean.valueOf(
						parentngNodesChild.getAttributes().getNamedItem(XMLTag.Boolean.tag()).getNodeValue()));
				// Adding also indexes a leaf under its current code, so Code must come before Leaf
				// in the XML; a Code read later changes the record but not the key it was stored
				// under.
				database.addChildToParent(parent, record); // only display record once the leaf status is known, so can apply an appropriate icon
			} // if
			if(enumerationEquivalent == XMLTag.SelectionStatus)
				record.setSelectionStatusThisRecordOnly(RecordStatus.getEnum(
					parentngNodesChild.getAttributes().getNamedItem(XMLTag.Value.tag()).getNodeValue()));
			if(enumerationEquivalent == XMLTag.Level)
				record.setLevel(Integer.parseInt(
					parentngNodesChild.getAttributes().getNamedItem(XMLTag.Value.tag()).getNodeValue()));
			if(enumerationEquivalent == XMLTag.MatchStatus)
				record.setMatchStatus(RecordStatus.getEnum(
					parentngNodesChild.getAttributes().getNamedItem(XMLTag.Value.tag()).getNodeValue()));
			if(enumerationEquivalent == XMLTag.SearchResultGroup){
				final NodeList searchResultNodes = parentngNodesChild.getChildNodes();
				// Every child node of the group is read as one search result from its Value
				// attribute.
				for(int j=0; j<searchResultNodes.getLength(); j++)
					record.addSearchResult(SearchResult.getEnum(
						searchResultNodes.item(j).getAttributes().getNamedItem(XMLTag.Value.tag()).getNodeValue()));
			} // if
			if(enumerationEquivalent == XMLTag.Record)
				extractRecord(parentngNodesChild, record, database);
			
		} // for
	} // extractRecord

} // DatabaseFactory
