package kea.programs.jPrimrose;

import java.io.File;

import kea.io.KeaFileFilter;

/**
 * Class to encapsulate restrictions for selection of Primrose project files
 * in the file dialog box.
 */
public final class ProjectFileFilter
  extends KeaFileFilter
{
  private String EXTENSION   = "ppf";
  private String DESCRIPTION = "Primrose project file";
  
  /**
   * Returns a description of the file type that can be selected.
   * 
   * @return description of file.
   */
  public String getDescription()
  {
    return DESCRIPTION + " " + "(*." + EXTENSION + ")";
  }

  /**
   * Returns the extension to be used on all files of this type.
   * 
   * @return the file extension.
   */
  public String getExtension()
  {
    return EXTENSION;
  }
  
  /**
   * This method is called by JFileDialog when it wants to determine whether 
   * the type of file being shown is suitable to the application.
   *
   * @returns true if the file is accepted; false if it is rejected. 
   */
  public boolean accept( File file )
  {
  	if ( file.isDirectory() )
  	{
  		return true;
  	}
  	else if ( ( file.getName().toLowerCase().endsWith( "." + EXTENSION ) ) )
  	{
  		return true;
  	}
  	else
  	{
  		return false;
  	}
  }
}
