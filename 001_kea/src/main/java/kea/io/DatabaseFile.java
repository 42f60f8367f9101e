package kea.io;

import java.io.File;

/**
 * Wrapper for class java.io.File, adding information about its file type.
 */
public class DatabaseFile extends File {

  private FileType _fileType;

  public DatabaseFile(String path_file) {
    super(path_file);
  }

  public DatabaseFile(File file_file) {
    super(file_file.getAbsolutePath());
  }
 
  public FileType getFileType() {
    return _fileType;
  }

  public void setFileType(FileType file_type) {
    _fileType = file_type;
  }
  
}
