package kea.io;

/**
 * Filters files with the file extension ".jpg".
 */
public class JpegFileFilter extends BasicFileFilter {

  public JpegFileFilter() {
    super("JPEG image", "jpg");
  }

}
