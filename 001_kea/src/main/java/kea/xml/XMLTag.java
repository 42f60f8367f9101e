/*
 * Defines a fixed set of XML element and attribute names as shared constants, acting like an enum
 * whose private constructor allows no instances beyond those declared here. tag() and toString()
 * both return the stored name, and getEnum maps a name string back to its constant so parsed tag
 * names can be compared by identity.
 */
package kea.xml;

public class XMLTag {

    public static final XMLTag DatabaseRoot = new XMLTag("database");
    public final static XMLTag OligoRoot = new XMLTag("oligos");
    public final static XMLTag SequenceRoot = new XMLTag("sequences");
    public final static XMLTag SequenceRecord = new XMLTag("sequenceRecord");
    public final static XMLTag Oligo = new XMLTag("oligo");
    public final static XMLTag Name = new XMLTag("name");
    public final static XMLTag Sequence = new XMLTag("sequence");
    public final static XMLTag Position = new XMLTag("position");
    public final static XMLTag Record = new XMLTag("record");
    public final static XMLTag Code = new XMLTag("code");
    public final static XMLTag SearchResultGroup = new XMLTag("searchResultGroup");
    public final static XMLTag SearchResult = new XMLTag("searchResult");
    public final static XMLTag Number = new XMLTag("number");
    public final static XMLTag Leaf = new XMLTag("leaf");
    public final static XMLTag Boolean = new XMLTag("boolean");
    public final static XMLTag Value = new XMLTag("value");
    public final static XMLTag Index = new XMLTag("index");
    public final static XMLTag SelectionStatus = new XMLTag("selectionStatus");
    public final static XMLTag MatchStatus = new XMLTag("matchStatus");
    public final static XMLTag Level = new XMLTag("level");
    public final static XMLTag Notes = new XMLTag("Notes");
    /**
     * Set once by the constructor; no shown code changes it afterwards.
     */
    private String _name;

    private XMLTag(String pName) {
        _name = pName;
    }

    /**
     * Names are compared in this order with case-sensitive equals, so "notes" does not match the
     * Notes constant whose tag is "Notes". A name with no match throws IllegalArgumentException,
     * and a null name throws NullPointerException at the first equals call.
     */
    public static XMLTag getEnum(String pName) {
        if (pName.equals(DatabaseRoot.tag())) {
            return DatabaseRoot;
        } else if (pName.equals(OligoRoot.tag())) {
            return OligoRoot;
        } else if (pName.equals(Oligo.tag())) {
            return Oligo;
        } else if (pName.equals(Name.tag())) {
            return Name;
        } else if (pName.equals(Sequence.tag())) {
            return Sequence;
        } else if (pName.equals(Position.tag())) {
            return Position;
        } else if (pName.equals(Record.tag())) {
            return Record;
        } else if (pName.equals(Code.tag())) {
            return Code;
        } else if (pName.equals(SearchResultGroup.tag())) {
            return SearchResultGroup;
        } else if (pName.equals(SearchResult.tag())) {
            return SearchResult;
        } else if (pName.equals(Number.tag())) {
            return Number;
        } else if (pName.equals(Leaf.tag())) {
            return Leaf;
        } else if (pName.equals(Boolean.tag())) {
            return Boolean;
        } else if (pName.equals(Value.tag())) {
            return Value;
        } else if (pName.equals(Index.tag())) {
            return Index;
        } else if (pName.equals(SelectionStatus.tag())) {
            return SelectionStatus;
        } else if (pName.equals(MatchStatus.tag())) {
            return MatchStatus;
        } else if (pName.equals(Level.tag())) {
            return Level;
        } else if (pName.equals(Notes.tag())) {
            return Notes;
        } else {
            throw new IllegalArgumentException("The tag '" + pName + "' is not currently supported.");
        }
    }

    public String tag() {
        return _name;
    }

    /**
     * Returns the same text as tag(), so a constant can be placed directly in string concatenation
     * or logging and yield its XML name.
     */
    public String toString() {
        return _name;
    }
}
