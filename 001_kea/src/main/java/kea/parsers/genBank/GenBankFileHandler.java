/*
 * Callback interface that a GenBank parser calls as it reads records, with one method per record
 * field. The parsers in this package call only locus, definition and origin. locus comes at the
 * record's LOCUS line, and definition and origin follow at the record's '//' line, in the order
 * their lines appear. An exception thrown here propagates out of parse.
 */
package kea.parsers.genBank;

import java.util.Date;

import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;

public interface GenBankFileHandler {

    /**
     * The parsers in this package always pass MoleculeType.UNKNOWN, GenBankDivision.UNKNOWN and a
     * null date.
     */
    public void locus(String name,
                      int numBases,
                      MoleculeType moleculeType,
                      GenBankDivision division,
                      Date date) throws DatabaseParserException, RecordConflictException;

    public void definition(String definition) throws DatabaseParserException;

    public void accession(String accession) throws DatabaseParserException, RecordConflictException;

    public void version(String version)  throws DatabaseParserException;

    public void keywords(String keywords)  throws DatabaseParserException;

    public void source(String source)  throws DatabaseParserException;

    public void organism(String organism)  throws DatabaseParserException;

    public void reference(String reference)  throws DatabaseParserException;

    public void authors(String[] authors)  throws DatabaseParserException;

    public void title(String title)  throws DatabaseParserException;

    public void journal(String journal)  throws DatabaseParserException;

    public void medline(String medline)  throws DatabaseParserException;

    public void comment(String comment)  throws DatabaseParserException;

    public void features(String features)  throws DatabaseParserException;

    public void featuresSource(String featuresSource)  throws DatabaseParserException;

    public void featuresGene(String featuresGene)  throws DatabaseParserException;

    public void featuresCDS(String featuresCDS)  throws DatabaseParserException;

    public void baseCount(int a,
                          int c,
                          int g,
                          int t,
                          int o,
                          int total)  throws DatabaseParserException;

    /**
     * Receives the sequence with position numbers and all whitespace removed, as one string per
     * record.
     */
    public void origin(String origin)  throws DatabaseParserException, NonIUBCharacterException;


}
