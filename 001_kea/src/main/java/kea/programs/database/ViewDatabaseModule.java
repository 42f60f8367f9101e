package kea.programs.database;

import javax.swing.JPanel;

import kea.database.Database;
import kea.programs.progress.ProgressComponent;

/**
 * A class that displays information about a database.
*/
public interface ViewDatabaseModule
{
  /**
   * Returns a human ergonomic name for the program.
  */
  public String getProgramName();

  /**
   * Returns the program version.
  */
  public String getProgramVersion();

  /**
   * Returns a brief but informative description of the module.
  */
  public String getProgramDescription();

  /**
   * Returns the humanergonimic name of the author of the program.
  */
  public String getAuthorName();

  /**
   * Creates and returns the panel of the module.
  */
  public JPanel getComponent(Database database, ProgressComponent progressComponent);
}
