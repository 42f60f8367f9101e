/*
 * Extracts the sequence of each record in a GenBank flat file and writes it as FASTA text to a
 * fixed output file. The constructor opens the output writer, hands the input file to a parser
 * from the GenBank parser factory, and closes the writer afterwards. The parser calls back into an
 * inner handler. That handler remembers the accession from each LOCUS callback and writes a record
 * when the ORIGIN callback delivers the sequence. All other GenBank fields are ignored.
 */
package kea.test;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.util.Date;

import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.genBank.GenBankDivision;
import kea.parsers.genBank.GenBankFileHandler;
import kea.parsers.genBank.GenBankFileParserFactory;
import kea.parsers.genBank.MoleculeType;
import kea.sequences.nucleicAcid.SequenceConvertor;

public class GenBankSequenceExtractor {
    /**
     * Opened in the constructor and closed in its finally block, so save can only write while
     * parseGenBank is running.
     */
    private final PrintWriter _printWriter;


    public static void main(String[] args) {
        try {
            // All the work happens inside the constructor, so the instance is never used
            // afterwards. Any failure, including I/O and parse errors, is reported only by its
            // message prefixed with ">>>".
            GenBankSequenceExtractor x = new GenBankSequenceExtractor("C://SSU_Euk.gb");
        }catch (Exception e) {
            System.out.println(">>>" + e.getMessage());
        }
    }

    public GenBankSequenceExtractor(String filePath) throws IOException, FileNotFoundException, ParseException, DatabaseParserException, RecordConflictException, NonIUBCharacterException {
        System.out.println("Start");

        DatabaseFile dbFile = new DatabaseFile(filePath);
        DatabaseFile pwFile = new DatabaseFile("C://herring.txt");

        // FileWriter truncates an existing output file before parsing starts. If opening fails,
        // the constructor throws before the try block, so there is no writer to close.
        _printWriter = new PrintWriter(new BufferedWriter(new FileWriter(pwFile)));

        try {
            // The finally block closes the writer even when the parser throws. Closing also
            // flushes the BufferedWriter, so records already saved are not lost. "Done!" is
            // printed only if parsing succeeds.
            parseGenBank(dbFile);
        } finally {
            _printWriter.close();
        }

        System.out.println("Done!");
    }


    private void parseGenBank(DatabaseFile file) throws IOException, FileNotFoundException, ParseException, DatabaseParserException, RecordConflictException, NonIUBCharacterException {
        MyGenBankFileHandler theHandler = new MyGenBankFileHandler();
        // The handler's origin callback writes with whatever accession the latest locus callback
        // stored. Headers are therefore correct only if the parser reports each record's LOCUS
        // line before its ORIGIN sequence.
        GenBankFileParserFactory.newInstance().newParser().parse(file, theHandler);
    }


    // Writes one FASTA record: header line, ungapped sequence, blank line
    private void save(String accession, String seqSting) {
        _printWriter.println(">" + accession);
        _printWriter.println(SequenceConvertor.convertToStringWithoutGaps(seqSting));
        _printWriter.println();
    }


    private class MyGenBankFileHandler implements GenBankFileHandler {
        /**
         * Overwritten by every locus callback. It is still null if an origin callback arrives
         * before any locus callback.
         */
        private String accession;


        public void locus(String accession, int baseCount, MoleculeType moleculeType, GenBankDivision division, Date date) throws DatabaseParserException, RecordConflictException {
            this.accession = accession;
        }

        /**
         * The ACCESSION line is ignored; the FASTA header uses the accession from the LOCUS line
         * instead.
         */
        public void accession(String accession) throws DatabaseParserException, RecordConflictException {
        }

        public void definition(String definition) throws DatabaseParserException {
        }

        public void version(String version) throws DatabaseParserException {
        }

        public void keywords(String keywords) throws DatabaseParserException {
        }

        public void source(String source) throws DatabaseParserException {
        }

        public void organism(String organism) throws DatabaseParserException {
        }

        public void reference(String reference) throws DatabaseParserException {
        }

        public void authors(String authors[]) throws DatabaseParserException {
        }

        public void title(String title) throws DatabaseParserException {
        }

        public void journal(String journal) throws DatabaseParserException {
        }

        public void baseCount(int a, int c, int g, int t, int record, int unknown) throws DatabaseParserException {
        }

        public void features(String features) throws DatabaseParserException {
        }

        public void featuresSource(String featuresSource) throws DatabaseParserException {
        }

        public void featuresCDS(String featuresCDS) throws DatabaseParserException {
        }

        public void featuresGene(String featuresGene) throws DatabaseParserException {
        }

        public void origin(String origin) throws DatabaseParserException {
            // Writes one FASTA record for each origin callback, so a record without an ORIGIN
            // section produces no output.
            save(accession, origin);
        }

        public void medline(String medline) throws DatabaseParserException {
        }

        public void comment(String comment) throws DatabaseParserException {
        }
    }
}
