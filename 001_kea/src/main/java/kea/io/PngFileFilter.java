package kea.io;

/**
 * Filters files with the file extension ".png".
 */
public class PngFileFilter extends BasicFileFilter {

  public PngFileFilter() {
    super("PNG image", "png");
  }

}
