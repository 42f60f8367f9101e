package kea.io;

import java.io.File;

/**
 * Filters files with the file extension ".sequence" (the sequence file of
 * <code>kea.programs.text.SequenceField</code>).
 */
public final class SequenceFileFilter extends KeaFileFilter {

  private String EXTENSION = "sequence";
  private String DESCRIPTION = "Sequence file";

  public String getDescription() {
    return DESCRIPTION + " (*." + EXTENSION  + ")";
  }

  public String getExtension() {
    return EXTENSION;
  }

  public boolean accept(File file) {
    if (file.isDirectory())
      return true;

    if (file.getName().toLowerCase().endsWith("." + EXTENSION))
      return true;

    return false;
  }

}
