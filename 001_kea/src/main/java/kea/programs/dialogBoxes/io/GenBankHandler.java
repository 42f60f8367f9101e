/*
 * Builds database records from GenBank parser callbacks, one branch per file. The constructor
 * creates a parent record for the file under the database root. For each entry the locus callback
 * checks the code against all existing records and, if it is new, keeps it in a field. The
 * definition callback that follows then creates the leaf record from the definition text and that
 * kept code. All other callbacks are no-ops, so accession, references, features, base counts and
 * origin are not stored.
 */
package kea.programs.dialogBoxes.io;

import java.util.Date;

import kea.database.Database;
import kea.database.Record;
import kea.database.RecordFactory;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.genBank.GenBankDivision;
import kea.parsers.genBank.GenBankFileHandler;
import kea.parsers.genBank.MoleculeType;

/**
 * Generates the database tree from a GenBankFileParser
 */
class GenBankHandler implements GenBankFileHandler {

    private Database _database;
    private Record _parent;
    private DatabaseFile _file;
    /**
     * Code from the most recent locus call; it links a locus to the definition that follows it,
     * and it is null until the first locus arrives.
     */
    private String _accession;

    /**
     * Constructs a new GenBankHandler using the given
     * database.
     */
    public GenBankHandler(
            final Database database,
            final DatabaseFile file) {
        _database = database;
        _file = file;
        // The parent is named after the file and sits at level 1 under the root, flagged false,
        // unlike the leaf records, which pass true.
        _parent = RecordFactory.createRecord(
                file.getName(),
                "-",
                1,
                false,
                (Record) database.getRoot(),
                file);
        ((Record) _database.getRoot()).addChild(_parent);
    }

    public void locus(
            final String code,
            final int nucleotides,
            final MoleculeType moleculeType,
            final GenBankDivision division,
            final Date date)
            throws DatabaseParserException, RecordConflictException {
        //Check that record doesn't already exist
        final Record[] records = _database.getRecords();
        // Duplicate codes are rejected here, before any record exists for the entry, so a
        // conflicting entry adds nothing. The message names one file when the earlier record came
        // from this same DatabaseFile instance, otherwise both.
        for (int i = 0; i < records.length; i++)
            if (records[i].getCode().equals(code)) {
                DatabaseFile source = null;
                String filesString = null;
                source = records[i].getSource();
                if (source == _file)
                    filesString = "The file in question is " + source.getName() + ".";
                else
                    filesString = "The files in question are " + source.getName()
                            + " and " + _file.getName() + ".";
                throw new RecordConflictException(
                        "The record " + code + " has been encountered "
                                + "more than once. "
                                + filesString);
            }
        try {
            // Only the code is kept at this point; the record itself is created when the
            // definition line arrives.
            _accession = code;
        } catch (Exception e) {
            throw new DatabaseParserException(
                    "Exception thrown whilst parsing LOCUS GenBank entry.", e);
        }
    }

    public void definition(final String sequence)
            throws DatabaseParserException {
        try {
            // Requires locus to have run first for this entry: for entries A then B, each
            // definition pairs with the code set by its own preceding locus. Failures are rethrown
            // as DatabaseParserException.
            Record record = RecordFactory.createRecord(sequence, _accession, 1, true, _parent, _file);
            _database.addChildToParent(_parent, record);
        } catch (Exception e) {
            throw new DatabaseParserException(
                    "Exception thrown whilst parsing LOCUS GenBank entry.", e);
        }
    }

    public void accession(final String accession)
            throws DatabaseParserException, RecordConflictException {
        //NOP
    }

    public void version(final String version)
            throws DatabaseParserException {
        //NOP
    }

    public void keywords(final String keywords)
            throws DatabaseParserException {
        //NOP
    }

    public void source(final String source)
            throws DatabaseParserException {
        //NOP
    }

    public void organism(final String organism)
            throws DatabaseParserException {
        //NOP
    }

    public void reference(final String reference)
            throws DatabaseParserException {
        //NOP
    }

    public void authors(final String[] authors)
            throws DatabaseParserException {
        //NOP
    }

    public void title(final String title)
            throws DatabaseParserException {
        //NOP
    }

    public void journal(final String journal)
            throws DatabaseParserException {
        //NOP
    }

    public void medline(final String medline)
            throws DatabaseParserException {
        //NOP
    }

    public void comment(final String comment)
            throws DatabaseParserException {
        //NOP
    }

    public void features(final String features)
            throws DatabaseParserException {
        //NOP
    }

    public void featuresSource(final String source)
            throws DatabaseParserException {
        //NOP
    }

    public void featuresGene(final String gene)
            throws DatabaseParserException {
        //NOP
    }

    public void featuresCDS(final String cds)
            throws DatabaseParserException {
        //NOP
    }

    /**
     * The base counts are discarded; the stored record keeps only the definition text and the
     * code.
     */
    public void baseCount(
            final int a,
            final int c,
            final int g,
            final int t,
            final int other,
            final int nucleotides)
            throws DatabaseParserException {
        //NOP
    }

    public void origin(final String origin)
            throws DatabaseParserException {
        //NOP
    }
}
