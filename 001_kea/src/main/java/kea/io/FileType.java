package kea.io;

import java.io.File;

import kea.util.FileIO;

/**
 * A category assigned to a file, often associated with a file extension. Gives
 * fixed constants (such as, for example, RDP_PHYLO or GENBANK).
 */
public class FileType {

  /** File extensions: */
  private static final String PHYLO_SUFFIX = "phylo";
  private static final String GENBANK_SUFFIX = "gb";
  private static final String FASTA_SUFFIX = "fas";
  private static final String GIF_SUFFIX = "gif";
  private static final String CLUSTAL_SUFFIX = "aln";
  
  public static final FileType RDP_PHYLO = new FileType(PHYLO_SUFFIX);
  public static final FileType GENBANK = new FileType(GENBANK_SUFFIX);
  public static final FileType FASTA = new FileType(FASTA_SUFFIX);
  public static final FileType GIF = new FileType(GIF_SUFFIX);
  public static final FileType CLUSTAL = new FileType(CLUSTAL_SUFFIX);

  private String _name;

  /** Prevent instantiation. */
  private FileType(String name_mimeType) {
    _name = name_mimeType;
  }

  public String toString() {
    return _name;
  }
  
  /**
   * Attempts to extract the file type from the file extension of the argument
   * file.
   * 
   * @param file_aFile any file
   * @return the file type for the argument file.
   * @throws IllegalArgumentException if no matching file type is found.
   */
  public static FileType getFileType(File file_aFile) throws IllegalArgumentException {
    String str_fileSuffix = FileIO.getSuffix(file_aFile);
    
    if (str_fileSuffix.equals(CLUSTAL_SUFFIX))
      return CLUSTAL;
    
    if (str_fileSuffix.equals(GENBANK_SUFFIX))
      return GENBANK;
    
    if (str_fileSuffix.equals(FASTA_SUFFIX))
      return FASTA;
    
    if (str_fileSuffix.equals(GIF_SUFFIX))
      return GIF;
    
    if (str_fileSuffix.equals(PHYLO_SUFFIX))
      return RDP_PHYLO;
    
    throw new IllegalArgumentException("Files with file type '" + str_fileSuffix + "' not currently supported.");
  }
  
  /**
   * Determines if the argument file fits this file type.
   * 
   * @param file_aFile a file.
   * @return true if the argument file can be classified by this file type,
   * otherwise false.
   */
  public boolean isFileType(File file_aFile) {
    if (file_aFile.getName().matches(".+[.].+") && FileIO.getSuffix(file_aFile).equals(_name))
      return true;
    
    return false;
  }
  
}
