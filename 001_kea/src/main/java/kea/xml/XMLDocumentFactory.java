package kea.xml;

import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import kea.database.Database;
import kea.database.OligoDatabase;
import kea.database.Record;
import kea.legal.Copyright;
import kea.sequences.nucleicAcid.search.SearchResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XMLDocumentFactory {

    /**
     * A private constructor keeps the class to its static factory methods.
     */
    private XMLDocumentFactory() {}

    /**
     * Creates a new Document holding the Database as XML, headed by the copyright statement.
     */
    public static Document createDocument(final Database pDatabase, final Copyright pCopyright) throws ParserConfigurationException, IOException, TransformerConfigurationException, TransformerException {
        final Document xDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

        fillResultsDocument(xDocument, pDatabase, pCopyright);
        return xDocument;
    }

    /**
     * Creates a new Document holding the OligoDatabase as XML, headed by the copyright statement.
     */
    public static Document createDocument(final OligoDatabase pDatabase, final Copyright pCopyright) throws ParserConfigurationException, IOException, TransformerConfigurationException, TransformerException {
        final Document xDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

        fillOligoDocument(xDocument, pDatabase, pCopyright);
        return xDocument;
    }

    /**
     * Stores the notes and every oligo of the OligoDatabase as XML.
     */
    private static void fillOligoDocument(final Document pDocument, final OligoDatabase pDatabase, final Copyright pCopyright) {
        // The comment is appended before the root so it precedes the root element in output; a DOM
        // Document takes a single document element, so filling the same document twice would fail
        // when the second root is appended.
        pDocument.appendChild(pDocument.createComment(pCopyright.getStatement()));
        final Element xRoot = pDocument.createElement(XMLTag.OligoRoot.tag());
        pDocument.appendChild(xRoot);

        Element xNodeTag;

        // STORE THE NOTES
        xNodeTag = pDocument.createElement(XMLTag.Notes.tag());
        xRoot.appendChild(xNodeTag);
        // Notes go in as a text node, so characters such as < or & are escaped on serialization
        // rather than read as markup.
        xNodeTag.appendChild(pDocument.createTextNode(pDatabase.getNotes()));

        // STORE THE OLIGO RECORDS
        String xTempString;
        // Records are read by index from 0 to getSize() - 1, so output order is index order; a
        // database of size 0 yields just the root and its notes.
        for (int i = 0; i < pDatabase.getSize(); i++) {
            xTempString = pDatabase.getRecord(i).getName();
            String xTempSequence = pDatabase.getRecord(i).getOligo().getSequenceString();
            // The position is written in decimal string form, e.g. a position of 12 becomes the
            // text "12".
            String xTempChar = String.valueOf(pDatabase.getRecord(i).getPosition());
            Element xTagOligo = pDocument.createElement(XMLTag.Oligo.tag());
            xRoot.appendChild(xTagOligo);
            // Here the name is an attribute of the oligo element, whereas record output stores it
            // in a child name element's value attribute.
            xTagOligo.setAttribute(XMLTag.Name.tag(), xTempString);

            Element xTagSequence = pDocument.createElement(XMLTag.Sequence.tag());
            xTagOligo.appendChild(xTagSequence);
            xTagSequence.appendChild(pDocument.createTextNode(xTempSequence));

            Element xTagPosition = pDocument.createElement(XMLTag.Position.tag());
            xTagOligo.appendChild(xTagPosition);
            xTagPosition.appendChild(pDocument.createTextNode(xTempChar));
        }
    }

    /**
     * Stores the notes and the record tree of the Database as XML.
     */
    private static void fillResultsDocument(final Document pDocument, final Database pDatabase, final Copyright pCopyright) {
        // The same header layout as the oligo path, but under the database root tag.
        pDocument.appendChild(pDocument.createComment(pCopyright.getStatement()));
        final Element xRoot = pDocument.createElement(XMLTag.DatabaseRoot.tag());
        pDocument.appendChild(xRoot);

        Element xNodeTag = pDocument.createElement(XMLTag.Notes.tag());
        xRoot.appendChild(xNodeTag);
        xNodeTag.appendChild(pDocument.createTextNode(pDatabase.getNotes()));

        // STORE THE ENTRANCE RECORDS
        final Record[] xAllRecords = pDatabase.getRootRecord().getChildrenAsRecords();
        for (int i = 0; i < xAllRecords.length; i++) {
            storeRecord(pDocument, xRoot, xAllRecords[i]);
        }
    }

    /**
     * Stores the Record under the parent tag, followed recursively by its children.
     */
    private static void storeRecord(final Document pDocument, final Element pParentTag, final Record pRecord) {
        Element xNodeTag;

        // The record element is attached to its parent first, and its field elements are then
        // added in a fixed order: name, code, leaf, selection status, level, match status, search
        // results.
        xNodeTag = pDocument.createElement(XMLTag.Record.tag());
        pParentTag.appendChild(xNodeTag);

        final Element xTagName = pDocument.createElement(XMLTag.Name.tag());
        xNodeTag.appendChild(xTagName);
        xTagName.setAttribute(XMLTag.Value.tag(), pRecord.getName());

        final Element xTagCode = pDocument.createElement(XMLTag.Code.tag());
        xNodeTag.appendChild(xTagCode);
        xTagCode.setAttribute(XMLTag.Value.tag(), pRecord.getCode());

        final Element xTagLeaf = pDocument.createElement(XMLTag.Leaf.tag());
        xNodeTag.appendChild(xTagLeaf);
        // The leaf flag is stored as the text "true" or "false".
        xTagLeaf.setAttribute(XMLTag.Boolean.tag(), String.valueOf(pRecord.isLeaf()));

        final Element xTagSelectionStatus = pDocument.createElement(XMLTag.SelectionStatus.tag());
        xNodeTag.appendChild(xTagSelectionStatus);
        // Statuses are written through toString(), so the attribute text is whatever those status
        // types print.
        xTagSelectionStatus.setAttribute(XMLTag.Value.tag(), pRecord.getSelectionStatus().toString());

        final Element xTagLevel = pDocument.createElement(XMLTag.Level.tag());
        xNodeTag.appendChild(xTagLevel);
        xTagLevel.setAttribute(XMLTag.Value.tag(), String.valueOf(pRecord.getLevel()));

        final Element xTagMatchStatus = pDocument.createElement(XMLTag.MatchStatus.tag());
        xNodeTag.appendChild(xTagMatchStatus);
        xTagMatchStatus.setAttribute(XMLTag.Value.tag(), pRecord.getMatchStatus().toString());

        final Element xTagSearchResults = pDocument.createElement(XMLTag.SearchResultGroup.tag());
        xNodeTag.appendChild(xTagSearchResults);

        Element xSearchResultTag;
        SearchResult xCurrentSearchResult;
        // Bounds come from the array's length, but each entry is fetched through
        // getSearchResult(i); the index attribute records its position, so three results get
        // indexes "0", "1" and "2".
        for (int i = 0; i < pRecord.getSearchResults().length; i++) {
            xSearchResultTag = pDocument.createElement(XMLTag.SearchResult.tag());
            xTagSearchResults.appendChild(xSearchResultTag);
            xSearchResultTag.setAttribute(XMLTag.Index.tag(), String.valueOf(i));
            xCurrentSearchResult = pRecord.getSearchResult(i);
            xSearchResultTag.setAttribute(XMLTag.Value.tag(), xCurrentSearchResult.toString());
        }

        // Children become nested record elements after this record's searchResultGroup, so
        // recursion depth equals the depth of the record tree.
        final Record[] xAllChildren = pRecord.getChildrenAsRecords();
        for (int i = 0; i < xAllChildren.length; i++) {
            storeRecord(pDocument, xNodeTag, xAllChildren[i]);
        }
    }
}
