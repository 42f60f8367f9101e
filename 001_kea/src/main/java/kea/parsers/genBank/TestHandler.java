/*
 * Handler that ignores every field except the sequence. It writes each sequence to a
 * caller-supplied PrintWriter, numbered from 1 in the order origin is called. The caller must
 * close or flush the writer for the output to reach its destination.
 */
package kea.parsers.genBank;

import java.io.PrintWriter;
import java.util.Date;

class TestHandler implements GenBankFileHandler {

    /**
     * Number of sequences seen so far. It is incremented before printing, so the first line starts
     * with '1 - '.
     */
    private int count = 0;
    private PrintWriter out;

    public TestHandler(PrintWriter out)
    {
        this.out = out;
    }

    public void accession(String accession){};

    public void authors(String[] authors){};

    public void baseCount(int a, int c, int g, int t, int o, int total){};

    public void comment(String comment){};

    public void definition(String definition){};

    public void features(String features){};

    public void featuresCDS(String featuresCDS){};

    public void featuresGene(String featuresGene){};

    public void featuresSource(String featuresSource){};

    public void journal(String journal){};

    public void keywords(String keywords){};

    public void locus(String name,
                      int numBases,
                      MoleculeType moleculeType,
                      GenBankDivision division,
                      Date date)
    {};

    public void medline(String medline){};

    public void organism(String organism){};

    public void origin(String origin)
    {
        ++count;
        out.println(count + " - " + origin);
    };

    public void reference(String reference){};

    public void source(String source){};

    public void title(String title){};

    public void version(String version){};
}
