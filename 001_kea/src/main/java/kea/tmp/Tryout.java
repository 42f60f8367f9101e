/*
 * Reads a FASTA file and collects each record as a sequence under the RDP accession taken from its
 * header. It then builds a NucleotideFrequencyTable against one reference accession and writes
 * each gap-free reference position with the frequency of its reference base. The inner handler
 * fills _sequenceCollection during parsing, so parsing must finish before the table is built. A
 * failure in parsing, table building or opening the output file is printed, and the constructor
 * returns early.
 */
package kea.tmp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kea.database.Sequence;
import kea.database.SequenceCollection;
import kea.database.SequenceCollectionFactory;
import kea.database.SequenceFactory;
import kea.exceptions.DatabaseParserException;
import kea.exceptions.NonIUBCharacterException;
import kea.exceptions.RecordConflictException;
import kea.io.DatabaseFile;
import kea.parsers.fasta.FastaFileHandler;
import kea.parsers.fasta.FastaFileParser;
import kea.parsers.fasta.FastaFileParserFactory;

class Tryout {

    /**
     * One matcher is shared by all headers and reset for each; it finds the first 'S' followed by
     * digits, e.g. 'S000001484' from a header starting with it.
     */
    private final static Matcher _rdpAccessionMatcher = Pattern.compile("(S\\d+)").matcher("");

    private final SequenceCollection _sequenceCollection = SequenceCollectionFactory.createSequenceCollection();



    public static void main(String[] args) {

        // The command-line arguments are ignored; the input file and reference accession are
        // fixed.
        new Tryout("/home/user/lab_book/text/2004/07-09-2004/rdp_typestrains_isolates_and_Ecoli_ref_1200_4384seqs.fas",
                   "S000001484");
    }


    public Tryout(String file, String referenceAccession) {

        DatabaseFile databaseFile = new DatabaseFile(file);
        MyFastaFileHandler handler = new MyFastaFileHandler();
        FastaFileParser parser = FastaFileParserFactory.newInstance().newParser();

        try {
            parser.parse(databaseFile, handler);
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            return;
        }


        System.out.println("Sequences extracted.");

        NucleotideFrequencyTable nft = null;

        try {
            nft = new NucleotideFrequencyTable(_sequenceCollection, referenceAccession);
        }
        catch (Exception e) {
            System.out.println("Exception: " + e.getMessage());
            e.printStackTrace();
            return;
        }

        System.out.println("Frequency table constructed.");

        File outfile = new File("/home/user/outfile_14-07-2005.txt");

        PrintWriter out = null;

        try {

            out = new PrintWriter(new FileWriter(outfile));
        }
        catch (IOException e) {

            System.out.println("IOException: " + e.getMessage());
            return;
        }


        for (int i = 0; i < nft.getSize(); i++) {

            PositionStore store = nft.getPositionStore(i);

            // One tab-separated line per position: index 0 with frequency 0.75 writes '1', a tab,
            // then '0.75'.
            out.println((i + 1) + "\t" + store.getFrequencyOfReferenceBase());
        }


        // Closing flushes the buffered writer; without it, written lines may never reach the file.
        out.close();
    }


    /**
     * Creates a sequence object and addes that to the current 
     * sequence collection.
     * 
     * @param accession
     * @param sequenceData
     */
    private void storeSequence(String accession, String sequenceData) {

        Sequence sequence = null;

        // A record whose sequence cannot be created is reported and skipped, so the collection can
        // hold fewer sequences than the file has records.
        try {
            sequence = SequenceFactory.createSequence(sequenceData, "unknown", accession);
        }
        catch (Exception e) {

            System.out.println(">>>" + e.getMessage());
            e.printStackTrace();
            return;
        }

        _sequenceCollection.addSequence(sequence);
    }

    /**
     * <p>An implementation of the <code>FastaFileHandler</code> interface
     * that takes the RDP accession from each header and stores each
     * sequence under that accession.</p>
     */
    private class MyFastaFileHandler implements FastaFileHandler {



        /**
         * Set by header and read by the next sequence call, so this relies on the parser reporting
         * each header before its sequence data.
         */
        private String accession = null;


        public void header(String foo, String bar) throws DatabaseParserException,
                                                          RecordConflictException,
                                                          NonIUBCharacterException {


            if (_rdpAccessionMatcher.reset(foo).find()) {

                accession = _rdpAccessionMatcher.group(0);
            }
            else {
                // This unchecked exception propagates out of parse and is printed by the
                // constructor's catch, which ends the run.
                throw new RuntimeException("Can't find accession!");
            }

        }


        public void sequence(String sequenceData) throws DatabaseParserException, NonIUBCharacterException {

            // Store the sequence under the current accession.
            storeSequence(accession, sequenceData);

        }

        /**
         * Record boundaries need no action; accession is simply overwritten by the next header.
         */
        public void recordStart() throws DatabaseParserException {}

        public void recordEnd() throws DatabaseParserException {}

    }
}
