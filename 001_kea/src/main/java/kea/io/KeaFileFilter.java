package kea.io;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * An abstract file filter, designed to be extended by implementations of
 * concrete file filters. This class inherits implementations of both
 * javax.swing.filechooser.FileFilter and java.io.FileFilter, making it
 * compatible with both Swing as well as the java.io package.
 */
public abstract class KeaFileFilter extends FileFilter implements java.io.FileFilter {
  public abstract String getDescription();
  public abstract String getExtension();
  public abstract boolean accept(File file);
}
