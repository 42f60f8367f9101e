/*
 * Accepts directories and files whose lower-cased name ends in ".fas", so "SEQ.FAS" matches, and
 * describes itself as "Fasta file (*.fas)".
 */
package kea.io;

import java.io.File;

/**
 * Filters files with the file extension ".fas".
 */
public class FastaFileFilter extends KeaFileFilter {

  private String _extension = "fas";

  public String getDescription() {
    return "Fasta file" + " (*." + _extension  + ")";
  }

  public String getExtension() {
    return _extension;
  }

  public boolean accept(File file) {
    if (file.isDirectory())
      return true;

    if (file.getName().toLowerCase().endsWith("." + _extension))
      return true;

    return false;
  }

}
