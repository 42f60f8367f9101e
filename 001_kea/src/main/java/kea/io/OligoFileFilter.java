/*
 * Accepts directories and files whose name ends in ".oligo", and describes itself as "Oligo file
 * (*.oligo)".
 */
package kea.io;

import java.io.File;

/**
 * Filters files with the file extension ".oligo"
 */
public final class OligoFileFilter extends KeaFileFilter {

  private String EXTENSION = "oligo";
  private String DESCRIPTION = "Oligo file";

  public String getDescription() {
    return DESCRIPTION + " (*." + EXTENSION  + ")";
  }

  public String getExtension() {
    return EXTENSION;
  }

  public boolean accept(File file) {
    if (file.isDirectory())
      return true;

    // Lower-casing the name lets "PROBE.OLIGO" match too.
    if (file.getName().toLowerCase().endsWith("." + EXTENSION))
      return true;

    return false;
  }

}
