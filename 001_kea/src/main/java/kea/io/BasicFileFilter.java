/*
 * Accepts directories and files whose lower-cased name ends with a dot plus the extension, and
 * describes itself with that pattern, e.g. "Text" and "txt" give "Text (*.txt)".
 */
package kea.io;

import java.io.File;

/**
 * Filters files according to the specified file extension.
 */
public class BasicFileFilter extends KeaFileFilter {

  private final String _extension;
  private final String _description;

  public BasicFileFilter(final String description, final String extension) {
    _extension = extension;
    _description = description;
  }

  public boolean accept(File file) {
    if (file.isDirectory())
      return true;

    // The name is lower-cased but the extension is not, so case is ignored only for lower-case
    // extensions.
    if (file.getName().toLowerCase().endsWith("." + _extension))
      return true;

    return false;
  }

  public String getDescription() {
    return _description  + " (*." + _extension  + ")";
  }

  public String getExtension() {
    return _extension;
  }

}
