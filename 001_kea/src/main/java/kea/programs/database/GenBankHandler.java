/*
 * Turns GenBank parser callbacks into database records. The constructor hangs one record for the
 * whole file under the database root. Each LOCUS line stores its code after checking that no
 * record in the database already has it, and the next DEFINITION line adds a record under the file
 * record that carries that code. Every other callback is ignored, so the parser must call locus
 * before definition within an entry.
 */
package kea.programs.database;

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

class GenBankHandler
  implements GenBankFileHandler {

  private Database _database;
  private Record _parent;
  private DatabaseFile _file;
  /**
   * Holds the code from the latest LOCUS line for the next definition call; it is null until locus
   * has run once.
   */
  private String _accession;

  public GenBankHandler(final Database database,
                        final DatabaseFile file) {
    _database = database;
    _file = file;
    // The file record takes the file's name and the placeholder code "-". It passes false for the
    // flag that each definition record sets to true, so it acts as the group for this file's
    // entries. It is attached to the root directly, not through addChildToParent.
    _parent = RecordFactory.createRecord(file.getName(),
                                          "-",
                                          1,
                                          false,
                                          (Record) database.getRoot(),
                                          file);
    ((Record) _database.getRoot()).addChild(_parent);
  }

  public void locus(final String code,
                    final int base_number,
                    final MoleculeType mol,
                    final GenBankDivision div,
                    final Date date)
    throws
      DatabaseParserException,
      RecordConflictException {
    // Linear scan over every record in the database, so each LOCUS code is compared with records
    // from earlier files as well as this one.
    Record[] records = _database.getRecords();
    for (int i = 0; i < records.length; i++) {
      if (records[i].getCode().equals(code)) {
        String files = null;
        DatabaseFile df = records[i].getSource();
        // Identity comparison tells whether the clashing record came from the file being parsed.
        // For example, code X already loaded from a.gb while parsing b.gb gives "The files in
        // question are a.gb and b.gb."
        if (df == _file) {
          files = "The file in question is "
                  + df.getName() + ".";
        }
        else {
          files = "The files in question are "
                  + df.getName() + " and "
                  + _file.getName() + ".";
        }
        throw new RecordConflictException
        ("The record "
         + code
         + " has been encountered more than once. "
         + files);
      }
    }
    try {
      _accession = code;
    }
    catch (Exception e) {
      throw new DatabaseParserException
      ("Exception thrown whilst parsing LOCUS GenBank entry.", e);
    }
  }

  public void definition(final String definition)
    throws
      DatabaseParserException {
    try {
      // The name is the definition text and the code is the one the preceding locus call stored;
      // level 1 under _parent places each entry directly beneath the file record.
      Record child = RecordFactory.createRecord(definition,
                                                _accession,
                                                1,
                                                true,
                                                _parent,
                                                _file);
      _database.addChildToParent(_parent, child);
    }
    catch (Exception e) {
      // Any exception from creating or adding the record reaches the caller wrapped in a
      // DatabaseParserException.
      throw new DatabaseParserException
      ("Exception thrown whilst parsing LOCUS GenBank entry.", e);
    }
  }


  /**
   * Callbacks from here to the end have empty bodies, so accession, references, features, base
   * counts and sequence data add nothing to the database.
   */
  public void accession(final String accession)
    throws
      DatabaseParserException,
      RecordConflictException {
  }

  public void version(final String version)
    throws
      DatabaseParserException {
  }

  public void keywords(final String keywords)
    throws
      DatabaseParserException {
  }

  public void source(final String source)
    throws
      DatabaseParserException {
  }

  public void organism(final String organism)
    throws
      DatabaseParserException {
  }

  public void reference(final String reference)
    throws
      DatabaseParserException {
  }

  public void authors(final String[] authors)
    throws
      DatabaseParserException {
  }

  public void title(final String title)
    throws
      DatabaseParserException {
  }

  public void journal(final String journal)
    throws
      DatabaseParserException {
  }

  public void medline(final String medline)
    throws
      DatabaseParserException {
  }

  public void comment(final String comment)
    throws
      DatabaseParserException {
  }

  public void features(final String fe)
    throws
      DatabaseParserException {
  }

  public void featuresSource(final String fs)
    throws
      DatabaseParserException {
  }

  public void featuresGene(final String fg)
    throws
      DatabaseParserException {
  }

  public void featuresCDS(final String cds)
    throws
      DatabaseParserException {
  }

  public void baseCount(final int aCount,
                        final int cCount,
                        final int gCount,
                        final int tCount,
                        final int otherCount,
                        final int gapCount)
    throws
      DatabaseParserException {
  }

  public void origin(final String origin)
    throws
      DatabaseParserException {
  }
}
